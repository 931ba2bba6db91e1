/*
 * Controls the main-door lock: it sends open, close and status requests for the SECURITY_DOOR type
 * and adds the animation chains around them to the base message handling. Unlock runs 258 to send
 * the request; on success it runs 260, then 261 after 500 ms, then 268 after 800 ms, and a status
 * query (267) 5000 ms later, whose onResult answer draws the rest view. Lock runs 263 on touch,
 * 264 after the hold, and 265 after 760 ms to send the request; on success it runs 266 and then
 * 259 after 500 ms.
 */
package com.fenralia.haofang.newstyle.doorlock.pafanglock;

import android.os.Message;

import com.norronia.android.library.util.DevUtil;

public class SecurityDoorManager extends LockManagerImpl {

    @Override
    protected void lockDoor() {
        LockApiConnectManager.getInstance().closeDoor(lockId, houseId, LockStatusEnum.DoorType.SECURITY_DOOR);
    }

    @Override
    protected void unlockDoor() {
        LockApiConnectManager.getInstance().openDoor(lockId, houseId, LockStatusEnum.DoorType.SECURITY_DOOR);
    }

    @Override
    protected void dispatchMessage(Message msg) {
        DevUtil.i("LockManager",msg.toString());
        super.dispatchMessage(msg);
        switch (msg.what) {
            case 257:
                gifView.startOpenCycle();
                notifyViewState("按住门锁1秒钟，开锁",null, "已锁", blueColor, lockId);
                break;
            case 258:
                // Touches stay blocked from the moment the request is sent until a rest view (259
                // or 262) sets enabled back to true.
                enabled = false;
                gifView.startOpenLoading();
                unlockDoor();
                notifyViewState(null, null, "已锁", blueColor, lockId);
                notifyEnabled(enabled, lockId);
                break;
            case 260:
                gifView.finishOpenRequest();
                handler.sendEmptyMessageDelayed(261, 500);
                notifyViewState(null, null, "开锁成功", greenColor, lockId);
                break;
            case 261:
                gifView.showOpenSuccessGif();
                handler.sendEmptyMessageDelayed(268, 800);
                notifyViewState(null, null, "未锁", redColor, lockId);
                break;
            case 259:
                gifView.setRestLockView();
                // arg1 1 comes from a failed request in onStatus and adds the failure hint to the
                // view state.
                if (msg.arg1 == 1)
                    notifyViewState("操作失败，请下拉刷新检查最新门锁状态",null, "已锁", blueColor, lockId);
                else
                    notifyViewState(null,null, "已锁", blueColor, lockId);
                enabled = true;
                notifyEnabled(enabled, lockId);
                break;
            case 263:
                gifView.startCloseCycle();
                break;
            case 264:
                gifView.showCloseGif();
                handler.sendEmptyMessageDelayed(265, 760);
                break;
            case 265:
                enabled = false;
                gifView.startCloseLoading();
                lockDoor();
                notifyEnabled(enabled, lockId);
                break;
            case 266:
                gifView.finishCloseRequest();
                sendDelayedMessage(259, 500, 0);
                notifyViewState(null, null,"锁门成功", greenColor, lockId);
                break;
            case 267:
                queryLockStatus();
                break;
            case 268:
                // 开锁成功后延时查询门锁状态
                gifView.setRestUnLockView();
                notifyViewState("正在检查门锁状态", null, "未锁", redColor, lockId);
                // After a success at time t, this query runs at t + 500 + 800 + 5000 = t + 6300
                // ms.
                handler.sendEmptyMessageDelayed(267, 5000);
                break;
            case 262:
                gifView.setRestUnLockView();
                if (msg.arg1 == 1)
                    notifyViewState("操作失败，请下拉刷新检查最新门锁状态",null, "未锁", redColor, lockId);
                else
                    notifyViewState(null,"大门未关好，请关好后，下拉刷新页面", "未锁", redColor, lockId);
                enabled = true;
                notifyEnabled(enabled, lockId);
                break;
        }
    }

    protected void queryLockStatus() {
        LockApiConnectManager.getInstance().queryDoorStatus(lockId, houseId, LockStatusEnum.DoorType.SECURITY_DOOR);
    }

    @Override
    public void onResult(int lockStatus) {
        // A result of -1 keeps the previous status, so a failed query redraws the last known rest
        // view. For example, a result of 2 posts 262 with arg1 0, which shows the hint that the
        // main door is not closed.
        if (lockStatus != -1)
            this.lockStatus = lockStatus;
        switch (this.lockStatus) {
            case 1:
                sendDelayedMessage(259, 0, 0);
                break;
            case 2:
                sendDelayedMessage(262, 0, 0);
                break;
        }
    }
}
