package com.fenralia.haofang.api.entity.search;

import java.util.ArrayList;

public class HotkeywordData {
    private ArrayList<String> list;

    public ArrayList<String> getList() {
        return list;
    }

    public void setList(ArrayList<String> list) {
        this.list = list;
    }
}
