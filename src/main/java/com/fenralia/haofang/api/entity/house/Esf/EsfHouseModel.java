package com.fenralia.haofang.api.entity.house.Esf;

import java.util.ArrayList;

public class EsfHouseModel {
    private ArrayList<EsfPublishEntity> list;
    private String service_phone_number;
    private int total_count;

    public ArrayList<EsfPublishEntity> getList() {
        return list;
    }

    public void setList(ArrayList<EsfPublishEntity> list) {
        this.list = list;
    }

    public String getService_phone_number() {
        return service_phone_number;
    }

    public void setService_phone_number(String service_phone_number) {
        this.service_phone_number = service_phone_number;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }
}
