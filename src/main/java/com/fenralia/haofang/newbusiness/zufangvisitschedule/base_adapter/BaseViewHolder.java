package com.fenralia.haofang.newbusiness.zufangvisitschedule.base_adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import com.fenralia.haofang.base.BaseActivity;

/**
 * Base holder for CommonAdapter: caches child views by id, keeps the last bound model and position
 * for click callbacks, and holds the activity the list lives in (may be null).
 */
public abstract class BaseViewHolder<T extends Visitable> extends RecyclerView.ViewHolder {
    private SparseArray<View> views = new SparseArray<>();
    protected BaseActivity mActivity;
    private T model;
    private int position;
    private CommonAdapter.OnClickListener clickListener;
    private CommonAdapter.OnLongClickListener longClickListener;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void setParentActivity(BaseActivity activity) {
        this.mActivity = activity;
    }

    protected View getView(int resId) {
        View view = views.get(resId);
        if (view == null) {
            view = itemView.findViewById(resId);
            views.put(resId, view);
        }
        return view;
    }

    /**
     * Model, listeners and position are stored before onBindView runs, so clicks wired there report
     * this bind's item.
     */
    public void onBind(T t, int position, CommonAdapter adapter, CommonAdapter.OnClickListener clickListener,
                       CommonAdapter.OnLongClickListener longClickListener) {
        this.model = t;
        this.position = position;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
        onBindView(t, position, adapter);
    }

    /**
     * 子类 逻辑实现
     */
    public abstract void onBindView(T t, int position, CommonAdapter adapter);

    protected void setClick(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(v, position, model);
                }
            }
        });
    }

    protected void setLongClick(View view) {
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return longClickListener != null && longClickListener.onItemLongClick(v, position, model);
            }
        });
    }
}
