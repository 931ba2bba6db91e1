/*
 * Registers, per category key, a pair of callbacks for the community list filters. applyRoot turns
 * a category's condition tree into parameters on a CommunityListParamBuilder. getRootValue turns
 * the same tree into the short text shown on that category's top-level filter, where null means no
 * value is shown. Both walk the tree the same way: root, then the selected child, then that
 * child's selected children. Region has two branches, district with blocks and subway line with
 * stations; price, house age and sorter read a flat list of children. The constructor fills
 * rootByCategory, so every entry exists once the object is built.
 */
package com.fenralia.haofang.business.condition.community;

import com.fenralia.haofang.App;
import com.fenralia.haofang.api.listbuilder.CommunityListParamBuilder;
import com.fenralia.haofang.api.listbuilder.ListParamBuilder;
import com.fenralia.haofang.business.condition.ConditionId;
import com.fenralia.haofang.business.condition.base.BaseFromRoot;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;
import com.fenralia.haofang.widget.conditionwidget.ExtRangeConditionItem;

import java.util.ArrayList;
import java.util.List;

public class CommunityFromRoot extends BaseFromRoot {

    public CommunityFromRoot(App app) {
        super(app);

        // 区域
        rootByCategory.put("region", new FromRootByCategory() {
            @Override
            public void applyRoot(ConditionItem root, ListParamBuilder builder) {
                // The builder passed in must be a CommunityListParamBuilder or this cast throws;
                // the same holds in every callback below.
                CommunityListParamBuilder pb = (CommunityListParamBuilder) builder;
                // The category is cleared before any early return, so an empty or deselected tree
                // ends with no region values set by this call.
                pb.clear("region");
                if (root == null || root.isRoot()) {
                    return;
                }

                ConditionItem c = root.getSelectedChild();
                if (c == null || c.isRoot()) {
                    return;
                }

                ConditionItem grandChild = null;

                // The selected child's code picks the branch: ConditionId.REGION for districts,
                // ConditionId.SUBWAY for subway lines, and any other code adds nothing.
                if (c.code == ConditionId.REGION) { // 根据区县
                    grandChild = c.getSelectedChild();
                    if (grandChild == null) {
                        return;
                    }
                    // Code 0 is the "all" option and -100 the "nearby" option; nearby uses the
                    // app's current latitude and longitude with 1500 as the third argument, and
                    // never looks at blocks.
                    if (grandChild.code == 0) { // 全部
                        return;
                    } else if (grandChild.code == -100) { // 附近
                        pb.setNearBy(CommunityFromRoot.this.app.getLatitude(), CommunityFromRoot.this.app.getLongitude(), 1500);
                        return;
                    } else { // 具体区县
                        // A concrete district sets the region, then adds each selected block in
                        // list order; for example, district 12 with blocks 3 and 5 gives
                        // setRegion(12), addBlock(3), addBlock(5).
                        pb.setRegion(grandChild.code);
                        List<ConditionItem> lstChildren = grandChild.getSelectedChildren();
                        if (lstChildren.size() == 0) {
                            return;
                        }
                        for (ConditionItem child : lstChildren) {
                            pb.addBlock(child.code);
                        }
                    }
                } else if (c.code == ConditionId.SUBWAY) { // 地铁
                    grandChild = c.getSelectedChild();
                    if (grandChild == null) {
                        return;
                    }
                    // The line is set even when no station is selected.
                    pb.setSubwayLine(grandChild.code);
                    List<ConditionItem> lstChildren = grandChild.getSelectedChildren();
                    if (lstChildren.size() == 0) {
                        return;
                    }
                    for (ConditionItem great : lstChildren) {
                        pb.addStation(great.code);
                    }
                }

            }

            @Override
            public String getRootValue(ConditionItem root) {
                // 根据条件树计算 顶级条件显示值
                if (root == null || root.isRoot()) {
                    return null;
                }

                ConditionItem c = root.getSelectedChild();
                if (c == null || c.isRoot()) {
                    return null;
                }

                if (c.code == ConditionId.REGION) {
                    ConditionItem grand = c.getSelectedChild();
                    if (grand == null) {
                        return null;
                    }
                    if (grand.code == 0) {
                        return null;
                    } else if (grand.code == -100) {
                        return grand.getLabel();
                    }
                    // A district with no blocks, or with none selected, shows its own name.
                    if (grand.children == null || grand.children.size() == 0) {
                        return grand.getLabel();
                    }
                    List<ConditionItem> sels = grand.getSelectedChildren();
                    if (sels.size() == 0) {
                        return grand.getLabel();
                    } else if (sels.size() == 1) {
                        // With exactly one pick, picking the first child shows the district name
                        // instead; for example, with children [A, B, C], picking only A shows the
                        // district label, and picking only B shows B's label.
                        return grand.children.get(0) == sels.get(0) ? grand.getLabel() : sels.get(0).getLabel();
                    } else {
                        // Two or more picks collapse to the multi-select text.
                        return "多选";
                    }

                } else if (c.code == ConditionId.SUBWAY) {
                    ConditionItem grand = c.getSelectedChild();
                    if (grand == null) {
                        return null;
                    }
                    // Unlike the district branch, a line with no selected stations gives null, not
                    // the line name.
                    List<ConditionItem> sel = grand.getSelectedChildren();
                    if (sel.size() == 0) {
                        return null;
                    } else if (sel.size() == 1) {
                        return grand.children.get(0) == sel.get(0) ? grand.getLabel() : sel.get(0).getLabel();
                    } else {
                        return "多选";
                    }
                }

                return null;
            }
        });

        // 价格范围
        rootByCategory.put("xq_average_price", new FromRootByCategory() {
            @Override
            public void applyRoot(ConditionItem root, ListParamBuilder builder) {
                CommunityListParamBuilder pb = (CommunityListParamBuilder) builder;
                // The clear runs before the null check, so a root without children still ends with
                // no price bounds set by this call.
                pb.clear("xq_average_price");
                if (root.children == null || root.children.size() <= 0) {
                    return;
                }

                int count = root.children.size();
                for (int i = 0; i < count; i++) {
                    final ConditionItem item = root.children.get(i);
                    // Only the first selected ExtRangeConditionItem counts, because of the break
                    // below; children of other types are skipped.
                    if (!(item instanceof ExtRangeConditionItem)) {
                        continue;
                    }
                    if (!item.selected) {
                        continue;
                    }

                    ExtRangeConditionItem rangeItem = (ExtRangeConditionItem) item;
                    int from = rangeItem.lowerValue;
                    int to = rangeItem.upperValue;
                    // A negative bound means that side is open, so only bounds of zero or more are
                    // sent; for example, lower 3000 and upper -1 set just the minimum 3000.
                    if (from >= 0) {
                        pb.setMinAveragePrice(from);
                    }
                    if (to >= 0) {
                        pb.setMaxAveragePrice(to);
                    }

                    break;
                }
            }

            @Override
            public String getRootValue(ConditionItem root) {
                for (final ConditionItem item : root.children) {
                    final ExtRangeConditionItem rangeItem = (ExtRangeConditionItem) item;
                    if (!rangeItem.selected) {
                        continue;
                    }
                    // A selected item that has a label and at least one bound of zero or more
                    // shows its label; otherwise the text is built from the bounds.
                    if (rangeItem.label != null && (rangeItem.lowerValue >= 0 || rangeItem.upperValue >= 0)) {
                        return rangeItem.label;
                    }

                    int from = rangeItem.lowerValue;
                    int to = rangeItem.upperValue;
                    // An item with both bounds negative is skipped, and the loop moves on to the
                    // next selected child.
                    if (from < 0 && to < 0) {
                        continue;
                    }
                    // For example, 2000 and 5000 give "2000-5000元", 2000 and -1 give "2000元以上",
                    // and -1 and 5000 give "5000元以下".
                    if (from >= 0 && to >= 0) {
                        return String.valueOf(from) + "-" + String.valueOf(to) + "元";
                    } else if (from >= 0) {
                        return String.valueOf(from) + "元以上";
                    } else if (to >= 0) {
                        return String.valueOf(to) + "元以下";
                    }
                }
                return null;
            }
        });

        // 楼龄
        rootByCategory.put("xq_houseage", new FromRootByCategory() {
            @Override
            public void applyRoot(ConditionItem root, ListParamBuilder builder) {
                CommunityListParamBuilder pb = (CommunityListParamBuilder) builder;
                pb.clear("xq_houseage");
                // Each selected child's code is added, so several ages can be sent in one request.
                for (final ConditionItem c : root.children) {
                    if (!c.selected) {
                        continue;
                    }
                    pb.addHouseAge(c.code);
                }

            }

            @Override
            public String getRootValue(ConditionItem root) {
                // Root-flagged children are left out of the count; a single pick with code 0 gives
                // null, and more than one pick gives the multi-select text.
                List<ConditionItem> selected = new ArrayList<>();
                for (final ConditionItem item : root.children) {
                    if (item.isRoot()) {
                        continue;
                    }
                    if (item.selected) {
                        selected.add(item);
                    }
                }

                if (selected.size() == 0) {
                    return null;
                }
                if (selected.size() == 1) {
                    if (selected.get(0).code == 0) {
                        return null;
                    } else {
                        return selected.get(0).getLabel();
                    }
                } else {
                    return "多选";
                }
            }
        });

        // 排序
        rootByCategory.put("sorter", new FromRootByCategory() {
            @Override
            public void applyRoot(ConditionItem root, ListParamBuilder builder) {
                CommunityListParamBuilder pb = (CommunityListParamBuilder) builder;
                // This category is not cleared first, so an empty selection leaves the order type
                // untouched by this call.
                final ConditionItem sel = root.getSelectedChild();
                if (sel == null) {
                    return;
                }

                pb.setOrderType(sel.code);
            }

            @Override
            public String getRootValue(ConditionItem root) {
                final ConditionItem sel = root.getSelectedChild();
                if (sel == null) {
                    return null;
                }
                // Code 0 gives null, and any other code gives an empty string rather than the
                // item's label.
                if (sel.code == 0) {
                    return null;
                }
                return "";
            }
        });
    }
}
