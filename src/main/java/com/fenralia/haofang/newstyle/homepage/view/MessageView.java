/*
 * Builds a vertical home-page news block. setNewsDetail puts a scrolling headline strip at the
 * top, and setData appends one inflated row per news item below it. initLayout builds a separate
 * title bar with a trailing "more" label, which only getContentView hands out. Every constructor
 * runs initLayout, which also creates the ImageLoader that setData needs for cover images. Views
 * are only ever added, never removed, so repeated calls stack more strips or rows.
 */
package com.fenralia.haofang.newstyle.homepage.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norronia.android.library.helper.imageloader.ImageLoader;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.UIUtil;
import com.norronia.android.library.util.ViewHolder;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.HomePageDataEntity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;

import java.util.List;

public class MessageView extends LinearLayout {

    private ImageLoader imageLoader;

    private View contentView;

    public MessageView(Context context) {
        super(context);
        initLayout(context);
    }

    public MessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public MessageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout(context);
    }

    /**
     * Inflates the strip with no parent and inserts it at index 0, so it sits above any rows
     * setData has already appended; each call adds another strip. Scrolling is started only after
     * the adapter is set and the strip is attached to this layout.
     */
    public void setNewsDetail(HomePageDataEntity.NewsDetailBean newsBean){
        View view = inflate(getContext(), R.layout.view_home_information, null);

        InformationRollText informationRollText=(InformationRollText) view.findViewById(R.id.roll_text_information);
        TextView tvInforIcon = (TextView) view.findViewById(R.id.tvInforIcon);
        IconfontUtil.setIcon(getContext(),tvInforIcon,HaofangIcon.ICON_HOME_INFOR);

        InformationRollTextAdapter adapter = new InformationRollTextAdapter(getContext(),newsBean);
        informationRollText.setAdapter(adapter);

        addView(view, 0);
        informationRollText.startScroll();
    }

    /**
     * 初始化资讯模块title
     **/
    private void initLayout(Context context) {
        imageLoader = new ImageLoader(getContext(), 0.1F);
        this.setOrientation(LinearLayout.VERTICAL);

        // Spacing unit of 5dp: the bar gets 10dp left padding, 5dp top and bottom, and 15dp right,
        // and is as wide as the window and 50dp tall.
        int dpx = UIUtil.dip2px(context, 5);
        RelativeLayout rl = new RelativeLayout(context);
        rl.setPadding(dpx * 2, dpx, dpx * 3, dpx);
        LinearLayout.LayoutParams rl_params = new LinearLayout.LayoutParams(
                UIUtil.getWindowWidth(context),
                UIUtil.dip2px(context, 50));
        rl.setLayoutParams(rl_params);
        RelativeLayout.LayoutParams title_params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        title_params.addRule(RelativeLayout.CENTER_VERTICAL);
        // The title sits at the left edge, vertically centred, in single-line black fake-bold
        // text; the "more" label below is pinned to the right on the same centre line.
        TextView title_tv = new TextView(context);
        title_tv.setText(getResources().getString(R.string.tab_house_property));
        title_tv.setSingleLine();
        title_tv.setTextColor(Color.BLACK);
        title_tv.getPaint().setFakeBoldText(true);
        rl.addView(title_tv, title_params);
        RelativeLayout.LayoutParams more_params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        more_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        more_params.addRule(RelativeLayout.CENTER_VERTICAL);

        TextView tvMore = new TextView(context);
        tvMore.setText(getResources().getString(R.string.newstyle_more));
        rl.addView(tvMore, more_params);
        // The finished bar is not added to this layout here; it is only kept for getContentView.
        contentView = rl;
    }

    /**
     * Makes the block visible and appends one row per entry in list order. Each row gets headline,
     * source and release time, and its cover loads with the big default image as placeholder. A
     * null list fails at size(). An empty list adds nothing and leaves the background unchanged,
     * because the white background is set inside the loop. Existing rows are never removed, so a
     * second call appends a second set.
     */
    public void setData(List<HomePageDataEntity.ACurrentNewsListEntity> newsList) {
        this.setVisibility(View.VISIBLE);
        this.newsList = newsList;
        for (int i = 0; i < newsList.size(); i++) {
            final View _child = inflate(getContext(),
                    R.layout.fragment_information_list_item, null);
            TextView headline = (TextView) ViewHolder.get(_child,
                    R.id.tv_information_headline);
            TextView source = (TextView) ViewHolder.get(_child,
                    R.id.tv_information_source);
            TextView time = (TextView) ViewHolder.get(
                    _child, R.id.tv_information_releasetime);
            ImageView cover_map = (ImageView) ViewHolder.get(
                    _child, R.id.iv_information_covermap);

            HomePageDataEntity.ACurrentNewsListEntity item = newsList.get(i);
            headline.setText(item.sMainTitle);
            source.setText(item.sSource);
            time.setText(item.sDataTime);
            imageLoader.loadImage(cover_map, item.sImgUrl,
                    R.drawable.lib_default_img_big);
            final String url = item.sH5Url;
            addView(_child);
            setBackgroundColor(Color.WHITE);
        }
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * Holds the list most recently passed to setData.
     */
    private List<HomePageDataEntity.ACurrentNewsListEntity> newsList;
}
