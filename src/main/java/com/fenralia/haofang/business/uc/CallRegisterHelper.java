/*
 * Records CallRegister rows in the local database through DbUtils and reports which data ids
 * already have a row for a given type. Both methods create the table first, so they work on a
 * fresh database.
 */
package com.fenralia.haofang.business.uc;

import android.database.Cursor;

import com.android.xutils.DbUtils;
import com.android.xutils.db.sqlite.Selector;
import com.android.xutils.db.sqlite.SqlInfo;
import com.norronia.android.library.util.DevUtil;
import com.fenralia.haofang.App;

import java.util.ArrayList;
import java.util.List;

public class CallRegisterHelper {
    public static boolean saveIfNotExists(CallRegister cr, App mApp) {
        boolean ret = true;
        Cursor cursor = null;
        DbUtils db = mApp.getDbUtils();
        int type = cr.getType();
        try {
            db.createTableIfNotExist(CallRegister.class);
            // Counts rows matching both type and dataId. The save below runs only on a zero count,
            // so a repeat of the same pair is not saved again, and the method still returns true.
            cursor = db.execQuery(new SqlInfo("select count(*) from  callregister where type = ? and dataId =? ", type,cr.getDataId()));
            int num = 0;
            if (cursor.moveToFirst()) {
                num = cursor.getInt(0);
            }
            if(num == 0)
            db.save(cr);
        } catch (Exception e) {
            DevUtil.v("DevUser",e.toString());
            // Returns false only when the table creation, the query or the save throws.
            ret = false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            cursor = null;
        }
        return ret;
    }

    public static ArrayList<Integer> findRegisteredDataIds(int type, ArrayList<Integer> items, App mApp) {
        DbUtils db = mApp.getDbUtils();
        try{
            db.createTableIfNotExist(CallRegister.class);
            // Example: items 3, 5 and 9 with type 2 and stored pairs (5, 2) and (9, 1) give [5].
            // With no match, or on an exception, the method returns null rather than an empty
            // list.
            List<CallRegister> besubscribe_list = mApp.getDbUtils().findAll(Selector.from(CallRegister.class)
                    .where("dataId", "in", items).and("type", "=", type));
            if (besubscribe_list != null && besubscribe_list.size() > 0) {
                ArrayList<Integer> ans = new ArrayList<>();
                for(int i = 0;i<besubscribe_list.size();i++){
                    ans.add(besubscribe_list.get(i).getDataId());
                }
                return ans;
            }
        }catch (Exception e) {
            DevUtil.v("DevUser",e.toString());
            e.printStackTrace();
        }
        return null;
    }

}
