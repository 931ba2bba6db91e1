/*
 * Hands out one shared IDataRegister, a SharedPreferenceDataRegister created on the first
 * getInstance call through a nested holder class.
 */
package com.fenralia.haofang.DataRegister;

public class DataRegisterManager {

    public static IDataRegister getInstance () {
        return LazyHolder.INSTANCE;
    }

    private static class LazyHolder {
        private static final IDataRegister INSTANCE = new SharedPreferenceDataRegister();
    }

}
