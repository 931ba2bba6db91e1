package com.fenralia.haofang.api.entity.album;

import java.util.ArrayList;
import java.util.List;

public class AlbumEntity {

    public static class Data {
        public ArrayList<AlbumBean> list;
        public List<AlbumBean> video;
    }
}
