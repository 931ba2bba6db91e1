/*
 * Shows one row per album category: a title with its photo count above a nested four-column grid
 * filled by AlbumListSubAdapter. The bean list is held by reference, and a null list shows no
 * rows. Taps in each row's grid reach the IAlbumView passed in, tagged with that category's iCat.
 * Each holder gets its grid decoration once at creation, and every bind resets its layout manager,
 * title and adapter.
 */
package com.fenralia.haofang.newbusiness.album.adapter;

import android.graphics.Rect;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.album.AlbumBean;
import com.fenralia.haofang.newbusiness.album.IAlbumView;

import java.util.ArrayList;

public class AlbumListMainAdapter extends RecyclerView.Adapter<AlbumListMainAdapter.ViewHolder> {
    private final IAlbumView albumView;
    private final ArrayList<AlbumBean> albums;

    public AlbumListMainAdapter(IAlbumView albumView, ArrayList<AlbumBean> albums) {
        this.albumView = albumView;
        this.albums = albums;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_list_main, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AlbumListMainAdapter.ViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(ViewHolder holder, int position) {
        holder.bindAlbum(position);
    }

    @Override
    public int getItemCount() {
        // A null bean list counts as zero rows.
        return albums == null ? 0 : albums.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView title;
        private RecyclerView subList;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (AppCompatTextView) itemView.findViewById(R.id.item_album_list_main_tv);
            subList = (RecyclerView) itemView.findViewById(R.id.item_album_list_sub_rv);
            // added once per holder so spacing does not grow on rebinding
            subList.addItemDecoration(new SpaceItemDecoration(1));
        }

        public void bindAlbum(int position) {
            // Each bind sets a fresh four-column layout manager on this row's grid.
            subList.setLayoutManager(new GridLayoutManager(itemView.getContext(), 4));
            AlbumBean bean = albums.get(position);
            // A row with no bean, photo list or name is blanked, which clears any title and grid
            // left from the holder's previous binding.
            if (bean == null || bean.getList() == null || TextUtils.isEmpty(bean.getsName())) {
                title.setText("");
                subList.setAdapter(null);
                return;
            }
            String sName = bean.getsName();
            final int total = bean.getList().size();
            // Example: a category named Exterior with 6 photos shows "Exterior(6)".
            title.setText(sName + "(" + total + ")");
            // The category's iCat becomes the sub adapter's mediaType. It both decides the play
            // icon and comes back as cat in openAlbumDetail.
            AlbumListSubAdapter adapter = new AlbumListSubAdapter(albumView, bean.getList(), bean.getiCat());
            subList.setAdapter(adapter);
        }

        /**
         * Uses the same spacing rule as the activity's grid decoration, with its own copy, so rows
         * and the flat grid look alike.
         */
        public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
            private int spacing;

            public SpaceItemDecoration(int spacing) {
                this.spacing = spacing;
            }

            @Override
            public void getItemOffsets(Rect outRect, View view,
                                       RecyclerView parent, RecyclerView.State state) {
                outRect.left = spacing;
                outRect.bottom = spacing;

                // Positions 0, 4, 8 and so on sit in the first column of the four-column grid, so
                // they get no left gap.
                if (parent.getChildLayoutPosition(view) % 4 == 0) {
                    outRect.left = 0;
                }
            }
        }
    }
}
