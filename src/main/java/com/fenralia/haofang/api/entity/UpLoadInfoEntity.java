/*
 * Entity with one generic imagekey field. It declares no constructor, so it has only the implicit
 * no-arg one.
 */
package com.fenralia.haofang.api.entity;

/**
 * 上传图片 Entity
 */
public class UpLoadInfoEntity<T> extends BaseEntity {
    /**
     * sImageKey。
     */
    private T imagekey;

    public T getImagekey() {
        return imagekey;
    }

    public void setImagekey(T imagekey) {
        this.imagekey = imagekey;
    }
}
