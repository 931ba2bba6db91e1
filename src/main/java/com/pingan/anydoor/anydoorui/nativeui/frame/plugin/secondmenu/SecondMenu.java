/*
 * Single controller that shows and hides the pop-up list of sub-plugins for a plugin tile in the
 * BelvorixView. show reads the anchor's PluginInfo tag and detaches any menu still attached. It
 * then builds rows and sizes through initSecondMenu, adds the menu, fills message counts and
 * animates it in. dismiss animates the menu out and detaches it in the animation callback.
 * isAnimation makes dismiss do nothing until the running animation has finished, and
 * isShow/isDismiss report the state to other code.
 */
package com.pingan.anydoor.anydoorui.nativeui.frame.plugin.secondmenu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.pingan.anydoor.anydoorui.R;
import com.pingan.anydoor.anydoorui.nativeui.BelvorixView;
import com.pingan.anydoor.anydoorui.nativeui.UIManager;
import com.pingan.anydoor.anydoorui.nativeui.frame.plugin.PluginItemView;
import com.pingan.anydoor.anydoorui.nativeui.utils.ViewTools;
import com.pingan.anydoor.library.hflog.Logger;
import com.pingan.anydoor.sdk.AnydoorInfoInternal;
import com.pingan.anydoor.sdk.common.configure.AnydoorConfigConstants;
import com.pingan.anydoor.sdk.common.talkingdata.TDManager;
import com.pingan.anydoor.sdk.common.utils.ClickTimeSpanUtil;
import com.pingan.anydoor.sdk.module.bizmsg.ADCommonBusinessManager;
import com.pingan.anydoor.sdk.module.bizmsg.model.BizData;
import com.pingan.anydoor.sdk.module.plugin.ADOpenPluginManager;
import com.pingan.anydoor.sdk.module.plugin.ViewConfig;
import com.pingan.anydoor.module.plugin.model.PluginInfo;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Singleton controller for the pop-up sub-plugin menu over the BelvorixView. At most one menu view
 * is attached, because show() removes the previous one before building a new one.
 */
public class SecondMenu{

    private static final String TAG = "SecondMenu";

    /**
     * Created lazily by getInstance.
     */
    private static SecondMenu secondMenu;

    /**
     * Pixels of shadow margin: added twice to the width and once to the height of the shadow
     * layout, with a matching negative left margin.
     */
    public static final int shadowWidth = 15;
    
    /**
     * true from show until the closing animation detaches the menu.
     */
    private boolean isShow;
    /**
     * Becomes true as soon as dismiss starts animating, before the menu is removed.
     */
    private boolean isDismiss;

    private String curPluginUID;

    /**
     * Overwritten from rym_pean_padding on every initSecondMenu call; 4 holds only before the
     * first.
     */
    private static int gap = 4;

    private SecondMenuView smv;
    private RelativeLayout secondMenuView;
    private LinearLayout ll_second_content;
    private LayoutParams ll_second_content_layoutParams;
    private ViewGroup fm_center;

    /**
     * Maximum title length passed to the truncate call for each row.
     */
    private static final int NUM_OF_DISPLAY_CHAR = 12;
    // 二级插件需要展示的数据
    private List<PluginInfo> data;

    /**
     * true from show until its opening animation ends, and from dismiss until the closing one
     * ends; dismiss ignores calls while it is set.
     */
    private boolean isAnimation = false;

    private SecondMenu() {
        // "-1" is reported by getCurPluginUID until the first show.
        curPluginUID = "-1";
        isShow = false;
        isDismiss = true;
        data = new ArrayList<PluginInfo>();
    }

    public static SecondMenu getInstance(){
        // The class-level lock makes concurrent first calls share one instance.
        synchronized (SecondMenu.class){
            if(secondMenu == null){
                secondMenu = new SecondMenu();
            }
        }
        return secondMenu;
    }
    
    /**
     * Builds a blurred crop of the anchor's icon for the menu background. A v that is not a
     * PluginItemView gets no background. Sources are tried in order: image drawable, image background, then the
     * anchor's own background. A null result keeps the menu's default background.
     */
    private Drawable getBackground(View v, int dstheight, int dstwidth){
        // Only PluginItemView anchors have an icon to blur; any other view gets no background.
        if(!(v instanceof PluginItemView)){
            return null;
        }
        ImageView imageView = ((PluginItemView)v).getImageView();
        if(imageView == null){
            return null;
        }
        Drawable drawable = imageView.getDrawable();
        if(drawable == null){
            drawable = imageView.getBackground();
            if(drawable == null){
                drawable = v.getBackground();
            }
        }
        Bitmap temp = BlurUtils.toBitmap(drawable);
        if(temp == null){
            return null;
        }
        //bitmap调整到和目标区域相同比例
        int tempwidth;
        int tempheight;
        // Picks the largest region of the source with the target's aspect ratio: for a 100×100
        // source and a target 200 wide by 100 high, the test fails (20000 > 10000), ratio = 0.5,
        // giving 100×50.
        if(temp.getHeight()* dstwidth<= temp.getWidth()* dstheight){
            float ratio = (float) temp.getHeight()/dstheight;
            tempwidth = (int)(dstwidth * ratio);
            tempheight =temp.getHeight();
        }else{
            float ratio = (float)temp.getWidth()/dstwidth;
            tempwidth = temp.getWidth();
            tempheight = (int)(dstheight * ratio);
        }
        //避免截取区域超界
        if(tempwidth>=temp.getWidth()){
            tempwidth /=3;
        }
        if(tempheight >=temp.getHeight()){
            tempheight /=3;
        }
        try {
            //局部取图 毛玻璃  
            return BlurUtils.toDrawable(BlurUtils.blur(Bitmap.createBitmap(temp,0,0,tempwidth,tempheight)));
        }catch (OutOfMemoryError e){
            Logger.e(TAG,e.toString());
            return null;
        }
    }

    private void initSecondMenu(Context context,View v,String source){

        if(context == null || v == null){
            return;
        }

        // Reloads data from the anchor's tag; with a null tag, data keeps the previous list.
        this.initData(v);
        gap = (int) context.getResources().getDimension(R.dimen.rym_pean_padding);
        // show nulls secondMenuView before calling here, so from show this block always builds a
        // new SecondMenuView and sets its width.
        if (secondMenuView == null) {
            smv = new SecondMenuView(context);
            secondMenuView = smv.getRootView();
            ll_second_content = smv.contentLayout;
            ll_second_content_layoutParams = (LayoutParams) ll_second_content
                    .getLayoutParams();
            int[] view_position = new int[2];
            int screenwidth = ViewTools.getScreenWidth(context);
            v.getLocationInWindow(view_position);
            int viewwidth = v.getWidth();
            // An anchor wider than a quarter screen plus 10 px gives the content its own width; a
            // narrower one gets anchor + quarter screen + gap. On a 1080-px screen the threshold
            // is 280, so a 200-px anchor gives 200 + 270 + gap.
            if(viewwidth> screenwidth/4+10){
                ll_second_content_layoutParams.width =  v.getWidth();
            }else {
                ll_second_content_layoutParams.width =  v.getWidth()+screenwidth/4+gap;
            }
            ll_second_content.setLayoutParams(ll_second_content_layoutParams);
        }

        ll_second_content.removeAllViews();
        if(data != null && data.size() != 0) {

            for (int i = 0; i < data.size(); i++) {
                final MenuItemView itemView = new MenuItemView(context);
                final RelativeLayout layout = itemView.layout;
                TextView tv = itemView.titleView;
                LayoutParams lp = (LayoutParams) tv
                        .getLayoutParams();
                tv.setLayoutParams(lp);
                try {
                    // If truncation throws UnsupportedEncodingException, the row keeps an empty
                    // title.
                    tv.setText(bean.truncate(data.get(i).alias, NUM_OF_DISPLAY_CHAR));
                }catch (UnsupportedEncodingException e){
                    Logger.e(TAG,e.toString());
                }
                // Loc is the zero-based row position as a string and is sent with the click event.
                data.get(i).setLoc(i +"");
                ll_second_content.addView(layout);
                layout.setTag(data.get(i));
                final String finalSource = source;
                layout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, SecondMenu.class);
                        // Taps within 1000 ms of the previous one are ignored.
                        if (v == null || ClickTimeSpanUtil.isFastDoubleClick(1000)) {
                            return;
                        }
                        String tempSource = finalSource;
                        PluginInfo pluginInfo = (PluginInfo) v.getTag();
                        if (pluginInfo != null) {
                            Map<String, String> params = new HashMap<>();
                            params.put("PluginId", pluginInfo.getPluginUid());
                            params.put("IdeaId", pluginInfo.getIdeaId());
                            params.put("Category", AnydoorConfigConstants.getClassTypeStr());
                            params.put("Loc", pluginInfo.getLoc());
                            if (ViewConfig.getInstance().getSingleLine()) {
                                params.put("Model", "line");
                            } else {
                                params.put("Model", "square");
                            }
                            params.put("DataFrom", pluginInfo.dataFrom);

                            // For switched items the event source becomes "换一换" instead of the
                            // caller's source; CategoryType is added only when the source is "右屏".
                            if (!pluginInfo.isSwitch) {
                                params.put("Loc", pluginInfo.getLoc());
                            } else {
                                tempSource = "换一换";
                            }
                            if ("右屏".equals(tempSource)) {
                                params.put("CategoryType", pluginInfo.getCategoryType());
                            }

                            params.put("PluginTitle", pluginInfo.title);
                            TDManager.resetPLuginLinkId(pluginInfo.getPluginUid());
                            TDManager.setSDKPluginLinkTalkData(tempSource, "二级插件点击", params);

                            // Opens the plugin even when dismiss is ignored because an animation
                            // is still running.
                            SecondMenu.this.dismiss();
                            ADOpenPluginManager.getInstance().openPlugin(pluginInfo);
                        }
                    }
                });

                // measure(0, 0) is UNSPECIFIED in both directions, so the height is the sum of the
                // rows added so far. This block runs after every row, and the sizes and background
                // from the last row are what remain.
                ll_second_content.measure(0, 0);
                int measureHeight = ll_second_content.getMeasuredHeight();
                int measureWidth = ll_second_content.getMeasuredWidth();
                Drawable background = getBackground(v, measureHeight, measureWidth);
                if (background != null) {
                    ll_second_content.setBackgroundDrawable(background);
                }
                ll_second_content_layoutParams.height = measureHeight;
                ll_second_content.setLayoutParams(ll_second_content_layoutParams);
                LayoutParams layoutParams = new LayoutParams(
                        ll_second_content_layoutParams.width + shadowWidth * 2,
                        ll_second_content_layoutParams.height + shadowWidth);
                layoutParams.leftMargin = -shadowWidth;
                smv.shadowLayout.setLayoutParams(layoutParams);

                LayoutParams lpr = new LayoutParams(ll_second_content_layoutParams.width,
                        ll_second_content_layoutParams.height);
                smv.contentContainer.setLayoutParams(lpr);
            }
        }else{
            // With no sub-plugins the content and shadow collapse to zero size, but show still
            // attaches and animates the menu.
            ll_second_content_layoutParams.height = 0;
            ll_second_content.setLayoutParams(ll_second_content_layoutParams);
            LayoutParams layoutParams = new LayoutParams(
                  0, 0);
            layoutParams.leftMargin = -shadowWidth;
            smv.shadowLayout.setLayoutParams(layoutParams);

        }
    }

    private void initData(View v) {
        if(v == null){
            return;
        }
        Object obj = v.getTag();
        if(obj == null){
            return;
        }
        PluginInfo pluginInfo = (PluginInfo)obj;
        // May be null; initSecondMenu checks for that before adding rows.
        data = pluginInfo.getSubPluginInfos();
    }

    public void show(Context context, final View v,String source){

        // Nothing is shown while the app id still equals the literal "YOUR_APP_ID".
        if(context == null || "YOUR_APP_ID".equals(AnydoorInfoInternal.getInstance().appId))
            return;

        if(v == null)
            return;

        // The anchor's tag must be a PluginInfo; any other non-null tag throws ClassCastException
        // here.
        PluginInfo pluginInfo = (PluginInfo)v.getTag();
        if(pluginInfo == null){
            return;
        }
        // Set before building, so a dismiss during the opening animation is ignored.
        this.isAnimation = true;
        curPluginUID = pluginInfo.pluginUid;
        fm_center =  UIManager.getInstance().getBelvorixView();
        if(secondMenuView!= null){
            // Stops the animations on the old menu and its rows before detaching it.
            removeAllAnimation();
            fm_center.removeView(secondMenuView);
            secondMenuView = null;
            ll_second_content = null;
        }

        initSecondMenu(context,v, source);
        if (v instanceof PluginItemView) {
            buyFragment.attachShadow(((PluginItemView) v).getImageView(), secondMenuView, gap);
        }
        fm_center.addView(secondMenuView);
        // Runs after the rows exist and the menu is attached, because it walks ll_second_content's
        // children.
        updateSecondMenuNum();

        isShow = true;
        isDismiss = false;

        MenuAnimator.startMenuAnimation(ll_second_content, secondMenuView, true, new MenuAnimator.AnimationCallback() {
            @Override
            public void onAnimationFinished(ViewGroup contentView, View contentParentView, boolean isVisible) {
                SecondMenu.this.isAnimation = false;
            }
        });

    }

    /**
     * Expects secondMenuView and ll_second_content to be set; show calls it only when
     * secondMenuView is non-null.
     */
    private void removeAllAnimation(){

        secondMenuView.clearAnimation();
        int count = ll_second_content.getChildCount();
        for(int i = 0; i<count;i++){
            ll_second_content.getChildAt(i).clearAnimation();
        }
    }

    public void dismiss() {

        // A tap during either animation does nothing, so the caller must retry after the animation
        // ends.
        if(secondMenuView == null || this.isAnimation){
            return;
        }

        if(!this.isAnimation){
            this.isAnimation = true;
            MenuAnimator.startMenuAnimation(ll_second_content, secondMenuView, false, new MenuAnimator.AnimationCallback() {
                @Override
                public void onAnimationFinished(ViewGroup contentView, View contentParentView, boolean isVisible) {
                    // The menu stays attached and visible while it fades, and is detached only
                    // when the closing animation ends.
                    fm_center.removeView(secondMenuView);
                    secondMenuView = null;
                    ll_second_content = null;
                    isShow = false;
                    SecondMenu.this.isAnimation = false;
                }
            });
            isDismiss = true;
            Handler handler = new Handler();
            // 300 ms matches the animation duration; the cast needs fm_center to be a
            // BelvorixView.
            handler.postDelayed(new Runnable() {
                public void run() {
                    ((BelvorixView)(fm_center)).getFrameView().setClickable(false);
                }    
            }, 300); 
        }else{
            removeAllAnimation();
            fm_center.removeView(secondMenuView);
            secondMenuView = null;
            ll_second_content = null;
            isShow = false;
            this.isAnimation = false;
        }
    }

    /**
     * UID of the plugin whose menu was last shown.
     */
    public String getCurPluginUID(){
        return curPluginUID;
    }

    /**
     * @return the isShow
     */
    public boolean isShow() {
        return isShow;
    }

    /**
     * @param isShow the isShow to set
     */
    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    /**
     * @return the isDismiss
     */
    public boolean isDismiss() {
        return isDismiss;
    }

    public boolean isAnimation() {
        return this.isAnimation;
    }


    private void updateSecondMenuNum() {

        if(ll_second_content != null) {
            for (int i = 0; i < ll_second_content.getChildCount(); i++) {
                RelativeLayout rl = (RelativeLayout) ll_second_content.getChildAt(i);
                // Index 1 is the count TextView added second by MenuItemView.
                TextView num = (TextView)rl.getChildAt(1);

                PluginInfo pluginInfo = (PluginInfo) rl.getTag();
                if (isNeedUpdateBizCom(pluginInfo)) {
                    // The count view is shown whenever biz data is registered for the plugin, even
                    // when the count text is empty or "0".
                    num.setVisibility(View.VISIBLE);
                    BizData bizData = ADCommonBusinessManager.getInstance()
                            .getBizDataById(pluginInfo.getPluginUid());
                    if (bizData != null) {
                        String disMsgCount = bizData.getDisMsgCount();
                        // An empty or "0" count leaves the text as it was, which is empty on
                        // freshly built rows.
                        if (!TextUtils.isEmpty(disMsgCount) && !"0".equals
                                (disMsgCount)) {
                            num.setText("(" + disMsgCount + ")");
                        }
                    }

                }
            }
        }
    }

    private boolean isNeedUpdateBizCom(PluginInfo pluginInfo) {

        // true only when the UID is non-null and ADCommonBusinessManager has biz data registered
        // for it.
        if (pluginInfo != null && pluginInfo.pluginUid != null && ADCommonBusinessManager
                .getInstance().containsBizDataById(pluginInfo.pluginUid)) {
            return true;
        }

        return false;
    }

}
