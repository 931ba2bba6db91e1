package com.fenralia.haofang.statsdk.core;

/**
 * Upload callbacks; onFailure receives no error detail.
 */
public interface IUpLoadlistener {

    void onStart();

    void onSuccess();

    void onFailure();

}
