/*
 * Entity wrapper whose data is a ListBaseBean<T>. The iError constructor forwards to BaseEntity
 * and leaves data null, and toString prints only data.
 */
package com.fenralia.haofang.api.entity;

public class ListBaseEntity<T> extends BaseEntity {

    /**
     * Package-private, so code in this package can read or assign it without the accessors.
     */
    ListBaseBean<T> data;


    public ListBaseEntity() {
    }

    public ListBaseEntity(String iError) {
        super(iError);
    }

    public ListBaseBean<T> getData() {
        return data;
    }

    public void setData(final ListBaseBean<T> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ListBaseEntity{" +
                "data=" + data +
                '}';
    }
}
