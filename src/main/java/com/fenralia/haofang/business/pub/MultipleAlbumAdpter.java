/*
 * Backs the album grid with a list of image paths and a parallel array of selection flags sized to
 * it at construction. Cells are square, a third of the screen width less 20dp, and show a marker
 * view when selected. The activity flips flags through toggleSelection, which also updates the
 * tapped cell, and reads getSelectedCount and getSelectedPaths for the label and compression.
 */
package com.fenralia.haofang.business.pub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norronia.android.library.util.DensityUtil;
import com.norronia.android.library.util.ScreenUtils;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.core.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 调用系统相册用的适配器，已选择 未选择 的状态
 */
public class MultipleAlbumAdpter extends BaseAdapter {
    private BaseActivity activity;
    private ArrayList<String> paths = new ArrayList<String>();
    /**
     * Index i is the state of paths.get(i); paths is filled only in the constructor, so the two
     * stay the same length.
     */
    private boolean[] selected;
    private int itemWidth;
    private int itemHeight;

    @Override
    public Object getItem(int position) {
        return getPath(position);
    }

    public MultipleAlbumAdpter(List<String> ls, BaseActivity activity) {
        // A null list gives an empty adapter with a zero-length flag array.
        if (null != ls) {
            paths.addAll(ls);
        }
        int size = paths.size();
        selected = new boolean[size];
        for (int i = 0; i < size; ++i) {
            selected[i] = false;
        }
        this.activity = activity;
        // 向左右减10dp的间距
        itemWidth = (ScreenUtils.getScreenWidth(activity) - DensityUtil.dip2px(activity, 20)) / 3;
        // Height equals width, so on a 1080px screen where 20dp is 60px each cell is (1080 - 60) /
        // 3 = 340px square; integer division drops any remainder.
        itemHeight = itemWidth;
    }

    /**
     * Returns a new list in grid order, not in the order the cells were tapped.
     */
    public ArrayList<String> getSelectedPaths() {
        ArrayList<String> selectedPaths = new ArrayList();
        for (int i = 0; i < selected.length; ++i) {
            if (selected[i]) {
                selectedPaths.add(getPath(i));
            }
        }

        return selectedPaths;
    }

    public boolean isSelected(int position){
        return selected[position];
    }

    /**
     * Scans every flag on each call; the activity calls it after every tap.
     */
    public int getSelectedCount() {
        int count = 0;
        for (int i = 0; i < selected.length; ++i) {
            if (selected[i]) {
                ++count;
            }
        }
        return count;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    public String getPath(int index) {
        return paths.get(index);
    }

    /**
     * The holder is kept as the view's tag, and the cell size is set only when a view is first
     * inflated. Marker visibility is reset on every call because a recycled view still shows its
     * previous position's state.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GetView holder = null;
        // 缓存对象
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_mul_album, null);
            holder = new GetView();
            holder.imageView = (ImageView) convertView.findViewById(R.id.image);
            RelativeLayout.LayoutParams imgParam = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
            holder.imageView.setLayoutParams(imgParam);

            holder.chooseText = (TextView) convertView.findViewById(R.id.choose_tv);
            convertView.setTag(holder);
        } else {
            holder = (GetView) convertView.getTag();
        }

        if (selected[position]) {
            holder.chooseText.setVisibility(View.VISIBLE);
        } else {
            holder.chooseText.setVisibility(View.GONE);
        }

        ImageLoader.getInstance().withActivity(activity)
                .displayWithTransition(holder.imageView, getPath(position), R.drawable.lib_default_img_big, itemWidth, itemHeight, false);
        return convertView;
    }

    /**
     * Updates the passed cell at once instead of rebinding the grid, so contentView must be the
     * cell view getView returned for this position.
     */
    public void toggleSelection(int position, View contentView) {
        selected[position] = !selected[position];
        View text = contentView.findViewById(R.id.choose_tv);
        text.setVisibility(selected[position] ? View.VISIBLE: View.GONE);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class GetView {
        ImageView imageView;
        TextView chooseText;
    }

}
