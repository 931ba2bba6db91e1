/*
 * Builds the initial rent-house filter trees from a ListFilterBean. The constructor registers a
 * FromFilterBeanByCategory in the inherited byCategory map for the price, more and rent keys, and
 * each buildCondition returns a new root ConditionItem with no parent. Child items are created
 * with their parent passed to the constructor and are not kept in locals, so they reach the tree
 * only through that parent. Groups whose source data is null are left out of the tree.
 */
package com.fenralia.haofang.business.condition.renthouse;

import com.fenralia.haofang.api.entity.filter.ListFilterBean;
import com.fenralia.haofang.business.condition.ConditionId;
import com.fenralia.haofang.business.condition.base.BaseFromFilterBean;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;
import com.fenralia.haofang.widget.conditionwidget.ExtRangeConditionItem;

/**
 * 初始化租房详细条件树的类
 */
public class RentHouseFromFilterBean extends BaseFromFilterBean {
    public RentHouseFromFilterBean() {
        super();

        byCategory.put("price", new FromFilterBeanByCategory() {
            @Override
            public ConditionItem buildCondition(ListFilterBean listFilterBean) {
                // The root has code 0, and every server entry below gets code PRICE, so those
                // children are told apart by label and bounds, not by code.
                ConditionItem category = new ConditionItem(null, 0,
                        "priceRoot", true);
                category.processor = ConditionItem.EXCLUSIVE_SELECT_PROCESSOR;
                /*
                 * 租金，负数表示不限
                 */
                ConditionItem withUnlimitedRent = category;
                // With no rentPrice data, the tree holds only the custom item added next.
                if (listFilterBean.rentPrice != null) {
                    int size = listFilterBean.rentPrice.list.size();
                    for (int i = 0; i < size; i++) {
                        new ExtRangeConditionItem(withUnlimitedRent,
                                ConditionId.PRICE, listFilterBean.rentPrice.list.get(i).sName,
                                listFilterBean.rentPrice.list.get(i).minValue,
                                listFilterBean.rentPrice.list.get(i).maxValue);
                    }
                }
                // The custom item is always appended last, with no label and both bounds -1, which
                // the note above marks as unlimited. It is added before ensureSelection runs on
                // the root.
                new ExtRangeConditionItem(withUnlimitedRent,
                        ConditionId.CUSTOM_PRICE, null,
                        -1, -1);
                category.ensureSelection();

                return category;
            }
        });


        byCategory.put("more", new FromFilterBeanByCategory() {
            @Override
            public ConditionItem buildCondition(ListFilterBean listFilterBean) {
                ConditionItem category = new ConditionItem(null, 0,
                        "moreRoot", true);

                // Each group is added only when its list is non-empty, and each has
                // autoSelectFirst turned off. The order of these blocks fixes the order of the
                // children under moreRoot.
                if (listFilterBean.apartmentBrand != null&&listFilterBean.apartmentBrand.list!=null&&listFilterBean.apartmentBrand.list.size()>0) {
                    ConditionItem stage = new ConditionItem(category, ConditionId.APARTMENT_BRAND,
                            listFilterBean.apartmentBrand.sName, true, 1);
                    stage.autoSelectFirst = false;
                    int size = listFilterBean.apartmentBrand.list.size();
                    for (int i = 0; i < size; i++) {
                        new ConditionItem(stage,
                                listFilterBean.apartmentBrand.list.get(i).iCodeID,
                                listFilterBean.apartmentBrand.list.get(i).sName);
                    }
                }

                if (listFilterBean.layout != null&&listFilterBean.layout.list!=null&&listFilterBean.layout.list.size()>0) {
                    ConditionItem tag = new ConditionItem(category, ConditionId.LAYOUT,
                            listFilterBean.layout.sName, true, 1);
                    tag.autoSelectFirst = false;
                    int size = listFilterBean.layout.list.size();
                    for (int i = 0; i < size; i++) {
                        new ConditionItem(tag,
                                listFilterBean.layout.list.get(i).iCodeID,
                                listFilterBean.layout.list.get(i).sName);
                    }
                }

                // Building area is checked only for a non-null object and built with the
                // three-argument constructor. It is then given EXCLUSIVE_TOGGLE_PROCESSOR and
                // level 1 by hand. Unlike the other groups, its children carry min and max bounds,
                // and ensureSelection runs on it once they exist.
                if (listFilterBean.buildingArea != null) {
                    ConditionItem buildingarea = new ConditionItem(category, ConditionId.BUILDING_AREA,
                            listFilterBean.buildingArea.sName);
                    buildingarea.autoSelectFirst = false;
                    buildingarea.processor = ConditionItem.EXCLUSIVE_TOGGLE_PROCESSOR;
                    buildingarea.level = 1;
                    int buildingAreaSize = listFilterBean.buildingArea.list.size();
                    for (int i = 0; i < buildingAreaSize; i++) {
                        new ExtRangeConditionItem(buildingarea,
                                listFilterBean.buildingArea.list.get(i).iCodeID,
                                listFilterBean.buildingArea.list.get(i).sName,
                                listFilterBean.buildingArea.list.get(i).minValue,
                                listFilterBean.buildingArea.list.get(i).maxValue);
                    }
                    buildingarea.ensureSelection();
                }

                if (listFilterBean.situation != null&&listFilterBean.situation.list!=null&&listFilterBean.situation.list.size()>0) {
                    ConditionItem situation = new ConditionItem(category, ConditionId.SITUATION,
                            listFilterBean.situation.sName, true, 1);
                    situation.autoSelectFirst=false;
                    int dicSize = listFilterBean.situation.list.size();
                    for (int i = 0; i < dicSize; i++) {
                        new ConditionItem(situation,
                                listFilterBean.situation.list.get(i).iCodeID,
                                listFilterBean.situation.list.get(i).sName);
                    }
                }

                if (listFilterBean.checkInTime !=null&&listFilterBean.checkInTime.list != null && listFilterBean.checkInTime.list.size() > 0) {
                    ConditionItem checkIn = new ConditionItem(category, ConditionId.CHECK_IN_TIME,
                            listFilterBean.checkInTime.sName, true, 1);
                    checkIn.autoSelectFirst=false;
                    // Check-in time also gets EXCLUSIVE_TOGGLE_PROCESSOR, unlike brand, layout,
                    // situation and other, which keep whatever processor the constructor gives
                    // them.
                    checkIn.processor = ConditionItem.EXCLUSIVE_TOGGLE_PROCESSOR;
                    int dicSize = listFilterBean.checkInTime.list.size();
                    for (int i = 0; i < dicSize; i++) {
                        new ConditionItem(checkIn,
                                listFilterBean.checkInTime.list.get(i).iCodeID,
                                listFilterBean.checkInTime.list.get(i).sName);
                    }
                }

                if (listFilterBean.other != null&&listFilterBean.other.list!=null&&listFilterBean.other.list.size()>0) {
                    ConditionItem sameCity = new ConditionItem(category, ConditionId.OTHER,
                            listFilterBean.other.sName, true, 1);
                    sameCity.autoSelectFirst=false;
                    int dicSize = listFilterBean.other.list.size();
                    for (int i = 0; i < dicSize; i++) {
                        new ConditionItem(sameCity,
                                listFilterBean.other.list.get(i).iCodeID,
                                listFilterBean.other.list.get(i).sName);
                    }
                }

                return category;
            }
        });

        byCategory.put("rent", new FromFilterBeanByCategory() {
            @Override
            public ConditionItem buildCondition(ListFilterBean listFilterBean) {

                // This root carries RENTAL_TYPE as its code, while the price and more roots use 0.
                ConditionItem category = new ConditionItem(null, ConditionId.RENTAL_TYPE,
                        "rentRoot", true);
                category.processor = ConditionItem.EXCLUSIVE_SELECT_PROCESSOR;
                
                if(listFilterBean.rentalType!=null){
                    for (ListFilterBean.Item domain : listFilterBean.rentalType.list) {
                          new ConditionItem(category, domain.iCodeID,
                          domain.sName);
                    }
                }
                // ensureSelection runs after all rental types are attached. It also runs when
                // rentalType is null and the root has no children.
                category.ensureSelection();
                return category;
            }
        });

    }
}
