/*
 * Shows a full-screen photo album that can come from grouped album data, a flat URL list, or a
 * new-house or community id that the presenter loads. onCreate hands the real setup to
 * PermissionAspect through a closure, which runs onCreateAdvice: super.onCreate, then the layout,
 * findViews and setupContent, in that order. setupContent reads the intent extras and picks a
 * mode: multi-page, with category navigation and per-category counters, or single-list, with one
 * running counter. In the multi-page pager, a swipe clears scrollOnSelect before it selects a
 * navigation tab. The tab callback that follows then re-arms the flag instead of moving the pager
 * back. Photo taps toggle the navigation, title, description and shared-rental overlays.
 */
package com.fenralia.haofang.newbusiness.album;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.album.AlbumEntity;
import com.fenralia.haofang.api.entity.xf.Navigation;
import com.fenralia.haofang.api.entity.zf.RentHouseDetailBean;
import com.fenralia.haofang.api.entity.zf.ShareBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.xf.fragment.NavigationFragment;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.newbusiness.album.presenter.AlbumPresenter;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;
import com.fenralia.haofang.sns.ShareDelegate;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.MarklessDetector;
import com.fenralia.haofang.widget.IconFontView;
import com.fenralia.haofang.widget.NewZoomInOrZoomOutViewPager;
import com.fenralia.haofang.widget.photoview.FullImageItem;
import com.fenralia.haofang.widget.photoview.PhotoViewAttacher;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Opened through the /view/commonAlbum route, and shareData is annotated for ARouter injection
 * under the share_data key.
 */
@Route(path = "/view/commonAlbum")
@Instrumented
public class AlbumActivity extends BaseActivity implements IAlbumView,
        NavigationFragment.onSelectorNavigationListener, View.OnClickListener {

    /**
     * Static join-point descriptors, built once in the static initializer. Each is combined with
     * runtime arguments by Factory.makeJP at its call site, and the result goes to
     * PermissionAspect or MarklessDetector.
     */
    private static JoinPoint.StaticPart onCreatePart = null;
    private static JoinPoint.StaticPart hwPhotoEventPart = null;
    private static JoinPoint.StaticPart callEventPart = null;
    private static JoinPoint.StaticPart shareEventPart = null;
    private static JoinPoint.StaticPart callSureEventPart = null;
    private static JoinPoint.StaticPart callCancelEventPart = null;

    private NewZoomInOrZoomOutViewPager pager;
    private TextView backText, pageLabel;
    private ScrollView descScroll;
    private TextView descText;
    private IconFontView shareIcon;
    private RelativeLayout newHouseLabelLayout,togetherLabelLayout;
    private AppCompatTextView newHouseLabel, newHousePageLabel,togetherDesc,togetherPrice;
    private LinearLayout togetherCall;
    private View titleView;
    private TextView titleText;
    private NavigationFragment navigationFragment;
    /**
     * Set after the first global layout pass, so the category from key_result_icat is selected
     * only once even though the layout listener stays registered.
     */
    private boolean navigated = false;
    /**
     * Both are set in setupContent and decide whether a photo tap also fades the description
     * scroll or the shared-rental label.
     */
    private boolean hasDesc = false, showTogetherLabel = false;
    /**
     * Category id from key_result_icat, or -1 when absent; setupMultiplePager looks it up among
     * the category ids to pick the tab to preselect.
     */
    private int resultCategory;
    private Bundle extras;
    /**
     * Starting page from key_result_iposition, where -1 means none. In multi-page mode
     * onNavigationSelected applies it once and marks initialApplied, so that first tab callback is
     * used up.
     */
    private int initialPosition = -1;
    private boolean initialApplied = false;
    /**
     * Filled only for album type 4. The URL list is rebuilt from it in the same order, so one
     * pager position indexes both.
     */
    private ArrayList<RentHouseDetailBean.PicBean> picList;//租房图片

    /**
     * 0：多页面 1：单列表
     */
    private int listType = 0, albumType = -1;
    private AlbumPresenter presenter;
    /**
     * Shared by both pager modes; every tap flips each enabled overlay on its own, so overlays
     * that start in the same state change together.
     */
    private PhotoViewAttacher.OnPhotoTapListener photoTapListener = new PhotoViewAttacher.OnPhotoTapListener() {
        @Override
        public void onPhotoTap(View view, float v, float v1) {

            // the navigation bar is only toggled outside single-list mode
            if (!singleListMode) {
                hideNavigation();
            }

            if (hasDesc) {
                toggleVisibility(descScroll);
            }
            if(showTogetherLabel){
                toggleVisibility(togetherLabelLayout);
            }
            toggleTitle();
        }
    };

    /**
     * Used only in single-list mode. Position 1 of 5 URLs shows 2/5. For rent source 3 it also
     * shows the description and price of that picture and replaces the call button's listener, so
     * the call goes to the picture now shown.
     */
    private NewZoomInOrZoomOutViewPager.SingleZoomOutViewPagerListener singleListener = new NewZoomInOrZoomOutViewPager.SingleZoomOutViewPagerListener() {
        @Override
        public void onSinglePageSelected(final int position) {
            if (presenter == null)
                return;
            // extras is non-null here because setupSinglePager is only called from the extras !=
            // null branch of setupContent.
            if (extras.getInt("extra_rent_house_source", -1) == 3) {// 租房合住
                togetherDesc.setText(picList.get(position).getDes());
                togetherPrice.setText(picList.get(position).getPrice());
                togetherCall.setVisibility(View.VISIBLE);
                togetherCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, AlbumActivity.class);
                        callAgent(picList.get(position));
                    }
                });
            }
            pageLabel.setText((position + 1) + "/" + presenter.getUrls().size());
        }
    };

    /**
     * Used only in multi-page mode. Each swipe clears scrollOnSelect first, so the
     * onNavigationSelected call that selectItem may cause leaves the pager where the user put it.
     */
    private NewZoomInOrZoomOutViewPager.MultipleZoomOutViewPagerListener multipleListener = new NewZoomInOrZoomOutViewPager.MultipleZoomOutViewPagerListener() {
        @Override
        public void onForwardPageSelected(int position) {
            scrollOnSelect = false;
            selectNavigation(position);
        }

        @Override
        public void onBackwardPageSelected(int position) {
            scrollOnSelect = false;
            selectNavigation(position);
        }

        @Override
        public void onVideoPlayClicked(FullImageItem videoItem) {
            playVr(videoItem);
        }

        @Override
        public void onPageIndexChanged(int index) {
            if (presenter == null)
                return;
            ArrayList<FullImageItem> fullImageItems = presenter.getFullImageItems();
            FullImageItem selectedItem = fullImageItems.get(index);
            if (selectedItem == null) {
                return;
            }

            // Counts the items that share the selected item's category position and finds where
            // that run starts. For positions [0,0,1,1,1] and index 3: count is 3 and the first
            // index is 2, so the label reads 2/3. The result is an in-category index only when
            // items of one category sit next to each other.
            int ifirstIndex = 0;   //记录当前类型的第一张图片的position
            int count = 0;   //记录当前类型的总数量
            if (fullImageItems != null && fullImageItems.size() > 0) {
                for (int i = 0; i < fullImageItems.size(); i++) {
                    if (selectedItem.getPosition() == fullImageItems.get(i).getPosition()) {
                        count++;
                        if (count == 1) {
                            ifirstIndex = i;
                        }
                    }
                }
            }


            index = index - ifirstIndex;
            int showDecsIndex = index + 1;

            // New-house albums show caption and counter in their own label layout, because
            // setupContent hides pageLabel for album type 1.
            if (albumType == 1) {
                newHouseLabel.setText(selectedItem.getDescription());
                newHousePageLabel.setText((showDecsIndex) + "/" + count);
            } else {
                pageLabel.setText((showDecsIndex) + "/" + count);
            }

        }
    };

    /**
     * scrollOnSelect is true when a tab selection should move the pager, and false for exactly one
     * callback after a swipe-driven selection.
     */
    boolean singleListMode, scrollOnSelect = true;

    /**
     * Filled from the share_data extra by the ARouter syringe, and read only for album type 1.
     */
    @Autowired(name = "share_data")
    ShareBean shareData;

    static {
        initStaticParts();
    }

    /**
     * Each static part records the intercepted method's kind, name, owning class, parameter types
     * and names; the call sites later pair them with actual arguments.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("AlbumActivity.java", AlbumActivity.class);
        onCreatePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.newbusiness.album.AlbumActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 101);
        hwPhotoEventPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                "android.content.Context:java.lang.String:java.lang.String", "context:eventId:extraValue", "", "void"),
                153);
        callEventPart = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 343);
        // join points of the statistics calls made from the click listeners
        shareEventPart = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 163);
        callSureEventPart = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 359);
        callCancelEventPart = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 370);
    }

    /**
     * Real body of onCreate, run by the closure when PermissionAspect proceeds. findViews must
     * come before setupContent, which uses every view and the navigation fragment it binds.
     */
    static final void onCreateAdvice(AlbumActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_album);
        activity.findViews();
        activity.setupContent();
    }

    /**
     * Setup runs only when PermissionAspect runs the closure that holds this activity, the bundle
     * and the join point. Any Throwable is rethrown unchecked through sneakyThrow, and
     * endTraceActivity is then skipped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            ActivityInfo.startTraceActivity(getClass().getName());
            JoinPoint joinPoint = Factory.makeJP(onCreatePart, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.getInstance();
            Object[] state = {this, savedInstanceState, joinPoint};
            aspect.onActivityCreate(new AlbumActivityOnCreateClosure(state).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The navigation fragment comes from the support fragment manager, so the layout must declare
     * it under fragment_navigation.
     */
    @Override
    protected void findViews() {

        super.findViews();

        this.pager = this.findViewById(R.id.album_pager);
        this.backText = this.findViewById(R.id.album_back_tv);
        this.shareIcon = this.findViewById(R.id.tv_share);
        this.pageLabel = this.findViewById(R.id.album_page_label_tv);
        this.titleView = findViewById(R.id.alum_title);
        this.titleText = this.findViewById(R.id.title_alum);
        this.descScroll = (ScrollView) this.findViewById(R.id.layout_text_desc);
        this.descText = (TextView) this.findViewById(R.id.tv_desc);
        this.newHouseLabelLayout = (RelativeLayout) this.findViewById(R.id.new_house_label_ry);
        this.newHouseLabel = (AppCompatTextView) this.findViewById(R.id.new_house_label_tv);
        this.newHousePageLabel = (AppCompatTextView) this.findViewById(R.id.new_house_label_page_tv);
        this.togetherLabelLayout = (RelativeLayout) this.findViewById(R.id.ren_together_house_label_ry);
        this.togetherDesc = (AppCompatTextView) this.findViewById(R.id.ren_together_house_label_dec);
        this.togetherPrice = (AppCompatTextView) this.findViewById(R.id.ren_together_house_label_price);
        this.togetherCall = (LinearLayout) this.findViewById(R.id.ren_together_house_label_call);
        this.navigationFragment = (NavigationFragment) this.getSupportFragmentManager().findFragmentById(R.id.fragment_navigation);

    }

    /**
     * Picks the album source in priority order: grouped data, then a URL list, then a new-house
     * id, then a community id. With no extras nothing loads. The id paths return early and leave
     * building the pager to showAlbumList or refreshAlbumList.
     */
    void setupContent() {

        IconFontUtil.setIconText(this, backText, new int[]{R.string.string_ic_back});
        backText.setOnClickListener(this);
        navigationFragment.setSelectorListener(this);

        // Created before the extras are read; the pager listeners check presenter for null because
        // they can fire before this line has run.
        presenter = new AlbumPresenter(this, app);

        extras = getIntent().getExtras();
        if (extras != null) {
            AlbumEntity.Data data = extras.getParcelable("extra_all_album_data");
            ArrayList<String> urls = extras.getStringArrayList("extra_all_single_list");
            albumType = extras.getInt("extra_type", -1);

            switch (albumType) {
                case 1:   //新房
                    // The share icon appears only when shareData has both a title and a web link,
                    // since the click handler passes both to the share dialog and the statistics
                    // event.
                    if (this.shareData != null && !TextUtils.isEmpty(this.shareData.getTitle()) && !TextUtils.isEmpty(this.shareData.getWebPageLink())) {
                        shareIcon.setVisibility(View.VISIBLE);
                        shareIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, AlbumActivity.class);
                                String[] extraKVs = {"URL", shareData.getWebPageLink()};
                                JoinPoint joinPoint = Factory.makeJP(shareEventPart, this, null, "PA:PUBLIC_CLICK_SHARE", extraKVs);
                                MarklessDetector.getInstance().onStatisEvent(joinPoint);
                                HaofangStatisProxy.onEvent("PA:PUBLIC_CLICK_SHARE", extraKVs);
                                ShareDelegate.getInstance(AlbumActivity.this)
                                        .setContent(shareData.getContent())
                                        .setTitle(shareData.getTitle())
                                        .setImageUrl(shareData.getImageURL())
                                        .setUrl(shareData.getWebPageLink())
                                        .share();
                            }
                        });
                    }
                    // Type 1 swaps the plain counter for the new-house label layout, which
                    // onPageIndexChanged fills.
                    pageLabel.setVisibility(View.GONE);
                    newHouseLabelLayout.setVisibility(View.VISIBLE);
                    break;
                case 4: //租房
                    titleText.setText(getResources().getString(R.string.zf_albums_title));
                    // The extra_all_single_list key is read again, this time as picture beans.
                    // urls is rebuilt from it and replaces the string list, so the single-list
                    // branch below shows these pictures.
                    picList = extras.getParcelableArrayList("extra_all_single_list");
                    urls = new ArrayList<>();
                    for(RentHouseDetailBean.PicBean picBean : picList){
                        urls.add(picBean.getPicUrl());
                    }
                    // Source 3 turns on the shared-rental label, and photo taps then fade it with
                    // the other overlays.
                    if(extras.getInt("extra_rent_house_source", -1) == 3){//合住
                        showTogetherLabel = true;
                        togetherLabelLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                case 5:
                    titleText.setText(getResources().getString(R.string.zf_albums_title));
                    break;
                case 6: {
                    // The event is reported twice: the join point goes to MarklessDetector, then
                    // HaofangStatisProxy.onEvent is called with the same values.
                    JoinPoint joinPoint = Factory.makeJP(hwPhotoEventPart, this, null, new Object[]{this, "PA:CLICK_HW_PHOTO", ""});
                    MarklessDetector.getInstance().onStatisEvent(joinPoint);
                    HaofangStatisProxy.onEvent(this, "PA:CLICK_HW_PHOTO", "");
                    break;
                }
                default:
                    break;
            }


            // Read after the switch and used by both pager modes, so they apply whichever source
            // wins below.
            initialPosition = extras.getInt("key_result_iposition", -1);
            resultCategory = extras.getInt("key_result_icat", -1);


            // Grouped data wins whenever its list is non-empty; it selects multi-page mode and
            // builds the pager at once.
            if (data != null && data.list != null && data.list.size() > 0) {
                listType = 0;
                presenter.fillAlbumData(data);
                showEmptyState();
                setupMultiplePager();
            } else if (urls != null && urls.size() > 0) {
                listType = 1;
                singleListMode = true;
                navigationFragment.hideContainer();
                presenter.setUrls(urls);
                setupSinglePager();
                // A description fades in over one second and makes pageLabel invisible, so later
                // taps toggle the description rather than the counter.
                String desc = extras.getString("extra_desc");
                if (!TextUtils.isEmpty(desc)) {
                    hasDesc = true;
                    pageLabel.setVisibility(View.INVISIBLE);
                    descText.setText(desc);
                    Animation animation = new AlphaAnimation(0.0f, 1.0f);
                    animation.setDuration(1000);
                    descScroll.startAnimation(animation);
                    descScroll.setVisibility(View.VISIBLE);
                }
            } else {
                // With neither data nor URLs, a nonzero new-house id is tried first, then a
                // community id; if both are zero the pager stays empty.
                listType = 0;
                int loupanId = extras.getInt("extra_loupan_id", 0);
                if (loupanId != 0) {
                    presenter.loadNewHouseAlbum(loupanId);
                    return;
                }
                int communityId = extras.getInt("extra_community_id", 0);
                if (communityId != 0) {
                    presenter.loadCommunityAlbum(communityId);
                    return;
                }
            }
        }
    }


    /**
     * 淡出淡入
     *
     * @param myView
     */
    private void toggleVisibility(View myView) {
        // A visible view fades out over 300 ms and any other view fades in, and the final
        // visibility is set at once. INVISIBLE keeps the view's space, so hiding it does not shift
        // the layout.
        final float start, end;
        if (myView.getVisibility() == View.VISIBLE) {
            start = 1.0f;
            end = 0.0f;

            Animation animation = new AlphaAnimation(start, end);
            animation.setDuration(300);
            myView.startAnimation(animation);
            myView.setVisibility(View.INVISIBLE);
        } else {
            start = 0.0f;
            end = 1.0f;

            Animation animation = new AlphaAnimation(start, end);
            animation.setDuration(300);
            myView.startAnimation(animation);
            myView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Both IAlbumView callbacks rebuild the multi-page pager from whatever the presenter now
     * holds.
     */
    @Override
    public void showAlbumList() {
        setupMultiplePager();
    }

    @Override
    public void refreshAlbumList() {
        setupMultiplePager();
    }

    @Override
    public void openAlbumDetail(int layoutId, int index) {

    }


    @Override
    public void showPhoto(int position, String url) {

    }

    @Override
    public void showEmptyState() {

    }

    /**
     * 拨打电话合住
     * @param pic
     */
    public void callAgent(final RentHouseDetailBean.PicBean pic) {
        // Logs the call click with the agent's phone, company and name. With no number it shows a
        // toast. Otherwise a dialog shows the number with dashes and commas replaced by another
        // character, while tel still gets the raw string. Confirm and cancel each log their own
        // event, and only confirm dials.
        final String tel = pic.getTel();

        String[] extraKVs = {"AGENTPHONE", pic.getTel(), "AGENTCOMPANY", pic.getCompany(), "AGENTNAME", pic.getName(),
                "POSITION", "AlbumDetail"};
        JoinPoint joinPoint = Factory.makeJP(callEventPart, this, null, "PA:ZF_CLICK_CALL", extraKVs);
        MarklessDetector.getInstance().onStatisEvent(joinPoint);
        HaofangStatisProxy.onEvent("PA:ZF_CLICK_CALL", extraKVs);

        if (TextUtils.isEmpty(tel)) {
            showToast(getString(R.string.zf_detail_not_found_phone));
        } else {
            createWarningDialog(new String(), String.format(getString(R.string.nbs_maketelephone_sure),
                    tel.replace("-", "\u8f6c").replace(",", "\u8f6c")), getString(R.string.maketelephone_sure), getString(R.string.cancel), true,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String[] sureKVs = {"AGENTPHONE", pic.getTel(), "AGENTCOMPANY", pic.getCompany(),
                                    "AGENTNAME", pic.getName(), "POSITION", "AlbumDetail"};
                            JoinPoint sureJoinPoint = Factory.makeJP(callSureEventPart, this, null, "PA:ZF_CLICK_CALL_SURE", sureKVs);
                            MarklessDetector.getInstance().onStatisEvent(sureJoinPoint);
                            HaofangStatisProxy.onEvent("PA:ZF_CLICK_CALL_SURE", sureKVs);

                            tel(tel);
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String[] cancelKVs = {"AGENTPHONE", pic.getTel(), "AGENTCOMPANY", pic.getCompany(),
                                    "AGENTNAME", pic.getName(), "POSITION", "AlbumDetail"};
                            JoinPoint cancelJoinPoint = Factory.makeJP(callCancelEventPart, this, null, "PA:ZF_CLICK_CALL_CANCEL", cancelKVs);
                            MarklessDetector.getInstance().onStatisEvent(cancelJoinPoint);
                            HaofangStatisProxy.onEvent("PA:ZF_CLICK_CALL_CANCEL", cancelKVs);

                        }

                    });
        }
    }


    /**
     * Presenter is null only before setupContent runs; after the data is set, a passed
     * initialPosition is applied as the page.
     */
    void setupSinglePager() {
        if (presenter == null)
            return;

        pager.setSingleListener(singleListener);
        pager.setSingleData(presenter.getUrls(), photoTapListener);
        if (initialPosition != -1) {
            pager.setCurrentItem(initialPosition);
        }
    }

    /**
     * The isFinishing check covers a load that completes after the activity began closing. The
     * preselection waits for the fragment's scroll view to be laid out, so selectItem runs once
     * the tab views exist. With no matching category the first page is shown.
     */
    void setupMultiplePager() {
        if (isFinishing() || presenter == null)
            return;

        ArrayList<FullImageItem> fullImageItems = presenter.getFullImageItems();
        SparseIntArray categoryIds = presenter.getCategoryIds();
        SparseArray<Navigation> navigations = presenter.getNavigations();

        pager.setZoomOutViewPagerListener(multipleListener);
        pager.setMultipleData(fullImageItems, photoTapListener);
        navigationFragment.setNavigations(navigations);

        if (navigations.size() > 0) {
            // indexOfValue gives -1 when resultCategory is not among the ids, and SparseArray.get
            // returns null for a key it lacks, which leads to the else branch.
            final Navigation navigation = navigations.get(categoryIds.indexOfValue(resultCategory));
            if (navigation != null) {
                navigationFragment.scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // only select the item on the first layout pass
                        if (!navigated) {
                            navigationFragment.selectItem(navigation.getType());
                        }
                        navigated = true;
                    }
                });
            } else {
                pager.setCurrentItem(0);
            }
        }
    }

    /**
     * Toggles rather than hides, so successive taps alternately hide and show the navigation
     * container.
     */
    public void hideNavigation() {
        if (navigationFragment != null) {
            navigationFragment.toggleContainer();
        }
    }

    public void toggleTitle() {
        // GONE, unlike the overlays' INVISIBLE, lets the rest of the layout take the title's
        // space.
        if (titleView.getVisibility() == View.VISIBLE) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }
    }



    @Override
    public void onClick(View v) {
        // Only the back button is registered to this listener; any other id is ignored.
        CrashTrail.getInstance().onClickEventEnter(v, this);
        if (v.getId() == R.id.album_back_tv) {
            finish();
        }
    }

    /**
     * With key_result_iposition present, the first tab callback jumps to that page and is used up.
     * Later callbacks map the tab to its category and move to that category's first image, unless
     * a swipe caused the selection; in that case the pager stays put and the flag is re-armed.
     */
    @Override
    public void onNavigationSelected(Navigation navigation, int position) {
        if (initialPosition != -1 && !initialApplied) {
            pager.setCurrentItem(initialPosition);
            scrollOnSelect = true;
            initialApplied = true;
            return;
        }

        // position is a key into the category id array: with ids {0:12, 1:15}, tab 1 asks for the
        // first image of category 15, and -1 means no image was found.
        int imagePosition = presenter.indexOfCategory(presenter.getCategoryIds().get(position));
        if (imagePosition != -1) {
            if (scrollOnSelect) {
                pager.setCurrentItem(imagePosition);
            } else {
                scrollOnSelect = true;
            }
        }
    }

    /**
     * Highlights the tab for the category a swipe landed in. position is a category position
     * matched against item positions, and the loop returns on the first match, so selectItem runs
     * at most once.
     */
    private void selectNavigation(int position) {

        ArrayList<FullImageItem> fullImageItems = presenter.getFullImageItems();
        SparseIntArray categoryIds = presenter.getCategoryIds();
        SparseArray<Navigation> navigations = presenter.getNavigations();

        if (fullImageItems != null && fullImageItems.size() > 0) {
            for (int i = 0; i < fullImageItems.size(); i++) {
                if (position == fullImageItems.get(i).getPosition()) {
                    Navigation selectedNavigation = navigations.get(categoryIds.indexOfValue(position));
                    navigationFragment.selectItem(selectedNavigation.getType());
                    return;
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * 跳转立即播放vr界面
     *
     * @param videoItem
     */
    public void playVr(FullImageItem videoItem) {
        // Needs a non-empty origin URL, which is sent with the description and note to the VR
        // player route; otherwise a network error toast is shown.
        if (null != videoItem && !TextUtils.isEmpty(videoItem.getOriginUrl())) {
            //跳转立即播放界面
            ARouter.getInstance().build("/view/newHousePlayVr")
                    .withString("vodName", videoItem.getDescription())
                    .withString("vodId", videoItem.getNote())
                    .withString("vodUrl", videoItem.getOriginUrl())
                    .navigation();
        } else {
            showToast(getString(R.string.net_anomaly));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 with result 200 and non-null data is handled; anything else is ignored.
        if (requestCode == 100 && resultCode == 200 && data != null) {
            int iposition = data.getIntExtra("key_result_iposition", -1);
            // In multi-page mode, the category's first index plus iposition gives the absolute
            // page: a category starting at index 8 with iposition 2 goes to page 10.
            if (listType == 0) {
                int cat = data.getIntExtra("key_result_icat", -1);
                if (cat != -1 && iposition != -1) {
                    int index = presenter.indexOfCategory(cat);
                    if (index != -1) {
                        //返回时需要滑转到新的页面
                        pager.setCurrentItem(index + iposition);
                        if (multipleListener != null) {
                            // Taking the swipe path clears scrollOnSelect, so the tab selection
                            // that follows does not move the pager off the page just set.
                            multipleListener.onForwardPageSelected(cat);
                        }
                        titleView.setVisibility(View.VISIBLE);
                        if (navigationFragment != null) {
                            navigationFragment.showContainer();
                        }
                    }

                }
            } else if (listType == 1) {
                if (iposition != -1) {
                    pager.setCurrentItem(iposition);
                }
            }
        }

    }

    // rethrows any Throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so checked exceptions leave onCreate unchanged;
        // the RuntimeException return type lets the caller write throw.
        throw (T) thrown;
    }

    /**
     * Lets the static advice, which cannot use super itself, run the parent onCreate on this
     * instance.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
