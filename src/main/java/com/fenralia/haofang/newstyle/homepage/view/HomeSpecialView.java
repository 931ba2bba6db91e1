/*
 * Home-page topic block with up to three tabs, each owning a group of three images: one large
 * image and two smaller ones. setData places topic 0 under the middle tab (tab2), topic 1 under
 * tab1 and topic 2 under tab3, then loads each topic's images into its group. Tapping a tab
 * enlarges its label, moves the underline indicator and forwards the tab to the presenter. Once
 * the widths of two images have been measured, the presenter receives them through initAnimations.
 * playAnimation and showViews hide the current group and show another, using the animations they
 * are given. setData must run before setImgData, because setImgData reads topicList.
 */
package com.fenralia.haofang.newstyle.homepage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norronia.android.library.helper.imageloader.ImageLoader;
import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.UIUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.App;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.HomePageDataEntity;
import com.fenralia.haofang.business.pub.util.ActivityJumpProxy;
import com.fenralia.haofang.newstyle.homepage.presenter.HomeSpecialViewPresenter;
import com.fenralia.haofang.newstyle.homepage.presenter.HomeSpecialViewPresenterImp;

import java.util.ArrayList;
import java.util.List;

/**
 * Function:首页专题
 */
@NBSInstrumented
public class HomeSpecialView extends FrameLayout implements IHomeSpecialView, View.OnClickListener {


    /**
     * Row holding the three tab labels. It is hidden together with the tabs when there is only one
     * topic.
     */
    private View tabLayout;
    private TextView tab1;
    private TextView tab2;
    private TextView tab3;
    private View indicatorLine;
    private List<ImageView> firstViews; //主页专题3张图的第一张View
    private List<ImageView> secondViews; //主页专题3张图的第二张View
    private List<ImageView> thirdViews; //主页专题3张图的第三张View
    /**
     * Each row list holds the images at the same position across the three tab groups. For
     * example, the first row holds the large image of every group.
     */
    private ArrayList<ImageView> firstRowViews; // 第一行
    private ArrayList<ImageView> secondRowViews; // 第二行
    private ArrayList<ImageView> thirdRowViews; // 第三行
    private List<ImageView> currentViews; // 当前展示的View
    private TextView selectedTab; //当前选中的tab
    private ImageLoader imageLoader;
    private HomeSpecialViewPresenter presenter;
    /**
     * Stays 0 until the layout listener registered in initViews records it. setAnm waits for both
     * widths to be positive.
     */
    private int secondWidth;
    private int firstWidth;
    /**
     * Set by setData and read by setImgData by tab index.
     */
    private List<HomePageDataEntity.ASpecialTopicListEntity> topicList;

    public HomeSpecialView(Context context) {
        super(context);
        init(context);
    }

    /**
     * 当自定义 View 从 Window 中脱离的时候调用
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public HomeSpecialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public HomeSpecialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Uses the application-wide image loader rather than creating one per view.
        imageLoader = App.getInstance().getImageLoader();
        LayoutInflater.from(context).inflate(R.layout.ltem_homecontent_banner, this);
        presenter = new HomeSpecialViewPresenterImp(this);
        initViews();
    }

    private void initViews() {
        tabLayout = findViewById(R.id.ll_tab); //tab layout
        tab1 = (TextView) findViewById(R.id.tv_tab1); // tab1
        tab1.setOnClickListener(this);
        tab2 = (TextView) findViewById(R.id.tv_tab2); // tab2
        tab2.setOnClickListener(this);
        tab3 = (TextView) findViewById(R.id.tv_tab3); // tab3
        tab3.setOnClickListener(this);
        indicatorLine = findViewById(R.id.line); //tab图
        ImageView ivImg1 = (ImageView) findViewById(R.id.img_test);
        ImageView ivImg2 = (ImageView) findViewById(R.id.img_test2);
        ImageView ivImg3 = (ImageView) findViewById(R.id.img_test3);
        ImageView ivImgTwo1 = (ImageView) findViewById(R.id.iv_imgtwo1);
        ImageView ivImgTwo2 = (ImageView) findViewById(R.id.iv_imgtwo2);
        ImageView ivImgTwo3 = (ImageView) findViewById(R.id.iv_imgtwo3);
        ImageView ivImgThree1 = (ImageView) findViewById(R.id.iv_imgthree1);
        ImageView ivImgThree2 = (ImageView) findViewById(R.id.iv_imgthree2);
        ImageView ivImgThree3 = (ImageView) findViewById(R.id.iv_imgthree3);

        firstViews = new ArrayList<>(); //主页专题3张图的第一张View
        firstViews.add(ivImg1);
        firstViews.add(ivImgTwo1);
        firstViews.add(ivImgThree1);

        secondViews = new ArrayList<>(); //主页专题3张图的第二张View
        secondViews.add(ivImg2);
        secondViews.add(ivImgTwo2);
        secondViews.add(ivImgThree2);

        thirdViews = new ArrayList<>(); //主页专题3张图的第三张View
        thirdViews.add(ivImg3);
        thirdViews.add(ivImgTwo3);
        thirdViews.add(ivImgThree3);

        // The middle tab's group is the one shown first. This matches setData, which always loads
        // topic 0 into secondViews.
        currentViews = secondViews; // 拥有3张图片的View
        selectedTab = tab2;
        // Unselected tabs use text size 14 and the selected tab uses 16. moveIndicator keeps the
        // same sizes.
        tab1.setTextSize(14);
        tab2.setTextSize(14);
        tab3.setTextSize(14);
        selectedTab.setTextSize(16);

        final View firstImage = findViewById(R.id.iv_img1);
        final View secondImage = findViewById(R.id.img2);
        firstImage.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        secondImage.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        firstRowViews = new ArrayList<>();
        secondRowViews = new ArrayList<>();
        thirdRowViews = new ArrayList<>();
        firstRowViews.add(ivImg1);
        firstRowViews.add(ivImg2);
        firstRowViews.add(ivImg3);
        secondRowViews.add(ivImgTwo1);
        secondRowViews.add(ivImgTwo2);
        secondRowViews.add(ivImgTwo3);
        thirdRowViews.add(ivImgThree1);
        thirdRowViews.add(ivImgThree2);
        thirdRowViews.add(ivImgThree3);
        // On the first layout pass this records the image width, unregisters the listener and
        // calls setAnm. Whichever of the two listeners finds both widths positive triggers
        // initAnimations.
        firstImage.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        // 动态获取控件宽度
                        firstWidth = firstImage.getWidth();
                        getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        HomeSpecialView.this.setAnm();
                    }
                });
        secondImage.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        // 动态获取控件宽度
                        secondWidth = secondImage.getWidth();
                        getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        HomeSpecialView.this.setAnm();
                    }
                });
        // Example: on a 1080 px wide window at density 3, 20 dp is 60 px, so viewWidth is 1020 and
        // the large image's height becomes 1020 * 380 / 690 = 561 after integer division.
        int viewWidth = UIUtil.getWindowWidth(getContext()) - UIUtil.dip2px(getContext(), 20);
        // This single LayoutParams object is assigned to all three large images, so they share one
        // instance. A later change made through any of them affects all three.
        ViewGroup.LayoutParams layoutParams = firstViews.get(0).getLayoutParams();
        layoutParams.height = (viewWidth * 380 / 690);
        firstViews.get(0).setLayoutParams(layoutParams);
        secondViews.get(0).setLayoutParams(layoutParams);
        thirdViews.get(0).setLayoutParams(layoutParams);
        // Continuing the example: twoViewWidth is 1020 - 30 = 990. The width is halved before
        // scaling, giving 495 * 240 / 330 = 360 px as the height shared by all six small images.
        int twoViewWidth = viewWidth - UIUtil.dip2px(getContext(), 10);
        ViewGroup.LayoutParams layoutParamsTwo = firstViews.get(1).getLayoutParams();
        layoutParamsTwo.height = (twoViewWidth / 2 * 240 / 330);
        firstViews.get(1).setLayoutParams(layoutParamsTwo);
        secondViews.get(1).setLayoutParams(layoutParamsTwo);
        thirdViews.get(1).setLayoutParams(layoutParamsTwo);
        firstViews.get(2).setLayoutParams(layoutParamsTwo);
        secondViews.get(2).setLayoutParams(layoutParamsTwo);
        thirdViews.get(2).setLayoutParams(layoutParamsTwo);
    }

    /**
     * Called from each width listener; initAnimations runs once both widths are known.
     */
    public void setAnm() {
        // Both checks are needed because each width listener calls this independently and the
        // other width may still be 0.
        if (firstWidth > 0 && secondWidth > 0) {
            presenter.initAnimations(firstWidth, secondWidth, 250);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only the three tabs register this class as their click listener, so the cast to TextView
        // holds for every click that reaches here. The indicator is moved before the presenter is
        // told about the tab.
        moveIndicator((TextView) v);
        presenter.onTabClick((TextView) v);
        NBSEventTraceEngine.onClickEventExit();
    }

    private void moveIndicator(final TextView tab) {
        // The previous tab returns to size 14 before the new one is marked as selected.
        selectedTab.setTextSize(14);
        tab.setTextSize(16);
        this.selectedTab = tab;

        // The tab's width and screen position are read 50 ms later, after the text-size change.
        // leftMargin is set to the tab's x on screen, so the indicator lines up only while its
        // RelativeLayout parent starts at the screen's left edge.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) indicatorLine.getLayoutParams();
                int location[] = new int[2];  //一个整型数组，用来存储按钮的在屏幕的X、Y坐标
                tab.getLocationOnScreen(location);  //获取按钮在屏幕的坐标
                layoutParams.width = tab.getWidth();
                layoutParams.leftMargin = location[0];
                indicatorLine.setLayoutParams(layoutParams);
                DevUtil.i("pcx ", " ----clcik--- " + location[0]);
            }
        }, 50);
    }

    /**
     * Only reports the tap to the trace engine and takes no other action.
     */
    @NBSInstrumented
    private class ImageViewOnClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * Starts the hide animation on the current group's large image and the show animation on its
     * two small images. It then sets every view in the group to GONE straight away. One animation
     * object is shared by the two small images.
     */
    public void playAnimation(TranslateAnimation leftItemHideAmim, TranslateAnimation leftItemShowAmim) {
        currentViews.get(0).startAnimation(leftItemHideAmim);
        currentViews.get(1).startAnimation(leftItemShowAmim);
        currentViews.get(2).startAnimation(leftItemShowAmim);
        for (View view : currentViews) {
            view.setVisibility(View.GONE);
        }
    }

    public List<ImageView> getThirdViews() {
        return thirdViews;
    }

    public List<ImageView> getSecondViews() {
        return secondViews;
    }

    /**
     * 显示第一二三张图的 view
     *
     * @param targetViews
     * @param rightItemShowAmim
     * @param leftItemShowAmim
     */
    public void showViews(List<ImageView> targetViews, TranslateAnimation rightItemShowAmim, TranslateAnimation leftItemShowAmim) {
        // Makes the target group visible before starting its animations, so the animations can be
        // seen. It then records the group in currentViews, so the next playAnimation hides this
        // group.
        for (View view : targetViews) {
            view.setVisibility(VISIBLE);
        }
        targetViews.get(0).startAnimation(rightItemShowAmim);
        targetViews.get(1).startAnimation(leftItemShowAmim);
        targetViews.get(2).startAnimation(leftItemShowAmim);
        currentViews = targetViews;
    }

    public List<ImageView> getFirstViews() {
        return firstViews;
    }


    /**
     * Edge cases: an empty list reaches the final branch and get(0) throws
     * IndexOutOfBoundsException. With more than three topics, only the first three are used. Each
     * call first shows every tab and then hides the ones the topic count does not need.
     */
    public void setData(List<HomePageDataEntity.ASpecialTopicListEntity> aSpecialTopicList) {
        this.topicList = aSpecialTopicList;
        DevUtil.i("pcx","ASpecialTopicListEntity -------- 专题有数据");
        int size = aSpecialTopicList.size();
        tabLayout.setVisibility(VISIBLE);
        tab1.setVisibility(VISIBLE);
        tab2.setVisibility(VISIBLE);
        tab3.setVisibility(VISIBLE);
        indicatorLine.setVisibility(VISIBLE);
        // With a single topic, the tab row and indicator are hidden and only the middle group is
        // filled.
        if (size == 1) {
            DevUtil.i("pcx",aSpecialTopicList.get(0).getSTabTitle()+" ---title隐藏---- 专题有数据-----"+aSpecialTopicList.get(0).toString());
            tab1.setVisibility(GONE);
            tab2.setVisibility(GONE);
            tab3.setVisibility(GONE);
            indicatorLine.setVisibility(GONE);
            tabLayout.setVisibility(GONE);
            setImgData(secondViews,0);
        }else if (size==2){
            tab1.setVisibility(GONE);
            tab2.setText(aSpecialTopicList.get(0).getSTabTitle());
            tab3.setText(aSpecialTopicList.get(1).getSTabTitle());
            DevUtil.i("pcx"," ---000000000----- 专题有数据-----"+aSpecialTopicList.get(0).toString());
            DevUtil.i("pcx"," ---111111111----- 专题有数据-----"+aSpecialTopicList.get(1).toString());
            setImgData(secondViews,0);
            setImgData(thirdViews,1);
        }else {
            // With three or more topics, topic 0 goes to the middle tab and topic 1 to the left
            // tab. The initially selected middle tab therefore always shows the first topic.
            tab2.setText(aSpecialTopicList.get(0).getSTabTitle());
            tab1.setText(aSpecialTopicList.get(1).getSTabTitle());
            tab3.setText(aSpecialTopicList.get(2).getSTabTitle());
            setImgData(secondViews, 0);
            setImgData(firstViews, 1);
            setImgData(thirdViews, 2);
            DevUtil.i("pcx",aSpecialTopicList.get(0).toString()+" --00000------ 专题有数据");
            DevUtil.i("pcx",aSpecialTopicList.get(1).toString()+" ----111111---- 专题有数据");
            DevUtil.i("pcx",aSpecialTopicList.get(2).toString()+" ----2222222---- 专题有数据");
        }

        //第一次tab2居中选中
        this.setVisibility(VISIBLE);
        // After the next layout, the indicator is sized and positioned under tab2. The listener
        // removes itself first, so it runs once per setData call.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) indicatorLine.getLayoutParams();
                int location[] = new int[2];  //一个整型数组，用来存储按钮的在屏幕的X、Y坐标
                layoutParams.width = tab2.getWidth();
                tab2.getLocationOnScreen(location);  //获取按钮在屏幕的坐标
                layoutParams.leftMargin = location[0];
                indicatorLine.setLayoutParams(layoutParams);
            }
        });
    }


    /**
     * The parameter shadows the currentViews field, so this method does not change which group is
     * shown. Only the first three entries of the topic are used. A topic with fewer than three
     * entries leaves the remaining images with whatever image and click handler they already had.
     */
    public void setImgData(List<ImageView> currentViews, int tabindex) {

        // tabindex must be below topicList.size(), and setData must already have stored the list.
        List<HomePageDataEntity.ASpecialTopicListEntity.AListEntity> list = topicList.get(tabindex).getAList();
        DevUtil.i("pcx","当前tab下有图片---- "+list.size()+" 张");
        for (int i = 0; i < list.size(); i++) {
            if (i < 3) {
                ImageView imageView = currentViews.get(i);
                final HomePageDataEntity.ASpecialTopicListEntity.AListEntity item = list.get(i);
                imageLoader.loadImage(imageView, item.getSTopicImgUrl(), R.drawable.s_no);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        // Each image opens its own entry's topic URL with the context of this
                        // view.
                        ActivityJumpProxy.openUrl(getContext(), item.getSTopicUrl(), 2);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
        }
    }

}
