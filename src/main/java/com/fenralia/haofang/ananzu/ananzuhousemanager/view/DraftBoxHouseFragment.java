/*
 * Shows the signed-in user's saved house drafts for the current city in a swipe-refresh list, and
 * lets the user open or delete them. Loading and deleting share one single-thread executor, so a
 * delete queued before a reload always finishes before that reload reads the database. loadTask
 * writes the shared drafts field on that worker thread and then posts showDrafts to the activity's
 * UI thread. showDrafts broadcasts the draft count over EventBus, and a
 * DRAFT_BOX_EVENT_ACTION_REFRESH event starts another load. Once onDestroy shuts the executor
 * down, later loads and deletes no longer reach the database.
 */
package com.fenralia.haofang.ananzu.ananzuhousemanager.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.xutils.exception.DbException;
import com.pingan.im.imlibrary.bean.IMEventActionBean;
import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.publishhouse.ZuFangCacheProxy;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.EditHouseInfoDataEntity;
import com.fenralia.haofang.ananzu.publishhouse.view.PublishHouseActivity;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.viewlibrary.widget.recyclerview.PaSwipeRefreshRecyclerView;
import com.fenralia.haofang.viewlibrary.widget.recyclerview.abs.PaAbsRecyclerView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_ananzuhousemanagerpublished)
public class DraftBoxHouseFragment extends BaseFragment {
    @ViewById(R.id.pullrecyleview)
    PaSwipeRefreshRecyclerView recyclerView;

    DraftBoxHouseAdapter adapter;
    private List<EditHouseInfoDataEntity> drafts;
    /**
     * One worker thread runs every database read and delete made by this fragment, one after
     * another; onDestroy shuts it down and nulls it.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * The same task is reused for each load. It queries drafts by the app's user id and the city
     * id from SpProxy and stores them in drafts. It then posts showDrafts only if the activity
     * still exists and is not finishing; otherwise the result is kept but not shown.
     */
    private Runnable loadTask = new Runnable() {
        @Override
        public void run() {
            drafts = ZuFangCacheProxy.findHouseInfos(app.getDb(), app.getUserId(), SpProxy.getCityId(getActivity()));

            final Activity activity = getActivity();
            if (activity != null && !activity.isFinishing()) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showDrafts();
                    }
                });
            }
        }
    };

    @AfterViews
    void initViews() {
        // initViews runs again each time the view is recreated, so registration is guarded to
        // avoid registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        llm.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setRecyclerLayoutManager(llm);
        // drafts can still be null when the view is first built; the loaded list reaches the
        // adapter later through setHouses in showDrafts.
        this.adapter = new DraftBoxHouseAdapter(getActivity(), drafts);
        recyclerView.setAdapter(adapter);
        // The spinner is turned on before the first load; it is turned off by showDrafts or by the
        // logged-out branch of loadDrafts.
        recyclerView.setRefreshing(true);
        recyclerView.setOnSwipeRefreshListener(new PaAbsRecyclerView.OnSwipeRefreshListener() {
            @Override
            public void onLoadMore() {
            }

            @Override
            public void onRefresh() {
                loadDrafts();
            }
        });
        loadDrafts();
        bindItemListener();
    }

    private void bindItemListener() {
        adapter.setOnItemListener(new DraftBoxHouseAdapter.OnItemListener() {

            @Override
            public void onItemClick(EditHouseInfoDataEntity draft) {
                // Opening a draft in PublishHouseActivity needs a session, so the login check
                // decides between the editor and the login route.
                if (app.isLogin()) {
                    // 草稿箱的点击事件
                    PublishHouseActivity.start(getActivity(), draft);
                } else {
                    // 未登陆,直接跳到用户登陆界面
                    ARouter.getInstance().build("/userCenter/login").navigation(getActivity());
                }
            }

            @Override
            public void onItemLongClick(final EditHouseInfoDataEntity draft) throws DbException {
                // Deleting asks for confirmation first. Only the positive button shows the
                // progress overlay and calls deleteDraft, whose worker closes that overlay when it
                // finishes.
                if (app.isLogin()) {
                    ((BaseActivity) getActivity()).showWarningDialog(getString(R.string.ananzu_warning), getString(R.string.ananzu_houseresource_deleteornot),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ((BaseActivity) getActivity()).showLoadingProgress();
                                    deleteDraft(draft);
                                    dialog.dismiss();
                                }
                            },
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                } else {
                    // 未登陆,直接跳到用户登陆界面
                    ARouter.getInstance().build("/userCenter/login").navigation(getActivity());
                }
            }
        });
    }

    /**
     * Only stops the refresh spinner when logged out. Does nothing when the activity is gone, or
     * after onDestroy has shut the executor down.
     */
    @UiThread
    void loadDrafts() {
        if (getActivity() == null || getActivity().isFinishing())
            return;
        if (!app.isLogin()) {
            recyclerView.setRefreshing(false);
            return;
        }
        if (executor == null || executor.isShutdown())
            return;
        if (loadTask == null)
            return;
        // Each refresh queues another run of the same task. Runs execute in order on the single
        // worker, so the last one to finish leaves its list in drafts.
        executor.execute(loadTask);
    }

    /**
     * Deletes on the worker thread. The loading progress is closed either way; on DbException a
     * retry toast is also shown.
     */
    @UiThread
    void deleteDraft(final EditHouseInfoDataEntity draft) {
        if (executor != null && !executor.isShutdown()) {
            // The activity is captured here, before the task is queued, so the worker posts its
            // results to the activity that started the delete.
            final BaseActivity activity = (BaseActivity) getActivity();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        ZuFangCacheProxy.deleteHouseInfo(app.getDb(), draft);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                activity.closeLoadingProgress();
                            }
                        });
                    } catch (DbException e) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                activity.closeLoadingProgress();
                                activity.showToast(activity.getString(R.string.ananzu_retry2delete));
                            }
                        });
                    }
                }
            });
        }
        // This reload is queued after the delete on the same single worker, so it reads the
        // database only after the delete has finished, whether the delete succeeded or failed.
        loadDrafts();
    }

    @UiThread
    void showDrafts() {
        if (getActivity() == null || getActivity().isFinishing())
            return;
        recyclerView.setRefreshing(false);
        // The adapter gets the raw result, which may be null; the null-to-empty replacement below
        // affects only the count and the empty-view check.
        adapter.setHouses(drafts);
        recyclerView.updateEmptyState();
        if (drafts == null) {
            drafts = new ArrayList<>();
        }
        // Publishes the draft count to EventBus listeners; for example, 3 drafts send intValule 3,
        // and a null or empty result sends 0.
        IMEventActionBean actionBean = new IMEventActionBean("UPDATE_DRAFTBOXTOTAL");
        actionBean.intValule = drafts.size();
        EventBus.getDefault().post(actionBean);
        // With no drafts, a new empty-state view is inflated on every call and installed as the
        // list's empty view.
        if (drafts.size()==0) {
            View emptyView = View.inflate(getActivity(), R.layout.view_my_draft_house_empty, null);
            TextView draft_empty_tv = (TextView) emptyView.findViewById(R.id.draft_house_empty_tv);
            Drawable drawableTop = getResources().getDrawable(R.drawable.no_preferential_bg);
            // setCompoundDrawables draws with the bounds already set on the drawable, so they are
            // first set to its minimum width and height.
            drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
            draft_empty_tv.setCompoundDrawables(null, drawableTop, null, null);
            recyclerView.setEmptyView(emptyView);
            recyclerView.setEmptyViewVisible(true);
        } else {
            recyclerView.setEmptyViewVisible(false);
        }
    }
    
    /**
     * EventBus delivers to this method on the main thread; only the DRAFT_BOX_EVENT_ACTION_REFRESH
     * action reloads, and other actions are ignored.
     */
    public void onEventMainThread(IMEventActionBean event) {
        if (event.getAction().equals("DRAFT_BOX_EVENT_ACTION_REFRESH")) {
            loadDrafts();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops refresh events from reaching a destroyed fragment. shutdown lets
        // already-queued tasks finish but accepts no new ones.
        EventBus.getDefault().unregister(this);
        if (executor != null)
            executor.shutdown();
        executor = null;
    }

    /**
     * Public entry point for the host to force a reload; it goes through the same guards as a
     * pull-to-refresh.
     */
    public void reload() {
        loadDrafts();
    }
}
