/*
 * Sends lock open, close and status requests to HaofangApi and routes each reply to the listener
 * registered under the same lock id. It is a lazily created singleton, and setApp must be called
 * before any request because every request reads the user id and token from app. Open and close
 * replies go to onStatus with the reply's success status and lock status, or 1 and -1 on failure.
 * Status queries go to onResult with the lock status, or -1 on failure.
 */
package com.fenralia.haofang.newstyle.doorlock.pafanglock;

import com.fenralia.haofang.App;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.doorlock.DoorOperatorEntity;
import com.fenralia.haofang.api.entity.doorlock.SecurityDoorEntity;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LockApiConnectManager {

    /**
     * Created on the first getInstance call and then reused.
     */
    private static LockApiConnectManager instance = null;
    /**
     * Holds one listener per lock id: registering again for the same id replaces the earlier
     * listener, and replies for an id with no listener are dropped.
     */
    private HashMap<String,onConnectListener> listeners=new HashMap<String, onConnectListener>(2);
    private App app = null;
    protected ExecutorService executor = Executors.newFixedThreadPool(4);

    private LockApiConnectManager() {

    }

    public static LockApiConnectManager getInstance() {
        if(instance==null){
            instance=new LockApiConnectManager();
        }
        return instance;
    }

    public void setApp(App app) { this.app = app; }

    public void addListener(String lockId,onConnectListener listener){
        listeners.put(lockId,listener);
    }

    public void removeListener(String lockId){
        listeners.remove(lockId);
    }

    /**
     * Only the security and bedroom door types send a request; any other type does nothing and no
     * listener is called. A successful reply with a null body also notifies nobody.
     */
    public void openDoor(final String lockId,int houseId,final LockStatusEnum.DoorType type){
        PaJsonResponseCallback callback =new PaJsonResponseCallback<DoorOperatorEntity.DataBean>(){

            @Override
            public void onSuccess(int statusCode, String headers, DoorOperatorEntity.DataBean response, PaHttpResponse res) {
                if(response!=null){
                    notifyStatus(lockId,response.getSuccess_status(),response.getLock_status());
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException exception) {
                notifyStatus(lockId, 1, -1);
            }
        };

        if(type== LockStatusEnum.DoorType.SECURITY_DOOR){
            HaofangApi.getInstance().openSecurityDoor(app.getUserId(),app.getUserToken(),lockId, houseId, callback);
        }else if(type== LockStatusEnum.DoorType.BEDROOM_DOOR){
            HaofangApi.getInstance().openBedRoomDoor(app.getUserId(),app.getUserToken(),lockId, houseId, callback);
        }

    }

    private void notifyStatus(String lockId,int result,int status){
        if(listeners.containsKey(lockId)){
            listeners.get(lockId).onStatus(result, status);
        }
    }

    private void notifyResult(String lockId,int status){
        if(listeners.containsKey(lockId)){
            listeners.get(lockId).onResult(status);
        }
    }

    /**
     * Follows the same flow as openDoor, using the close endpoints.
     */
    public void closeDoor(final String lockId,int houseId,final LockStatusEnum.DoorType type){

        PaJsonResponseCallback callback =new PaJsonResponseCallback<DoorOperatorEntity.DataBean>(){

            @Override
            public void onSuccess(int statusCode, String headers, DoorOperatorEntity.DataBean response, PaHttpResponse res) {
                if(response!=null){
                    notifyStatus(lockId,response.getSuccess_status(),response.getLock_status());
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException exception) {
                notifyStatus(lockId,1,-1);
            }
        };

        if(type== LockStatusEnum.DoorType.SECURITY_DOOR){
            HaofangApi.getInstance().closeSecurityDoor(app.getUserId(),app.getUserToken(),lockId, houseId, callback);
        }else if(type== LockStatusEnum.DoorType.BEDROOM_DOOR){
            HaofangApi.getInstance().closeBedRoomDoor(app.getUserId(),app.getUserToken(),lockId, houseId, callback);
        }

    }


    /**
     * Only security doors can be queried; any other type throws a RuntimeException before a
     * request is made.
     */
    public void queryDoorStatus(final String lockId,int houseId,final LockStatusEnum.DoorType type){

        if(type!= LockStatusEnum.DoorType.SECURITY_DOOR){
            throw new RuntimeException("It just can only update SECURITY_DOOR!!!");
        }

        HaofangApi.getInstance().getSecurityDoorStatus(app.getUserId(),app.getUserToken(),lockId, houseId, new PaJsonResponseCallback<SecurityDoorEntity.DataBean>() {

            @Override
            public void onSuccess(int statusCode, String headers, SecurityDoorEntity.DataBean response, PaHttpResponse res) {
                if(response!=null){
                    notifyResult(lockId,response.getLock_status());
                }

            }

            @Override
            public void onFailure(int code, String msg, PaHttpException exception) {
                notifyResult(lockId, -1);
            }
        });

    }



    /**
     * onStatus answers openDoor and closeDoor; onResult answers queryDoorStatus.
     */
    public interface onConnectListener{
        public void onResult(int result);

        public void onStatus(int result,int status);

    }

}
