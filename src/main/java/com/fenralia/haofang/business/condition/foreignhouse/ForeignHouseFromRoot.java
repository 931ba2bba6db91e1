/*
 * Turns the foreign-house condition trees into ForeignHouseListParamBuilder values, and into the
 * text for each category's top filter. It is the opposite direction of ForeignHouseFromParam.
 * Country walks group, country and city, while type and price range take the single selected
 * child. No callback clears the builder before setting values, and an empty selection returns
 * without touching it.
 */
package com.fenralia.haofang.business.condition.foreignhouse;

import com.fenralia.haofang.App;
import com.fenralia.haofang.api.listbuilder.ForeignHouseListParamBuilder;
import com.fenralia.haofang.api.listbuilder.ListParamBuilder;
import com.fenralia.haofang.business.condition.base.BaseFromRoot;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;

import java.util.List;

public class ForeignHouseFromRoot extends BaseFromRoot {

    public ForeignHouseFromRoot(App app) {
        super(app);

        rootByCategory.put("country", new FromRootByCategory() {
            @Override
            public void applyRoot(ConditionItem root, ListParamBuilder builder) {
                ForeignHouseListParamBuilder pb = (ForeignHouseListParamBuilder) builder;

                if (root.isRoot()) {
                    return;
                }

                ConditionItem c = root.getSelectedChild();
                if (c == null || c.isRoot()) {
                    return;
                }

                // Only the group with code 0, as built by ForeignHouseFromFilterBean, is handled;
                // any other code leaves the builder alone.
                if (c.code == 0) { // 国家
                    ConditionItem grand = c.getSelectedChild();
                    if (grand == null) {
                        return;
                    }
                    // The country is set even when its code is 0.
                    pb.setCountry(grand.code);

                    // The city is the first selected city, or 0 when none is selected; with
                    // several picks only the first is sent.
                    List<ConditionItem> lstChildren = grand.getSelectedChildren();
                    if (lstChildren == null || lstChildren.size() == 0) {
                        pb.setCity(0);
                        return;
                    } else {
                        pb.setCity(lstChildren.get(0).code);
                        return;
                    }
                }
            }

            @Override
            public String getRootValue(ConditionItem root) {
                if (root.isRoot()) {
                    return null;
                }
                ConditionItem c = root.getSelectedChild();
                if (c == null || c.isRoot()) {
                    return null;
                }

                if (c.code == 0) { // 国家
                    // 获取国家
                    ConditionItem grand = c.getSelectedChild();
                    if (grand == null) {
                        return null;
                    }
                    // Unlike applyRoot, a country with code 0 shows no text.
                    if (grand.code == 0) {
                        return null;
                    }

                    // 获取城市
                    List<ConditionItem> lstChildren = grand.getSelectedChildren();
                    if (lstChildren.size() == 0) {
                        return grand.getLabel();
                    } else if (lstChildren.size() == 1) {
                        // One pick shows that city's label, except when it is the first child,
                        // where the country label is shown instead; for example, with children [X,
                        // Y], picking only Y shows Y.
                        return (grand.children.get(0) == lstChildren.get(0)) ? grand.getLabel() : lstChildren.get(0).getLabel();
                    } else { // 多选
                        // Two or more cities give null, so the top filter shows no value.
                        return null;
                    }
                }
                return null;
            }
        });

        // 类型
        rootByCategory.put("type", new FromRootByCategory() {
            @Override
            public void applyRoot(ConditionItem root, ListParamBuilder builder) {
                ForeignHouseListParamBuilder pb = (ForeignHouseListParamBuilder) builder;
                final ConditionItem sel = root.getSelectedChild();
                if (sel == null) {
                    return;
                }
                // The selected child's code goes to the builder as is, including code 0.
                pb.setHouseType(sel.code);
            }

            @Override
            public String getRootValue(ConditionItem root) {
                final ConditionItem sel = root.getSelectedChild();
                if (sel == null) {
                    return null;
                }
                // Code 0 shows no value and any other pick shows its label; price range below
                // follows the same rule.
                if (sel.code == 0) {
                    return null;
                }
                return sel.getLabel();
            }
        });

        // 价格范围
        rootByCategory.put("priceRange", new FromRootByCategory() {
            @Override
            public void applyRoot(ConditionItem root, ListParamBuilder builder) {
                ForeignHouseListParamBuilder pb = (ForeignHouseListParamBuilder) builder;
                final ConditionItem sel = root.getSelectedChild();
                if (sel == null) {
                    return;
                }
                // Like type, code 0 is still sent; only the displayed text treats it as empty.
                pb.setPriceRange(sel.code);
            }

            @Override
            public String getRootValue(ConditionItem root) {
                final ConditionItem sel = root.getSelectedChild();
                if (sel == null) {
                    return null;
                }
                if (sel.code == 0) {
                    return null;
                }
                return sel.getLabel();
            }
        });
    }
}
