/*
 * Grid adapter for one category of house photos, with an optional add tile, removable photos and a
 * single cover photo. Positions below photos.size() show photos. When addable and under
 * maxPhotoCount, one more position shows the add tile. The adapter edits the list it holds in
 * place (removal on close, trimming in limitPhotoCount, cover flags). It calls the
 * onItemOnClikGetPhoto listener with code 0 and null to ask for a new photo, and with code 1 and
 * the entity when a cover is chosen.
 */
package com.fenralia.haofang.ananzu.publishhouse.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App;
import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.publishhouse.inter.onItemOnClikGetPhoto;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.PubHousePicEntity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;

import java.util.ArrayList;
import java.util.List;

public class RoomPhotoAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference: removals and cover flags written here change the list the caller passed
     * in.
     */
    private List<PubHousePicEntity> photos;
    private onItemOnClikGetPhoto photoListener;
    /**
     * Upper bound on the photos shown; the constructor overwrites this default.
     */
    private int maxPhotoCount = 1;
    /**
     * When true, a trailing add tile is shown while fewer than maxPhotoCount photos are held.
     */
    private boolean addable = false;
    /**
     * When true, tapping a photo makes it the only cover and the cover label is shown on it.
     */
    private boolean coverEnabled = false;
    private boolean showClose;

    public void setShowClose(boolean showClose) {
        this.showClose = showClose;
    }

    /**
     * Swaps in a new list by reference and redraws. No trimming happens here; getCount caps how
     * many positions are shown.
     */
    public void setPhotos(List<PubHousePicEntity> photos) {
        this.photos = photos;
        notifyDataSetChanged();
    }

    /**
     * With covers enabled and no cover set, the first photo that survives the trim becomes the cover and the listener is
     * told with code 1. The list is then trimmed from the front, dropping the earliest photos,
     * until it holds at most maxPhotoCount.
     */
    public void limitPhotoCount() {
        if (coverEnabled && photos != null && photos.size() > 0) {
            boolean hasCover = false;
            for (PubHousePicEntity pic : photos) {
                if (pic.isCover()) {
                    hasCover = true;
                } else {
                    // Non-cover photos get an explicit "0", so every entry has a defined status.
                    pic.setCover_status("0");
                }
            }
            if (!hasCover) {
                // The cover goes to the first photo that the trim below keeps. Example: 12 photos
                // with a cap of 9 drop 3, so index 3 becomes the cover. With 2 photos and a cap of
                // 9, max(0, -7) = 0 picks index 0. The min keeps the index inside the list.
                int coverIndex = Math.min(photos.size() - 1, Math.max(0, photos.size() - maxPhotoCount));
                photos.get(coverIndex).setCover_status("1");
                if (photoListener != null) {
                    photoListener.onItemClickGetPhoto(1, photos.get(coverIndex));
                }
            }
        }
        if(photos != null) {
            // Removing from the front keeps the last maxPhotoCount entries.
            while (photos.size() > maxPhotoCount) {
                photos.remove(0);
            }
        }
        notifyDataSetChanged();
    }

    public RoomPhotoAdapter(Context context, List<PubHousePicEntity> photos, boolean addable, boolean coverEnabled, int maxPhotoCount, boolean showClose) {
        this.context = context;
        this.photos = photos;
        this.addable = addable;
        this.coverEnabled = coverEnabled;
        this.maxPhotoCount = maxPhotoCount;

        this.showClose = showClose;
    }

    public void setPhotoListener(onItemOnClikGetPhoto listener) {
        this.photoListener = listener;
    }

    @Override
    public int getCount() {
        // Example with a cap of 9: addable with 4 photos gives 5 positions, the last being the add
        // tile. Addable with 9 photos gives 9 positions and no add tile. Addable with a null list
        // gives 1, the add tile alone. Not addable gives min(size, 9), or 0 for a null list.
        int count = 1;
        // 可添加时，未满上限则额外保留一个添加按钮
        if (addable) {
            if (photos != null) {
                if (photos.size() < maxPhotoCount) {
                    count = photos != null ? photos.size() + 1 : 1;
                } else {
                    count = maxPhotoCount;
                }
            }
        }
        else {
            count = photos != null && photos.size() >= maxPhotoCount ? maxPhotoCount : photos == null ? 0 : photos.size();
        }
        return count;
    }

    /**
     * No item objects or ids are exposed; getView reads photos directly by position.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Child views are looked up once per inflated cell and cached in its tag, so a reused
        // convertView skips findViewById.
        ViewHolder holder;
        if(convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_room_photo_layout, null);
            holder.closeImg = (ImageView) convertView.findViewById(R.id.close_img_iv);
            holder.roomImg = (ImageView) convertView.findViewById(R.id.room_main_img);
            holder.coverImg = (TextView) convertView.findViewById(R.id.cover_img_iv);
            holder.addPicLayout = (LinearLayout) convertView.findViewById(R.id.ll_indoor_add_pic);
            holder.cameraIcon = (TextView) convertView.findViewById(R.id.iv_publish_house_camera);
            holder.emptyView = convertView.findViewById(R.id.room_main_img_empty);
            holder.imgLayout = (RelativeLayout) convertView.findViewById(R.id.room_main_img_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The add tile is drawn in two cases: when the list is empty and the only position is the
        // tile, or at the position just past the last photo. getCount only yields that position
        // while under the cap.
        if (addable && ((getCount() == 1 && (photos == null || photos.size() == 0)) || (photos != null && photos.size() > 0 && position == photos.size()))) {
            holder.addPicLayout.setVisibility(View.VISIBLE);
            holder.coverImg.setVisibility(View.GONE);
            holder.roomImg.setVisibility(View.GONE);
            holder.closeImg.setVisibility(View.GONE);
            holder.roomImg.setVisibility(View.GONE);
            holder.emptyView.setVisibility(View.VISIBLE);
            IconfontUtil.setIcon(context, holder.cameraIcon, new Icon[]{HaofangIcon.ICON_PUBLISH_CAMERA});
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (photoListener != null) {
                        // A null list is replaced by an empty one before the size check. Code 0
                        // with null asks the listener for a new photo, and only while under the
                        // cap.
                        if(photos == null) {
                            photos = new ArrayList<>();
                        }
                        if (photos.size() < maxPhotoCount) {
                            photoListener.onItemClickGetPhoto(0, null);
                        }
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } else if(photos != null && photos.size() > 0 && position < photos.size()){
            final PubHousePicEntity entity = photos.get(position);
            holder.addPicLayout.setVisibility(View.GONE);
            holder.coverImg.setVisibility(View.GONE);
            holder.roomImg.setVisibility(View.GONE);
            // The placeholder starts shown and the image hidden; only a non-blank URL swaps them,
            // so a photo without a URL shows the empty view.
            holder.emptyView.setVisibility(View.VISIBLE);
            if (showClose) {
                holder.closeImg.setVisibility(View.VISIBLE);
            } else {
                holder.closeImg.setVisibility(View.GONE);
            }
            if (coverEnabled) {
                bindCover(position, convertView, holder.coverImg);
            } else {
                // Clears a listener left from when this reused view was the add tile, so tapping a
                // photo does nothing here.
                convertView.setOnClickListener(null);
            }
            if (!TextUtils.isEmpty(entity.getUrl().trim())) {
                holder.roomImg.setVisibility(View.VISIBLE);
                holder.emptyView.setVisibility(View.GONE);
                // If the app's image loader throws, the default image is shown instead.
                try {
                    ((App) context.getApplicationContext()).getImageLoader()
                            .loadImage(holder.roomImg, entity.getUrl(), R.drawable.lib_default_img_big);
                } catch (Exception e) {
                    holder.roomImg.setImageResource(R.drawable.lib_default_img_big);
                }
            }
            holder.closeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // position was captured at bind time, so the bounds check guards a tap after
                    // the list has shrunk; notifyDataSetChanged then rebinds every cell with fresh
                    // positions. If the removed photo was the cover, the first remaining photo
                    // takes over the cover flag.
                    if (photos != null && position < photos.size()) {
                        PubHousePicEntity pic = photos.remove(position);
                        if(pic.isCover()) {
                            if(photos.size() > 0) {
                                photos.get(0).setCover_status("1");
                            }
                        }
                        notifyDataSetChanged();
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

        return convertView;
    }

    /**
     * Clears every cover flag, so the one set next is the only cover.
     */
    private void resetCoverStatus() {
        if (photos != null) {
            for (PubHousePicEntity pic : photos) {
                pic.setCover_status("0");
            }
        }
    }

    /**
     * Shows the cover label on the cover photo and makes a tap on the cell choose it as cover. A
     * tap clears all flags, sets this one to "1", tells the listener with code 1 and redraws the
     * grid. Taps do nothing without a listener or when the photo has no URL.
     */
    private void bindCover(final int position, View item, final TextView cover) {
        final PubHousePicEntity entity = photos.get(position);
        cover.setVisibility(entity.isCover() ? View.VISIBLE : View.GONE);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (photoListener != null && !TextUtils.isEmpty(entity.getUrl())) {
                    resetCoverStatus();
                    entity.setCover_status("1");
                    photoListener.onItemClickGetPhoto(1, entity);
                    notifyDataSetChanged();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Views of one grid cell, stored in the cell's tag by getView.
     */
    class ViewHolder {
        RelativeLayout imgLayout;
        ImageView closeImg, roomImg;
        TextView coverImg, cameraIcon;
        LinearLayout addPicLayout;
        View emptyView;
    }
}
