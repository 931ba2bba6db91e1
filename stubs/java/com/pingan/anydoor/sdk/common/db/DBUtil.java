// Stand-in for the any-door SDK's DBUtil: column values are stored AES-wrapped (no real SDK here).
package com.pingan.anydoor.sdk.common.db;

import android.database.Cursor;

import com.pingan.anydoor.sdk.common.utils.Tools;

public class DBUtil {
    public static String encrypt(String value) {
        return Tools.encryptAES(value);
    }

    /** The decrypted text of the column in the cursor's current row; null when the column is absent. */
    public static String getDBColumStringValue(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 ? null : Tools.decryptAES(cursor.getString(index));
    }
}
