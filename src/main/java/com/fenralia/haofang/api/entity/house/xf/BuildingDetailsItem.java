package com.fenralia.haofang.api.entity.house.xf;

import java.util.ArrayList;

public class BuildingDetailsItem {
    private ArrayList<BuildingDetailsMensionItem> mensionList;
    private String name;
    private String picUrl;

    public ArrayList<BuildingDetailsMensionItem> getMensionList() {
        return mensionList;
    }

    public void setMensionList(ArrayList<BuildingDetailsMensionItem> mensionList) {
        this.mensionList = mensionList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
