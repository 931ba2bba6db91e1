/*
 * Generic wrapper whose payload type T is carried through to HouseListBaseData<T>, so one class
 * serves house lists of any element type.
 */
package com.fenralia.haofang.api.entity;

public class HouseListBaseEntitiy<T> extends BaseEntity {
    
    private HouseListBaseData<T> data;

    public HouseListBaseEntitiy() {

    }

    public HouseListBaseEntitiy(String message) {
        super(message);
    }

    public HouseListBaseData<T> getData() {
        return data;
    }

    public void setData(HouseListBaseData<T> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Embeds data through its own toString, printing null when no payload was set.
        return "HouseListBaseEntitiy{" +
                "data=" + data +
                '}';
    }
}
