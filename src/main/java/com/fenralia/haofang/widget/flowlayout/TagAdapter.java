package com.fenralia.haofang.widget.flowlayout;

import android.view.View;

import java.util.List;

/**
 * TagFlowLayout 的数据：每条数据由 getView 生成一个标签。
 */
public abstract class TagAdapter<T> {

    private final List<T> tagDatas;

    public TagAdapter(List<T> datas) {
        this.tagDatas = datas;
    }

    public int getCount() {
        return tagDatas == null ? 0 : tagDatas.size();
    }

    public T getItem(int position) {
        return tagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
