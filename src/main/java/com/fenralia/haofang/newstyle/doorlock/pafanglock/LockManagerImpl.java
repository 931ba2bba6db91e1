/*
 * Drives a door-lock control view through a message-based state machine. Touches on the view and
 * results from LockApiConnectManager become Handler messages keyed by integer codes.
 * dispatchMessage, which subclasses extend, turns each code into a view change, a listener
 * callback or a lock request. lockStatus decides which touch path runs and which rest view is
 * drawn, while enabled blocks touches during a request. initManager must run before any touch or
 * status update, because it supplies the view, the listener and the lock id and registers this
 * instance for lock callbacks; release stops all message delivery.
 */
package com.fenralia.haofang.newstyle.doorlock.pafanglock;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;

import com.norronia.android.library.util.DevUtil;
import com.fenralia.haofang.App;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.doorlock.LockHouseBean;
import com.fenralia.haofang.api.entity.doorlock.LockTempPasswordEntity;
import com.fenralia.haofang.newstyle.doorlock.view.LockAuthListActivity_;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.util.ArrayList;

public abstract class LockManagerImpl implements LockApiConnectManager.onConnectListener, LockManagerInterface {

    /**
     * ARGB ints parsed once when the class loads and passed as the drawableColorId argument of
     * notifyViewState.
     */
    public static final int blueColor = Color.parseColor("#50a4f7");
    public static final int redColor = Color.parseColor("#f7876e");
    public static final int greenColor = Color.parseColor("#19b194");
    public static final int orangeColor = Color.parseColor("#ff8a00");
    public static final int transparentColor = Color.parseColor("#00000000");
    protected String lockId;
    protected int houseId;
    // 1：锁定状态，2：处于开锁状态，-1：初始状态
    protected int lockStatus = -1;
    /**
     * Null until initManager runs; dispatchMessage and handleTouchEvent use it without checks, so
     * initManager must come first.
     */
    protected LockGifView gifView = null;
    protected LockActionListener actionListener = null;
    /**
     * Gates handleTouchEvent; SecurityDoorManager clears it while a lock or unlock request is
     * pending and sets it again when a rest view is drawn.
     */
    protected boolean enabled = true;
    /**
     * Created with no Looper argument, so it binds to the Looper of the thread that builds the
     * manager, and all dispatchMessage work runs on that thread; every delayed step of the
     * animation chains is queued here.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            LockManagerImpl.this.dispatchMessage(msg);
        }
    };

    public String getLockId() {
        return lockId;
    }

    /**
     * Base handling for two codes; SecurityDoorManager calls this first and then handles its own
     * codes, and any other code passes through untouched.
     */
    protected void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 269:
                // 显示初始状态的进度条
                gifView.setInvalidView();
                // Null texts with the transparent color clear the state labels while no status is
                // known yet.
                notifyViewState(null, null, null, transparentColor, lockId);
                break;
            case 270:
                // 长按已锁门锁超过1秒，进入验证视图
                gifView.setCheckPwdView();
                if (actionListener != null)
                    actionListener.onStatusChanged(lockId, 0);
                break;
        }
    }

    /**
     * Can be called again to rebind the same manager to another lock: the old lockId's listener is
     * removed first so callbacks for that lock stop reaching this instance. Resets enabled to true
     * and draws the rest view for the given status; for example, status 2 posts 262 at once.
     */
    public void initManager(String lockId, int houseId, int lockStatus, LockGifView gifView, LockActionListener lockActionListener) {
        DevUtil.i("LockManager", "initManager:" + lockId + " status:" + lockStatus);
        this.gifView = gifView;
        // These durations equal the hold thresholds of the touch handlers: 1000 ms in the locked
        // state and 500 ms in the unlocked state.
        this.gifView.setDurations(1000, 500);
        this.actionListener = lockActionListener;
        this.lockStatus = lockStatus;
        enabled = true;
        if (this.lockId != null)
            LockApiConnectManager.getInstance().removeListener(this.lockId);
        this.lockId = lockId;
        this.houseId = houseId;
        LockApiConnectManager.getInstance().addListener(lockId, this);
        // 根据锁的状态显示相应的进度条
        drawViewAtRestStatus();
    }

    /**
     * Returns false without touching the view while disabled or while the status is still -1,
     * leaving the gesture to the parent. Status 1 or 2 asks the parent not to intercept, so a
     * scrolling container cannot take over the hold. Any other status throws.
     */
    public boolean handleTouchEvent(MotionEvent event) {
        boolean res = false;
        if (enabled && lockStatus != -1) {
            if (lockStatus == 1) {
                gifView.getParent().requestDisallowInterceptTouchEvent(true);
                res = handleLockTouch(event);
            } else if (lockStatus == 2) {
                gifView.getParent().requestDisallowInterceptTouchEvent(true);
                res = handleUnlockTouch(event);
            } else {
                throw new RuntimeException("lockStatus is wrong:" + lockStatus);
            }
        }
        return res;
    }

    /**
     * 未锁状态下的触摸处理
     * @param event
     * @return
     */
    private boolean handleUnlockTouch(MotionEvent event) {
        // Hold-to-lock: DOWN posts 263 now and 264 after 500 ms. If UP comes at 300 ms, 264 is
        // still queued, so it is removed and 262 redraws the unlocked rest view. If UP comes at
        // 600 ms, 264 has already run, and the lock sequence continues even though 265 is still
        // pending. Always returns true, so MOVE and other actions are consumed too.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 发送绘图消息
                Message message = handler.obtainMessage(263);
                handler.sendMessage(message);
                // 发送一个延迟检验消息
                Message tmsg = handler.obtainMessage(264);
                handler.sendMessageDelayed(tmsg, 500);
                break;
            case MotionEvent.ACTION_UP:
                if (handler.hasMessages(264)) {
                    handler.removeMessages(264);
                    sendDelayedMessage(262, 0, 0);
                }
                break;
        }

        return true;
    }

    /**
     * 已锁状态下的触摸处理
     * @param event
     * @return
     */
    private boolean handleLockTouch(MotionEvent event) {
        // Same pattern for the locked state with a 1000 ms hold. Releasing before 270 fires
        // cancels it, and 259 restores the locked rest view. Holding past 1000 ms lets 270 open
        // the check view, and UP then does nothing.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 发送绘图消息
                Message message = handler.obtainMessage(257);
                handler.sendMessage(message);
                // 发送一个延迟检验消息,按住超过1000毫秒则进入验证视图
                Message tmsg = handler.obtainMessage(270);
                handler.sendMessageDelayed(tmsg, 1000);
                break;
            case MotionEvent.ACTION_UP:
                if (handler.hasMessages(270)) {
                    handler.removeMessages(270);
                    sendDelayedMessage(259, 0, 0);
                }
                break;
        }

        return true;
    }


    /**
     * Only forwards the flag to the view; the enabled field read by handleTouchEvent is not
     * changed here.
     */
    public void setEnabled(boolean enabled) {
        if (gifView != null) {
            gifView.setEnabled(enabled);
        }
    }

    /**
     * Redraws only when the value changes, so setting the current status again does not restart
     * the rest view.
     */
    public void setLockStatus(int lockStatus) {
        if (lockStatus != this.lockStatus) {
            this.lockStatus = lockStatus;
            drawViewAtRestStatus();
        }
    }

    public boolean isDisabled() {
        return !enabled;
    }

    /**
     * A status other than 1, 2 or -1 draws nothing. Rest views are posted through
     * sendDelayedMessage with arg1 0, the variant with no error text.
     */
    public void drawViewAtRestStatus() {
        DevUtil.i("LockManager", "drawViewAtRestStatus:" + lockId + " lockStatus:" + lockStatus);
        switch (lockStatus) {
            case 1:
                // 已锁状态
                sendDelayedMessage(259, 0, 0);
                break;
            case 2:
                // 未锁状态
                sendDelayedMessage(262, 0, 0);
                break;
            case -1:
                // 初始 未开始加载数据
                handler.sendEmptyMessage(269);
                break;
        }
    }

    /**
     * Callback from LockApiConnectManager after a lock or unlock request. The finishing animation
     * depends on the status held before the request, so that status must be read before
     * this.lockStatus is replaced: success while locked (1) posts 260, and success while unlocked
     * (2) posts 266. On error the status is kept and the rest view is redrawn with arg1 1, which
     * SecurityDoorManager shows as a failure message.
     */
    @Override
    public void onStatus(int errCode, int lockStatus) {
        if (errCode == 0) {
            // 操作成功，播放结束动画
            switch (this.lockStatus) {
                case 1:
                    handler.sendEmptyMessage(260);
                    break;
                case 2:
                    handler.sendEmptyMessage(266);
                    break;
            }
            this.lockStatus = lockStatus;
            if (actionListener != null)
                actionListener.onStatusChanged(this.lockStatus, lockId);
        } else {
            // 操作失败，重置View
            switch (this.lockStatus) {
                case 1:
                    sendDelayedMessage(259, 0, 1);
                    break;
                case 2:
                    sendDelayedMessage(262, 0, 1);
                    break;
            }
        }
    }

    /**
     * Puts param in arg1 so handlers can tell a plain redraw (0) from a redraw after a failed
     * request (1); a time of 0 queues the message with no delay.
     */
    protected void sendDelayedMessage(int msgWhat, long time, int param) {
        Message message = handler.obtainMessage(msgWhat);
        message.arg1 = param;
        handler.sendMessageDelayed(message, time);
    }

    /**
     * Empty in the base class; SecurityDoorManager overrides it to apply a queried status.
     */
    @Override
    public void onResult(int lockStatus) {

    }

    /**
     * Every view-state update goes through the listener; if no listener is set, the call is
     * dropped.
     */
    protected void notifyViewState(String dialogText, String litigationText, String stateText, int drawableColorId, String lockId) {
        if (actionListener != null) {
            actionListener.showLockState(dialogText, litigationText, stateText, drawableColorId, lockId);
        }
    }

    protected void notifyEnabled(boolean enabled, String lockId) {
        if (actionListener != null) {
            actionListener.onLockResult(enabled, lockId);
        }
    }

    /**
     * 根据权限结果处理门锁操作
     * @param appContext
     * @param app
     * @param lockId
     * @param houseId
     * @param isSuccess
     * @param type          1-临时开锁密码，2-授权列表，其他-直接开锁
     * @param lockHouseList
     */
    public void handleLockHouseResult(final Context appContext, final App app, String lockId, final int houseId, boolean isSuccess, int type, ArrayList<LockHouseBean.LockHouseListBean> lockHouseList) {
        // A failed permission check redraws the locked rest view. On success, types 1 and 2 leave
        // the view as it is, and any other type posts 258, which SecurityDoorManager handles by
        // starting the unlock request.
        if (isSuccess) {
            if (type == 1) {
                // 跳转临时密码请求
                requestTempPassword(appContext, app, lockId, houseId);
            } else if (type == 2) {
                // 跳转到授权列表页面
                openAuthList(appContext, lockHouseList);
            } else {
                // 直接开锁
                handler.sendEmptyMessage(258);
            }
        } else {
            sendDelayedMessage(259, 0, 0);
        }
    }

    /**
     * Removes every pending message, for example the status query queued 5000 ms after an unlock,
     * so no step runs after release. handler is then null, so release must be the last call made
     * on this manager.
     */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    private void requestTempPassword(final Context appContext, final App app, String lockId, final int houseId) {
        // Fetches a temporary password for the current user and this lock. Success shows it in a
        // LockTempPwdDialog; failure posts 271 with arg1 0 instead of showing anything.
        HaofangApi.getInstance().getLockTempPasswordEntity(app.getUserId(), app.getUserToken(), lockId, houseId, new PaJsonResponseCallback<LockTempPasswordEntity.LockTempPasswordDate>() {
            @Override
            public void onSuccess(int statusCode, String rawData, LockTempPasswordEntity.LockTempPasswordDate result, PaHttpResponse response) {
                showTempPassword(statusCode, rawData, result, response);
            }

            public void showTempPassword(int i, String rawData, final LockTempPasswordEntity.LockTempPasswordDate result, PaHttpResponse response) {
                // A null context or a null result shows nothing; the dialog's single button only
                // dismisses it.
                if (appContext != null && null != result) {
                    LockTempPwdDialog.Builder builder = new LockTempPwdDialog.Builder(appContext);
                    builder.setTitle("您的临时开锁密码是");
                    builder.setPasswordText(result.getTem_lock_password());
                    builder.setHelpText(result.getDescription());
                    builder.setButtonText("确定");
                    builder.setButtonListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }

            }

            @Override
            public void onFailure(int statusCode, String errMsg, PaHttpException e) {
                LockManagerImpl.this.sendDelayedMessage(271, 0, 0);
            }
        });
    }

    /**
     * Passes the list under the key lock_house_list_bean; a null context skips starting the
     * activity.
     */
    private void openAuthList(Context appContext, ArrayList<LockHouseBean.LockHouseListBean> lockHouseList) {
        if (appContext != null) {
            Intent it = new Intent(appContext, LockAuthListActivity_.class);
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("lock_house_list_bean", lockHouseList);
            it.putExtras(bundle);
            appContext.startActivity(it);
        }
    }

    /**
     * Called from subclass message handling once the view is in its loading state;
     * SecurityDoorManager sends the request through LockApiConnectManager.
     */
    protected abstract void lockDoor();

    protected abstract void unlockDoor();

    interface LockViewInterface {
    }

}
