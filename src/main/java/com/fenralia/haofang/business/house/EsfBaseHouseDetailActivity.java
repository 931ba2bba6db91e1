/*
 * Base screen for resale and rental house detail pages, filling shared blocks from data that
 * subclasses supply. Subclasses call its methods, many of which run on the UI thread: the album is
 * placed as a pager fragment, and traffic and other key/value rows go into TableFragment instances
 * inside container layouts. The same map snapshot URL is loaded into three image views, and tag
 * chips are rebuilt in the feature layout. onCreate must run first because it sets the context,
 * fragment manager and map helper that these methods use. Fragment swaps use
 * commitAllowingStateLoss and are skipped once the activity is finishing.
 */
package com.fenralia.haofang.business.house;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.util.UIUtil;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.GeoBean;
import com.fenralia.haofang.api.entity.ListBaseBean;
import com.fenralia.haofang.api.entity.house.Esf.EsfListItemData;
import com.fenralia.haofang.api.entity.house.HouseItem;
import com.fenralia.haofang.api.entity.house.TagObject;
import com.fenralia.haofang.api.entity.pub.HousePicItemBean;
import com.fenralia.haofang.api.entity.pub.TrafficBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.map.MapShowItem;
import com.fenralia.haofang.business.map.MapUtils;
import com.fenralia.haofang.business.pub.fragment.TableFragment;
import com.fenralia.haofang.business.pub.fragment.TableFragment_;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.sns.SnsShareUtil;

import java.util.ArrayList;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 二手/租房 房源详情基类
 */
@EActivity
public class EsfBaseHouseDetailActivity extends BaseActivity {

    /**
     * Injected by id once the content view is set; it is null before that.
     */
    @ViewById(R.id.esf_house_label_tv)
    protected TextView labelView;
    
    @ViewById(R.id.esf_house_back_tv)
    protected TextView backView;
    
    @ViewById(R.id.esf_house_collect_tv)
    protected TextView collectView;
    
    @ViewById(R.id.esf_house_share_tv)
    protected TextView shareView;
    
    @ViewById(R.id.zf_house_img_count_tv)
    protected TextView imgCountView;
    
    @ViewById(R.id.esf_house_album_fl)
    protected FrameLayout albumLayout;
    
    @ViewById(R.id.zf_house_title_tv)
    protected TextView titleView;
    
    @ViewById(R.id.zf_house_address_tv)
    protected TextView addressView;
    
    @ViewById(R.id.zf_house_baidu_map_snap)
    protected ImageView mapSnap;


    @ViewById(R.id.esf_house_baidu_map_snap2)
    protected ImageView mapSnap2;

    @ViewById(R.id.zf_house_baidu_map_snap3)
    protected ImageView mapSnap3;
    
    /**
     * 推荐布局
     */
    @ViewById(R.id.zf_house_recommend_block)
    protected LinearLayout recommendBlock;
    
    /**
     * 交通信息
     */
    @ViewById(R.id.zf_house_traffic_info_ll)
    protected LinearLayout trafficInfoLayout;
    
    @ViewById(R.id.zf_house_tv)
    protected TextView houseView;
    
    /**
     * 房源楼盘详情标签
     */
    @ViewById(R.id.feature_linear)
    protected LinearLayout featureLayout;

    /**
     * 附近楼盘
     */
    @ViewById(R.id.zf_house_nearby_block)
    protected LinearLayout nearbyBlock;

    /**
     * Set to this activity in onCreate and used for view construction, statistics and window
     * width.
     */
    protected Context context;

    /**
     * Support fragment manager taken in onCreate; the album and table methods begin their
     * transactions on it.
     */
    protected FragmentManager fragmentManager;

    protected int displayMode = 1;

    protected MapUtils mapUtils;

    /**
     * Number of traffic rows that showTraffic added; it is reset on each call and read by
     * updateTrafficVisibility.
     */
    protected int trafficCount = 0;

    protected void setLabelText(String text){
        // The text is set but painted transparent, so the label takes up its space without showing
        // the text.
        labelView.setTextColor(Color.TRANSPARENT);
        labelView.setText(text);
    }
    
    /**
     * Chips added by showTags, tracked so the next call can remove exactly these views from
     * featureLayout.
     */
    protected ArrayList<View> tagViews = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Context, fragment manager and map helper are set after super.onCreate, so every helper
        // below needs onCreate to have run.
        context = this;
        fragmentManager = getSupportFragmentManager();
        mapUtils = MapUtils.getInstance(getApplicationContext());
    }

    /**
     * 显示相册
     *
     * @param picList 图片数据
     * @param tagList 标签信息
     * @param id 房源ID
     * @param type 房源类型
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    protected void showAlbum(final ListBaseBean<HousePicItemBean> picList, ArrayList<String> labelList, final ArrayList<TagObject> tagList, final int id, final int type, final int showAuth) {
        // A finishing activity or missing data leaves the album container untouched.
        if (isFinishing() || null == picList) {
            return;
        }
        // Nothing is shown when the total count is 0 or the list is null or empty.
        if (picList.getiTotalNum() == 0 || picList.getList() == null || picList.getList().size() == 0) {
             return;
        }
        ArrayList<String> urls = new ArrayList<>();
        // Each bean holds its own URL list, and these are joined in order; beans with 3 and 2 URLs
        // give one list of 5.
        for (HousePicItemBean bean : picList.getList()) {
            urls.addAll(bean.getList());
        }
        final ArrayList<String> aImgUrls = urls;

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        EsfViewPagerFragment fragment = new EsfViewPagerFragment_();
        fragment.setImgUrls(aImgUrls);
        // The badge count comes from iTotalNum, not from the size of the flattened URL list.
        fragment.setImgCount(picList.getiTotalNum());
        fragment.setTags(tagList);
        fragment.setAutoPlay(false);
        // Only a showAuth value of exactly 1 turns the auth mark on.
        fragment.setShowAuth(showAuth == 1);
        fragment.setOnImgItemClickListener(new EsfViewPagerFragment.OnImgItemClickListener() {

            @Override
            public void onImgItemClick(int imgPosition, String url) {
                // Type 3 logs the resale album event and type 1 logs the rental one; any other
                // type logs nothing but still opens the album.
                if (type == 3) {
                    HaofangStatisProxy.onEvent(EsfBaseHouseDetailActivity.this.context, "ESf_prop_trans", "ESf_prop_album");
                } else if (type == 1) {
                    HaofangStatisProxy.onEvent(EsfBaseHouseDetailActivity.this.context, "Zf_prop_trans", "Zf_prop_album");
                }
                // Opens the single-album page at the tapped position with the full URL list, the
                // total count and the house id and type.
                ARouter.getInstance().build("/common/singleAlbum")
                        .withInt("type", type)
                        .withInt("id", id)
                        .withInt("image_total_num", picList.getiTotalNum())
                        .withStringArrayList("image_urls", aImgUrls)
                        .withInt("current_image_position", imgPosition)
                        .navigation(EsfBaseHouseDetailActivity.this);
            }
        });
        transaction.replace(R.id.esf_house_album_fl, fragment);
        // Allows the commit after state is saved instead of throwing; the swap may then be lost on
        // restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 显示交通信息
     *
     * @param trafficBean 交通数据
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    protected void showTraffic(final TrafficBean trafficBean) {
        // The block is hidden when the bean is null or when both bus and subway are null or empty.
        if (null == trafficBean || (TextUtils.isEmpty(trafficBean.getBus()) && TextUtils.isEmpty(trafficBean.getSubway()))) {
            trafficInfoLayout.setVisibility(View.GONE);
            return;
        }
        ArrayList<HouseItem> items = new ArrayList<>();
        String subway = trafficBean.getSubway();
        int wayCount = 0;
        trafficCount = 0;
        if (subway != null) {
            HouseItem item2 = new HouseItem();
            item2.setKey(getString(R.string.metro));
            item2.setValue(subway);
            items.add(item2);
            trafficCount++;
        }
        String bus = trafficBean.getBus();
        if (bus != null) {
            HouseItem item3 = new HouseItem();
            item3.setKey(getString(R.string.busline));
            item3.setValue(bus);
            items.add(item3);
            trafficCount++;
        }
        // Weights of 0 leave the weight keys out of the args, so the table uses its own defaults.
        addTableFragment(R.id.zf_house_metro_fl, items, wayCount, wayCount, false);
        // Shows or hides the block from the row count just computed.
        updateTrafficVisibility();
    }

    /**
     *  新版显示交通信息
     * */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    protected void showTrafficInfo(EsfListItemData.Traffice mTraffice) {
        if (null == mTraffice){
            trafficInfoLayout.setVisibility(View.GONE);
            return;
        }
        // A subway list counts only when it is non-null and has at least one entry.
        boolean hasSubway = mTraffice.subway != null && mTraffice.subway.size() > 0;
        //1 表示有公交
        boolean hasBus = mTraffice.has_bus ==1;
        if (! hasSubway && !hasBus) {
            trafficInfoLayout.setVisibility(View.GONE);
            return;
        }
        trafficInfoLayout.setVisibility(View.VISIBLE);
        if(hasSubway) {
            ArrayList<HouseItem> items = new ArrayList<>();
            String data = mTraffice.subway.get(0);
            for (int i = 1; i < mTraffice.subway.size(); i++) {
                data = data + "\n" + mTraffice.subway.get(i);
            }
            HouseItem item = new HouseItem();
            //地铁
            item.setKey(getString(R.string.metro));
            item.setValue(data);
            items.add(item);
            // Only a subway row is placed here; the bus flag only keeps the block visible.
            addTableFragment(R.id.zf_house_metro_fl, items, 0, 0, false);
        }
    }


    /**
     * Like addTableFragment but passes layout_color, enables the layout colour and sets style 0;
     * it does nothing once the activity is finishing.
     */
    protected void addColoredTableFragment(int id, ArrayList<HouseItem> data, final int keyWeight, final int valueWeight, int layout_color) {
        if (!isFinishing()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            TableFragment fragment = new TableFragment_();
            Bundle args = new Bundle();
            args.putParcelableArrayList("house_items", data);
            args.putString("separator", ":");
            args.putInt("text_color_key", getResources().getColor(R.color.shallow_gray));
            args.putInt("text_color_value", getResources().getColor(R.color.default_text_color));
            args.putInt("layout_color_value", layout_color);
            // A weight of 0 means the key is left out of the args rather than stored as 0.
            if (0 != keyWeight) {
                args.putInt("text_weight_key", keyWeight);
            }
            if (0 != valueWeight) {
                args.putInt("text_weight_value", valueWeight);
            }
            fragment.setArguments(args);
            fragment.setLayoutColorEnabled(true);
            fragment.setStyle(0);
            transaction.replace(id, fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * The recommend flag is set on the fragment directly, while the rows, separator and colours go
     * through its arguments bundle.
     */
    protected void addTableFragment(int id, ArrayList<HouseItem> houseItem, final int keyWeight, final int valueWeight, boolean recommend) {
        if (!isFinishing()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            TableFragment fragment = new TableFragment_();
            fragment.setRecommend(recommend);
            Bundle args = new Bundle();
            args.putParcelableArrayList("house_items", houseItem);
            args.putString("separator", ":");
            args.putInt("text_color_key", getResources().getColor(R.color.shallow_gray));
            args.putInt("text_color_value", getResources().getColor(R.color.default_text_color));
            if (0 != keyWeight) {
                args.putInt("text_weight_key", keyWeight);
            }
            if (0 != valueWeight) {
                args.putInt("text_weight_value", valueWeight);
            }
            fragment.setArguments(args);
            // Replacing any fragment already in the container lets repeated calls refresh the
            // table instead of stacking copies.
            transaction.replace(id, fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    private void updateTrafficVisibility() {
        // Visibility rests only on trafficCount, so it must be called after the count is updated.
        if (0 == trafficCount) {
            trafficInfoLayout.setVisibility(View.GONE);
        } else {
            trafficInfoLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载地图截屏
     *
     * @param houseCenter 地图中心点
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    protected void loadMapSnaps(GeoBean houseCenter) {
        // Snapshots span the window width at half that height; a 1080-pixel-wide window asks for
        // 1080×540 at zoom 14.
        int limitWidth = UIUtil.getWindowWidth(context);
        String url = mapUtils.getMapSnapUrl(limitWidth, limitWidth / 2, houseCenter, 14);
        // The same centre, size and zoom give the same URL for all three snapshot views.
        app.getImageLoader().loadImage(mapSnap, url, null);
        String 二手房房源 = mapUtils.getMapSnapUrl(limitWidth, limitWidth / 2, houseCenter, 14);
        app.getImageLoader().loadImage(mapSnap2, 二手房房源, null);
        String 租房房源 = mapUtils.getMapSnapUrl(limitWidth, limitWidth / 2, houseCenter, 14);
        app.getImageLoader().loadImage(mapSnap3, 租房房源, null);
    }
    
    @UiThread(propagation = UiThread.Propagation.REUSE)
    protected void loadMapSnapsWithZoom(GeoBean houseCenter, int zoom) {
        // Same as loadMapSnaps but with the zoom level supplied by the caller.
        int limitWidth = UIUtil.getWindowWidth(context);
        String url = mapUtils.getMapSnapUrl(limitWidth, limitWidth / 2, houseCenter, zoom);
        app.getImageLoader().loadImage(mapSnap, url, null);
        String 二手房房源 = mapUtils.getMapSnapUrl(limitWidth, limitWidth / 2, houseCenter, zoom);
        app.getImageLoader().loadImage(mapSnap2, 二手房房源, null);
        String 租房房源 = mapUtils.getMapSnapUrl(limitWidth, limitWidth / 2, houseCenter, zoom);
        app.getImageLoader().loadImage(mapSnap3, 租房房源, null);
    }

    /**
     * 地图信息&周边楼盘
     *
     * @param type 地图项目类型
     * @param title 标题
     * @param houseId 房源ID
     * @param houseCenter 中心点坐标
     */
    protected void openMapDetail(int type, String title, int houseId, GeoBean houseCenter) {
        // The bundle stores houseId under the key "type", while the type parameter goes into the
        // MapShowItem along with the title and centre.
        Bundle bundle = new Bundle();
        bundle.putInt("type", houseId);
        MapShowItem item = new MapShowItem(type, title, houseCenter);
        bundle.putParcelable("center_item", item);
        // Navigates to the map detail route with this activity as the starting context.
        ARouter.getInstance().build("/map/detail").with(bundle).navigation(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands every result to SnsShareUtil so share flows started from this screen receive it.
        SnsShareUtil.onActivityResult(requestCode, resultCode, data);
    }


    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showTags(ArrayList<TagObject> tags) {
        // Base spacing used for the chip padding below.
        int mSpace = getResources().getDimensionPixelSize(R.dimen.interval_tiny_dimen);
        //1.清除原有标签
        if (tagViews != null && tagViews.size() > 0 && featureLayout != null) {
            for (View tagView : tagViews) {
                // Only the chips recorded in tagViews are removed; other children of featureLayout
                // stay.
                featureLayout.removeView(tagView);
            }
            tagViews.clear();
        }
        //2.重新添加新的标签
        for (int i = 0; i < tags.size(); i++) {
            LinearLayout.LayoutParams tagLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            TextView tagView = new TextView(context);
            // Either getter spelling supplies the background, with getBgColor tried first; the
            // value must be a string Color.parseColor accepts, such as "#FF5500".
            if (!TextUtils.isEmpty(tags.get(i).getBgColor()) || !TextUtils.isEmpty(tags.get(i).getBgcolor())) {
                tagView.setBackgroundColor(Color.parseColor(!TextUtils.isEmpty(tags.get(i).getBgColor()) ? tags.get(i).getBgColor() : tags.get(i).getBgcolor()));
            }
            tagView.setText(tags.get(i).getName());
            tagView.setTextColor(Color.WHITE);
            tagView.setGravity(Gravity.CENTER);
            // Padding is half the spacing horizontally and three fifths of it vertically; a
            // spacing of 10 gives 5 and 6 pixels.
            tagView.setPadding(mSpace / 2, mSpace * 3 / 5, mSpace / 2, mSpace * 3 / 5);
            // A fixed 20-pixel left margin separates each chip from the view before it.
            tagLP.setMargins(20, 0, 0, 0);
            if(tagViews!=null){
                // Recorded even when featureLayout is null, so the next call can still clear the
                // list.
                tagViews.add(tagView);
            }
            if (featureLayout != null) {
                featureLayout.addView(tagView, tagLP);
            }
        }
    }
}
