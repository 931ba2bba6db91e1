/*
 * Keeps one integer in shared preferences under a fixed key through SharedPreferencesHelper, and
 * so implements IDataRegister. Each read, save and clear passes the Context given to setContext to
 * SharedPreferencesHelper.getInstance; that Context is null until setContext is called. Any
 * exception from the helper is logged and swallowed, so a failed read returns 0, a failed save
 * returns false and a failed clear does nothing.
 */
package com.fenralia.haofang.DataRegister;

import android.content.Context;

import com.norronia.android.library.helper.SharedPreferencesHelper;
import com.norronia.android.library.util.DevUtil;

public class SharedPreferenceDataRegister implements IDataRegister {
    /**
     * The single preference key used by getReferCode, saveCount and clear, so all three act on the
     * same stored value.
     */
    public final String registerKey = "haofang_data_register";

    private Context context;

    public SharedPreferenceDataRegister () {
        context = null;
    }

    @Override
    public int getReferCode() {
        // Returned unchanged when the helper throws; 0 is also the default passed for a missing
        // key, so callers can't tell the two cases apart.
        int count = 0;
        try {
            count = SharedPreferencesHelper.getInstance(context).getInteger(registerKey, 0);
        } catch (Exception e) {
            DevUtil.w("[SharedPreferenceDataRegister]", e.getMessage());
        }
        return count;
    }

    @Override
    public boolean saveCount(int c) {
        try {
            SharedPreferencesHelper.getInstance(context).putInteger(registerKey, c);
            // True only when putInteger returned without throwing; any exception falls through to
            // the false below.
            return true;
        } catch (Exception e) {
            DevUtil.w("[SharedPreferenceDataRegister]", e.getMessage());
        }
        return false;
    }

    @Override
    public void clear() {
        try {
            SharedPreferencesHelper.getInstance(context).removeByKey(registerKey);
        } catch (Exception e) {
            DevUtil.w("[SharedPreferenceDataRegister]", e.getMessage());
        }
    }

    @Override
    public void setContext(Context context) {
        // Stored for later calls rather than used here, so it must be set before the register
        // reads or writes anything.
        this.context = context;
    }
}
