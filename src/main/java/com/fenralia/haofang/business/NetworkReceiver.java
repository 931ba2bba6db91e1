/*
 * Turns connectivity broadcasts into connected or disconnected callbacks on one optional listener.
 * onReceive reads the Wi-Fi and mobile states from ConnectivityManager and picks a callback. If
 * setOnNetWorkChangeListener was never called, each event is dropped.
 */
package com.fenralia.haofang.business;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.State;

public class NetworkReceiver extends BroadcastReceiver
{
    private OnNetWorkChangeListener listener;

    public void setOnNetWorkChangeListener(OnNetWorkChangeListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        State wifiState = null;
        State mobileState = null;
        if(connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null)
        {
            wifiState = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();

        }
        if(connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null)
        {
            mobileState = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
        }
        // The cases are checked in order. If both states are known and only mobile is connected,
        // onNetworkConnected fires. If both are known and neither is connected,
        // onNetworkDisconnected fires. Otherwise, a connected Wi-Fi fires onNetworkConnected. Any
        // other combination fires nothing; for example, disconnected Wi-Fi with no mobile info
        // gives no callback.
        if(wifiState != null && mobileState != null
                && State.CONNECTED != wifiState
                && State.CONNECTED == mobileState)
        {
            if(listener != null)
            {
                listener.onNetworkConnected();
            }
        } else if(wifiState != null && mobileState != null
                && State.CONNECTED != wifiState
                && State.CONNECTED != mobileState)
        {
            if(listener != null)
            {
                listener.onNetworkDisconnected();
            }
        } else if(wifiState != null && State.CONNECTED == wifiState)
        {
            if(listener != null)
            {
                listener.onNetworkConnected();
            }
        }
    }

    public interface OnNetWorkChangeListener
    {
        void onNetworkConnected();
        void onNetworkDisconnected();
    }
}
