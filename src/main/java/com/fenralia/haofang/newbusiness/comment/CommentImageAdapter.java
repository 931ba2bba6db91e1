/*
 * Adapter that shows at most three thumbnails for a comment's images. Each cell inflates a layout
 * with a rounded image and a count label. Recycled views are reused through a ViewHolder stored as
 * the view's tag. Thumbnails load through the application's image loader, and when the list holds
 * more than three images the third cell also shows the total.
 */
package com.fenralia.haofang.newbusiness.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norronia.android.library.widget.roundedimageview.RoundedImageView;
import com.fenralia.haofang.App;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.xf.LouPanImageBean;

import java.util.List;

public class CommentImageAdapter extends BaseAdapter {

    private Context context;
    private List<LouPanImageBean> images;

    public CommentImageAdapter(Context context, List<LouPanImageBean> list) {
        super();
        this.context = context;
        images = list;
    }

    @Override
    public int getCount() {
        // Caps the visible cells at three: 2 images give 2 cells, and 7 images give 3.
        return images.size() < 3 ? images.size() : 3;
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new view gets its holder attached as the tag, and a recycled view reads it back, which
        // avoids repeated findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_img_layout, parent, false);
            holder = new ViewHolder();
            holder.imageView = (RoundedImageView) convertView.findViewById(R.id.comment_img);
            holder.countText = (TextView) convertView.findViewById(R.id.img_count_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ((App) context.getApplicationContext()).getImageLoader().loadImage(holder.imageView, images.get(position).getsThumbnailImageUrl(), R.drawable.lib_default_img_big, 78, 54);
        if (images.size() > 3) {
            // The last visible cell shows the total number of images
            if (position == 2) {
                // Example: with 5 images, the third cell (position 2) shows "5".
                holder.countText.setText(images.size() + "");
                holder.countText.setVisibility(View.VISIBLE);
            }
        } else {
            // With three or fewer images the label is hidden but still keeps its space in the
            // layout.
            holder.countText.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    public class ViewHolder {
        private RoundedImageView imageView;
        private TextView countText;
    }
}
