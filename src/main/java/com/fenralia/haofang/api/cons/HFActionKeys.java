/*
 * Holds action name strings, each formed by appending a fixed suffix to DeviceInfo.actionPrefix,
 * so all five keys share that prefix and differ only in the suffix.
 */
package com.fenralia.haofang.api.cons;

import com.norronia.android.library.DeviceInfo;

/**
 * Description：action关键字<p>
 */

public interface HFActionKeys {
    String LOGIN_ACTION = DeviceInfo.actionPrefix + "LOGIN_ACTION";
    String TOKEN_ACTION = DeviceInfo.actionPrefix + "TOKEN_ACTION";
    String EXIT_ACTION = DeviceInfo.actionPrefix + "EXIT_ACTION";
    String MAIN_ACTION = DeviceInfo.actionPrefix + "MAIN_ACTION";
    String FINISH_CURRENT_ACTION = DeviceInfo.actionPrefix + "FINISH_CURRENT_ACTION";
}
