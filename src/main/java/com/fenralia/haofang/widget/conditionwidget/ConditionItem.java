/*
 * Models a tree of selectable filter options in which each node has a code, a label, a selected
 * flag and a pluggable processor that decides how selecting or deselecting one of its children
 * changes that child and its siblings. A caller invokes applyProcessor on the parent of the
 * clicked node. The processor's select or deselect then edits selected flags across the sibling
 * list and below it, using clearSelection to wipe a subtree and ensureSelection to refill it with
 * first-child defaults. The boolean the processor returns reports whether the tree changed. Nodes
 * link both ways: the child constructor appends itself to the parent's children, and deepCopy
 * rebuilds the same links for a detached copy.
 */
package com.fenralia.haofang.widget.conditionwidget;

import java.util.ArrayList;
import java.util.List;

public class ConditionItem {

    /**
     * Plain toggle that never touches siblings: selecting marks the item and fills its subtree
     * with first-child defaults, deselecting unmarks it and clears everything below, and both
     * calls report a change.
     */
    public static final SubItemsProcessor TOGGLE_PROCESSOR = new SubItemsProcessor() {
        @Override
        public boolean select(List<ConditionItem> subItems, ConditionItem me) {
            me.selected = true;
            me.ensureSelection();
            return true;
        }

        @Override
        public boolean deselect(List<ConditionItem> subItems, ConditionItem me) {
            me.selected = false;
            me.clearSelection();
            return true;
        }
    };

    /**
     * Radio-style choice among siblings that cannot be switched off: deselect always reports no
     * change, so the only way to move the selection is to pick another sibling.
     */
    public static final SubItemsProcessor EXCLUSIVE_SELECT_PROCESSOR = new SubItemsProcessor() {
        @Override
        public boolean select(List<ConditionItem> subItems, ConditionItem me) {
            // An empty sibling list, or an item that is already selected, changes nothing and
            // returns false, so a repeated click does not count as a change.
            if (subItems.size() == 0) return false;
            if (me.selected) return false;
            for (ConditionItem subItem : subItems) {
                subItem.selected = false;
                subItem.clearSelection();
                // Each sibling, the clicked item included, is wiped below and then given its
                // first-child default path again. While autoSelectFirst is true, an unselected
                // sibling therefore still carries a nested first-child selection.
                subItem.ensureSelection();
            }
            me.selected = true;
            me.ensureSelection();
            return true;
        }

        @Override
        public boolean deselect(List<ConditionItem> subItems, ConditionItem me) {
            return false;
        }
    };

    /**
     * Same select as EXCLUSIVE_SELECT_PROCESSOR, but here deselect is allowed and clears the
     * item's whole subtree.
     */
    public static final SubItemsProcessor EXCLUSIVE_TOGGLE_PROCESSOR = new SubItemsProcessor() {
        @Override
        public boolean select(List<ConditionItem> subItems, ConditionItem me) {
            if (subItems.size() == 0) return false;
            if (me.selected) return false;
            for (ConditionItem subItem : subItems) {
                subItem.selected = false;
                subItem.clearSelection();
                subItem.ensureSelection();
            }
            me.selected = true;
            me.ensureSelection();
            return true;
        }

        @Override
        public boolean deselect(List<ConditionItem> subItems, ConditionItem me) {
            me.selected = false;
            me.clearSelection();
            return true;
        }
    };

    /**
     * Radio-style select that resets only the siblings' own flags and leaves their subtrees alone.
     * Going back to a sibling later keeps its earlier nested choice, because ensureSelection does
     * nothing when a child is already selected. Deselect is refused.
     */
    public static final SubItemsProcessor EXCLUSIVE_SELECT_ITERATOR_PROCESSOR = new SubItemsProcessor() {
        @Override
        public boolean select(List<ConditionItem> subItems, ConditionItem item) {
            if (subItems.size() == 0) return false;
            if (item.selected) return false;
            for (ConditionItem subItem : subItems) {
                subItem.selected = false;
            }
            item.selected = true;
            item.ensureSelection();
            return true;
        }

        @Override
        public boolean deselect(List<ConditionItem> subItems, ConditionItem me) {
            return false;
        }
    };

    /**
     * Radio-style select that clears each sibling's subtree without refilling it, so only the
     * newly selected item carries a nested default path. Deselect clears the item's subtree.
     */
    public static final SubItemsProcessor EXCLUSIVE_CHILDREN_PROCESSOR = new SubItemsProcessor() {
        @Override
        public boolean select(List<ConditionItem> subItems, ConditionItem item) {
            if (subItems.size() == 0) return false;
            if (item.selected) return false;
            for (ConditionItem subItem : subItems) {
                subItem.selected = false;
                subItem.clearSelection();
            }
            item.selected = true;
            item.ensureSelection();
            return true;
        }

        @Override
        public boolean deselect(List<ConditionItem> subItems, ConditionItem item) {
            item.selected = false;
            item.clearSelection();
            return true;
        }
    };

    /**
     * Treats the first child as an option that excludes all the others: picking it clears every
     * sibling, and picking any other child switches the first one off. Deselecting the last chosen
     * other child falls back to the first one.
     */
    public static final SubItemsProcessor FIRST_ITEM_EXCLUSIVE_PROCESSOR = new SubItemsProcessor() {
        @Override
        public boolean select(List<ConditionItem> subItems, ConditionItem item) {
            if (subItems.size() == 0) return false;
            // The list's first entry is found by identity, not by code. Unlike the radio
            // processors, selecting an already selected item still reports a change here.
            if (subItems.get(0) == item) {
                for (ConditionItem subItem : subItems) {
                    subItem.selected = false;
                    subItem.clearSelection();
                }
                item.selected = true;
                item.ensureSelection();
                return true;
            } else {
                subItems.get(0).selected = false;
                subItems.get(0).clearSelection();
                item.selected = true;
                item.ensureSelection();
                return true;
            }
        }

        @Override
        public boolean deselect(List<ConditionItem> subItems, ConditionItem item) {
            if (subItems.size() == 0) return false;
            // The first child cannot be switched off directly; it is only cleared by picking
            // another child.
            if (subItems.get(0) == item) {
                return false;
            } else {
                item.selected = false;
                item.clearSelection();
                // select first item if no child selected
                boolean shouldSelectFirst = true;
                // Scans every child except the first. Example with [First, B, C] while B is being
                // deselected: if C is unselected, shouldSelectFirst stays true and First is
                // re-selected with its default subtree; if C is selected, First stays off.
                for (ConditionItem subItem : subItems) {
                    if (subItem == subItems.get(0)) continue;
                    if (shouldSelectFirst && subItem.selected) {
                        shouldSelectFirst = false;
                    }
                }
                if (shouldSelectFirst) {
                    subItems.get(0).selected = true;
                    subItems.get(0).ensureSelection();
                }
                return true;
            }
        }
    };

    // clears the selections below the siblings of the selected item's parent
    public static final SubItemsProcessor PARENT_EXCLUSIVE_PROCESSOR = new SubItemsProcessor() {
        @Override
        public boolean select(List<ConditionItem> subItems, ConditionItem item) {
            item.selected = true;
            item.ensureSelection();
            // Nodes without a grandparent stop here. For deeper nodes, only the subtrees of the
            // parent's siblings are wiped, and those siblings keep their own selected flags.
            if (item.parent == null) return true;
            if (item.parent.parent == null) return true;
            for (ConditionItem i : item.parent.parent.children) {
                if (i == item.parent) continue;
                i.clearSelection();
            }
            return true;
        }

        @Override
        public boolean deselect(List<ConditionItem> subItems, ConditionItem me) {
            me.selected = false;
            me.clearSelection();
            return true;
        }
    };

    public String label;

    /**
     * Matched by findChild and compared in equals. It need not be unique; findChild returns the
     * first match in child order.
     */
    public int code;
    /**
     * Back link set by the child constructor and by deepCopy; it is null on a root.
     */
    public ConditionItem parent;
    /**
     * When true, ensureSelection selects this node's first child whenever none of its children is
     * selected.
     */
    public boolean autoSelectFirst = true;
    public boolean selectable = false;
    public boolean selected;
    /**
     * Depth marker set at construction. The no-argument constructor sets -1, isRoot tests for -1,
     * and findChild on a -1 node returns a blank item without searching.
     */
    public int level = 0;
    public final List<ConditionItem> children = new ArrayList<>();
    /**
     * Governs how this node's children react to selection: applyProcessor on this node applies it
     * to this.children. The constants hold no state, so one instance serves many nodes, and
     * deepCopy shares the reference.
     */
    public SubItemsProcessor processor = TOGGLE_PROCESSOR;

    /**
     * Builds a detached node with level -1, so isRoot reports true, and with no children, so it is
     * a leaf.
     */
    public ConditionItem() {
        super();
        level = -1;
    }

    /**
     * Appends the new node to the parent's children, so sibling order is creation order.
     * FIRST_ITEM_EXCLUSIVE_PROCESSOR and ensureSelection depend on that order through index 0.
     */
    public ConditionItem(ConditionItem parent, int code, String label, boolean selected, int level) {
        super();
        this.parent = parent;
        this.code = code;
        this.label = label;
        this.selected = selected;
        this.level = level;
        if (this.parent != null) {
            this.parent.children.add(this);
        }
    }

    public ConditionItem(ConditionItem parent, int code, String label) {
        this(parent, code, label, false);
    }

    /**
     * Always uses level 0, whatever the parent's level is.
     */
    public ConditionItem(ConditionItem parent, int code, String label, boolean selected) {
        this(parent, code, label, selected, 0);
    }

    /**
     * Never returns null. A miss yields a fresh detached item with level -1, not a node of this
     * tree.
     */
    public ConditionItem findChild(int code) {
        if (level == -1) {
            return new ConditionItem();
        } else {
            for (ConditionItem item : children) {
                if (item.code == code) {
                    return item;
                }
            }
            return new ConditionItem();
        }
    }

    public List<ConditionItem> getSelectedChildren() {
        List<ConditionItem> selectedChildren = new ArrayList<>();
        for (ConditionItem item : children) {
            if (item.selected) selectedChildren.add(item);
        }
        return selectedChildren;
    }

    public List<ConditionItem> getUnselectedChildren() {
        List<ConditionItem> unselectedChildren = new ArrayList<>();
        for (ConditionItem item : children) {
            if (!item.selected) unselectedChildren.add(item);
        }
        return unselectedChildren;
    }

    /**
     * Returns the first selected child in list order, even if several are selected, or null when
     * none is.
     */
    public ConditionItem getSelectedChild() {
        for (ConditionItem item : children) {
            if (item.selected) return item;
        }
        return null;
    }

    public ConditionItem getRoot() {
        ConditionItem root = this;
        while (root.parent != null) {
            root = root.parent;
        }
        return root;
    }

    /**
     * For each top-level branch that is not selected, wipes all selections below it. Selected
     * branches and the top-level flags themselves are left alone.
     */
    public void clearUnselectedRoots() {
        ConditionItem root = getRoot();
        for (ConditionItem child : root.children) {
            if (child.selected) continue;
            child.clearSelection();
        }
    }

    public boolean isRoot() {
        return level == -1;
    }

    public boolean isLeaf() {
        return children.size() == 0;
    }

    /**
     * Must be called on the parent of the item being changed, because the parent's processor and
     * child list are used; turnOn chooses select or deselect.
     */
    public boolean applyProcessor(ConditionItem me, boolean turnOn) {
        if (processor != null) {
            if (turnOn) return processor.select(this.children, me);
            else        return processor.deselect(this.children, me);
        }
        return false; // processor is null
    }

    /**
     * Deselects every descendant, depth first; this node's own flag stays as it is.
     */
    public void clearSelection() {
        for (ConditionItem item : children) {
            item.selected = false;
            item.clearSelection();
        }
    }

    /**
     * Acts only when no child is selected. It then selects the first child and asks every child to
     * do the same, so one call fills a whole default path. Example: children A (with A1, A2) and B
     * (with B1), nothing selected, ends with A, A1 and B1 selected. If a child is already
     * selected, nothing below changes.
     */
    public void ensureSelection() {
        ConditionItem selected = getSelectedChild();
        if (autoSelectFirst && selected == null && children.size() > 0) {
            children.get(0).selected = true;
            for (ConditionItem item : children) {
                item.ensureSelection();
            }
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return deepCopy();
    }

    /**
     * Copies the whole subtree into fresh child lists. The top copy has no parent, selectable
     * falls back to false, and the processor reference is shared with the source.
     */
    public ConditionItem deepCopy() {
        ConditionItem copy = new ConditionItem();
        copy.code = this.code;
        copy.label = this.label;
        copy.selected = this.selected;
        copy.autoSelectFirst = this.autoSelectFirst;
        copy.level = this.level;
        copy.processor = this.processor;
        for (ConditionItem child : children) {
            ConditionItem childCopy = child.deepCopy();
            // Points each copied child at the copy, not at the source node, so getRoot and the
            // processors on the copy stay inside it.
            childCopy.parent = copy;
            copy.children.add(childCopy);
        }
        return copy;
    }

    public ConditionItem copy() {
        return deepCopy();
    }

    /**
     * Two trees are equal when codes and selected flags match node by node in the same child
     * order; labels, levels and processors are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ConditionItem)) return false;
        ConditionItem other = (ConditionItem)o;
        if (!(this.code == other.code && this.selected == other.selected)) return false;
        if (this.children.size() != other.children.size()) return false;
        for (int i = 0; i < children.size(); ++i) {
            if (!this.children.get(i).equals(other.children.get(i))) return false;
        }
        return true;
    }

    public String getLabel() {
        return label;
    }

    /**
     * A parent applies this strategy to its own child list (subItems) for the child being changed
     * (me). A true result tells callers the tree changed, so views built from it should be
     * refreshed.
     */
    public interface SubItemsProcessor {
        boolean select(List<ConditionItem> subItems, ConditionItem me);
        boolean deselect(List<ConditionItem> subItems, ConditionItem me);
    }
}
