/*
 * Feeds a GridView of picked image paths followed by one trailing add cell. getCount returns the
 * path count plus one. getView shows a square thumbnail with a delete icon for each path, and the
 * add placeholder at the last position. Subclasses handle deletion through onDeleteImage and react
 * through onDataChanged, which runs after every notifyDataSetChanged. The path list is held by
 * reference, so the owner changes it and then calls notifyDataSetChanged.
 */
package com.fenralia.haofang.newbusiness.comment;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.widget.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public abstract class ImageAdapter extends BaseAdapter {

    private BaseActivity activity;
    private ArrayList<String> imagePaths;
    private GridView gridView;

    @Override
    public int getCount() {
        // A null list counts as zero paths, leaving only the add cell.
        return (imagePaths == null ? 0 : imagePaths.size()) + 1;
    }

    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public ImageAdapter(BaseActivity activity, ArrayList<String> imagePaths, GridView gridView) {
        this.activity = activity;
        this.imagePaths = imagePaths;
        this.gridView = gridView;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            // Inflated without a parent because the cell's layout params are set explicitly below,
            // on every call.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_write_comment_img, null);
            holder = new ViewHolder();
            holder.image = (RoundedImageView) convertView.findViewById(R.id.iv);
            holder.deleteIcon = (ImageView) convertView.findViewById(R.id.icon_delete);
            holder.picLayout = convertView.findViewById(R.id.layout_pic);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        int horizontalSpacing = gridView.getHorizontalSpacing();//图片之间的间距
        // Four square columns share the grid's width minus three gaps and both paddings. For
        // example, width 1000, spacing 10 and padding 20 on each side give (1000 - 30 - 40) / 4 =
        // 232 px. This depends on the grid already having a measured width.
        int columnWidth = (gridView.getWidth() - horizontalSpacing * 3 -
                gridView.getPaddingLeft() - gridView.getPaddingRight()) / 4;
        convertView.setLayoutParams(new AbsListView.LayoutParams(columnWidth, columnWidth));

        if (position < getCount() - 1) {
            String path = imagePaths.get(position);
            if (path != null) {
                ImageLoader.getInstance().withActivity(activity).displayResized(
                        holder.image, path, R.drawable.default_img, columnWidth, columnWidth);
            }

            holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, ImageAdapter.class);
                    // Passes the position captured for this cell; the subclass removes that entry
                    // and calls notifyDataSetChanged.
                    ImageAdapter.this.onDeleteImage(position);
                }
            });
            convertView.setVisibility(View.VISIBLE);
            holder.deleteIcon.setVisibility(View.VISIBLE);
            holder.picLayout.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);

        } else {
            // The add cell appears only while fewer than 8 paths are held, which caps picking
            // through this grid at eight.
            if (imagePaths.size() < 8) {
                convertView.setVisibility(View.VISIBLE);
                holder.deleteIcon.setVisibility(View.GONE);
                holder.picLayout.setVisibility(View.VISIBLE);
                holder.image.setVisibility(View.INVISIBLE);
            } else {
                convertView.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Subclass hook runs after the base adapter has notified its observers.
        onDataChanged();
    }

    protected abstract void onDataChanged();

    private class ViewHolder {
        RoundedImageView image;
        ImageView deleteIcon;
        View picLayout;
    }

    protected abstract void onDeleteImage(int position);
}
