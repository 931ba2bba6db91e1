/*
 * Models a nested tree of ItemEntity lists: DNAEntity.data holds a DataEntity, which carries a
 * house_count and two groups, BuyEntity and RentEntity, each made of named lists of ItemEntity.
 * Every list getter returns the stored reference itself, so a caller that edits a returned list
 * changes the entity's contents. No constructor fills anything in; every reference starts null and
 * every primitive at its default until a setter runs.
 */
package com.fenralia.haofang.api.entity;

import java.util.List;

public class DNAEntity extends BaseEntity {
    /**
     * Public as well as exposed through getData and setData; both routes reach the same field, so
     * a direct assignment is what getData later returns.
     */
    public DataEntity data;
    /**
     * Only forwards the message to BaseEntity; data is left null.
     */
    public DNAEntity(String message) {
        super(message);
    }

    public DNAEntity() {
    }

    public void setData(DataEntity data){
        this.data = data;
    }

    public DataEntity getData(){
        return this.data;
    }

    /**
     * One leaf record: a name, two int ids, an int type and two flags. The same class is reused
     * for every list in both BuyEntity and RentEntity.
     */
    public static class ItemEntity{
        private String name;
        private int id;
        private int esf_id;
        private int type;
        /**
         * xf is read through isXf while defaultX is read through getDefaultX, so the two flags use
         * different accessor prefixes.
         */
        private boolean xf;
        private boolean defaultX;

        public int getEsf_id() {
            return esf_id;
        }

        public void setEsf_id(int esf_id) {
            this.esf_id = esf_id;
        }

        public boolean isXf() {
            return xf;
        }

        public void setXf(boolean xf) {
            this.xf = xf;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setName(String name){
            this.name = name;
        }

        public void setId(int id){
            this.id = id;
        }

        public void setDefaultX(boolean defaultX){
            this.defaultX = defaultX;
        }

        public String getName(){
            return this.name;
        }

        public int getId(){
            return this.id;
        }

        public boolean getDefaultX(){
            return this.defaultX;
        }
    }

    /**
     * Top of the payload: the buy and rent groups plus an int count, each independent of the
     * others, so house_count is not derived from any list size.
     */
    public static class DataEntity{
        private BuyEntity buy;
        private RentEntity rent;

        public int getHouse_count() {
            return house_count;
        }

        public void setHouse_count(int house_count) {
            this.house_count = house_count;
        }

        /**
         * Unset, house_count reads 0, which cannot be told apart from a real count of zero.
         */
        private int house_count;

        public void setBuy(BuyEntity buy){
            this.buy = buy;
        }

        public void setRent(RentEntity rent){
            this.rent = rent;
        }

        public BuyEntity getBuy(){
            return this.buy;
        }

        public RentEntity getRent() {
            return this.rent;
        }

        /**
         * Eight lists for renting: budget, space, region and kyc as in BuyEntity, with the house
         * type split into rent_type, entire_house_type and share_house_type, plus subway_line.
         */
        public static class RentEntity{
            private List<ItemEntity> budget;
            private List<ItemEntity> rent_type;
            private List<ItemEntity> entire_house_type;
            private List<ItemEntity> share_house_type;
            private List<ItemEntity> space;
            private List<ItemEntity> region;
            private List<ItemEntity> subway_line;

            public List<ItemEntity> getKyc() {
                return kyc;
            }

            public void setKyc(List<ItemEntity> kyc) {
                this.kyc = kyc;
            }

            /**
             * Declared between accessors like house_count above; getKyc returns null until setKyc
             * is called.
             */
            private List<ItemEntity> kyc;
            public void setBudget(List<ItemEntity> budget){
                this.budget = budget;
            }

            public void setRent_type(List<ItemEntity> rent_type){
                this.rent_type = rent_type;
            }

            public void setEntire_house_type(List<ItemEntity> entire_house_type){
                this.entire_house_type = entire_house_type;
            }

            public void setShare_house_type(List<ItemEntity> share_house_type){
                this.share_house_type = share_house_type;
            }

            public void setSpace(List<ItemEntity> space){
                this.space = space;
            }

            public void setRegion(List<ItemEntity> region){
                this.region = region;
            }

            public void setSubway_line(List<ItemEntity> subway_line){
                this.subway_line = subway_line;
            }


            public List<ItemEntity> getBudget(){
                return this.budget;
            }

            public List<ItemEntity> getRent_type(){
                return this.rent_type;
            }

            public List<ItemEntity> getEntire_house_type(){
                return this.entire_house_type;
            }

            public List<ItemEntity> getShare_house_type(){
                return this.share_house_type;
            }

            public List<ItemEntity> getSpace(){
                return this.space;
            }

            public List<ItemEntity> getRegion(){
                return this.region;
            }

            public List<ItemEntity> getSubway_line(){
                return this.subway_line;
            }
        }

        /**
         * Five lists for buying; it holds a single house_type where RentEntity keeps three type
         * lists, and it has no subway_line.
         */
        public static class BuyEntity{
            private List<ItemEntity> budget;
            private List<ItemEntity> house_type;
            private List<ItemEntity> space;
            private List<ItemEntity> region;
            private List<ItemEntity> kyc;

            /**
             * Returns the live list, not a copy, so adding to it mutates this BuyEntity.
             */
            public List<ItemEntity> getKyc() {
                return kyc;
            }

            public void setKyc(List<ItemEntity> kyc) {
                this.kyc = kyc;
            }

            public void setBudget(List<ItemEntity> budget){
                this.budget = budget;
            }

            public void setHouse_type(List<ItemEntity> house_type){
                this.house_type = house_type;
            }

            public void setSpace(List<ItemEntity> space){
                this.space = space;
            }

            public void setRegion(List<ItemEntity> region){
                this.region = region;
            }

            public List<ItemEntity> getBudget(){
                return this.budget;
            }

            public List<ItemEntity> getHouse_type(){
                return this.house_type;
            }

            public List<ItemEntity> getSpace(){
                return this.space;
            }

            public List<ItemEntity> getRegion(){
                return this.region;
            }
        }
    }
}
