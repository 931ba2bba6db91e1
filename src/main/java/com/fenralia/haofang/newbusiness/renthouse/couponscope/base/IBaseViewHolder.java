/*
 * Base holder for the coupon-scope list. The adapter calls onBind, which records the bean,
 * position and click listener and then hands off to the subclass's onBindView. Subclasses use the
 * cached getView lookup and the setText, setImage and setFormatText helpers, which hide a view
 * whenever its data is empty so recycled rows do not keep old content. Click handlers installed
 * through setClick read the recorded fields at click time, so they report whatever was bound last.
 */
package com.fenralia.haofang.newbusiness.renthouse.couponscope.base;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.core.image.ImageLoader;

import java.util.List;

public abstract class IBaseViewHolder<T extends IBaseBean> extends RecyclerView.ViewHolder {
    /**
     * Cache of child views keyed by resource id, so each id that is found is searched with
     * findViewById only once per holder.
     */
    private SparseArray<View> views = new SparseArray<>();
    private T model;
    protected CouponScopeAdapter.OnClickListener mListener;
    private int position;

    public IBaseViewHolder(View itemView) {
        super(itemView);
    }

    protected <V extends View> V getView(int resId) {
        View view = views.get(resId);
        if (view == null) {
            view = itemView.findViewById(resId);
            views.put(resId, view);
        }
        // Unchecked cast: the caller's declared type must match the real view class, or a
        // ClassCastException is thrown at the call site.
        return (V) view;
    }

    public CouponScopeAdapter.OnClickListener getListener() {
        return mListener;
    }

    public void setListener(CouponScopeAdapter.OnClickListener mListener) {
        this.mListener = mListener;
    }

    public void onBind(T t, int position, CouponScopeAdapter adapter, CouponScopeAdapter.OnClickListener listener) {
        // These fields must be set before onBindView so that listeners added by setClick during
        // binding see the current model and position.
        this.model = t;
        this.mListener = listener;
        this.position = position;
        onBindView(t, position, adapter);
    }

    /**
     * 子类 逻辑实现
     */
    public abstract void onBindView(T t, int position, CouponScopeAdapter adapter);

    protected void setClick(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked for null at click time because the adapter may pass
                // none.
                if (mListener != null)
                    mListener.onItemClick(v, position, model);
            }
        });
    }

    protected void setText(TextView view, String txt) {
        // A null or empty string hides the view and also clears its text, so a recycled row shows
        // no stale value.
        if (valid(txt)) {
            view.setVisibility(View.VISIBLE);
            view.setText(txt);
        } else {
            view.setVisibility(View.GONE);
            view.setText("");
        }
    }

    protected boolean valid(String str) {
        return !TextUtils.isEmpty(str);
    }

    protected boolean valid(List list) {
        return list != null && list.size() > 0;
    }

    protected void setImage(ImageView view, String url) {
        // The default image is set first so that a recycled row never shows the previous item's
        // picture, whether a new one is loading or the view is hidden.
        view.setImageResource(R.drawable.default_img);
        if (valid(url)) {
            view.setVisibility(View.VISIBLE);
            requestImage(view, url);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    protected void requestImage(ImageView view, String url) {
        ImageLoader.getInstance().withContext(itemView.getContext()).displayWithPlaceholder(view, url, R.drawable.default_img);
    }

    protected void setFormatText(TextView view, String format, String... values) {
        // The view is shown only when the format and every value are non-empty. For example,
        // format "%s-%s" with values "A" and "" hides it, because once a check fails the flag
        // stays false.
        boolean is = valid(format);
        for (String s : values) {
            if (!is || !valid(s))
                is = false;
            else
                is = true;
        }
        if (is) {
            view.setVisibility(View.VISIBLE);
            try {
                // values is passed as the varargs array, so each element fills one placeholder. If
                // formatting throws, the error is only printed and the view stays visible with its
                // old text.
                view.setText(String.format(format, values));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            view.setVisibility(View.GONE);
            view.setText("");
        }

    }
}
