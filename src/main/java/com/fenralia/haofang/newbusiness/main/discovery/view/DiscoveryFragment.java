/*
 * Shows a pull-to-refresh, paged list of discovery items and routes actions posted by item view
 * holders through a Handler. Loads are always started with presenter.loadList: from initViews,
 * pull-down, load-more, a shared-preferences flag on resume, a saved preference, an activity
 * result or refreshContent. showList subscribes to the returned stream on the main thread and
 * passes each result to updateList, which replaces the shared items list on page 1 and appends to
 * it otherwise. The adapter and the divider decoration both read that same items list, so every
 * change to it needs a matching adapter notify call. Map views inside list items register here,
 * and onResume and onPause pass those lifecycle events on to them.
 */
package com.fenralia.haofang.newbusiness.main.discovery.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import com.baidu.mapapi.map.MapView;
import com.norronia.android.library.helper.SharedPreferencesHelper;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.housepreference.HousePreferenceBean;
import com.fenralia.haofang.api.util.ListParamBuilder;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.pub.util.ActivityJumpProxy;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.common.widget.PullToRefresh;
import com.fenralia.haofang.newbusiness.housepreference.contract.HousePreferenceContract;
import com.fenralia.haofang.newbusiness.housepreference.model.HousePreferenceRxModel;
import com.fenralia.haofang.newbusiness.housepreference.view.HousePreferenceActivity;
import com.fenralia.haofang.newbusiness.housepreference.view.HousePreferenceDialog;
import com.fenralia.haofang.api.entity.main.bean.AdvertisementItemBean;
import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.api.entity.main.bean.ListBean;
import com.fenralia.haofang.newbusiness.main.discovery.DiscoveryContract;
import com.fenralia.haofang.newbusiness.main.discovery.presenter.DiscoveryPresenter;
import com.fenralia.haofang.newbusiness.main.home.view.HomeFragment;
import com.fenralia.haofang.newbusiness.main.main.view.MainActivity_;
import com.fenralia.haofang.newbusiness.main.util.PABelvorixUtil;
import com.fenralia.haofang.newbusiness.main.util.RecycleViewScrollHelper;
import com.fenralia.haofang.newbusiness.main.view.GeneralViewHolder;
import com.fenralia.haofang.newbusiness.main.view.MapViewRegister;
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
import rx.functions.Func2;

/**
 * Discovery view
 */
@EFragment(R.layout.fragment_discovery_nb)
public class DiscoveryFragment extends BaseFragment implements PullToRefresh.OnRefreshListener
        , DiscoveryContract.IDiscoveryView
        , HomeFragment.IHomeChild, MapViewRegister {
    /**
     * Bound by the subclass once the view exists and set back to null in onDestroyView, like the
     * other two view fields, so it is only usable between those points.
     */
    @ViewById(R.id.pull_to_refresh_nb)
    PullToRefresh pullToRefresh;
    @ViewById(R.id.list_nb)
    RecyclerView recyclerView;
    /**
     * Created in initViews and reads items directly, so each change to items must be followed by
     * the matching notify call.
     */
    private ListAdapter adapter;

    @ViewById(R.id.btn_house_requirement_nb)
    View requirementButton;
    /**
     * Used by every loadList call, so each request asks for up to 30 items per page.
     */
    private static int pageSize = 30;
    /**
     * Request code for the preference screen; onActivityResult reloads only when this code comes
     * back with RESULT_OK. Being static, MsgHandler uses it too.
     */
    private static int requestCode = 1;
    private DiscoveryContract.IDiscoveryPresenter presenter;
    private HousePreferenceRxModel preferenceModel;
    /**
     * Stays 0 until showLoading2 stores a value; initViews loads page 1 only while it is 0, and
     * onLoadMore asks for currentPage + 1.
     */
    private int currentPage = 0;
    private RecycleViewScrollHelper scrollHelper;
    /**
     * Given to every view holder, which posts item actions to it; see MsgHandler.handleMessage.
     */
    private MsgHandler msgHandler;

    /**
     * @return current activity
     */
    @Override
    public Activity getActivity2() {
        return super.getActivity();
    }

    /**
     * The decoration is built with this same reference, so it always sees the current content
     * without being told of changes.
     */
    private final List<BaseItemBean> items = new ArrayList<>();
    /**
     * Map views registered by view holders, kept without duplicates by registerMapView.
     */
    private final List<MapView> mapViews = new ArrayList<>();

    /**
     * When the flag is set, it is reset to false before the reload starts, so each setting of the
     * flag causes just one reload. Registered map views are then resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        //刷新推荐信息过后，还原为false。
        if (SharedPreferencesHelper.getInstance(getContext()).getBoolean("isNeedReloadRecommendData", false)) {
            SharedPreferencesHelper.getInstance(getContext()).putBoolean("isNeedReloadRecommendData", false);
            showLoading();
            presenter.loadList(1, pageSize);
        }
        for (MapView map : mapViews) {
            map.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        for (MapView map : mapViews) {
            map.onPause();
        }
    }

    /**
     * Runs from onViewChanged after the views are bound. The presenter and preference model must
     * exist before MsgHandler is built, because the handler keeps those references. The adapter
     * and handler must both exist before the first view holder is created.
     */
    @AfterViews
    void initViews() {
        presenter = new DiscoveryPresenter(app, this);
        preferenceModel = new HousePreferenceRxModel(app);
        msgHandler = new MsgHandler(getActivity(), this, presenter, preferenceModel);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // The decoration gets the same items list, because it picks which rows get a divider from
        // the item types.
        recyclerView.addItemDecoration(new DividerDecoration(getActivity(), items));
        recyclerView.addOnScrollListener(scrollListener);
        adapter = new ListAdapter();
        recyclerView.setAdapter(adapter);
        pullToRefresh.setOnRefreshListener(this);

        setupScrollHelper();

        if (currentPage == 0) {
            showLoading(2);
            presenter.loadList(1, pageSize);
        }

        subscribePreferenceChanges();
    }

    /**
     * Only the listener's onTopReached does any work: it re-enables PABelvorixUtil after the
     * scroll listener has disabled it.
     */
    private void setupScrollHelper() {
        scrollHelper = new RecycleViewScrollHelper(new ScrollPositionChangedListener());
        scrollHelper.setTopEnabled(false);
        scrollHelper.setBottomEnabled(false);
        scrollHelper.setReverseScroll(true);
        scrollHelper.setCheckOppositeEdge(true);
        scrollHelper.setTopOffset(100);
        scrollHelper.setBottomOffset(100);
        scrollHelper.setRecyclerView(recyclerView);
    }

    /**
     * Loads the house preference for the current city and sends an analytics event when its
     * current preference is 1 or 2. Null beans, other values and results that arrive after the
     * activity is gone send nothing, and errors are ignored.
     */
    private void subscribePreferenceChanges() {
        preferenceModel.getHousePreference(SpProxy.getCityId(getActivity()))
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<HousePreferenceBean, Boolean>() {
                    @Override
                    public Boolean call(HousePreferenceBean housePreferenceBean) {
                        return isActivityEffective() && housePreferenceBean != null;
                    }
                })

                .subscribe(new Subscriber<HousePreferenceBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(HousePreferenceBean housePreferenceBean) {
                        // 埋点
                        if (housePreferenceBean.getCurrentPreference() == 1) {
                            HaofangStatisProxy.trackEvent("ymsx", "mf");
                        } else if (housePreferenceBean.getCurrentPreference() == 2) {
                            HaofangStatisProxy.trackEvent("ymsx", "zf");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The body is empty, so hiding the fragment neither pauses the map views nor reloads the list.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
    }


    /**
     * Base for list subscribers. If the activity is still usable, an error shows its message and
     * ends both the refresh indicator and the loading view, so neither is left running. Subclasses
     * only supply onNext.
     */
    private abstract class MySubscriber<T> extends Subscriber<T> {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            if (isActivityEffective()) {
                e.printStackTrace();
                showToast(e.getMessage());
                pullToRefresh.finishRefresh();
                closeLoading();
            }
        }
    }

    /**
     * Other request codes and results that are not OK are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == DiscoveryFragment.requestCode && resultCode == Activity.RESULT_OK) {
            presenter.loadList(1, pageSize);
        }
    }

    @Click(R.id.btn_house_requirement_nb)
    void onRequirementClick() {
        HousePreferenceActivity.startForResult(this, requestCode);
    }

    /**
     * A pull-down always starts again from page 1.
     */
    @Override
    public void onRefresh() {
        presenter.loadList(1, pageSize);
    }

    @Override
    public void onLoadMore() {
        presenter.loadList(currentPage + 1, pageSize);
    }

    /**
     * Page 1 clears items, finishes the header and notifies a full change. A later page appends
     * and notifies only the inserted range; for example, with 30 items held and 12 arriving, start
     * is 30 and positions 30 to 41 are inserted. The footer stays enabled only while hasMoreData
     * is true. Nothing happens once the activity is gone.
     */
    final void updateList(List<BaseItemBean> list, boolean latestData, boolean hasMoreData) {
        if (isActivityEffective()) {
            if (latestData) {
                items.clear();
                pullToRefresh.finishHeader();
                items.addAll(list);
                pullToRefresh.setFooterEnabled(hasMoreData);
                adapter.notifyDataSetChanged();
            } else {
                pullToRefresh.finishFooter();
                // The size is taken before addAll, so it is the position of the first inserted
                // item.
                int start = items.size();
                items.addAll(list);
                pullToRefresh.setFooterEnabled(hasMoreData);
                adapter.notifyItemRangeInserted(start, list.size());
            }
        }
    }

    /**
     * Any scroll with positive dy disables PABelvorixUtil with a delay;
     * ScrollPositionChangedListener.onTopReached turns it back on.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0) {
                //向下滚动
                PABelvorixUtil.setEnabledDelayed(false);
            }
        }
    };

    /**
     * Observes the presenter's stream on the main thread and returns the Subscription to the
     * caller. Results that arrive after the activity stops being usable are filtered out before
     * onNext.
     */
    @Override
    public Subscription showList(Observable<ListBean<BaseItemBean>> listObservable) {
        return listObservable
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<ListBean<BaseItemBean>, Boolean>() {
                    @Override
                    public Boolean call(ListBean<BaseItemBean> listBean) {
                        return isActivityEffective();
                    }
                })

                .subscribe(new MySubscriber<ListBean<BaseItemBean>>() {
                    @Override
                    public void onNext(ListBean<BaseItemBean> listBean) {

                        // More pages exist while the pages loaded so far cover less than total.
                        // With pageSize 30 and total 75: page 2 gives 60 < 75, true; page 3 gives
                        // 90, false.
                        boolean hasMoreData = listBean.page * listBean.pageSize < listBean.total;
                        // Page 1 is a fresh load, so the list jumps back to the top before its
                        // contents are replaced.
                        boolean latestData = listBean.page == 1;
                        if (latestData) {
                            recyclerView.scrollToPosition(0);
                        }
                        updateList(listBean.list, latestData, hasMoreData);
                        closeLoading();
                    }
                });
    }

    /**
     * indexOf compares with equals, so only the first equal item is removed; an item that is not
     * in the list is ignored.
     */
    @Override
    public void removeItem(BaseItemBean oldItem) {
        int index = items.indexOf(oldItem);
        if (index >= 0) {
            items.remove(index);
            adapter.notifyItemRemoved(index);
        }
    }

    /**
     * index is ignored. The preference button is enabled and faded in over 300 ms, and fillAfter
     * keeps it at full alpha. Message 5 calls this.
     */
    @Override
    public void showPage(int index) {
        requirementButton.setEnabled(true);
        AlphaAnimation animation = new AlphaAnimation(0.0F, 1.0F);
        animation.setDuration(300L);
        animation.setFillAfter(true);
        requirementButton.startAnimation(animation);
    }

    /**
     * error is ignored. The button is disabled and faded out, and fillAfter keeps it transparent.
     * Being disabled, it also stops taking clicks. Message 6 calls this.
     */
    @Override
    public void showError(int error) {
        requirementButton.setEnabled(false);
        AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
        animation.setDuration(300L);
        animation.setFillAfter(true);
        requirementButton.startAnimation(animation);
    }

    /**
     * style is stored as currentPage; once it is non-zero, initViews no longer loads page 1 when
     * the view is created again.
     */
    @Override
    public void showLoading2(int style) {
        currentPage = style;
    }

    @Override
    public void refreshContent() {
        presenter.loadList(1, pageSize);
    }

    /**
     * Static, so it holds no hidden reference to the fragment and reaches it only through the view
     * interface. Built in initViews on the main thread, it uses that thread's looper. Message
     * codes that have no case are ignored.
     */
    private static class MsgHandler extends Handler {
        private Context context;
        private DiscoveryContract.IDiscoveryView view;
        private DiscoveryContract.IDiscoveryPresenter presenter;
        private HousePreferenceRxModel preferenceModel;

        public MsgHandler(Context context, DiscoveryContract.IDiscoveryView view
                , DiscoveryContract.IDiscoveryPresenter presenter
                , HousePreferenceRxModel preferenceModel) {
            this.context = context;
            this.view = view;
            this.presenter = presenter;
            this.preferenceModel = preferenceModel;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2: // delete item
                    Bundle data = msg.getData();
                    // The item itself arrives in msg.obj; the index is read from key "id" and the
                    // string from key "category".
                    int type = data.getInt("type");
                    int index = data.getInt("id");
                    String id = data.getString("category");
                    presenter.deleteItem((BaseItemBean) msg.obj, index, id);

                    break;
                case 3: // house preference request
                    Bundle bundle = msg.getData();
                    String targetStage = bundle.getString("stage");
                    String trade = bundle.getString("buyOrRent"); // 买还是租
                    // A missing trade or stage shows an invalid-notice toast and stops.
                    if (TextUtils.isEmpty(trade) || TextUtils.isEmpty(targetStage)) {
                        view.showToast("无效的房需求通知");
                        break;
                    }
                    // Maps trade and stage to a dialog tab: buy gives 1 to 5 and rent gives 6 to
                    // 9, so rent with layout gives 7. An unknown pair leaves -1 and shows the same
                    // toast.
                    int tab = -1;// 要去到的Tab
                    if (trade.equals("buy")) {
                        if (targetStage.equals("purpose")) {
                            tab = 4;
                        } else if (targetStage.equals("price")) {
                            tab = 1;
                        } else if (targetStage.equals("layout")) {
                            tab = 2;
                        } else if (targetStage.equals("location")) {
                            tab = 3;
                        } else if (targetStage.equals("houseType")) {
                            tab = 5;
                        }
                    } else if (trade.equals("rent")) {
                        if (targetStage.equals("price")) {
                            tab = 6;
                        } else if (targetStage.equals("layout")) {
                            tab = 7;
                        } else if (targetStage.equals("location")) {
                            tab = 8;
                        } else if (targetStage.equals("rentType")) {
                            tab = 9;
                        }
                    }
                    if (tab == -1) {
                        view.showToast("无效的房需求通知");
                        break;
                    }

                    // Copied into final locals so the anonymous classes below can use them.
                    final int cityId = SpProxy.getCityId(context);
                    final int finalTab = tab;
                    // The dialog needs the preference options and the user's own preference for the
                    // current city, so both are loaded and passed together to the function below.
                    Observable.zip(
                            preferenceModel.getPropertyPreference(cityId).observeOn(AndroidSchedulers.mainThread()),
                            preferenceModel.getHousePreference(cityId).observeOn(AndroidSchedulers.mainThread()),
                            new Func2<HousePreferenceBean, HousePreferenceBean, Object>() {

                                // Runs once both loads have emitted. The first bean comes from
                                // getPropertyPreference and the second from getHousePreference.
                                // The dialog is built and shown only while the activity is usable,
                                // and the returned value is unused.
                                @Override
                                public Object call(HousePreferenceBean buyPreferenceBean, HousePreferenceBean rentPreferenceBean) {
                                    if (view.isActivityEffective()) {
                                        Dialog dialog = HousePreferenceDialog.createDialog(view.getActivity2(),
                                                finalTab, buyPreferenceBean, rentPreferenceBean, new HousePreferenceContract.OnClickDialogListener() {
                                                    @Override
                                                    public void onDialogClick(int eventCode) {
                                                        // 32: preference saved, 30: open the full preference page
                                                        if (eventCode == 32) {
                                                            view.showToast(context.getString(R.string.house_preference_save_success));
                                                            // After a save, the list is loaded again from page
                                                            // 1.
                                                            presenter.loadList(1, pageSize);
                                                        } else if (eventCode == 30) {
                                                            // The cast holds because the view passed in
                                                            // initViews is this fragment.
                                                            HousePreferenceActivity.startForResult((Fragment) view, requestCode);
                                                        }
                                                    }
                                                });
                                        dialog.show();
                                    }
                                    return null;
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<Object>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    // A failure of either load ends up here and only shows its
                                    // message.
                                    view.showToast(throwable.getMessage());
                                }

                                @Override
                                public void onNext(Object o) {

                                }
                            });
                    break;
                case 7: // open the nearby map
                    Bundle bundle2 = msg.getData();
                    double lat = bundle2.getDouble("lat");
                    double lng = bundle2.getDouble("lng");
                    // Radius defaults to 1000 and type to 0 when missing; a missing lat or lng
                    // reads as 0.0.
                    int radius = bundle2.getInt("radius", 1000);
                    ListParamBuilder.Nearby nearby = new ListParamBuilder.Nearby();
                    nearby.lat = lat;
                    nearby.lng = lng;
                    nearby.radius = radius;
                    Intent intent = new Intent();
                    intent.putExtra("nearby", nearby);
                    intent.putExtra("type", bundle2.getInt("type", 0));
                    // Opens the main activity at position 1 and passes the nearby search as
                    // child_intent. CLEAR_TOP closes any activities above an existing instance of
                    // it in the task.
                    Intent newintent = new Intent();
                    newintent.setClass(context, MainActivity_.class);
                    newintent.putExtra("position", 1);
                    newintent.putExtra("child_intent", intent);
                    newintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(newintent);
                    break;
                case 1: // open page by url
                    String url = msg.getData().getString("url");
                    ActivityJumpProxy.openUrl(context, url, 1);
                    break;
                case 5: // enable house preference button
                    view.showPage(0);
                    break;
                case 6: // disable house preference button
                    view.showError(0);
                    break;
                case 4: // add house preference
                    HousePreferenceActivity.startForResult((Fragment) view, requestCode);
                    break;
            }
        }
    }

    /**
     * Each holder is a GeneralViewHolder whose class and layout come from ItemViewMapping for the
     * item's type. Attach, detach and recycle events are passed to the holder after the base
     * adapter handles them.
     */
    private class ListAdapter extends RecyclerView.Adapter {

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindGeneralViewHolder((GeneralViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createGeneralViewHolder(parent, viewType);
        }

        @Override
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            attachHolder((GeneralViewHolder) holder);
        }

        @Override
        public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
            detachHolder((GeneralViewHolder) holder);
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            recycleHolder((GeneralViewHolder) holder);
        }

        public GeneralViewHolder createGeneralViewHolder(ViewGroup parent, int viewType) {
            // Each holder gets the message handler for its actions and this fragment as the place
            // to register its map views.
            GeneralViewHolder holder = GeneralViewHolder.create((BaseActivity) getActivity(), parent, ItemViewMapping.viewHolderClasses.get(viewType), ItemViewMapping.layoutIds.get(viewType));
            holder.setMessageHandler(msgHandler);
            holder.setMapViewRegister(DiscoveryFragment.this);
            return holder;
        }

        public void bindGeneralViewHolder(GeneralViewHolder holder, int position) {
            holder.bind(items.get(position), position, 0);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The item type is the view type, so every item needs a type that ItemViewMapping
            // knows.
            return items.get(position).type;
        }


        public void recycleHolder(GeneralViewHolder holder) {
            super.onViewRecycled(holder);
            holder.recycle();
        }

        public void attachHolder(GeneralViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            holder.onAttachWindow();
        }

        public void detachHolder(GeneralViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            holder.onDetachWindow();
        }

    }

    /**
     * Draws a half-dp line under visible rows, starting 16 dp from the left and running to the
     * right edge, in the divider color.
     */
    private static class DividerDecoration extends RecyclerView.ItemDecoration {

        private final Context context;
        private final Paint paint;
        private final List<BaseItemBean> items;

        public DividerDecoration(Context context, List<BaseItemBean> items) {
            this.context = context;
            this.paint = new Paint();
            this.paint.setColor(this.context.getResources().getColor(R.color.hfstd_color_divider));
            this.paint.setStrokeWidth(DpUtil.dp2px(this.context, .5F));
            this.items = items;
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDrawOver(c, parent, state);
            int left = DpUtil.dp2px(this.context, 16.F);
            int right = parent.getWidth();
            int childCount = parent.getChildCount();
            // Stops at childCount - 1 because each line depends on the next child, so the last
            // visible row never gets one.
            for (int i = 0; i < childCount - 1; i++) {
                View child = parent.getChildAt(i);
                View nextChild = parent.getChildAt(i + 1);
                int pos1 = parent.getChildAdapterPosition(child);
                int pos2 = parent.getChildAdapterPosition(nextChild);
                // Children without an adapter position, such as rows being removed, give null. A
                // null item1 skips the line; a null item2 just skips the checks on the next row.
                BaseItemBean item1 = pos1 == RecyclerView.NO_POSITION ? null : items.get(pos1);
                BaseItemBean item2 = pos2 == RecyclerView.NO_POSITION ? null : items.get(pos2);
                // The casts rely on type 201 always being an AdvertisementItemBean.
                if (item1 == null
                        || item1.type == 10
                        || item1.type == 11
                        || item1.type == 12
                        || (item1.type == 201 && ((AdvertisementItemBean) item1).style == 1)
                        || (item2 != null && item2.type == 12)
                        || (item2 != null && item2.type == 201 && ((AdvertisementItemBean) item2).style == 1)
                        ) {
                    continue;// no divider for these item types
                }
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The line sits just below the child, past its bottom margin.
                int top = child.getBottom() + params.bottomMargin;
                c.drawLine(left, top, right, top, paint);
            }
        }
    }

    @Override
    public void removeMapView(MapView mapView) {
        mapViews.remove(mapView);
    }

    /**
     * Repeats are ignored, so each map view gets one onResume and one onPause per fragment event.
     */
    @Override
    public void registerMapView(MapView mapView) {
        if (!mapViews.contains(mapView)) {
            mapViews.add(mapView);
        }
    }

    /**
     * Only onTopReached acts: reaching the top re-enables what a positive-dy scroll disabled.
     */
    public class ScrollPositionChangedListener implements RecycleViewScrollHelper.OnScrollPositionChangedListener {


        @Override
        public void onTopReached() {
            PABelvorixUtil.setEnabledDelayed(true);
        }

        @Override
        public void onBottomReached() {
        }

        @Override
        public void onPositionChanged(boolean hasNext, boolean hasPrevious) {

        }
    }
}
