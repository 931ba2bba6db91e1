/*
 * Restores selections in the foreign-house condition trees from values already held in a
 * ForeignHouseListParamBuilder, the reverse of ForeignHouseFromRoot. Each callback reads its
 * category's value from the builder, looks it up by code with findChild, and marks the result
 * selected. A callback stops at any lookup whose result reports isRoot().
 */
package com.fenralia.haofang.business.condition.foreignhouse;

import com.fenralia.haofang.api.listbuilder.ForeignHouseListParamBuilder;
import com.fenralia.haofang.api.listbuilder.ListParamBuilder;
import com.fenralia.haofang.business.condition.base.BaseFromParam;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;

public class ForeignHouseFromParam extends BaseFromParam {

    public ForeignHouseFromParam() {
        // 地区
        paramByCategory.put("country", new FromParamByCategory() {
            @Override
            public void applyParam(ListParamBuilder builder, ConditionItem root) {
                ForeignHouseListParamBuilder pb = (ForeignHouseListParamBuilder) builder;
                // Both values are read before the isRoot check, though they are only used when the
                // tree is not root-flagged.
                Integer country = pb.getCountry();
                Integer city = pb.getCity();
                if (root.isRoot()) {
                    return;
                }
                // Earlier selections are cleared first, so only the builder's country and city
                // stay selected.
                root.clearSelection();
                if (country != null) {
                    // 国家
                    ConditionItem child = root.children.get(0);
                    child.selected = true;
                    ConditionItem grand = child.findChild(country.intValue());
                    if (grand.isRoot()) {
                        return;
                    }
                    grand.selected = true;
                    if (city != null) {
                        // 城市
                        ConditionItem great = grand.findChild(city.intValue());
                        if (great.isRoot()) {
                            return;
                        }
                        great.selected = true;
                    }
                } else {
                    // Without a country, the tree falls back to whatever default ensureSelection
                    // picks.
                    root.ensureSelection();
                }
            }
        });
        paramByCategory.put("type", new FromParamByCategory() {
            @Override
            public void applyParam(ListParamBuilder builder, ConditionItem root) {
                ForeignHouseListParamBuilder pb = (ForeignHouseListParamBuilder) builder;
                Integer type = pb.getHouseType();
                // Type and price range do not clear old selections, so a null value or an unknown
                // code leaves the tree as it was.
                if (type == null) {
                    return;
                }

                final ConditionItem item = root.findChild(type.intValue());
                if (item.isRoot()) {
                    return;
                }
                item.selected = true;
            }
        });
        paramByCategory.put("priceRange", new FromParamByCategory() {
            @Override
            public void applyParam(ListParamBuilder builder, ConditionItem root) {
                ForeignHouseListParamBuilder pb = (ForeignHouseListParamBuilder) builder;
                Integer priceRange = pb.getPriceRange();
                if (priceRange == null) {
                    return;
                }

                final ConditionItem item = root.findChild(priceRange.intValue());
                if (item.isRoot()) {
                    return;
                }
                item.selected = true;
            }
        });
    }
}
