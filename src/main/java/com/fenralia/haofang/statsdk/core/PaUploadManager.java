/*
 * Sends upload data through a single PaNetEngine and settles the stored records from the result.
 * upload checks the network first and calls StaticsAgent.rollBack when no network is available.
 * Otherwise the engine reports back through this object as IUpLoadlistener: onSuccess calls
 * deleteSent and onFailure calls rollBack.
 */
package com.fenralia.haofang.statsdk.core;

import android.content.Context;

import com.fenralia.haofang.statsdk.db.helper.StaticsAgent;
import com.fenralia.haofang.statsdk.util.NetworkUtil;

/**
 * 数据上传
 *
 */
public class PaUploadManager implements IUpLoadlistener {

    private Context context;
    private static PaUploadManager instance;
    private com.fenralia.haofang.statsdk.core.PaNetEngine netEngine;

    /**
     * Built once; the first context given is kept for the network checks and the engine.
     */
    public synchronized static PaUploadManager getInstance(Context context) {
        if (PaUploadManager.instance == null) {
            synchronized (PaUploadManager.class) {
                if (PaUploadManager.instance == null) {
                    PaUploadManager.instance = new PaUploadManager(context);
                }
            }
        }
        return PaUploadManager.instance;
    }

    private PaUploadManager(Context context) {
        this.context = context;
        netEngine = new com.fenralia.haofang.statsdk.core.PaNetEngine(this.context, this);
    }

    public void upload(String data) {
        if (NetworkUtil.isNetworkAvailable(context)) {
            netEngine.upload(data);
        } else {
            StaticsAgent.rollBack();
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess() {
        StaticsAgent.deleteSent();
    }

    @Override
    public void onFailure() {
        StaticsAgent.rollBack();
    }
}
