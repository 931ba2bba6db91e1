/*
 * Decides whether a local dotted version string is newer than one from the network.
 */
package com.pingan.anydoor.dynamic.utils;

import com.pingan.anydoor.library.hflog.Logger;

public class ModuleUtils {
    /**
     * True only when localVersion is strictly greater: "1.10" against "1.9" is true and equal
     * strings are false. A longer version with an equal prefix wins, so "1.2.1" against "1.2" is
     * true. A non-numeric part logs the error and returns false.
     */
    public static boolean compareVersion(String localVersion, String netVersion){
        //先确定短的一位为比较版本
        boolean isLocalBigger = false;
        String[] localVersions = localVersion.split("\\.");
        String[] netVersions = netVersion.split("\\.");
        int minVersionSize = localVersions.length>netVersions.length?netVersions.length:localVersions.length;
        for (int i = 0; i < minVersionSize; i++){
            try {
                int localInt = Integer.valueOf(localVersions[i]);
                int netInt = Integer.valueOf(netVersions[i]);
                if((localInt - netInt) != 0){
                    isLocalBigger = (localInt - netInt) > 0;
                    return isLocalBigger;
                }
            } catch (Exception e){
                Logger.e(e);
                return false;
            }
        }
        if(localVersions.length > netVersions.length){
            return true;
        }
        return false;
    }
}
