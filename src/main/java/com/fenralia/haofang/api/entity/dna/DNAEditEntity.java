/*
 * Models an editable form of option lists. EditEntity holds a requirement list plus a BuyEntity
 * and a RentEntity, and each of those holds several ItemEntity lists whose isDefault flag marks an
 * entry. Two private static helpers serve all of them: cloneList copies a list item by item for
 * the clone methods, and clearList resets isDefault to 0 for the clear methods. clear changes
 * items in place, so cloning first and clearing the copy leaves the source untouched. The String
 * constructor hands raw JSON to BaseEntity.
 */
package com.fenralia.haofang.api.entity.dna;

import com.fenralia.haofang.api.entity.BaseEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DNAEditEntity extends BaseEntity implements Serializable {
    /**
     * Public and also behind a getter and setter, so code may read or replace it either way; it
     * stays null until set.
     */
    public EditEntity data;

    public DNAEditEntity(String jsonData) {
        super(jsonData);
    }

    public DNAEditEntity() {
    }

    public void setData(EditEntity data) {
        this.data = data;
    }

    public EditEntity getData() {
        return data;
    }

    @Override
    public String toString() {
        // Nests EditEntity.toString, which prints every list through ItemEntity.toString, so the
        // output grows with the number of options.
        return "DNAEditEntity{" +
                "data=" + data +
                '}';
    }


    /**
     * Sets isDefault to 0 on every item of the given list in place; a null list returns at once
     * and an empty list does nothing. Items are mutated, not replaced, so any other list or entity
     * that holds the same ItemEntity objects sees the change. For example, a budget list whose
     * first item has isDefault 1 and the rest 0 ends with all eight at 0.
     */
    private static void clearList(List<ItemEntity> dataList) {
        if(dataList == null) {
            return ;
        }
        for(ItemEntity itemEntity : dataList) {
            itemEntity.setIsDefault(0);
        }
    }

    /**
     * Returns a new ArrayList holding a clone of each item, so changing or clearing the copy never
     * touches the source items. Null maps to null rather than to an empty list, which keeps an
     * absent list distinct from an empty one; an empty input gives a new empty list. The result is
     * always an ArrayList, whatever list type came in.
     */
    private static List<ItemEntity> cloneList(List<ItemEntity> in) {
        if(in == null) {
            return null;
        }
        List<ItemEntity> out = new ArrayList<>();
        for(ItemEntity itemEntity : in) {
            out.add(itemEntity.clone());
        }
        return out;

    }

    /**
     * One option of a form list. Every field except name is a primitive int, so unset numbers read
     * 0 and an unset name is null.
     */
    public static class ItemEntity implements Serializable {
        /**
         * id : 1
         * name : 11000以下
         * esf_id : 0
         * xf : 0
         * isDefault : 1
         */
        private int id;
        private String name;
        private int esf_id;
        private int xf;
        /**
         * In the sample above, the first item of each list has 1 and the others 0; clearList sets
         * it to 0 on every item.
         */
        private int isDefault;
        private int type;//数据类型 1:新房列表，2:二手房列表， 3:租房列表

        @Override
        public String toString() {
            return "ItemEntity{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", esf_id=" + esf_id +
                    ", xf=" + xf +
                    ", isDefault=" + isDefault +
                    ", type=" + type +
                    '}';
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public ItemEntity() {
        }

        /**
         * Sets only id, isDefault and name; esf_id, xf and type keep their default of 0.
         */
        public ItemEntity(int id, int isDefault, String name) {
            this.id = id;
            this.isDefault = isDefault;
            this.name = name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setEsf_id(int esf_id) {
            this.esf_id = esf_id;
        }

        public void setXf(int xf) {
            this.xf = xf;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getEsf_id() {
            return esf_id;
        }

        public int getXf() {
            return xf;
        }

        public int getIsDefault() {
            return isDefault;
        }

        /**
         * Builds the copy field by field instead of calling super.clone, so no
         * CloneNotSupportedException can arise even though the class does not implement Cloneable.
         * All six fields are copied. name is a String, which is immutable, so sharing the
         * reference keeps the copies independent. A new field must be added here too, or clones
         * will drop it without notice.
         */
        @Override
        public ItemEntity clone() {
            ItemEntity itemEntity = new ItemEntity();
            itemEntity.id = id;
            itemEntity.name = name;
            itemEntity.esf_id = esf_id;
            itemEntity.xf = xf;
            itemEntity.isDefault = isDefault;
            itemEntity.type = type;
            return itemEntity;
        }
    }

    /**
     * Root of the form data: requirement is a flat option list, while buy and rent group the
     * per-mode option lists. Any of the three may be null until set, and clone handles each null
     * case.
     */
    public static class EditEntity implements Serializable {
        private List<ItemEntity> requirement;
        private BuyEntity buy;
        private RentEntity rent;

        @Override
        public String toString() {
            return "EditEntity{" +
                    "requirement=" + requirement +
                    ", buy=" + buy +
                    ", rent=" + rent +
                    '}';
        }

        public List<ItemEntity> getRequirement() {
            return requirement;
        }

        public void setRequirement(List<ItemEntity> requirement) {
            this.requirement = requirement;
        }

        public void setBuy(BuyEntity buy) {
            this.buy = buy;
        }

        public void setRent(RentEntity rent) {
            this.rent = rent;
        }

        public BuyEntity getBuy() {
            return buy;
        }

        public RentEntity getRent() {
            return rent;
        }

        /**
         * Deep copy: requirement goes through cloneList, and buy and rent go through their own
         * clone methods only when non-null, so the copy shares no list or item with the source. A
         * null part stays null in the copy.
         */
        @Override
        public EditEntity clone() {
            EditEntity editEntity = new EditEntity();
            editEntity.requirement = cloneList(requirement);
            editEntity.buy = buy != null ? buy.clone() : null;
            editEntity.rent = rent != null ? rent.clone() : null;
            return editEntity;
        }

        /**
         * An inner (non-static) class, so each instance carries a hidden reference to an enclosing
         * EditEntity. Creating one outside EditEntity needs an EditEntity instance, and Java
         * serialization writes that enclosing EditEntity along with it.
         */
        public class BuyEntity implements Serializable {
            /**
             * isDefault : 1
             * budget : [{"id":1,"name":"5000以下","esf_id":0,"xf":0,"isDefault":1},{"id":2,"name":"5000-10000","esf_id":0,"xf":0,"isDefault":0},{"id":3,"name":"1万-3万","esf_id":0,"xf":0,"isDefault":0},{"id":4,"name":"3万-4万","esf_id":0,"xf":0,"isDefault":0},{"id":5,"name":"4万-5万","esf_id":0,"xf":0,"isDefault":0},{"id":6,"name":"5万-6万","esf_id":0,"xf":0,"isDefault":0},{"id":7,"name":"6万-7万","esf_id":0,"xf":0,"isDefault":0},{"id":8,"name":"7万以上","esf_id":0,"xf":0,"isDefault":0}]
             * house_type : [{"id":15,"name":"几房","esf_id":1,"xf":0,"isDefault":0},{"id":16,"name":"1房","esf_id":1,"xf":0,"isDefault":0},{"id":18,"name":"2房","esf_id":1,"xf":0,"isDefault":0},{"id":20,"name":"3房","esf_id":1,"xf":0,"isDefault":0},{"id":22,"name":"4房","esf_id":1,"xf":0,"isDefault":0},{"id":24,"name":"5房","esf_id":1,"xf":0,"isDefault":0},{"id":26,"name":"别墅","esf_id":1,"xf":0,"isDefault":0}]
             * space : [{"id":21,"name":"面积","esf_id":1,"xf":0,"isDefault":1},{"id":22,"name":"（50-70)m³","esf_id":1,"xf":0,"isDefault":0},{"id":23,"name":"(70-90)m³","esf_id":1,"xf":0,"isDefault":0},{"id":24,"name":"(70-90)m³","esf_id":1,"xf":0,"isDefault":0},{"id":25,"name":"(90-120)m³","esf_id":1,"xf":0,"isDefault":0},{"id":26,"name":"(120-150)m³","esf_id":1,"xf":0,"isDefault":0},{"id":27,"name":"(150-200)m³","esf_id":1,"xf":0,"isDefault":0},{"id":28,"name":"200m³以上","esf_id":1,"xf":0,"isDefault":0}]
             * region : [{"id":31,"name":"区域","esf_id":1,"xf":0,"isDefault":1},{"id":32,"name":"金水","esf_id":1,"xf":0,"isDefault":0},{"id":33,"name":"中原","esf_id":1,"xf":0,"isDefault":0},{"id":34,"name":"二七","esf_id":1,"xf":0,"isDefault":0},{"id":35,"name":"惠济","esf_id":1,"xf":0,"isDefault":0},{"id":36,"name":"管城","esf_id":1,"xf":0,"isDefault":0},{"id":37,"name":"上街","esf_id":1,"xf":0,"isDefault":0},{"id":38,"name":"郑东新区","esf_id":1,"xf":0,"isDefault":0},{"id":39,"name":"高新","esf_id":1,"xf":0,"isDefault":0},{"id":40,"name":"航空港","esf_id":1,"xf":0,"isDefault":0}]
             * kyc : [{"id":46,"name":"购房资质","esf_id":1,"xf":0,"isDefault":1},{"id":47,"name":"本地首套","esf_id":1,"xf":0,"isDefault":0},{"id":48,"name":"公积金贷款","esf_id":1,"xf":0,"isDefault":0},{"id":49,"name":"外地首套","esf_id":1,"xf":0,"isDefault":0},{"id":50,"name":"商转公","esf_id":1,"xf":0,"isDefault":0},{"id":51,"name":"二套","esf_id":1,"xf":0,"isDefault":0},{"id":52,"name":"全款","esf_id":1,"xf":0,"isDefault":0}]
             */

            private int isDefault;
            /**
             * Each list is optional; clear and clone both skip a null list through the shared
             * helpers.
             */
            private List<ItemEntity> budget;
            private List<ItemEntity> house_type;
            private List<ItemEntity> space;
            private List<ItemEntity> region;
            private List<ItemEntity> kyc;
            private List<ItemEntity> home_propendity;//置业倾向
            private List<ItemEntity> personal_situation;//个人情况

            @Override
            public String toString() {
                return "BuyEntity{" +
                        "isDefault=" + isDefault +
                        ", budget=" + budget +
                        ", house_type=" + house_type +
                        ", space=" + space +
                        ", region=" + region +
                        ", kyc=" + kyc +
                        ", home_propendity=" + home_propendity +
                        ", personal_situation=" + personal_situation +
                        '}';
            }

            public void setIsDefault(int isDefault) {
                this.isDefault = isDefault;
            }

            /**
             * Setters store the given list itself, not a copy, so later changes to the caller's
             * list show up here and are affected by clear; use clone for an independent copy.
             */
            public void setBudget(List<ItemEntity> budget) {
                this.budget = budget;
            }

            public void setHouse_type(List<ItemEntity> house_type) {
                this.house_type = house_type;
            }

            public void setSpace(List<ItemEntity> space) {
                this.space = space;
            }

            public void setRegion(List<ItemEntity> region) {
                this.region = region;
            }

            public void setKyc(List<ItemEntity> kyc) {
                this.kyc = kyc;
            }

            public int getIsDefault() {
                return isDefault;
            }

            /**
             * Getters return the internal list, so edits through the result change this entity
             * directly.
             */
            public List<ItemEntity> getBudget() {
                return budget;
            }

            public List<ItemEntity> getHouse_type() {
                return house_type;
            }

            public List<ItemEntity> getSpace() {
                return space;
            }

            public List<ItemEntity> getRegion() {
                return region;
            }

            public List<ItemEntity> getKyc() {
                return kyc;
            }

            public List<ItemEntity> getHome_propendity() {
                return home_propendity;
            }

            public void setHome_propendity(List<ItemEntity> home_propendity) {
                this.home_propendity = home_propendity;
            }

            public List<ItemEntity> getPersonal_situation() {
                return personal_situation;
            }

            public void setPersonal_situation(List<ItemEntity> personal_situation) {
                this.personal_situation = personal_situation;
            }

            /**
             * Resets this group's own isDefault, and the isDefault of every item in all seven
             * lists, to 0 in place; null lists are skipped. Call it on a clone when the source
             * must keep its flags.
             */
            public void clear() {
                this.isDefault = 0;
                clearList(budget);
                clearList(house_type);
                clearList(space);
                clearList(region);
                clearList(kyc);
                clearList(home_propendity);
                clearList(personal_situation);
            }

            @Override
            public BuyEntity clone() {
                // The new BuyEntity is created inside this instance, so its enclosing EditEntity
                // is the one that encloses this source object, not an EditEntity built by
                // EditEntity.clone.
                BuyEntity buyEntity = new BuyEntity();
                buyEntity.isDefault = isDefault;
                // Every list goes through cloneList, so the copy can be cleared or edited without
                // touching this object's items.
                buyEntity.budget = cloneList(budget);
                buyEntity.house_type = cloneList(house_type);
                buyEntity.space = cloneList(space);
                buyEntity.region = cloneList(region);
                buyEntity.kyc = cloneList(kyc);
                buyEntity.home_propendity = cloneList(home_propendity);
                buyEntity.personal_situation = cloneList(personal_situation);
                return buyEntity;
            }
        }


        /**
         * An inner class with the same enclosing-instance rules as BuyEntity; it has rent-specific
         * lists and no home_propendity or personal_situation.
         */
        public class RentEntity implements Serializable {
            /**
             * isDefault : 1
             * rent_type : [{"id":1,"name":"整租","esf_id":0,"zf":0,"isDefault":1},{"id":2,"name":"合租","esf_id":0,"zf":0,"isDefault":0}]
             * budget : [{"id":3,"name":"租金","esf_id":0,"zf":0,"isDefault":1},{"id":4,"name":"500元以内","esf_id":0,"zf":0,"isDefault":0},{"id":5,"name":"500-1000","esf_id":0,"zf":0,"isDefault":0},{"id":6,"name":"1000-2000","esf_id":0,"zf":0,"isDefault":0},{"id":7,"name":"2000-3000","esf_id":0,"zf":0,"isDefault":0},{"id":8,"name":"3000-4000","esf_id":0,"zf":0,"isDefault":0},{"id":9,"name":"4000-5000","esf_id":0,"zf":0,"isDefault":0},{"id":10,"name":"5000-1万","esf_id":0,"zf":0,"isDefault":0},{"id":11,"name":"1万至2万","esf_id":0,"zf":0,"isDefault":0},{"id":13,"name":"2万到3万","esf_id":0,"zf":0,"isDefault":0}]
             * entire_house_type : [{"id":100,"name":"整租房型","esf_id":0,"zf":0,"isDefault":1},{"id":101,"name":"1室","esf_id":0,"zf":0,"isDefault":0},{"id":102,"name":"2室","esf_id":0,"zf":0,"isDefault":0},{"id":103,"name":"3室","esf_id":0,"zf":0,"isDefault":0},{"id":104,"name":"4室","esf_id":0,"zf":0,"isDefault":0},{"id":105,"name":"5室","esf_id":0,"zf":0,"isDefault":0}]
             * share_house_type : [{"id":14,"name":"合租房型","esf_id":0,"zf":0,"isDefault":1},{"id":15,"name":"1室0厅","esf_id":0,"zf":0,"isDefault":0},{"id":16,"name":"1室1厅","esf_id":0,"zf":0,"isDefault":0},{"id":17,"name":"2室1厅","esf_id":0,"zf":0,"isDefault":0},{"id":18,"name":"2室2厅","esf_id":0,"zf":0,"isDefault":0},{"id":19,"name":"3室1厅","esf_id":0,"zf":0,"isDefault":0}]
             * space : [{"id":20,"name":"面积","esf_id":0,"zf":0,"isDefault":1},{"id":21,"name":"(50-70)m³","esf_id":0,"zf":0,"isDefault":0},{"id":22,"name":"(70-90)m³","esf_id":0,"zf":0,"isDefault":0},{"id":23,"name":"(70-90)m³","esf_id":0,"zf":0,"isDefault":0},{"id":24,"name":"(90-120)m³","esf_id":0,"zf":0,"isDefault":0},{"id":25,"name":"(120-150)m³","esf_id":0,"zf":0,"isDefault":0},{"id":26,"name":"(150-200)m³","esf_id":0,"zf":0,"isDefault":0},{"id":27,"name":"200m³以上","esf_id":0,"zf":0,"isDefault":0}]
             * region : [{"id":29,"name":"区域","esf_id":0,"zf":0,"isDefault":1},{"id":30,"name":"金水","esf_id":0,"zf":0,"isDefault":0},{"id":31,"name":"中原","esf_id":0,"zf":0,"isDefault":0},{"id":32,"name":"二七","esf_id":0,"zf":0,"isDefault":0},{"id":33,"name":"惠济","esf_id":0,"zf":0,"isDefault":0},{"id":34,"name":"管城","esf_id":0,"zf":0,"isDefault":0},{"id":35,"name":"上街","esf_id":0,"zf":0,"isDefault":0},{"id":36,"name":"郑东新区","esf_id":0,"zf":0,"isDefault":0},{"id":37,"name":"高新","esf_id":0,"zf":0,"isDefault":0},{"id":38,"name":"航空港","esf_id":0,"zf":0,"isDefault":0}]
             * subway_line : [{"id":39,"name":"地铁线路","esf_id":0,"zf":0,"isDefault":1},{"id":40,"name":"1号线","esf_id":0,"zf":0,"isDefault":0},{"id":41,"name":"2号线","esf_id":0,"zf":0,"isDefault":0},{"id":42,"name":"3号线","esf_id":0,"zf":0,"isDefault":0},{"id":43,"name":"4号线","esf_id":0,"zf":0,"isDefault":0},{"id":44,"name":"5号线","esf_id":0,"zf":0,"isDefault":0}]
             * kyc : [{"id":49,"name":"其他要求","esf_id":0,"zf":0,"isDefault":1},{"id":50,"name":"可带宠物","esf_id":0,"zf":0,"isDefault":0},{"id":51,"name":"可独立开伙","esf_id":0,"zf":0,"isDefault":0},{"id":52,"name":"靠近地铁","esf_id":0,"zf":0,"isDefault":0},{"id":53,"name":"可短租","esf_id":0,"zf":0,"isDefault":0},{"id":55,"name":"可贷款","esf_id":0,"zf":0,"isDefault":0},{"id":56,"name":"低层","esf_id":0,"zf":0,"isDefault":0},{"id":57,"name":"精装","esf_id":0,"zf":0,"isDefault":0}]
             */

            private int isDefault;
            /**
             * As in BuyEntity, setters keep the caller's list object and getters hand back the
             * internal list, so both sides share changes.
             */
            private List<ItemEntity> budget;
            private List<ItemEntity> rent_type;
            private List<ItemEntity> entire_house_type;
            private List<ItemEntity> share_house_type;
            private List<ItemEntity> space;
            private List<ItemEntity> region;
            private List<ItemEntity> subway_line;
            private List<ItemEntity> kyc;

            @Override
            public String toString() {
                return "RentEntity{" +
                        "isDefault=" + isDefault +
                        ", budget=" + budget +
                        ", rent_type=" + rent_type +
                        ", entire_house_type=" + entire_house_type +
                        ", share_house_type=" + share_house_type +
                        ", space=" + space +
                        ", region=" + region +
                        ", subway_line=" + subway_line +
                        ", kyc=" + kyc +
                        '}';
            }

            public void setIsDefault(int isDefault) {
                this.isDefault = isDefault;
            }

            public void setBudget(List<ItemEntity> budget) {
                this.budget = budget;
            }

            public void setRent_type(List<ItemEntity> rent_type) {
                this.rent_type = rent_type;
            }

            public void setEntire_house_type(List<ItemEntity> entire_house_type) {
                this.entire_house_type = entire_house_type;
            }

            public void setShare_house_type(List<ItemEntity> share_house_type) {
                this.share_house_type = share_house_type;
            }

            public void setSpace(List<ItemEntity> space) {
                this.space = space;
            }

            public void setRegion(List<ItemEntity> region) {
                this.region = region;
            }

            public void setSubway_line(List<ItemEntity> subway_line) {
                this.subway_line = subway_line;
            }

            public void setKyc(List<ItemEntity> kyc) {
                this.kyc = kyc;
            }

            public int getIsDefault() {
                return isDefault;
            }

            public List<ItemEntity> getBudget() {
                return budget;
            }

            public List<ItemEntity> getRent_type() {
                return rent_type;
            }

            public List<ItemEntity> getEntire_house_type() {
                return entire_house_type;
            }

            public List<ItemEntity> getShare_house_type() {
                return share_house_type;
            }

            public List<ItemEntity> getSpace() {
                return space;
            }

            public List<ItemEntity> getRegion() {
                return region;
            }

            public List<ItemEntity> getSubway_line() {
                return subway_line;
            }

            public List<ItemEntity> getKyc() {
                return kyc;
            }

            /**
             * Works like BuyEntity.clear, but over the eight lists of this group, and changes the
             * items in place.
             */
            public void clear() {
                this.isDefault = 0;
                clearList(budget);
                clearList(rent_type);
                clearList(entire_house_type);
                clearList(share_house_type);
                clearList(space);
                clearList(region);
                clearList(subway_line);
                clearList(kyc);
            }

            @Override
            public RentEntity clone() {
                // As with BuyEntity, the new object's enclosing EditEntity is the one that
                // encloses this source; all eight lists are copied through cloneList.
                RentEntity rentEntity = new RentEntity();
                rentEntity.isDefault = isDefault;
                rentEntity.budget = cloneList(budget);
                rentEntity.rent_type = cloneList(rent_type);
                rentEntity.entire_house_type = cloneList(entire_house_type);
                rentEntity.share_house_type = cloneList(share_house_type);
                rentEntity.space = cloneList(space);
                rentEntity.region = cloneList(region);
                rentEntity.subway_line = cloneList(subway_line);
                rentEntity.kyc = cloneList(kyc);
                return rentEntity;
            }
        }
    }
}
