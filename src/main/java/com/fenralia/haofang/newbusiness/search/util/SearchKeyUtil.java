package com.fenralia.haofang.newbusiness.search.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenralia.haofang.api.entity.search.SearchKey;
import com.fenralia.haofang.api.listbuilder.CommunityListParamBuilder;
import com.fenralia.haofang.api.listbuilder.ForeignHouseListParamBuilder;
import com.fenralia.haofang.api.listbuilder.ListParamBuilder;
import com.fenralia.haofang.api.listbuilder.NewHouseListParamBuilder;
import com.fenralia.haofang.api.listbuilder.RentHouseListParamBuilder;
import com.fenralia.haofang.api.listbuilder.SecondHandHouseListParamBuilder;
import com.fenralia.haofang.business.SearchsNewActivity;
import com.fenralia.haofang.business.pub.util.SpProxy;

import java.util.ArrayList;

/**
 * 搜索关键字工具：各频道的搜索历史、热词标签、跳转列表页的筛选条件
 * <p>
 * 频道：1 租房，2 新房，3 二手房，4 小区，5 海外，6 品牌公寓（与租房共用历史），7 问答
 */
public class SearchKeyUtil {

    /**
     * 每个频道最多保存的历史条数
     */
    private static final int MAX_HISTORY_SIZE = 10;

    /**
     * 频道对应的搜索历史存储键
     */
    public static String getHistorySpKey(int type) {
        switch (type) {
            case 3:
                return "home_search_history_esf";
            case 4:
                return "home_search_history_xq";
            case 1:
            case 6:
                return "home_search_history_zf";
            case 5:
                return "home_search_history_hw";
            case 7:
                return "home_search_history_wd";
            case 2:
            default:
                return "home_search_history_xf";
        }
    }

    /**
     * 把关键字放到历史最前面并保存。同名关键字只保留最新一条，超过上限时丢弃最旧的。
     * history 为空时从存储中读出再修改。
     */
    public static void saveKeyToHistory(ArrayList<SearchKey> history, String spKey, SearchKey key) {
        if (key == null || TextUtils.isEmpty(key.getKeywords())) {
            return;
        }
        if (history == null) {
            history = SpProxy.loadSearchKeys(spKey);
        }
        for (int i = history.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(history.get(i).getKeywords(), key.getKeywords())) {
                history.remove(i);
            }
        }
        history.add(0, key);
        while (history.size() > MAX_HISTORY_SIZE) {
            history.remove(history.size() - 1);
        }
        SpProxy.saveSearchKeys(spKey, history);
    }

    /**
     * 热词标签，与搜索页的标签样式相同
     */
    public static TextView createFeatureView(Activity activity, String text, String strokeColor,
                                             ViewGroup parent, LayoutInflater inflater) {
        return SearchsNewActivity.createTagView(activity, text, strokeColor, parent, inflater);
    }

    /**
     * 按关键字搜索对应频道列表的筛选条件，问答等没有列表的频道返回 null
     */
    public static ListParamBuilder createParamBuilder(int type, SearchKey key) {
        ListParamBuilder builder;
        switch (type) {
            case 1:
            case 6:
                builder = new RentHouseListParamBuilder();
                break;
            case 2:
                builder = new NewHouseListParamBuilder();
                break;
            case 3:
                builder = new SecondHandHouseListParamBuilder();
                break;
            case 4:
                builder = new CommunityListParamBuilder();
                break;
            case 5:
                builder = new ForeignHouseListParamBuilder();
                break;
            default:
                return null;
        }
        builder.setCommonKeyword(key.getKeywords());
        return builder;
    }
}
