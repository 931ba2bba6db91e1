/*
 * Holds a condition node that also carries a lower and an upper integer bound. Deep copies rebuild
 * the whole subtree and keep the bounds, so copies keep their ranges.
 */
package com.fenralia.haofang.widget.conditionwidget;

public class ExtRangeConditionItem extends ConditionItem {
    public int lowerValue;
    public int upperValue;

    public ExtRangeConditionItem() {

    }
    /**
     * Starts at level 0 and unselected, and appends itself to the parent's children, so a tree is
     * built just by constructing nodes; a null parent leaves it as a root.
     */
    public ExtRangeConditionItem(ConditionItem parent, int code, String label,int lowerValue, int upperValue) {
        this.parent = parent;
        this.code = code;
        this.label = label;
        this.level = 0;
        this.selected = false;

        this.lowerValue = lowerValue;
        this.upperValue = upperValue;

        if (this.parent != null) {
            this.parent.children.add(this);
        }
    }

    @Override
    public ConditionItem findChild(int code) {
        // With level -1 no child is searched. Both that case and a code with no match return a
        // fresh empty item, so this override never returns null.
        if (level == -1) {
            return new ExtRangeConditionItem();
        }

        for (ConditionItem item : children) {
            if (item.code == code) {
                return item;
            }
        }

        return new ExtRangeConditionItem();
    }

    @Override
    public String getLabel() {
        if (label != null) {
            return label;
        }

        return null;
    }

    /**
     * Copies the bounds and this node's own fields, then deep-copies each child and re-points the
     * child's parent at the new node; the copy's own parent is not set here.
     */
    public ExtRangeConditionItem deepCopy2() {
        ExtRangeConditionItem newItem = new ExtRangeConditionItem();

        newItem.lowerValue = lowerValue;
        newItem.upperValue = upperValue;

        newItem.code = code;
        newItem.label = label;
        newItem.selected = selected;
        newItem.autoSelectFirst = autoSelectFirst;
        newItem.level = level;
        newItem.processor = processor;

        for (ConditionItem item : children) {
            ConditionItem newChild = item.deepCopy();
            newChild.parent = newItem;
            newItem.children.add(newChild);
        }

        return newItem;
    }

    @Override
    public ConditionItem deepCopy() {
        return deepCopy2();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return deepCopy2();
    }
}
