/*
 * Shows one or two room photo slots in a list, each either an empty "add photo" prompt or one
 * loaded image with an optional close button. Callers pass photo lists through the setters, which
 * cut each list down to its last entry in place and refresh the view. getView then picks the list
 * behind each position by photoMode. Taps go to the onItemOnClikGetPhoto listener as a numeric
 * code, and closing a photo clears the caller's list itself before redrawing.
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

/**
 * Description：房间图片适配器
 */

public class RoomPhotoSingleAdapter extends BaseAdapter {

    private Context context;
    /**
     * 1:一张照片，
     * 2:两张照片（同时也是条目数）
     */
    private int photoMode = 1;
    /**
     * Prompt text for each empty slot, indexed by position, so it needs at least photoMode
     * entries; read only while a slot is empty.
     */
    private String[] titles;
    /**
     * Per-slot switch for the close button: flags[0] covers the only slot in mode 1 and the first
     * slot in mode 2, and flags[1] covers the second slot.
     */
    private boolean[] flags;
    /**
     * Backs position 0 in mode 2; the adapter keeps the caller's list rather than a copy, so
     * clearing it on close also empties the caller's list.
     */
    private ArrayList<PubHousePicEntity> firstPhotos = null;
    /**
     * Backs position 1 in mode 2, under the same shared-reference rule.
     */
    private ArrayList<PubHousePicEntity> secondPhotos = null;
    /**
     * Backs the single slot in mode 1.
     */
    private ArrayList<PubHousePicEntity> photos = null;
    /**
     * Receives code 3 for an empty-slot tap in mode 1, 1 or 2 for the first or second empty slot
     * in mode 2, and 4 after any photo is closed.
     */
    private onItemOnClikGetPhoto photoClickListener;

    /**
     * photoMode is stored as given and becomes the row count, so only 1 or 2 matches the branches
     * in getView.
     */
    public RoomPhotoSingleAdapter(Context context, int photoMode, String titles[], boolean[] flags) {
        this.context = context;
        this.photoMode = photoMode;
        this.titles = titles;
        this.flags = flags;
    }

    /**
     * Redraws rows so close buttons follow the new flags.
     */
    public void setFlags(boolean[] flags){
        this.flags = flags;
        notifyDataSetChanged();
    }

    public void setPhotoClickListener(onItemOnClikGetPhoto listener) {
        this.photoClickListener = listener;
    }

    /**
     * Mutates the list it is given: a list holding A, B, C is left holding only C, because index 0
     * is removed until one element remains. Null is kept, and the slot then shows as empty.
     */
    public void setSecondPhotos(ArrayList<PubHousePicEntity> secondPhotos){
        this.secondPhotos = secondPhotos;
        if(secondPhotos != null){
            while(secondPhotos.size()>1){
                secondPhotos.remove(0);
            }
        }
        notifyDataSetChanged();
    }
    
    /**
     * Applies the same trim-to-last rule as setSecondPhotos, for the single slot of mode 1.
     */
    public void setPhotos(ArrayList<PubHousePicEntity> photos){
        this.photos = photos;
        if(photos != null){
            while(photos.size()>1){
                photos.remove(0);
            }
        }
        notifyDataSetChanged();
    }
    /**
     * Applies the same trim-to-last rule, for the first slot of mode 2.
     */
    public void setFirstPhotos(ArrayList<PubHousePicEntity> firstPhotos){
        this.firstPhotos = firstPhotos;
        if(firstPhotos != null){
            while(firstPhotos.size()>1){
                firstPhotos.remove(0);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * One row per slot, so mode 2 gives two rows.
     */
    @Override
    public int getCount() {
        return photoMode;
    }

    /**
     * Rows are addressed only by position; no item object or id is exposed.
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
        ViewHolder holder;
        // Child views are looked up only for new rows; recycled rows reuse the holder from the
        // tag. Each branch below therefore resets every visibility and listener it touches.
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_room_photo_layout, parent, false);

            holder.closeImage = (ImageView) convertView.findViewById(R.id.close_img_iv);
            holder.roomImage = (ImageView) convertView.findViewById(R.id.room_main_img);
            holder.coverImage = (TextView) convertView.findViewById(R.id.cover_img_iv);
            holder.addPicLayout = (LinearLayout) convertView.findViewById(R.id.ll_indoor_add_pic);
            holder.cameraIcon = (TextView) convertView.findViewById(R.id.iv_publish_house_camera);
            holder.cameraTip = (TextView) convertView.findViewById(R.id.iv_publish_house_camera_tip);
            holder.emptyView = convertView.findViewById(R.id.room_main_img_empty);
            holder.imageLayout = (RelativeLayout) convertView.findViewById(R.id.room_main_img_layout);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A slot counts as empty when its backing list is null or has no elements; which list is
        // tested depends on mode and position.
        if ((photoMode == 1 && (photos == null || photos.size() == 0))
                || (photoMode == 2 && position == 0 && (firstPhotos == null || firstPhotos.size() == 0))
                || (photoMode == 2 && position == 1 && (secondPhotos == null || secondPhotos.size() == 0))) {

            holder.closeImage.setVisibility(View.GONE);
            holder.coverImage.setVisibility(View.GONE);
            holder.addPicLayout.setVisibility(View.VISIBLE);
            holder.roomImage.setVisibility(View.GONE);
            holder.emptyView.setVisibility(View.VISIBLE);

            // This throws if titles is shorter than the row count.
            holder.cameraTip.setText(titles[position]);
            IconfontUtil.setIcon(context, holder.cameraIcon, new Icon[]{HaofangIcon.ICON_PUBLISH_CAMERA});

            // The whole row acts as the add button only while empty; the filled branch removes
            // this listener so that a recycled row stops reacting.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (photoClickListener != null) {
                        // Mode 1 reports code 3, while mode 2 reports position + 1, so the first
                        // slot sends 1 and the second sends 2.
                        if (photoMode == 1) {
                            photoClickListener.onItemClickGetPhoto(3, null);
                        } else {
                            photoClickListener.onItemClickGetPhoto(position + 1, null);
                        }
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } else {
            // The close button starts hidden and is shown below only when a URL is present and the
            // slot's flag allows it.
            holder.closeImage.setVisibility(View.GONE);
            holder.addPicLayout.setVisibility(View.GONE);
            holder.coverImage.setVisibility(View.GONE);
            holder.roomImage.setVisibility(View.VISIBLE);
            holder.emptyView.setVisibility(View.GONE);
            convertView.setOnClickListener(null);

            // The first element itself is null-checked because the setters keep whatever element
            // is last, including null.
            if (photoMode == 1 && photos != null && photos.size() > 0 && photos.get(0) != null) {

                if (!TextUtils.isEmpty(photos.get(0).getUrl())) {
                    // Loads the trimmed URL with a default drawable. Any exception, including a
                    // failed cast of the application context to App, falls back to setting that
                    // drawable directly.
                    try {
                        ((App) context.getApplicationContext()).getImageLoader().loadImage(holder.roomImage, photos.get(0).getUrl().trim(), R.drawable.lib_default_img_big);
                    } catch (Exception e) {
                        holder.roomImage.setImageResource(R.drawable.lib_default_img_big);
                    }

                    if (flags[0]){
                        holder.closeImage.setVisibility(View.VISIBLE);//显示关闭按钮
                    }else {
                        holder.closeImage.setVisibility(View.GONE);
                    }
                    // After the list is emptied, the redraw makes the emptiness test above pass,
                    // so the slot turns back into the add prompt.
                    holder.closeImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            // This also clears the caller's list, since the field holds that
                            // reference.
                            photos.clear();
                            if(photoClickListener != null){
                                // Code 4 carries no position and a null second argument, so the
                                // listener learns of a removal but not which slot it came from.
                                photoClickListener.onItemClickGetPhoto(4,null);
                            }
                            notifyDataSetChanged();
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                }
            } else if (photoMode == 2 && position == 0 && firstPhotos != null && firstPhotos.size() > 0 && firstPhotos.get(0) != null) {
                String imageUrl = firstPhotos.get(0).getUrl();
                if (!TextUtils.isEmpty(imageUrl)) {
                    holder.closeImage.setVisibility(View.VISIBLE);//显示关闭按钮
                    try {
                        ((App) context.getApplicationContext()).getImageLoader().loadImage(holder.roomImage, firstPhotos.get(0).getUrl().trim(), R.drawable.lib_default_img_big);
                    } catch (Exception e) {
                        holder.roomImage.setImageResource(R.drawable.lib_default_img_big);
                    }
                    // flags[0] has the final say over the close button for this slot.
                    if (flags[0]){
                        holder.closeImage.setVisibility(View.VISIBLE);//显示关闭按钮
                    }else {
                        holder.closeImage.setVisibility(View.GONE);
                    }
                
                    holder.closeImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            firstPhotos.clear();
                            if(photoClickListener != null){
                                photoClickListener.onItemClickGetPhoto(4,null);
                            }
                            notifyDataSetChanged();
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                }
            } else if (photoMode == 2 && position == 1 && secondPhotos != null && secondPhotos.size() > 0 && secondPhotos.get(0) != null && !TextUtils.isEmpty(secondPhotos.get(0).getUrl())) {
            
                // The second slot reads flags[1], so flags needs two entries in mode 2.
                if (flags[1]){
                    holder.closeImage.setVisibility(View.VISIBLE);//显示关闭按钮
                }else {
                    holder.closeImage.setVisibility(View.GONE);
                }
                try {
                    ((App) context.getApplicationContext()).getImageLoader().loadImage(holder.roomImage, secondPhotos.get(0).getUrl().trim(), R.drawable.lib_default_img_big);
                } catch (Exception e) {
                    holder.roomImage.setImageResource(R.drawable.lib_default_img_big);
                }
                
                // Closing here clears secondPhotos and reports code 4, the same as the other
                // slots.
                holder.closeImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        secondPhotos.clear();
                        if(photoClickListener != null){
                            photoClickListener.onItemClickGetPhoto(4,null);
                        }
                        notifyDataSetChanged();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
        }
        // The same recycled or new view is returned after being fully reconfigured for this
        // position.
        return convertView;
    }


    /**
     * Caches one row's child views so recycled rows skip the findViewById calls; imageLayout is
     * looked up but never changed here.
     */
    class ViewHolder {

        View emptyView;
        ImageView closeImage;
        ImageView roomImage;
        TextView coverImage;
        LinearLayout addPicLayout;
        TextView cameraIcon;
        TextView cameraTip;
        RelativeLayout imageLayout;
    }
}
