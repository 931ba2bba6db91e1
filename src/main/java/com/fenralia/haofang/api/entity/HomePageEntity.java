/*
 * Wraps a HomePageDataEntity in the public field data, which setData and getData also read and
 * write, so both paths see one value.
 */
package com.fenralia.haofang.api.entity;

public class HomePageEntity extends BaseEntity {
    public HomePageDataEntity data;

    public HomePageEntity(String message) {
        super(message);
    }

    public HomePageEntity() {
    }

    public void setData(HomePageDataEntity data){
        this.data = data;
    }

    public HomePageDataEntity getData(){
        return this.data;
    }
}
