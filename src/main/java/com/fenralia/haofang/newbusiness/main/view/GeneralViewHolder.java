/*
 * Base for list item holders in a multi-type adapter. create inflates a layout and builds a
 * subclass by reflection through its public single-View constructor, then hands it the activity.
 * The adapter calls setMessageHandler, bind and recycle on it. Subclasses fill their views with
 * the setText, setFormatText and setImage helpers, and report clicks and attaches by posting
 * Messages to the shared Handler: the what field is one of the MSG_ constants and the Bundle
 * carries the details. Each send method silently does nothing until a Handler has been set, and
 * onAttachWindow and onDetachWindow are empty hooks for subclasses.
 */
package com.fenralia.haofang.newbusiness.main.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.widget.MultiTypeAdapter;

import java.lang.reflect.Constructor;
import java.util.List;

public abstract class GeneralViewHolder extends MultiTypeAdapter.ItemHolder<BaseItemBean> {

    /**
     * Values for Message.what, telling the Handler which kind of event a message carries.
     */
    public static final int MSG_URL = 1;
    public static final int MSG_HOUSE_DELETE = 2;
    public static final int MSG_HOUSE_REQUIREMENT_NOTICE = 3;
    public static final int MSG_HOUSE_REQUIREMENT_DETAIL = 4;
    public static final int MSG_SHOW_BUTTON = 5;
    public static final int MSG_HIDE_BUTTON = 6;
    public static final int MSG_MAP_NEARBY = 7;
    public static final int MSG_ATTACH = 8;
    public static final int MSG_ZWF_CLICK = 9;
    /**
     * Values passed as the type argument of the URL messages, telling a click apart from the item
     * being attached to the window.
     */
    public static final int INT_CLICK = 1;
    public static final int INT_ATTACH = 2;

    /**
     * Set by create or setParentActivity and used as the activity for image loading, so it must be
     * set before images are requested.
     */
    protected BaseActivity mActivity;
    /**
     * Receiver of every message; it stays null until setMessageHandler, and while it is null each
     * send method returns without sending.
     */
    protected Handler mHandler;
    /**
     * Only stored here; subclasses use it to register map views with the host.
     */
    protected MapViewRegister mMapViewRegister;

    /**
     * Returns null when the class or layout id is null, or when inflating or construction fails;
     * the exception is only printed. The class needs a public constructor taking exactly one View,
     * because getConstructor finds only public ones. The view is inflated with attachToRoot false
     * so the adapter can attach it later.
     */
    public static GeneralViewHolder create(BaseActivity baseActivity, ViewGroup viewGroup, Class<? extends GeneralViewHolder> cls, Integer num) {
        if (cls == null || num == null) {
            return null;
        } else {
            try {
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(num, viewGroup, false);
                Constructor<? extends GeneralViewHolder> declaredConstructor = cls.getConstructor(View.class);
                GeneralViewHolder holder = declaredConstructor.newInstance(inflate);
                if (holder == null) {
                    throw new RuntimeException("Cannot create view holder");
                }

                holder.setParentActivity(baseActivity);
                return holder;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public GeneralViewHolder(View itemView) {
        super(itemView);
    }

    public void setParentActivity(BaseActivity activity) {
        this.mActivity = activity;
    }

    /**
     * Looks up a child of the item view and returns it only if it is an instance of clazz, so a
     * missing id or a view of another type gives null rather than a ClassCastException.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T find(int id, Class<T> clazz) {
        View view = itemView.findViewById(id);

        if (clazz.isInstance(view)) return (T) view;

        return null;
    }

    /**
     * flags is passed through from the adapter; this class does not read it.
     */
    public abstract void bind(BaseItemBean item, int position, int flags);

    /**
     * Left empty because holders fill their views in bind instead.
     */
    @Override
    protected void onConvert(BaseItemBean model) {
    }

    /**
     * Called when the holder is reused or released; subclasses drop listeners and child views
     * here.
     */
    public abstract void recycle();

    /**
     * Shows a placeholder until the image at url loads; it uses mActivity, so call it only after
     * setParentActivity.
     */
    protected void requestImage(ImageView imageView, String url) {
        ImageLoader.getInstance().withActivity(mActivity).displayWithPlaceholder(imageView, url, R.drawable.default_img);
    }

    protected void cancelRequestImage(ImageView imageView) {
        ImageLoader.getInstance().clearImage(imageView);
    }

    /**
     * Posts an MSG_URL message. A null or empty url or category becomes an empty string, so the
     * receiver never reads null for them, and type says whether this was a click or an attach.
     */
    protected void sendUrlMsg(String url, int bannerAdId, int position, int orderId, String category, int type) {
        if (mHandler == null) return;
        Message msg = Message.obtain();
        msg.what = MSG_URL;
        Bundle bundle = new Bundle();
        bundle.putString("url", TextUtils.isEmpty(url) ? "" : url);
        bundle.putInt("id", bannerAdId);
        bundle.putInt("position", position);
        bundle.putInt("orderId", orderId);
        bundle.putString("category", TextUtils.isEmpty(category) ? "" : category);
        bundle.putInt("type", type);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    /**
     * Same as the previous overload plus a recFlag string, which is stored as given and may be
     * null.
     */
    protected void sendUrlMsg(String url, int bannerAdId, int position, int orderId, String category, int type, String newLabelId) {
        if (mHandler == null) return;
        Message msg = Message.obtain();
        msg.what = MSG_URL;
        Bundle bundle = new Bundle();
        bundle.putString("url", TextUtils.isEmpty(url) ? "" : url);
        bundle.putString("recFlag", newLabelId);
        bundle.putInt("id", bannerAdId);
        bundle.putInt("orderId", orderId);
        bundle.putInt("position", position);
        bundle.putString("category", TextUtils.isEmpty(category) ? "" : category);
        bundle.putInt("type", type);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    /**
     * Variant that also carries interCutType under the key inter_cut_ype, stored as given;
     * receivers must read that exact key.
     */
    protected void sendCBUrlMsg(String url, int bannerAdId, String interCutType, int orderId, int position, String category, int type) {
        if (mHandler == null) return;
        Message msg = Message.obtain();
        msg.what = MSG_URL;
        Bundle bundle = new Bundle();
        bundle.putString("url", TextUtils.isEmpty(url) ? "" : url);
        bundle.putInt("id", bannerAdId);
        bundle.putInt("position", position);
        bundle.putString("category", TextUtils.isEmpty(category) ? "" : category);
        bundle.putInt("type", type);
        bundle.putString("inter_cut_ype", interCutType);
        bundle.putInt("orderId", orderId);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    /**
     * Combines the interCutType and recFlag variants; both strings are stored without an empty
     * check.
     */
    protected void sendCBUrlMsg(String url, int bannerAdId, String interCutType, int orderId, int position, String category, int type, String newLabelId) {
        if (mHandler == null) return;
        Message msg = Message.obtain();
        msg.what = MSG_URL;
        Bundle bundle = new Bundle();
        bundle.putString("url", TextUtils.isEmpty(url) ? "" : url);
        bundle.putString("recFlag", newLabelId);
        bundle.putInt("id", bannerAdId);
        bundle.putInt("position", position);
        bundle.putString("category", TextUtils.isEmpty(category) ? "" : category);
        bundle.putInt("type", type);
        bundle.putInt("orderId", orderId);
        bundle.putString("inter_cut_ype", interCutType);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    /**
     * Sends the delete message without a category.
     */
    protected void sendHouseDeleteMsg(BaseItemBean baseItemBean, int fromType, int orderId) {
        sendHouseDeleteMsg(baseItemBean, fromType, orderId, null);
    }

    /**
     * The item itself travels in msg.obj. The category key is put only for a non-empty stat, so
     * receivers must treat it as optional.
     */
    protected void sendHouseDeleteMsg(BaseItemBean baseItemBean, int fromType, int orderId, String stat) {
        if (mHandler == null) return;
        Message msg = Message.obtain();
        msg.what = MSG_HOUSE_DELETE;
        msg.obj = baseItemBean;
        Bundle bundle = new Bundle();
        bundle.putInt("type", fromType);
        bundle.putInt("id", orderId);
        if (!TextUtils.isEmpty(stat))
            bundle.putString("category", stat);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    /**
     * The house type is stored under the key buyOrRent.
     */
    protected void sendHouseRequirementNoticeMsg(String stage, String houseType) {
        if (mHandler == null) return;
        Message msg = Message.obtain();
        msg.what = MSG_HOUSE_REQUIREMENT_NOTICE;
        Bundle bundle = new Bundle();
        bundle.putString("stage", stage);
        bundle.putString("buyOrRent", houseType);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    /**
     * Carries no data; the what value alone identifies the event.
     */
    protected void sendHouseRequirementDetailMsg() {
        if (mHandler == null) return;
        Message msg = Message.obtain();
        msg.what = MSG_HOUSE_REQUIREMENT_DETAIL;
        mHandler.sendMessage(msg);
    }

    /**
     * Coordinates are stored as doubles and radius and type as ints; no range check is made.
     */
    protected void sendMapNearbyMsg(double lat, double lng, int radius, int type) {
        if (mHandler == null) return;
        Message msg = Message.obtain();
        msg.what = MSG_MAP_NEARBY;
        Bundle bundle = new Bundle();
        bundle.putDouble("lat", lat);
        bundle.putDouble("lng", lng);
        bundle.putInt("type", type);
        bundle.putInt("radius", radius);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    /**
     * True for a non-null, non-empty string.
     */
    protected boolean valid(String str) {
        return !TextUtils.isEmpty(str);
    }

    /**
     * True for a non-null list with at least one element.
     */
    protected boolean valid(List list) {
        return list != null && list.size() > 0;
    }

    protected void setText(TextView textView, String text) {
        setText(textView, text, false);
    }

    /**
     * Empty or null text clears the view. Visibility changes only when hideIfEmpty is true;
     * otherwise the view keeps whatever visibility it had.
     */
    protected void setText(TextView textView, String text, boolean hideIfEmpty) {
        if (valid(text)) {
            if (hideIfEmpty) textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        } else {
            if (hideIfEmpty) textView.setVisibility(View.GONE);
            textView.setText("");
        }
    }

    protected void setFormatText(TextView textView, String text, String... formatParam) {
        setFormatText(textView, text, false, formatParam);
    }

    /**
     * Formats only when text and every parameter are non-empty. For example, text "%s rooms" with
     * the parameter "3" shows "3 rooms", but the parameters "3" and "" clear the view. With no
     * parameters the text goes to String.format unchanged. A formatting error is printed and
     * leaves the view's earlier text in place.
     */
    protected void setFormatText(TextView textView, String text, boolean hideIfEmpty, String... formatParam) {

        if (!valid(text)) {
            if (hideIfEmpty) textView.setVisibility(View.GONE);
            textView.setText("");
            return;
        }
        // valid ends true only if every parameter passes valid; one empty parameter makes it
        // false.
        boolean valid = valid(text);
        for (String str : formatParam) {
            if (valid && valid(str)) valid = true;
            else valid = false;
        }
        if (valid) {
            if (hideIfEmpty) textView.setVisibility(View.VISIBLE);
            try {
                textView.setText(String.format(text, formatParam));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (hideIfEmpty) textView.setVisibility(View.GONE);
            textView.setText("");
        }
    }

    protected void setImage(ImageView imageView, String url) {
        setImage(imageView, url, false);
    }

    /**
     * Unlike setText, an empty url does not touch the image itself; only the visibility may
     * change.
     */
    protected void setImage(ImageView imageView, String url, boolean hideIfEmpty) {
        if (valid(url)) {
            if (hideIfEmpty) imageView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().withActivity(mActivity).displayWithPlaceholder(imageView, url, R.drawable.default_img);
        } else {
            if (hideIfEmpty) imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Must be called before any send method has an effect.
     */
    public void setMessageHandler(Handler mHandler) {
        this.mHandler = mHandler;
    }

    public void setMapViewRegister(MapViewRegister mapViewRegister) {
        this.mMapViewRegister = mapViewRegister;
    }

    public Context getContext() {
        return itemView.getContext();
    }

    /**
     * Hooks for subclasses; the base does nothing on attach or detach.
     */
    public void onAttachWindow() {
    }

    public void onDetachWindow() {
    }

    /**
     * Maps 1 and 2 to their display labels; any other value gives null.
     */
    protected String getRentTypeText(int rentType) {
        if (rentType == 1) {
            return "整租";
        } else if (rentType == 2) {
            return "合租";
        }
        return null;
    }

}
