/*
 * Builds the overseas-housing home page. After its views are bound, it fills a fixed banner-image
 * list and a fixed headline list, then sets up three navigation items, a flipping headline strip,
 * a banner pager fragment and a list backed by GalleryListAdapter. The presenter sends observables
 * back to bindListObservable and bindMoreListObservable. Both handlers replace the adapter's item
 * list on the main thread, and the second also appends recommendation rows. DividerDecoration
 * holds the same list object the adapter returns, so it always draws from whatever the last update
 * put there.
 */
package com.fenralia.haofang.newbusiness.newforeignhouse.homepage.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App;
import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.activity.CompositeViewPagerFragment;
import com.fenralia.haofang.ananzu.activity.CompositeViewPagerFragment_;
import com.fenralia.haofang.api.entity.hw.HwLouPanBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.hw.HwLouPanDetailActivity_;
import com.fenralia.haofang.business.pub.SingleAlbumActivity;
import com.fenralia.haofang.business.pub.util.ListItemInitUtils;
import com.fenralia.haofang.business.pub.util.UrlJumpProxy;
import com.fenralia.haofang.newbusiness.foreignhouse.list.View.ForeignHouseListActivity;
import com.fenralia.haofang.api.entity.main.bean.AdvertisementItemBean;
import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.api.entity.main.bean.ListBean;
import com.fenralia.haofang.newbusiness.main.discovery.view.ItemViewMapping;
import com.fenralia.haofang.newbusiness.newforeignhouse.homepage.contract.ForeignHouseHomePageContract;
import com.fenralia.haofang.newbusiness.newforeignhouse.homepage.presenter.ForeignHouseHomePagePresenter;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.widget.DpUtil;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * 海外房首页
 */
@EFragment(R.layout.fragment_foreign_house_home_page)
public class ForeignHouseHomePageFragment extends BaseFragment implements ForeignHouseHomePageContract.ForeignHouseHomePageListView {
    /**
     * Set in initViews from the hosting activity's application. It supplies the image loader and
     * is passed to the presenter.
     */
    protected App app;
    Context context;
    /**
     * Filled by initData with fixed values: imageUrls feeds the banner and headlines feeds the
     * flipper.
     */
    List<String> imageUrls;
    List<String> headlines;
    /**
     * Created in setupContent. Its item list is the one both observable handlers rewrite and
     * DividerDecoration reads.
     */
    GalleryListAdapter adapter;

    /**
     * These view fields are assigned by ForeignHouseHomePageFragment_ before initViews runs, and
     * are set back to null when its view is destroyed.
     */
    @ViewById(R.id.navigation_bar)
    ViewGroup navigationBar;
    @ViewById(R.id.infomation_headlines)
    ViewFlipper headlineFlipper;
    @ViewById(R.id.list)
    RecyclerView recyclerView;
    @ViewById(R.id.foreign_house_recommend_ll)
    LinearLayout recommendLayout;

    /**
     * Passed unchanged to the banner fragment's setScrollInterval.
     */
    private final int interval = 3000;

    /**
     * Created in setupContent with this fragment as the view it calls back into.
     */
    private ForeignHouseHomePagePresenter presenter;

    /**
     * Order matters here: app and context must be set before setupContent reads them, and initData
     * must fill imageUrls and headlines before setupBanner and setupContent use them.
     */
    @AfterViews
    void initViews() {
        app = (App) getActivity().getApplication();
        context = getActivity();
        initData();
        setupBanner(imageUrls);
        setupContent();
    }

    private void initData() {
        imageUrls = new ArrayList<>();
        imageUrls.add("http://img.example/view/house/2247708f52b728c58731fc37c9bd20d8f3f84e4a/900x675.png");
        imageUrls.add("http://img.example/view/house/b935922401fcfc623d57ee026907d7198bcdb349/900x675.png");
        imageUrls.add("http://img.example/view/house/b699205f8c240a0cab66695eb2bf1305dfe5693f/900x675.jpg");

        headlines = new ArrayList<>();
        headlines.add("家人给2岁孩子喝这个，孩子智力倒退10岁!!!");
        headlines.add("iPhone8最感人变化成真，必须买买买买!!!!");
        headlines.add("简直是白菜价！日本玩家33万甩卖15万张游戏王卡");
        headlines.add("iPhone7价格曝光了！看完感觉我的腰子有点疼...");
        headlines.add("主人内疚逃命时没带够，回废墟狂挖30小时！");
    }

    private void setupContent() {
        // Clearing first keeps the bar at exactly three items even if this runs again on the same
        // view.
        navigationBar.removeAllViews();
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        // i numbers the titles from 0 and j numbers the click events from 1, so the three items
        // get titles ending in 0, 1 and 2 and event suffixes 1, 2 and 3.
        for (int i = 0, j = 1; i < 3; i++, j++) {
            View item = layoutInflater.inflate(R.layout.item_general_item_navigation_nb, navigationBar, false);
            ImageView iconView = (ImageView) item.findViewById(R.id.iv_navigation);
            TextView titleTv = (TextView) item.findViewById(R.id.tv_navigation);
            titleTv.setText("海外测试：" + i);
            app.getImageLoader().loadImage(iconView, "", R.drawable.default_img);
            // Copied into a final local so the anonymous listener captures this pass's value
            // rather than the loop variable.
            final int index = j;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The enter and exit calls bracket the whole click handling, so the event
                    // logging and the jump both fall inside the trace.
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    HaofangStatisProxy.onEvent("PA:CLICK_SYZWF" + index);
                    UrlJumpProxy.getInstance(getActivity()).handleUrl("", getActivity(), null);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            navigationBar.addView(item);
        }

        // Adds one single-line TextView per headline, cut with an ellipsis at the end, then starts
        // the flipper cycling through them.
        for (int i = 0; i < headlines.size(); i++) {
            TextView textView = new TextView(context);
            textView.setText(headlines.get(i));
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            headlineFlipper.addView(textView);
        }
        headlineFlipper.startFlipping();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.b(0);
        recyclerView.setLayoutManager(layoutManager);

        // The presenter calls back into the bind methods, which read adapter, so adapter must
        // exist before refreshList and loadMoreList run below.
        presenter = new ForeignHouseHomePagePresenter(app, this);
        adapter = new GalleryListAdapter(ItemViewMapping.viewHolderClasses, ItemViewMapping.layoutIds);
        recyclerView.setAdapter(adapter);
        // The decoration receives the adapter's own list object rather than a copy, because
        // getItems returns the field itself; later clear and addAll calls are therefore visible to
        // it.
        recyclerView.a(new DividerDecoration(getActivity(), adapter.getItems()));
        // The loading indicator stays up until a MySubscriber closes it, either through i_ or
        // onError.
        showLoading(2);

        // Both requests start back to back. Each handler replaces the whole item list, so
        // whichever result arrives last is what the list shows.
        presenter.refreshList();
        presenter.loadMoreList();
    }

    /**
     * The click listener for this button is attached in
     * ForeignHouseHomePageFragment_.onViewChanged.
     */
    @Click(R.id.foreign_house_recommend_more)
    void openForeignHouseList() {
        ForeignHouseListActivity.start(context);
    }


    /**
     * 轮播图
     */
    private void setupBanner(final List<String> urls) {
        // A null or empty list returns before any fragment is created, leaving the banner
        // container as the layout defines it.
        if (urls == null || urls.size() == 0) {
            return;
        }
        CompositeViewPagerFragment vpFragment = new CompositeViewPagerFragment_();
        // Requires urls to be an ArrayList, as initData builds it; the click handler below relies
        // on the same cast.
        vpFragment.setImageUrls((ArrayList<String>) urls);
        vpFragment.setTotalCount(urls.size());
        vpFragment.setScrollEnabled(true);
        vpFragment.setScrollInterval(interval);

        // The transaction is skipped while the activity is finishing. commitAllowingStateLoss lets
        // the commit go through even after the activity's state has been saved.
        if (!getActivity().isFinishing()) {
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.lpd_view_page_fl, vpFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
        // Tapping the image at position opens SingleAlbumActivity with the full URL list and that
        // position.
        vpFragment.setItemClickListener(new CompositeViewPagerFragment.OnImgItemClickListener() {
            @Override
            public void onItemClick3(int position, String view) {
                SingleAlbumActivity.start(context, 0, 1, urls.size(),
                        (ArrayList<String>) urls, position);
            }
        });
    }

    /**
     * Switches delivery to the main thread, where the adapter may be touched. The Func1 answers
     * isActivityEffective() for each result, and onNext swaps in the new rows.
     */
    @Override
    public Subscription bindListObservable(Observable<ListBean<BaseItemBean>> observable) {
        return observable.observeOn(AndroidSchedulers.mainThread())
                .b(new Func1<ListBean<BaseItemBean>, Boolean>() {
                    @Override
                    public Boolean call(ListBean<BaseItemBean> listBean) {
                        return isActivityEffective();
                    }
                })
                .b(new MySubscriber<ListBean<BaseItemBean>>() {
                    @Override
                    public void onNext(ListBean<BaseItemBean> listBean) {
                        // Using clear then addAll keeps the same list object that
                        // DividerDecoration holds; notifyDataSetChanged then redraws every row.
                        adapter.getItems().clear();
                        adapter.getItems().addAll(listBean.list);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Uses the same main-thread delivery and activity check as bindListObservable, but onNext also
     * builds recommendation rows from the same data.
     */
    @Override
    public Subscription bindMoreListObservable(Observable<ListBean<BaseItemBean>> observable) {
        return observable.observeOn(AndroidSchedulers.mainThread())
                .b(new Func1<ListBean<BaseItemBean>, Boolean>() {
                    @Override
                    public Boolean call(ListBean<BaseItemBean> listBean) {
                        return isActivityEffective();
                    }
                })
                .b(new MySubscriber<ListBean<BaseItemBean>>() {
                    @Override
                    public void onNext(ListBean<BaseItemBean> listBean) {
                        showRecommendItems(listBean);
                    }

                    public void showRecommendItems(ListBean<BaseItemBean> listBean) {
                        adapter.getItems().clear();
                        adapter.getItems().addAll(listBean.list);
                        adapter.notifyDataSetChanged();

                        // Each item is treated as an HwLouPanBean, so this list is expected to
                        // hold only that type; null entries are skipped.
                        final List<BaseItemBean> items = listBean.list;
                        BaseActivity activity = (BaseActivity) getActivity();
                        // at most the first ten items are shown as recommendations
                        for (int i = 0; i < items.size() && i <= 9; i++) {
                            // With 15 items, i runs from 0 to 9 and ten rows are added; with 4
                            // items, all four are added.
                            final HwLouPanBean bean = (HwLouPanBean) items.get(i);
                            if (null != bean) {
                                // Builds the row with recommendLayout as its parent and adds it
                                // after any rows already in that layout.
                                View itemView = ListItemInitUtils.createLouPanItemView(activity, null, recommendLayout, bean, false);
                                itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        NBSEventTraceEngine.onClickEventEnter(view, this);
                                        // The detail screen receives the house id under "id" and
                                        // the whole bean under "name".
                                        Intent intent = new Intent(context, HwLouPanDetailActivity_.class);
                                        intent.putExtra("id", bean.getiHouseID());
                                        intent.putExtra("name", bean);
                                        startActivity(intent);
                                        NBSEventTraceEngine.onClickEventExit();
                                    }
                                });
                                recommendLayout.addView(itemView);
                            }
                        }
                    }
                });
    }

    /**
     * Shared subscriber for both bind methods. Both i_ and onError close the loading indicator
     * shown in setupContent; onError also prints the stack trace and shows the message as a toast.
     * onNext does nothing unless a subclass overrides it.
     */
    class MySubscriber<T> extends Subscriber<T> {

        @Override
        public void i_() {
            closeLoading();
        }

        @Override
        public void onNext(T t) {

        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            showToast(e.getMessage());
            closeLoading();
        }
    }

    /**
     * Draws a thin line under visible rows, except around certain item types. It finds each row's
     * bean in the same list the adapter holds.
     */
    private static class DividerDecoration extends RecyclerView.ItemDecoration {
        private final Context context;
        private final List<BaseItemBean> beans;
        private final Paint paint;

        public DividerDecoration(Context context, List<BaseItemBean> items) {
            this.context = context;
            paint = new Paint();
            paint.setColor(this.context.getResources().getColor(R.color.hfstd_color_divider));
            // The stroke is 0.5dp, converted to pixels for this context.
            paint.setStrokeWidth(DpUtil.dpToPx(this.context, 0.5f));

            this.beans = items;
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDrawOver(c, parent, state);
            // Each line starts 16dp from the left edge and runs to the full width of the parent.
            final int marginStart = DpUtil.dpToPx(context, 16f);
            final int width = parent.getWidth();
            final int count = parent.getChildCount();
            // Compares each visible child with the next one, so N children give at most N-1 lines;
            // with 5 children, the pairs 0–1 through 3–4 are checked.
            for (int i = 0; i < count - 1; i++) {
                View from = parent.getChildAt(i);
                View to = parent.getChildAt(i + 1);

                // Both values are used as indexes into beans; RecyclerView.NO_POSITION yields no
                // bean, and that skips the line when it is the upper row.
                int fromIndex = parent.g(from);
                int toIndex = parent.g(to);

                BaseItemBean fromBean = fromIndex == RecyclerView.NO_POSITION ? null : beans.get(fromIndex);
                BaseItemBean toBean = toIndex == RecyclerView.NO_POSITION ? null : beans.get(toIndex);

                // no divider after or before these item types
                if (fromBean == null ||
                        fromBean.type == 10 ||
                        fromBean.type == 12 ||
                        (fromBean.type == 201 && ((AdvertisementItemBean) fromBean).style == 1) ||
                        (toBean != null && toBean.type == 12) ||
                        (toBean != null && toBean.type == 201 && ((AdvertisementItemBean) toBean).style == 1)
                        ) {
                    // Skips the line when the upper row has no bean, has type 10 or 12, or is a
                    // type 201 AdvertisementItemBean with style 1. It also skips when the lower
                    // row has type 12 or is such an advertisement.
                    continue;
                }

                // y is the row's bottom edge plus its bottom margin, so the line sits below the
                // margin rather than inside the row.
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) from.getLayoutParams();
                int y = from.getBottom() + layoutParams.bottomMargin;
                c.drawLine(marginStart, y, width, y, paint);
            }
        }
    }
}
