/*
 * Runnable that calls notifyDataSetChanged on its adapter. The adapter must be set before run is
 * called.
 */
package com.fenralia.haofang.base;

class NotifyRunnable implements Runnable {
    HBaseAdapter<?> adapter;

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }

}
