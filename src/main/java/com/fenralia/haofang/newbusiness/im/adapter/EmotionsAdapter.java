package com.fenralia.haofang.newbusiness.im.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.norronia.android.library.util.DensityUtil;
import com.fenralia.haofang.R;

import java.util.List;

/**
 * 表情面板的格子：每项是一个表情名称，"delete" 为删除键
 */
public class EmotionsAdapter extends ArrayAdapter<String> {

    public EmotionsAdapter(Context context, int textViewResourceId, List<String> names) {
        super(context, textViewResourceId, names);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(getContext());
            int size = DensityUtil.dip2px(getContext(), 32);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        String name = getItem(position);
        if ("delete".equals(name)) {
            imageView.setImageResource(R.drawable.emoji_delete);
        } else {
            imageView.setImageResource(getContext().getResources()
                    .getIdentifier("emoji_" + name, "mipmap", getContext().getPackageName()));
        }
        return imageView;
    }
}
