/*
 * Lazily created singleton using double-checked locking. The instance field is volatile so other
 * threads see a fully built object.
 */
package com.pingan.yztlogin.library.hybrid;

public class HFPermissionManager {
    private static volatile HFPermissionManager instance = null;
    private boolean enabled = false;

    public static HFPermissionManager getInstance() {
        if (instance == null) {
            synchronized (HFPermissionManager.class) {
                if (instance == null) {
                    instance = new HFPermissionManager();
                }
            }
        }
        return instance;
    }


    public boolean checkPermission(String plugin, String hostname){
        if(enabled){
            return true;
        }else{
            return true;
        }
    }

}
