/*
 * Shows the detail page for one floor-plan layout, hosted by LayoutDetailActivity. It reads a
 * layout id, a source ViewPosition and a partial LayoutBean from the arguments, and fills a
 * placeholder image at once. It then asks the server for the full record, copies it into the same
 * bean and fills every view. On first creation the image container grows from the source view's
 * bounds. animateExit later plays that move in reverse, using the offsets and scales that
 * animateFromPosition stored in fields. Clicks on the panorama icon, the mortgage row, the
 * financing row and the privilege row each open another screen through ARouter.
 */
package com.fenralia.haofang.business.xf.fragment;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.util.ScreenUtils;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.NewHouseApi;
import com.fenralia.haofang.api.entity.ListBaseBean;
import com.fenralia.haofang.api.entity.xf.LayoutBean;
import com.fenralia.haofang.api.entity.xf.PrivilegeBean;
import com.fenralia.haofang.api.entity.xf.ViewPosition;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.pub.fragment.ViewPagerHouseTypeFragment;
import com.fenralia.haofang.business.pub.util.ViewUtils;
import com.fenralia.haofang.business.xf.LayoutDetailActivity;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.newbusiness.loupan.LouPanUtils;
import com.fenralia.haofang.widget.FlowLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

@Instrumented
public class LayoutDetailFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Argument key for the layout id that requestLayoutDetail sends to the server.
     */
    static final String LAYOUT_ID = "id";

    private int layoutId;
    /**
     * Distance in pixels from the container's laid-out position to the source view, set by
     * animateFromPosition and replayed by animateExit; both stay 0 until the entry animation has
     * run.
     */
    private int offsetX, offsetY;
    /**
     * Ratio of source size to container size, set by animateFromPosition; until then both are 0,
     * so animateExit would shrink the container to nothing.
     */
    private float scaleX, scaleY;

    /**
     * Screen bounds of the view this page was opened from, read from the "ViewPosition" argument.
     */
    private ViewPosition viewPosition;

    /**
     * Opaque white background of the root view; its alpha goes from 0 to 255 on entry and back to
     * 0 on exit.
     */
    private ColorDrawable background;

    private NewHouseApi newHouseApi;
    private LayoutDetailActivity activity;

    /**
     * Bean passed in the arguments; updateLayout overwrites its fields in place, so any field it
     * doesn't copy keeps the value from the arguments.
     */
    private LayoutBean layout;
    private String bigImageUrl;

    private View rootView;
    private View imagesContainer;
    private View textView;
    private ImageView panoramaIcon;
    /**
     * Placeholder that shows the big image until the image pager replaces it.
     */
    private ImageView tempImage;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The cast makes hosting this fragment in any other activity throw ClassCastException;
        // refreshLayoutViews and the click handlers rely on this typed reference.
        this.activity = (LayoutDetailActivity) activity;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        panoramaIcon = (ImageView) view.findViewById(R.id.iv_xf_has_pano);
        view.findViewById(R.id.ll_mortgage_payment).setOnClickListener(this);
        view.findViewById(R.id.ll_haoanjie).setOnClickListener(this);
        view.findViewById(R.id.layout_youhui).setOnClickListener(this);

        // initViews calls getView(), so it can only run here, once onCreateView has returned the
        // view.
        initViews();

        // The entry animation runs only on first creation; after a restore the container keeps its
        // normal size and the background keeps full alpha.
        if (savedInstanceState == null) {
            getActivity().getWindow().getDecorView().getViewTreeObserver()
                    .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        // The listener fires after layout, so the container's real position is
                        // known. animateFromPosition removes this listener from the window's tree
                        // observer, so the entry animation is set up once. Returning true lets the
                        // frame draw.
                        @Override
                        public boolean onPreDraw() {
                            animateFromPosition(imagesContainer, this);
                            // Fades the background in from alpha 0 to 255 over the same 300 ms as
                            // the container's move.
                            ObjectAnimator alpha = ObjectAnimator.ofInt(
                                    background,"alpha",0x0,0xff);
                            alpha.setDuration(300);
                            alpha.start();
                            return true;
                        }
                    });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the base class's view if it supplies one, and otherwise inflates this page's own
        // layout.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        if (view == null) {
            view = inflater.inflate(
                    R.layout.layout_house_type_detail, container, false);
        }

        return view;
    }

    /**
     * Reads the arguments, sizes the image area, shows the placeholder, and starts the detail
     * request. The "LayoutBean" argument must be present, because getBig_img is called on it right
     * away.
     */
    void initViews() {
        newHouseApi = RetrofitExt.create(NewHouseApi.class);

        Bundle bundle = getArguments();
        layoutId = bundle.getInt(LAYOUT_ID);
        viewPosition = bundle.getParcelable("ViewPosition");
        layout = (LayoutBean)bundle.getParcelable("LayoutBean");
        bigImageUrl = layout.getBig_img();

        //set the height of the imagesContainer to 3/4 of the screen width.
        // to keep the place holder image the same size as the real image
        imagesContainer = getView().findViewById(R.id.layout_imgs_fl);
        LinearLayout.LayoutParams rlp = (LinearLayout.LayoutParams)imagesContainer.getLayoutParams();
        rlp.width = ScreenUtils.getScreenWidth(getActivity());
        // Example: on a 1080-pixel-wide screen the container becomes 1080 by 810.
        rlp.height = rlp.width*3/4;
        imagesContainer.setLayoutParams(rlp);
        //show the place holder image before the real image is loaded.
        tempImage = (ImageView) getView().findViewById(R.id.iv_temp);
        // With no big image URL the placeholder view shows whatever the layout gives it.
        if (!TextUtils.isEmpty(bigImageUrl)) {
            ImageLoader.getInstance().withFragment(this)
                    .displayWithPlaceholder(tempImage, bigImageUrl, R.drawable.lib_default_img_big);
        }

        textView = getView().findViewById(R.id.view_text);

        rootView = getView().findViewById(R.id.layout_detail_rootview);
        // The root view gets this drawable, not a plain colour, so its alpha can be animated.
        background = new ColorDrawable(0xffffffff);
        rootView.setBackground(background);

        requestLayoutDetail();
    }

    /**
     * Fetches the full layout on the io scheduler and delivers it on the main thread.
     * bindLifecycle ties the subscription to this fragment's lifecycle.
     */
    void requestLayoutDetail() {
        newHouseApi.getLayoutDetail(layoutId)
                .map(new GeneralResponseFunc<LayoutBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(this.<LayoutBean>bindLifecycle())
                .subscribe(new GeneralSubscriber<LayoutBean>() {
                    @Override
                    public void handleServerSuccess(LayoutBean entity) {
                        onLayoutLoaded(entity);
                    }

                    public void onLayoutLoaded(LayoutBean entity) {
                        // The reply can arrive after the user has left the page; in that case no
                        // views are touched.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        updateLayout(entity);
                    }

                    @Override
                    public void handleDefaultFailure(Throwable e, String errorInfo) {
                        super.handleDefaultFailure(e, errorInfo);
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        // A failure only shows a toast; the page keeps the data it got from the
                        // arguments.
                        if (isActivityEffective())
                            mContext.showToast(getString(R.string.warning_error_data));
                        return;
                    }
                });
    }

    /**
     * Copies the server fields onto the bean from the arguments instead of replacing it. Fields
     * not listed here, such as the big image URL and the privilege from getYouhui, keep their
     * argument values. Then it redraws.
     */
    private void updateLayout(LayoutBean b) {
        layout.setaImgs(b.getaImgs());
        layout.setsName(b.getsName());
        layout.setsHousingType(b.getsHousingType());
        layout.setiTypeID(b.getiTypeID());
        layout.setsTypeName(b.getsTypeName());
        layout.setsAveragePrice(b.getsAveragePrice());
        layout.setsTotalPrice(b.getsTotalPrice());
        layout.setiSaleStatusID(b.getiSaleStatusID());
        layout.setsSaleStatus(b.getsSaleStatus());
        layout.setsDirection(b.getsDirection());
        layout.setsFloorHeight(b.getsFloorHeight());
        layout.setsHouseHolds(b.getsHouseHolds());
        layout.setsDiscountInfo(b.getsDiscountInfo());
        layout.setsHousingTypeDes(b.getsHousingTypeDes());
        layout.setsStructureArea(b.getsStructureArea());
        layout.setsDownPayment(b.getsDownPayment());
        layout.setsMonthPayment(b.getsMonthPayment());
        layout.setHas_panorama(b.getHas_panorama());
        layout.setPanorama_url(b.getPanorama_url());
        layout.setFeature_tags(b.getFeature_tags());
        layout.setDownpayment_rate(b.getDownpayment_rate());
        layout.setsAveragePriceUnit(b.getsAveragePriceUnit());
        layout.setShare(b.getShare());
        refreshLayoutViews();
    }

    /**
     * Binds every field of the layout to its view. Text views for empty values, or values equal to
     * the zero string, are hidden or show a fallback string.
     */
    void refreshLayoutViews() {
        // Activity is no more effective
        if (activity.isFinishing()) {
            return;
        }

        if (null == layout) {
            return;
        }

        // Sets the activity title to the layout name, with -1 passed as the first argument.
        activity.setPaTitle(-1, layout.getsName());

        // set 3D view icon visibility
        updatePanoramaEntry(layout);
        // set ViewPageHouseType fragment
        showImages(layout.getaImgs());
        // Starts the text block's slide-and-fade entry once the data has arrived.
        animateTextIn();
        // set favor layout of FlowLayout
        ArrayList<LayoutBean.FeatureEntity> favorList = layout.getFeature_tags();
        // The tag row stays as inflated when there are no feature tags. Otherwise it is cleared
        // and refilled, one line at most.
        if (null != favorList && favorList.size() != 0) {
            FlowLayout favorLayout = (FlowLayout) getView().findViewById(
                    R.id.layout_favor);
            favorLayout.setVisibility(View.VISIBLE);
            favorLayout.setMaxLines(1);
            favorLayout.setLastFull(false);
            favorLayout.removeAllViews();
            favorLayout.setVisibility(View.VISIBLE);
            LayoutInflater mInflater = LayoutInflater.from(activity);
            for (int i = 0; i < favorList.size(); i++) {
                LayoutBean.FeatureEntity map = favorList.get(i);
                String tagText = map.getTitle();
                // The colour from the server is stored without "#", so a value like ff4400 becomes
                // "#ff4400".
                favorLayout.addView(LouPanUtils.createSmallTag(activity, tagText, "#"+ map.getBgcolor(), null, mInflater));
            }
        }

        if (!TextUtils.isEmpty(layout.getsHousingTypeDes())) {
            TextView sHousingTypeDes = (TextView) getView().findViewById(R.id.tv_sHousingTypeDes);
            sHousingTypeDes.setVisibility(View.VISIBLE);
            sHousingTypeDes.setText(layout.getsHousingTypeDes());
        }

        ((TextView) getView().findViewById(R.id.tv_sName)).setText(layout.getsName());

        TextView price = (TextView) getView().findViewById(R.id.tv_sAveragePrice);
        // An empty price, or one equal to the zero string, shows the price-not-decided text.
        // Otherwise the unit string is appended to the number.
        if (TextUtils.isEmpty(layout.getsAveragePrice()) || layout.getsAveragePrice()
                .equals(getString(R.string.zero))) {
            price.setText(getString(R.string.nbs_price_notdecide));
        } else {
            price.setText(layout.getsAveragePrice() + layout.getsAveragePriceUnit());
        }

        TextView totle_price = (TextView) getView().findViewById(R.id.tv_sTotalPrice);
        // Same rule for the total price, which is shown with no unit appended.
        if (!TextUtils.isEmpty(layout.getsTotalPrice()) && !layout.getsTotalPrice()
                .equals(getString(R.string.zero))) {
            totle_price.setText(layout.getsTotalPrice());
        } else {
            totle_price.setText(getString(R.string.nbs_priceforall_notdecide));
        }

        TextView sTypeName = (TextView) getView().findViewById(R.id.tv_sTypeName);
        setTextOrHide(layout.getsTypeName(), sTypeName);

        TextView sHousingType = (TextView) getView().findViewById(R.id.sHousingType);
        setTextOrHide(layout.getsHousingType(), sHousingType);

        TextView sStructureArea = (TextView) getView().findViewById(R.id.sStructureArea);
        setTextOrHide(layout.getsStructureArea(), sStructureArea);

        TextView sDirection = (TextView) getView().findViewById(R.id.sDirection);
        setTextOrHide(layout.getsDirection(), sDirection);

        TextView sFloorHeight = (TextView) getView().findViewById(R.id.sFloorHeight);
        setTextOrHide(layout.getsFloorHeight(), sFloorHeight);

        TextView sHouseHolds = (TextView) getView().findViewById(R.id.sHouseHolds);
        setTextOrHide(layout.getsHouseHolds(), sHouseHolds);

        TextView sale_status_tv = (TextView) getView()
                .findViewById(R.id.tv_sSaleStatus);
        // Sale status ID 0 hides the label. IDs 1 to 6 each choose a string resource; only 3 uses
        // the #ff4400 colour and the rest use grey #a3a3a3. Any other ID leaves the label as
        // inflated.
        if (layout.getiSaleStatusID() == 0) {
            sale_status_tv.setVisibility(View.GONE);
        } else if (1 == layout.getiSaleStatusID()) {
            sale_status_tv.setText(getString(R.string.waiting_sale));
            sale_status_tv.setTextColor(Color.parseColor("#a3a3a3"));
        } else if (2 == layout.getiSaleStatusID()) {
            sale_status_tv.setText(getString(R.string.forthcoming_opening));
            sale_status_tv.setTextColor(Color.parseColor("#a3a3a3"));
        } else if (3 == layout.getiSaleStatusID()) {
            sale_status_tv.setText(getString(R.string.in_the_sale_of));
            sale_status_tv.setTextColor(Color.parseColor("#ff4400"));
        } else if (4 == layout.getiSaleStatusID()) {
            sale_status_tv.setText(getString(R.string.existing_home_sales));
            sale_status_tv.setTextColor(Color.parseColor("#a3a3a3"));
        } else if (5 == layout.getiSaleStatusID()) {
            sale_status_tv.setText(getString(R.string.closing_line));
            sale_status_tv.setTextColor(Color.parseColor("#a3a3a3"));
        } else if (6 == layout.getiSaleStatusID()) {
            sale_status_tv.setText(getString(R.string.sell_out));
            sale_status_tv.setTextColor(Color.parseColor("#a3a3a3"));
        }
        // 设置优惠信息
        PrivilegeBean prvBean = layout.getYouhui();
        // The privilege row appears only when the privilege has a name and status 2; otherwise it
        // keeps its inflated visibility.
        if (null != prvBean && !TextUtils.isEmpty(prvBean.getsName())
                && 2 == prvBean.getiStatus()) {
            getView().findViewById(R.id.layout_youhui).setVisibility(View.VISIBLE);
            ((TextView) getView().findViewById(R.id.tv_youhui)).setText(prvBean.getsName());
        }

        ((TextView) getView().findViewById(R.id.tv_mortgage_total)).
                setText(formatValue(stripSuffix(layout.getsTotalPrice(),
                        getString(R.string.calculator_unit))));
        ((TextView) getView().findViewById(R.id.tv_sDownPayment)).
                setText(formatValue(stripSuffix(layout.getsDownPayment(),
                        getString(R.string.calculator_unit))));
        ((TextView) getView().findViewById(R.id.tv_sMonthPayment)).
                setText(formatValue(stripSuffix(layout.getsMonthPayment(),
                        getString(R.string.calculator_unit))));
        // The down-payment rate label keeps its inflated text when the server gives no rate.
        if (!TextUtils.isEmpty(layout.getDownpayment_rate())) {
            ((TextView) getView().findViewById(R.id.tv_downment_rate)).
                    setText(getString(R.string.layout_downpayment, layout.getDownpayment_rate()));
        }

        // set title with share info
        if (null != layout.getShare()) {
            // Share info is passed to the activity title only when present; without it the title
            // from setPaTitle stays.
            activity.initTitle(layout.getsName(), layout.getShare());
        }
    }

    /**
     * Hides the view when the value is empty or equals the zero string, and otherwise sets the
     * text and makes it visible, so a view hidden on an earlier load shows again.
     */
    private void setTextOrHide(String src, TextView tv) {
        if (TextUtils.isEmpty(src) || src.equals(getString(R.string.zero))) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setText(src);
            tv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Example: null, "" or the zero string give "--"; any other value is returned unchanged.
     */
    private String formatValue(String src) {
        if (TextUtils.isEmpty(src) || src.equals(getString(R.string.zero))) {
            return "--";
        }
        return src;
    }

    /**
     * Cuts the string at the first place the suffix appears. Example: "150unit" with suffix "unit"
     * gives "150". A string without the suffix comes back unchanged, and null gives the empty
     * string resource, which formatValue then turns into "--".
     */
    private String stripSuffix(String src,String suffix){
        if (src == null) {
            return getString(R.string.empty);
        }
        if (!src.contains(suffix)) {
            return src;
        }
        return src.substring(0,src.indexOf(suffix));
    }

    /**
     * A panorama flag of 1 shows the icon after 400 ms with a 300 ms fade-in. Every other value
     * hides the icon and removes its click listener.
     */
    void updatePanoramaEntry(LayoutBean item) {
        if (null == item) {
            panoramaIcon.setVisibility(View.INVISIBLE);
        } else if (item.getHas_panorama() == 1) {
            // The delay runs through the activity's Handler, so the runnable fires on that
            // handler's thread even if the page has been left.
            activity.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    panoramaIcon.setVisibility(View.VISIBLE);
                    fadeView(panoramaIcon, 0f, 1f, 300);
                }
            }, 400);
            // The listener is set at once, but an INVISIBLE icon receives no touches until the
            // delayed runnable shows it.
            panoramaIcon.setOnClickListener(this);
        } else {
            panoramaIcon.setVisibility(View.INVISIBLE);
            panoramaIcon.setOnClickListener(null);
        }
    }

    /**
     * Puts an image pager into the image container and fades out the placeholder. Nothing happens
     * when the list is null or its total count is 0, so the placeholder stays.
     */
    void showImages(final ListBaseBean<String> list) {
        if (activity.isFinishing()) {
            return;
        }
        if (null == list || list.getiTotalNum() == 0) {
            return;
        }
        FragmentTransaction tx = getChildFragmentManager().beginTransaction();
        ViewPagerHouseTypeFragment typeImageFrag = new ViewPagerHouseTypeFragment();
        typeImageFrag.setImgUrls(list.getList());
        typeImageFrag.setAutoPlay(false);
        typeImageFrag.setOnImgItemClickListener(new ViewPagerHouseTypeFragment.OnImgItemClickListener() {
            @Override
            public void onItemClick(int position, String url) {
                // A tap opens the album screen at the tapped position, with the full URL list and
                // the layout description.
                ARouter.getInstance().build("/view/commonAlbum")
                        .withInt("extra_type", 7)
                        .withInt("extra_image_position", position)
                        .withString("extra_desc", layout.getsHousingTypeDes())
                        .withStringArrayList("extra_all_single_list", list.getList())
                        .navigation(mContext);
            }
        });
        // Replacing the container removes the old pager, so a second load doesn't stack pagers.
        tx.replace(R.id.layout_imgs_fl, typeImageFrag);
        // Allowing state loss lets the commit go ahead when the reply arrives after the state is
        // saved, where commit() would throw.
        tx.commitAllowingStateLoss();
        // Removes the placeholder now that the pager covers the same area.
        hideWithFade(tempImage);
    }

    @Override
    public void onClick(View view) {
        // Records the click with CrashTrail before handling it.
        CrashTrail.getInstance().onClickEventEnter(view, LayoutDetailFragment.class);
        switch (view.getId()) {
            case R.id.iv_xf_has_pano:
                ARouter.getInstance().build("/view/commonVr")
                        .withString("url", layout.getPanorama_url())
                        .navigation();
                break;
            case R.id.ll_mortgage_payment:
                if (!TextUtils.isEmpty(layout.getsTotalPrice())
                        && layout.getsTotalPrice().contains(getString(R.string.calculator_unit))) {
                    try {
                        int index = layout.getsTotalPrice().indexOf(getString(R.string.calculator_unit));
                        Float.valueOf(layout.getsTotalPrice().substring(0, index));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                // Opens the loan calculator web page whether or not the total price held a number
                // before the unit.
                ARouter.getInstance().build("/view/webview").withString("title",
                        getResources().getString(R.string.page_loan_calculate))
                        .withString("_url", "https://m.house-portal.example/tools/fangdai.html").navigation();
                break;
            case R.id.ll_haoanjie:
                LouPanUtils.openFinancialPage(activity);
                break;
            case R.id.layout_youhui:
                // With no privilege data the tap is ignored.
                if (layout == null || null == layout.getYouhui()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putParcelable("privilege_data", layout.getYouhui());
                // The privilege bean goes in a Bundle because it is Parcelable; the two string
                // extras tell the target screen which flow started it and from which page.
                ARouter.getInstance().build("/view/resetPayPasswd")
                        .with(bundle)
                        .withString("hfb_fragment_flag", "get_privilege")
                        .withString("pre_activity", "xf_layout_detail")
                        .navigation();
                break;
        }
    }

    /**
     * Slides the text block up from 10% of its own height below its place while it fades in, both
     * over 300 ms. setAnimation lets the animation start when the view is next drawn.
     */
    private void animateTextIn() {
        textView.setVisibility(View.VISIBLE);

        AnimationSet set = new AnimationSet(true);

        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.1f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(300);
        set.addAnimation(animation);

        animation = new AlphaAnimation(0, 1);
        animation.setDuration(300);
        // Fill-after keeps the text fully opaque when the fade ends, instead of returning to the
        // state it had before the animation.
        animation.setFillAfter(true);
        set.addAnimation(animation);

        textView.setAnimation(set);
    }

    /**
     * Runs an alpha animation on the view.
     */
    private void fadeView(View view, float start, float end, long dur) {

        Animation animation = new AlphaAnimation(start, end);
        animation.setDuration(dur);
        view.startAnimation(animation);
    }

    /**
     * Gives the container the source view's position and size, then animates it back to its own
     * layout over 300 ms. It removes the pre-draw listener first, so it runs only once.
     */
    public void animateFromPosition(final View view, ViewTreeObserver.OnPreDrawListener l) {
        final ViewTreeObserver observer = view.getViewTreeObserver();
        observer.removeOnPreDrawListener(l);

        ViewPosition pos = ViewUtils.getViewPosition(view);
        // Example: a source at (40, 300) and a container at (0, 150) give offsets 40 and 150.
        offsetX = viewPosition.getLeft() - pos.getLeft();
        offsetY = viewPosition.getTop() - pos.getTop();

        // Example: a 270-pixel-wide source over a 1080-pixel-wide container gives scaleX 0.25. The
        // container must have a laid-out size, since a width of 0 gives an infinite scale.
        scaleX = (float) viewPosition.getWidth() / pos.getWidth();
        scaleY = (float) viewPosition.getHeight() / pos.getHeight();

        final ViewPropertyAnimator animator = view.animate();

        // A top-left pivot makes the scaled view's corner sit at the translated position, so the
        // offsets from left and top line up.
        view.setPivotX(0);
        view.setPivotY(0);
        view.setScaleX(scaleX);
        view.setScaleY(scaleY);
        view.setTranslationX(offsetX);
        view.setTranslationY(offsetY);

        TimeInterpolator sDecelerator = new AccelerateDecelerateInterpolator();
        animator.setDuration(300)
                .scaleX(1)
                .scaleY(1)
                .translationX(0)
                .translationY(0)
                .setInterpolator(sDecelerator);
    }

    /**
     * Reverses the entry animation with the stored offsets and scales, and fades out the text, the
     * panorama icon and the background, all over 300 ms. onAnimEnd is handed to both the container
     * and text animators. withEndAction needs API 16.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void animateExit(Runnable onAnimEnd) {
        final ViewPropertyAnimator animator = imagesContainer.animate();
        TimeInterpolator sDecelerator = new AccelerateDecelerateInterpolator();
        animator.setDuration(300)
                .scaleX(scaleX)
                .scaleY(scaleY)
                .translationX(offsetX)
                .translationY(offsetY)
                .setInterpolator(sDecelerator)
                .withEndAction(onAnimEnd);

        final ViewPropertyAnimator textAnim = textView.animate();
        // The text block slides 300 pixels down while it fades out.
        textAnim.setDuration(300)
                .scaleX(1)
                .scaleY(1)
                .translationX(0)
                .translationY(300)
                .alpha(0)
                .setInterpolator(sDecelerator)
                .withEndAction(onAnimEnd);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(textView, "alpha", 0f);
        alpha.setDuration(300);
        alpha.start();

        // The icon is made INVISIBLE as soon as its fade starts; the running animation still draws
        // it until the fade ends.
        if (panoramaIcon.getVisibility() == View.VISIBLE) {
            fadeView(panoramaIcon, 1f, 0f, 300);
            panoramaIcon.setVisibility(View.INVISIBLE);
        }
        ObjectAnimator alpha1 = ObjectAnimator.ofInt(
                background,"alpha",0x00);
        alpha1.setDuration(300);
        alpha1.start();
    }

    /**
     * fade out view.
     *
     * @param view
     */
    private void hideWithFade(View view) {
        // The view is set GONE first; the fade is then attached with setAnimation and fill-after,
        // so it stays at alpha 0.
        view.setVisibility(View.GONE);

        Animation animation = new AlphaAnimation(1, 0);
        animation.setDuration(300);
        animation.setFillAfter(true);
        view.setAnimation(animation);
    }
}
