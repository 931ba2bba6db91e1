/*
 * Holds a single integer field, iResult, exposed through a getter and setter.
 */
package com.fenralia.haofang.api.entity.uc.collect;

/**
 * 是否收藏过的Bean
 */
public class CollectOrNot {
    private int iResult;


    public int getiResult() {
        return iResult;
    }

    public void setiResult(int iResult) {
        this.iResult = iResult;
    }
}
