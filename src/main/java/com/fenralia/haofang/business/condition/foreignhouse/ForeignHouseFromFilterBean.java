/*
 * Builds the foreign-house condition trees from a ListFilterBean, with one builder per category
 * key registered in the constructor. Each builder makes a root item and attaches children from the
 * bean's lists. It then gives levels a selection processor and calls ensureSelection before
 * returning the root. Country has three levels (a country group, countries, cities), while type
 * and price range are flat.
 */
package com.fenralia.haofang.business.condition.foreignhouse;

import com.fenralia.haofang.api.entity.filter.ListFilterBean;
import com.fenralia.haofang.business.condition.base.BaseFromFilterBean;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;

public class ForeignHouseFromFilterBean extends BaseFromFilterBean {

    public ForeignHouseFromFilterBean() {

        // 国家
        byCategory.put("country", new FromFilterBeanByCategory() {
            @Override
            public ConditionItem buildCondition(ListFilterBean f) {
                ConditionItem c = new ConditionItem(null, 0, "countryRoot", true);
                // The root uses the iterator form of the exclusive processor, and the country
                // group uses the plain exclusive one.
                c.processor = ConditionItem.EXCLUSIVE_SELECT_ITERATOR_PROCESSOR;
                if (f.aCountry != null) {
                    // The group gets code 0, which is the code ForeignHouseFromRoot checks to
                    // recognise the country branch.
                    ConditionItem country = new ConditionItem(c, 0, f.aCountry.sName);
                    country.processor = ConditionItem.EXCLUSIVE_SELECT_PROCESSOR;
                    for (ListFilterBean.Item cty : f.aCountry.list) {
                        ConditionItem con = new ConditionItem(country, cty.iCodeID, cty.sName);
                        // A country with no cities is still created under the group, because its
                        // constructor runs before this check; only its processor and city children
                        // are skipped.
                        if (cty.children == null || cty.children.size() == 0) {
                            continue;
                        }
                        con.processor = ConditionItem.FIRST_ITEM_EXCLUSIVE_PROCESSOR;
                        for (ListFilterBean.Item t : cty.children) {
                            new ConditionItem(con, t.iCodeID, t.sName);
                        }
                    }
                }

                // ensureSelection runs after every child is attached, so it sees the full tree;
                // without aCountry the root has no children.
                c.ensureSelection();
                return c;
            }
        });

        // 类型
        byCategory.put("type", new FromFilterBeanByCategory() {
            @Override
            public ConditionItem buildCondition(ListFilterBean f) {
                ConditionItem c = new ConditionItem(null, 0, "houseTypeRoot", true);
                c.processor = ConditionItem.EXCLUSIVE_SELECT_PROCESSOR;
                // When the bean has no list for this category, the root is returned with no
                // children.
                if (f.prop_type != null) {
                    for (ListFilterBean.Item ht : f.prop_type.list) {
                        new ConditionItem(c, ht.iCodeID, ht.sName);
                    }
                }
                c.ensureSelection();

                return c;
            }
        });

        // 价格范围
        byCategory.put("priceRange", new FromFilterBeanByCategory() {
            @Override
            public ConditionItem buildCondition(ListFilterBean f) {
                ConditionItem c = new ConditionItem(null, 0, "priceRangeRoot", true);
                c.processor = ConditionItem.EXCLUSIVE_SELECT_PROCESSOR;
                if (f.price_range != null) {
                    for (ListFilterBean.Item ht : f.price_range.list) {
                        new ConditionItem(c, ht.iCodeID, ht.sName);
                    }
                }
                c.ensureSelection();
                return c;
            }
        });
    }
}
