/*
 * Response wrapping a CollectOrNot, which holds one integer result; the JSON-string constructor
 * forwards the text to BaseEntity.
 */
package com.fenralia.haofang.api.entity.uc.collect;

import com.fenralia.haofang.api.entity.BaseEntity;

/**
 * 是否收藏过的Bean
 */
public class CollectIsCollectedEntity extends BaseEntity {
    private CollectOrNot data;

    public CollectIsCollectedEntity() {
        super();
    }

    public CollectIsCollectedEntity(String jsonStr) {
        super(jsonStr);
    }

    public CollectOrNot getData() {
        return data;
    }

    public void setData(CollectOrNot data) {
        this.data = data;
    }
}
