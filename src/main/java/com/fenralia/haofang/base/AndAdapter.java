/*
 * ArrayAdapter base that keeps its own references to the activity, list and row layout. getView
 * reuses or inflates a row, then passes the item at that position to the subclass's bindView. The
 * adapter is also a click listener: it reads an Integer position from the clicked view's tag and
 * forwards it to onItemClick, which does nothing unless overridden. addAll falls back to single
 * adds below API 11, and replaceAll clears before adding.
 */
package com.fenralia.haofang.base;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@NBSInstrumented
public abstract class AndAdapter<T> extends ArrayAdapter<T> implements View.OnClickListener {
    private Activity activity;
    private List<T> items;
    private int layoutRes;
    public AndAdapter(Activity activity, int resource, List<T> objects) {
        super(activity, resource, objects);
        this.activity = activity;
        this.items = objects;
        this.layoutRes = resource;
    }

    public AndAdapter(Activity activity, int resource) {
        // Supplies a fresh mutable ArrayList, so add and clear work on this adapter.
        this(activity, resource, new ArrayList<T>());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with a null root, so the row's own root layout params are not resolved
            // against the list.
            convertView = View.inflate(activity, layoutRes, null);
        }
        bindView(getItem(position), convertView, position);
        return convertView;
    }

    protected abstract void bindView(T t, View convertView, int position);

    protected void onItemClick(int position, View view) {

    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The tag must be an Integer set on the view beforehand; a missing tag unboxes null into
        // the int parameter and throws a NullPointerException.
        onItemClick((Integer) view.getTag(), view);
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void addAll(Collection<? extends T> collection) {
        // ArrayAdapter.addAll only exists from API 11, so older devices add items one at a time.
        if (Build.VERSION.SDK_INT < 11) {
            for (T obj : collection) {
                add(obj);
            }
        } else {
            super.addAll(collection);
        }
    }

    @Override
    public void addAll(T... items) {
        if (Build.VERSION.SDK_INT < 11) {
            for (T obj : items) {
                add(obj);
            }
        } else {
            super.addAll(items);
        }
    }

    public void replaceAll(Collection<? extends T> items){
        // Clears first, so the result holds only the new items, in the collection's iteration
        // order.
        clear();
        addAll(items);
    }
}
