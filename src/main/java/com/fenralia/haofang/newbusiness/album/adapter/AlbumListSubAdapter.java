/*
 * Turns a list of image URLs into thumbnail cells. Each cell is loaded through ImageLoader with a
 * placeholder, and a tap is reported as openAlbumDetail(mediaType, position) on the IAlbumView.
 * mediaType is fixed per adapter: the activity's flat grid passes 0, and category rows pass the
 * category's iCat.
 */
package com.fenralia.haofang.newbusiness.album.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.newbusiness.album.IAlbumView;

import java.util.ArrayList;

public class AlbumListSubAdapter extends RecyclerView.Adapter<AlbumListSubAdapter.ViewHolder> {
    private final IAlbumView albumView;
    private final ArrayList<String> photoUrls;
    private final int mediaType;

    public AlbumListSubAdapter(IAlbumView albumView, ArrayList<String> photoUrls, int mediaType) {
        this.albumView = albumView;
        this.photoUrls = photoUrls;
        this.mediaType = mediaType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_list_sub, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AlbumListSubAdapter.ViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(ViewHolder holder, int position) {
        holder.bindPhoto(position);
    }

    @Override
    public int getItemCount() {
        // A null URL list shows no cells.
        return photoUrls == null ? 0 : photoUrls.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView image;
        public AppCompatImageView playIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            image = (AppCompatImageView) itemView.findViewById(R.id.item_album_list_sub_iv);
            playIcon = (AppCompatImageView) itemView.findViewById(R.id.item_album_list_play_iv);
        }

        public void bindPhoto(final int position) {
            final String url = photoUrls.get(position);
            // The play icon shows only when mediaType is 8; visibility is set on every bind, so a
            // recycled cell always matches its current adapter.
            playIcon.setVisibility(mediaType == 8 ? View.VISIBLE : View.GONE);
            // A null or empty URL starts no image load.
            if (!TextUtils.isEmpty(url)) {
                // When the view is a BaseActivity, the loader is tied to it through
                // withFragmentActivity; otherwise the loader's plain call is used.
                if (albumView instanceof BaseActivity) {
                    ImageLoader.getInstance().withFragmentActivity((BaseActivity) albumView)
                            .displayWithPlaceholder(image, url, R.drawable.default_img);
                } else {
                    ImageLoader.getInstance().displayWithPlaceholder(image, url, R.drawable.default_img);
                }
            }
            // Each bind replaces the listener, which captures this bind's position, so a recycled
            // cell reports its current index within this adapter's list.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, AlbumListSubAdapter.class);
                    albumView.openAlbumDetail(mediaType, position);
                }
            });
        }
    }
}
