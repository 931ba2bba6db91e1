/*
 * Adds an entry to a browsing history kept in shared preferences as two parallel lists: the item
 * objects under key and their ids under keyId, matched by index, with the newest entry at the end.
 */
package com.fenralia.haofang.business.usercenter;

import android.content.Context;

import com.norronia.android.library.helper.SharedPreferencesHelper;
import com.norronia.android.library.util.DevUtil;

import java.util.ArrayList;

public class HistoryUtils {
    public static void addRecord(Context context, Object bean, String id, String key, String keyId) {

        SharedPreferencesHelper prefsHelper = SharedPreferencesHelper.getInstance(context);

        ArrayList list = prefsHelper.getObject(key, ArrayList.class);
        ArrayList<String> listid = prefsHelper.getStringList(keyId);

        //存ITEM和ID   如果之前没有收集 直接写入
        //传入的item 不在列表中 写入
        //如果已经有 先删除再写入更新index到最上面
        if (null == list) {
            list = new ArrayList();
            listid = new ArrayList();
            list.add(bean);
            listid.add(id);
        } else {
            // A new id is appended to both lists at the same position.
            if (!listid.contains(id)) {
                list.add(bean);
                listid.add(id);
            } else if (listid.contains(id)) {
                // A repeated id is moved to the end: its old pair is removed by index, then the
                // bean and id are re-added, so the entry counts as newest.
                int index = listid.indexOf(id);
                if (index >= 0 && index < list.size()) {
                    listid.remove(id);
                    list.remove(index);
                    list.add(bean);
                    listid.add(id);
                }
            }
        }
        DevUtil.i("history", "浏览记录已经有---" + list.size() + "----条了,已经记录了ID数有----" + listid.size() + "条了！！");
        // If the list reaches 60 entries after the add, the oldest pair at index 0 is dropped; for
        // example, 59 stored plus one new gives 60, then one is removed, leaving 60 − 1 = 59.
        if (list.size() >= 60)
            //达到60条时移除最早的一条
        {
            list.remove(0);
            listid.remove(0);
        }
        prefsHelper.putObject(key, (Object) list);
        prefsHelper.putStringList(keyId, listid);
    }
}
