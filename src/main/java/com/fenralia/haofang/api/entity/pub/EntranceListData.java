/*
 * Two-level list of EntranceBean grouped under named items. Both lists start empty, so they stay
 * non-null unless a caller assigns null.
 */
package com.fenralia.haofang.api.entity.pub;

import java.util.ArrayList;
import java.util.List;

public class EntranceListData {
    public List<EntranceListItem> list = new ArrayList<>();

    public static class EntranceListItem {
        public String name;
        public List<EntranceBean> list = new ArrayList<>();
    }
}
