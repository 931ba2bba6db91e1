package com.fenralia.haofang.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * 可多选的标签流式布局：点击标签切换选中，选中的标签处于 checked 状态（标签背景、文字颜色可按
 * state_checked 变化），getSelectedList 返回选中的位置。重新设置适配器时清空选中。
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter<?> adapter;
    private final Set<Integer> selectedPositions = new HashSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        selectedPositions.clear();
        changeAdapter();
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(selectedPositions);
    }

    private <T> void addTags(TagAdapter<T> tagAdapter) {
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            final int position = i;
            View tagView = tagAdapter.getView(this, i, tagAdapter.getItem(i));
            final TagView container = new TagView(getContext());
            MarginLayoutParams params = tagView.getLayoutParams() instanceof MarginLayoutParams
                    ? new MarginLayoutParams((MarginLayoutParams) tagView.getLayoutParams())
                    : new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tagView.setDuplicateParentStateEnabled(true);
            container.addView(tagView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean checked = !container.isChecked();
                    container.setChecked(checked);
                    if (checked) {
                        selectedPositions.add(position);
                    } else {
                        selectedPositions.remove(position);
                    }
                }
            });
            addView(container, params);
        }
    }

    private void changeAdapter() {
        removeAllViews();
        if (adapter != null) {
            addTags(adapter);
        }
    }

    /**
     * 包住标签的可选中容器
     */
    static class TagView extends FrameLayout implements Checkable {
        private static final int[] CHECK_STATE = new int[]{android.R.attr.state_checked};
        private boolean checked;

        TagView(Context context) {
            super(context);
        }

        @Override
        public int[] onCreateDrawableState(int extraSpace) {
            int[] states = super.onCreateDrawableState(extraSpace + 1);
            if (isChecked()) {
                mergeDrawableStates(states, CHECK_STATE);
            }
            return states;
        }

        @Override
        public void setChecked(boolean checked) {
            if (this.checked != checked) {
                this.checked = checked;
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }
    }
}
