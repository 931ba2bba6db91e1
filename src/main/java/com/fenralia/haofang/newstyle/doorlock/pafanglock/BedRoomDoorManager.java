/*
 * Drives a bedroom door lock through a chain of Handler messages: each case updates the animated
 * lock view, may send a door request, and often posts the next step after a delay. For opening,
 * 257 and 258 come first; 260 posts 261 after 500 ms, and 261 posts 262 after 800 ms. For locking,
 * 263 comes first, 264 posts 265 after 760 ms, and 266 posts 259 after 500 ms. The enabled flag is
 * cleared while a request is in flight and set again only in the resting cases 259 and 262.
 */
package com.fenralia.haofang.newstyle.doorlock.pafanglock;

import android.os.Message;

/**
 * 开卧室门
 */
public class BedRoomDoorManager extends LockManagerImpl {

    /**
     * Sends the close request for the bedroom door type; case 265 calls it once the close
     * animation has played.
     */
    @Override
    protected void unlockDoor() {
        LockApiConnectManager.getInstance().closeDoor(lockId, houseId, LockStatusEnum.DoorType.BEDROOM_DOOR);
    }

    /**
     * Sends the open request for the bedroom door type; case 258 calls it.
     */
    @Override
    protected void lockDoor() {
        LockApiConnectManager.getInstance().openDoor(lockId, houseId, LockStatusEnum.DoorType.BEDROOM_DOOR);
    }

    @Override
    protected void dispatchMessage(Message msg) {
        // Lets the parent see every message before the cases below run.
        super.dispatchMessage(msg);
        switch (msg.what) {
            // 开始开锁圆环动画
            case 257:
                gifView.startOpenCycle();
                notifyViewState("按住门锁1秒钟，开锁",null,"已锁",orangeColor,lockId);
                break;
            // 请求开锁
            case 258:
                // Cleared and reported to listeners before the request goes out, so the control
                // can't start a second request; only cases 259 and 262 restore it.
                enabled = false;
                gifView.startOpenLoading();
                lockDoor();
                notifyViewState(null,null,"已锁",orangeColor,lockId);
                notifyEnabled(enabled,lockId);
                break;
            // 开锁请求成功
            case 260:
                gifView.finishOpenRequest();
                // Holds the finished-request frame for 500 ms before the success animation.
                handler.sendEmptyMessageDelayed(261, 500L);
                notifyViewState(null,null,"开锁成功",greenColor,lockId);
                break;
            // 播放开锁成功gif
            case 261:
                gifView.showOpenSuccessGif();
                // After 800 ms the view settles in the unlocked resting state.
                sendDelayedMessage(262, 800L, 0);
                break;
            // 开始锁门圆环动画
            case 263:
                gifView.startCloseCycle();
                break;
            // 播放锁门gif
            case 264:
                gifView.showCloseGif();
                // The lock request is sent 760 ms after the close gif starts.
                handler.sendEmptyMessageDelayed(265, 760L);
                break;
            // 请求锁门
            case 265:
                enabled = false;
                gifView.startCloseLoading();
                unlockDoor();
                notifyEnabled(enabled,lockId);
                break;
            // 锁门请求成功
            case 266:
                gifView.finishCloseRequest();
                sendDelayedMessage(259, 500L, 0);
                notifyViewState(null,null,"锁门成功",greenColor,lockId);
                break;
            // 显示已锁状态
            case 259:
                gifView.setRestLockView();
                // An arg1 of 1 marks a failed operation: the resting view is still shown, but the
                // text asks the user to pull down and refresh.
                if(msg.arg1==1){
                    notifyViewState("操作失败，请下拉刷新检查最新门锁状态",null,"已锁",orangeColor,lockId);
                }else{
                    notifyViewState(null,null,"已锁",orangeColor,lockId);
                }

                enabled = true;
                notifyEnabled(enabled, lockId);
                break;

            // 显示未锁状态
            case 262:
                // Same handling as 259, with the unlocked label in red.
                gifView.setRestUnLockView();
                if(msg.arg1==1){
                    notifyViewState("操作失败，请下拉刷新检查最新门锁状态",null,"未锁",redColor,lockId);
                }else{
                    notifyViewState(null,null,"未锁",redColor,lockId);
                }

                enabled = true;
                notifyEnabled(enabled, lockId);
                break;
            // 获取临时密码成功
            case 271:
                notifyViewState("获取临时密码成功",null,"未锁",redColor,lockId);
                break;
        }
    }

}
