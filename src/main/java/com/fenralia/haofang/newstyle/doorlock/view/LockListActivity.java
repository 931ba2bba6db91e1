/*
 * Loads the user's door locks from HaofangApi, builds one LockFragment_ page per lock and shows
 * them in a swipeable pager with an indicator. Pulling the header down refreshes the lock on the
 * current page. The result is passed to two lock managers, one for the main security door and one
 * for the bedroom door, which drive the animated lock views inside that page's fragment. The
 * managers report back through LockActionListener. This activity then shows toasts, updates the
 * fragment and switches the shared interactive flag, pager scrolling, menu items and
 * pull-to-refresh on or off. loadLockList must have filled lockList and lockFragments before a
 * refresh can resolve the current lock.
 */
package com.fenralia.haofang.newstyle.doorlock.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.ApiInit;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.doorlock.HouseLockEntity;
import com.fenralia.haofang.api.entity.doorlock.LockHouseBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.pub.InnerBrowserActivity;
import com.fenralia.haofang.newbusiness.setlockpassword.view.SetLockPassWordActivity;
import com.fenralia.haofang.newbusiness.setlockpassword.view.SetLockPassWordActivity2;
import com.fenralia.haofang.newstyle.doorlock.pafanglock.BedRoomDoorManager;
import com.fenralia.haofang.newstyle.doorlock.pafanglock.LockActionListener;
import com.fenralia.haofang.newstyle.doorlock.pafanglock.LockApiConnectManager;
import com.fenralia.haofang.newstyle.doorlock.pafanglock.LockGifView;
import com.fenralia.haofang.newstyle.doorlock.pafanglock.LockManagerImpl;
import com.fenralia.haofang.newstyle.doorlock.pafanglock.LockStatusEnum;
import com.fenralia.haofang.newstyle.doorlock.pafanglock.SecurityDoorManager;
import com.fenralia.haofang.widget.PullRefreshHeaderView;
import com.fenralia.haofang.widget.RectPageIndicator;
import com.fenralia.haofang.widget.ScrollAbleViewPager;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 门锁控制界面
 */
@NBSInstrumented
@EActivity(R.layout.activity_lock_list)
public class LockListActivity extends BaseActivity implements ViewPager.OnPageChangeListener, LockActionListener, PullRefreshHeaderView.OnHeaderRefreshListener {

    /**
     * Full lock list from the last loadLockList response; index i matches pager page i and
     * lockHouses entry i. Stays null until a response carries a lock entity, and may be an empty
     * list.
     */
    @Nullable
    private List<HouseLockEntity.LockListEntity> lockList;

    /**
     * One entry per lock with address, id as text and owner flag, handed to the matching manager
     * in operateLock.
     */
    private ArrayList<LockHouseBean.LockHouseListBean> lockHouses;

    /**
     * Lock shown on the current page, replaced by the first entry of each single-lock response in
     * loadLock.
     */
    private HouseLockEntity.LockListEntity currentLock;

    @ViewById(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Every use checks for null, so the screen also works when the layout lacks the header.
     */
    @Nullable
    @ViewById(R.id.header)
    public PullRefreshHeaderView headerView;

    /**
     * False while a refresh or a lock action is running, during which back, menu actions and
     * paging are blocked.
     */
    public boolean getInteractive() {
        return interactive;
    }

    @Nullable
    public PullRefreshHeaderView getHeaderView() {
        return headerView;
    }

    @ViewById(R.id.vp)
    ScrollAbleViewPager viewPager;

    @ViewById(R.id.indicator)
    RectPageIndicator indicator;

    /**
     * One fragment per entry of lockList, in the same order; null when loading failed or returned
     * no locks, which leaves the pager with zero pages.
     */
    @Nullable
    private ArrayList<LockFragment_> lockFragments;

    //管理锁ID
    private ArrayList<String> lockIds = new ArrayList<String>();

    //是否响应外界操作
    private boolean interactive = true;

    /**
     * Both menu items are null until onCreateOptionsMenu has run, hence the checks before enabling
     * them.
     */
    @Nullable
    private MenuItem helpMenuItem;

    private MenuItem authorMenuItem;

    /**
     * Each manager owns one door's view on the current page; both are re-initialized by
     * showLockStatus and released in onDestroy.
     */
    private LockManagerImpl securityDoorManager = new SecurityDoorManager();

    private LockManagerImpl bedRoomDoorManager = new BedRoomDoorManager();

    /**
     * Pixel offsets read in initViews that place a lock toast near the door it concerns; they are
     * zero before then.
     */
    private int securityToastMargin = 0;

    private int bedroomToastMargin = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Passing null instead of the saved state keeps the framework from restoring earlier
        // fragments, so pages come only from a fresh lock list.
        super.onCreate(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key only leaves the screen while no lock operation is running
        if(KeyEvent.KEYCODE_BACK == keyCode) {
            if(interactive) {
                finish();
            }
            // The key is consumed even when not interactive, so back is simply ignored until the
            // operation ends.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Runs once the views are injected: reads the toast margins, starts the asynchronous list load
     * and opens the help page on first launch.
     */
    @AfterViews
    void initViews() {
        securityToastMargin = getResources().getDimensionPixelSize(R.dimen.lock_toast_security_margin);
        bedroomToastMargin = getResources().getDimensionPixelSize(R.dimen.lock_toast_bedroom_margin);
        loadLockList();
        showFirstTimeHelp();
        // Close the password setup screens when both are still open
        if(SetLockPassWordActivity.instance != null && SetLockPassWordActivity2.instance != null) {
            SetLockPassWordActivity.instance.finish();
            SetLockPassWordActivity2.instance.finish();
        }
    }
    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Reads and clears the flag in one call, so it returns true only the first time ever; commit
     * writes synchronously before returning.
     */
    private static boolean isFirstTime(Context ctx) {
        SharedPreferences preferences = ctx.getSharedPreferences("pref_lock", MODE_PRIVATE);
        boolean ret = preferences.getBoolean("first_time", true);
        if (ret) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("first_time", false);
            editor.commit();
        }

        return ret;
    }

    /**
     * Opens the newcomer guide page in the in-app browser, titled with the help string.
     */
    private static void showNewcomerHelp(Activity ctx) {
        InnerBrowserActivity.start(ctx, ctx.getResources().getString(
                R.string.newstyle_newpeople_help).toString(), "https://www.homes-portal.example/sh/mobile/apphtml/Noviceguide.id.42.html", 1);
    }

    private void showFirstTimeHelp() {
        if (isFirstTime(this)) {
            showNewcomerHelp(this);
        }
    }

    /**
     * Shows the progress indicator; onFinal closes it and builds the pager after success or
     * failure alike, so a failed load ends with an empty pager rather than a stuck spinner.
     */
    public void loadLockList() {
        showLoadingProgress();
        HaofangApi.getInstance().getHouseLockEntity(app.getUserId(), app.getToken(), new PaJsonResponseCallback<HouseLockEntity.DataEntity>() {
            @Override
            public void onSuccess(int statusCode, String response, HouseLockEntity.DataEntity result, PaHttpResponse rs) {
                handleLockList(statusCode, response, result, rs);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg, PaHttpException e) {
                showToast(getString(R.string.lock_load_error));
            }

            @Override
            public void onFinal() {
                super.onFinal();
                closeLoadingProgress();
                setupPager();
            }

            public void handleLockList(int statusCode, String response, HouseLockEntity.DataEntity result, PaHttpResponse rs) {
                // Each early return leaves lockFragments null, which setupPager turns into zero
                // pages.
                if(result == null) return;

                HouseLockEntity.DataEntity.LockEntity lockEntity = result.getLock_entity();
                if(lockEntity == null) {
                    return;
                }

                lockList = lockEntity.getLock_list();
                if(lockList == null || lockList.size() <= 0) {
                    return;
                }

                // With three locks this builds three fragments and three house entries, so page 1
                // maps to lockList.get(1) and lockHouses.get(1).
                lockFragments = new ArrayList<LockFragment_>();
                ArrayList<LockHouseBean.LockHouseListBean> lockHouseBeans = new ArrayList<LockHouseBean.LockHouseListBean>();
                for(int i = 0; i < lockList.size(); i++) {
                    LockFragment_ lockFragment = new LockFragment_();
                    lockFragment.setArguments(new Bundle());
                    lockFragments.add(lockFragment);

                    LockHouseBean.LockHouseListBean lockHouseListBean = new LockHouseBean.LockHouseListBean();
                    lockHouseListBean.setAddress(lockList.get(i).getHouse_addr());
                    // Concatenating with an empty string turns the numeric id into the text form
                    // the managers compare against.
                    lockHouseListBean.setUserLockID(lockList.get(i).getId() + "");
                    lockHouseListBean.setIsOwner(lockList.get(i).getIs_owner());
                    lockHouseBeans.add(lockHouseListBean);
                }
                lockHouses = lockHouseBeans;

                // Pulling starts switched off and stays off until onLockResult enables it.
                if(headerView != null) {
                    headerView.setOnHeaderRefreshListener(LockListActivity.this);
                    headerView.disablePull();
                    headerView.lockRefresh();
                    headerView.hideFooter();
                }
            }
        });
    }

    /**
     * Fetches a single lock by id for the pull-to-refresh on the current page. With no onFinal
     * here, both outcomes end in showLockStatus, which finishes the header refresh.
     */
    public void loadLock(int lockId) {
        HaofangApi.getInstance().getHouseLockEntity(app.getUserId(), app.getToken(), lockId, "0", new PaJsonResponseCallback<HouseLockEntity.DataEntity>() {
            @Override
            public void onSuccess(int statusCode, String response, HouseLockEntity.DataEntity result, PaHttpResponse rs) {
                handleLock(statusCode, response, result, rs);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg, PaHttpException e) {
                showLockStatus(getString(R.string.lock_load_error));
                showToast(getString(R.string.lock_load_error));
            }

            public void handleLock(int statusCode, String response, HouseLockEntity.DataEntity result, PaHttpResponse rs) {
                if(result == null) return;

                HouseLockEntity.DataEntity.LockEntity lockEntity = result.getLock_entity();
                if(lockEntity == null) {
                    return;
                }

                List<HouseLockEntity.LockListEntity> lockListEntities = lockEntity.getLock_list();
                // An empty list keeps the previous lock but marks both doors -1, so the managers
                // do not get stale states; a null list leaves currentLock untouched.
                if(lockListEntities != null) {
                    if(lockListEntities.size() > 0) {
                        currentLock = lockListEntities.get(0);
                    } else if (currentLock != null) {
                        currentLock.setBedroom_state(-1);
                        currentLock.setMaindoor_state(-1);
                    }
                }

                showLockStatus(getString(R.string.lock_load_success));
            }
        });
    }

    /**
     * Runs on the UI thread because it is called from network callbacks. It ends the header
     * refresh, gives currentLock to the current page's fragment and re-initializes each manager
     * with that page's view, door id, house id and parsed state. Touches on each view are then
     * routed to its manager.
     */
    @UiThread
    void showLockStatus(String finishInfo) {
        if(headerView != null) {
            headerView.finishRefresh(finishInfo);
        }

        // No pages means no lock views to wire, so only the header is finished.
        if(lockFragments == null) {
            return;
        }

        lockFragments.get(viewPager.getCurrentItem()).setLockEntity(currentLock);
        LockApiConnectManager.getInstance().setApp(app);

        LockGifView lockGifViewMianDoor = (LockGifView)lockFragments.get(viewPager.getCurrentItem()).internalFindViewById(R.id.lockgifview_main_id);
        if(lockGifViewMianDoor != null && currentLock != null) {
            securityDoorManager.initManager(currentLock.getMaindoor_id(), currentLock.getHouse_id(), LockStatusEnum.parseLockStatus(currentLock.getMaindoor_state()), lockGifViewMianDoor, LockListActivity.this);
            lockIds.add(currentLock.getMaindoor_id());
            lockGifViewMianDoor.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return securityDoorManager.handleTouchEvent(event);
                }
            });
        }

        LockGifView lockGifViewBedRoom = (LockGifView)lockFragments.get(viewPager.getCurrentItem()).internalFindViewById(R.id.lockgifview_benroom_id);
        if(lockGifViewBedRoom != null && currentLock != null) {
            bedRoomDoorManager.initManager(currentLock.getBedroom_id(), currentLock.getHouse_id(), LockStatusEnum.parseLockStatus(currentLock.getBedroom_state()), lockGifViewBedRoom, LockListActivity.this);
            lockIds.add(currentLock.getBedroom_id());
            lockGifViewBedRoom.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return bedRoomDoorManager.handleTouchEvent(event);
                }
            });
        }

    }

    /**
     * An offscreen limit equal to the page count keeps every fragment alive, e.g. three locks
     * gives limit 3, so views looked up in a page are not destroyed by swiping.
     */
    @UiThread
    void setupPager() {
        if(lockFragments != null) {
            viewPager.setOffscreenPageLimit(lockFragments.size());
        }
        initPager();
    }

    /**
     * The adapter reads lockFragments on each call, so a null list yields a count of 0 and getItem
     * is never asked for a page.
     */
    private void initPager() {
        viewPager.setAdapter(new FragmentPagerAdapter(this.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return lockFragments != null ? lockFragments.get(position) : null;
            }

            @Override
            public int getCount() {
                return lockFragments != null ? lockFragments.size() : 0;
            }
        });
        viewPager.addOnPageChangeListener(this);
        indicator.setViewPager(viewPager);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only forwards the selection to the tracing engine; changing page does not reload the
        // lock.
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Locks the whole screen before fetching: paging, back key, menu and both managers are
     * disabled and their status set to -1. It then loads the lock for the current page.
     */
    @Override
    public void onHeaderRefresh(PullRefreshHeaderView view) {
        viewPager.setScrollble(false);
        interactive = false;
        if(helpMenuItem != null) {
            helpMenuItem.setEnabled(false);
        }
        if(authorMenuItem != null) {
            authorMenuItem.setEnabled(false);
        }
        securityDoorManager.setEnabled(false);
        securityDoorManager.setLockStatus(-1);
        bedRoomDoorManager.setEnabled(false);
        bedRoomDoorManager.setLockStatus(-1);

        if(lockList != null) {
            try {
                // An empty lockList makes get(0) throw; the catch resets the header so the refresh
                // does not hang.
                loadLock(lockList.get(viewPager.getCurrentItem()).getId());
            } catch (Exception e) {
                if(headerView != null) {
                    headerView.resetHeader();
                }
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onHeaderReset() {
        interactive = true;
        if(helpMenuItem != null) {
            helpMenuItem.setEnabled(true);
        }
        if(authorMenuItem != null) {
            authorMenuItem.setEnabled(true);
        }
        viewPager.setScrollble(true);
        securityDoorManager.setEnabled(true);
        bedRoomDoorManager.setEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_manage_lock, menu);
        helpMenuItem = menu.findItem(R.id.action_help);
        authorMenuItem = menu.findItem(R.id.action_author);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(interactive){
            if (item.getItemId() == R.id.action_help) {
                //帮助
                InnerBrowserActivity.start(this, "帮助", ApiInit.ZHINENG_LOCK_INFOMATION,
                        1);
            } else if (item.getItemId() == R.id.action_author) {
                // Authorization only proceeds when the loaded lock is the one on the current page,
                // compared as text. After swiping to another page without refreshing, the ids
                // differ and the tap does nothing.
                if (currentLock != null && lockList != null
                        && (currentLock.getId() + "").equals(lockList.get(viewPager.getCurrentItem()).getId() + "")) {
                    // An owner flag of 0 only shows the not-owner toast. Otherwise the state check
                    // for authorization, status 2, goes to the security door when its manager has
                    // an id, else to the bedroom door.
                    if (currentLock.getIs_owner() == 0) {
                        if (this != null) {
                            Toast.makeText(this, getResources().getText(R.string.lock_auth_is_not_owner).toString(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        //授权
                        if (!TextUtils.isEmpty(securityDoorManager.getLockId())) {
                            lockFragments.get(viewPager.getCurrentItem()).checkLockState(securityDoorManager.getLockId(), 2);
                        } else if (!TextUtils.isEmpty(bedRoomDoorManager.getLockId())) {
                            lockFragments.get(viewPager.getCurrentItem()).checkLockState(bedRoomDoorManager.getLockId(), 2);
                        }
                    }
                }
            }
        }
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestFailed(int code, String msg){
    }

    @Override
    public void showLockState(String tips, String lockStateDesc, String msg, int lockStatus, String lockId) {
        if(!TextUtils.isEmpty(tips)) {
            Toast toast = Toast.makeText(this, tips, Toast.LENGTH_SHORT);
            if(securityDoorManager.getLockId().equals(lockId)) {
                toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, securityToastMargin);
            } else {
                toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, bedroomToastMargin);
            }
            if(tips.equals("正在检查门锁状态")) {
                toast.setDuration(Toast.LENGTH_LONG);
            }
            toast.show();
        }
        lockFragments.get(viewPager.getCurrentItem()).updateDoorStatus(lockStateDesc, msg, lockStatus, lockId);
    }

    @Override
    public void onLockResult(boolean success, String lockId) {
        if(!securityDoorManager.isDisabled() && !bedRoomDoorManager.isDisabled()) {
            interactive = true;
            if(helpMenuItem != null) {
                helpMenuItem.setEnabled(true);
                authorMenuItem.setEnabled(true);
            }
            viewPager.setScrollble(true);
            if(headerView != null) {
                headerView.disablePull();
            }
        } else {
            interactive = false;
            if(helpMenuItem != null) {
                helpMenuItem.setEnabled(false);
                authorMenuItem.setEnabled(false);
            }
            viewPager.setScrollble(false);
            if(headerView != null) {
                headerView.enablePull();
            }
        }
    }

    @Override
    public void onStatusChanged(String lockId, int status) {
        lockFragments.get(viewPager.getCurrentItem()).checkLockState(lockId, status);
    }

    /**
     * 门锁状态变化后的视图已由各门锁的 showLockState 更新
     */
    @Override
    public void onStatusChanged(int lockStatus, String lockId) {
    }

    /**
     * Routes the action to the manager whose door id matches; an id matching neither door is
     * ignored.
     */
    public void operateLock(Context context, String lockId, int operate, boolean isOffLine, int position){
        if(securityDoorManager.getLockId().equals(lockId)) {
            securityDoorManager.handleLockHouseResult(context, app, lockId, operate, isOffLine, position, lockHouses);
        } else if(bedRoomDoorManager.getLockId().equals(lockId)) {
            bedRoomDoorManager.handleLockHouseResult(context, app, lockId, operate, isOffLine, position, lockHouses);
        }
    }

    /**
     * Sets both managers' status to -1, the same reset used when a refresh starts.
     */
    public void resetLocks() {
        securityDoorManager.setLockStatus(-1);
        bedRoomDoorManager.setLockStatus(-1);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(securityDoorManager != null) {
            securityDoorManager.release();
            securityDoorManager = null;
        }
        if(bedRoomDoorManager != null) {
            bedRoomDoorManager.release();
            bedRoomDoorManager = null;
        }
    }
    public void setIndicatorVisible(boolean isVisible) {
        // INVISIBLE rather than GONE keeps the indicator's space in the layout.
        indicator.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }
}
