/*
 * Runnable that, when run, tells its stored expandable-list adapter to redraw its rows.
 */
package com.fenralia.haofang.business.usercenter.fragment;

class DaikanRecordFragment$DaikanListAdapter$3 implements Runnable {
    DaikanRecordFragment.DaikanListAdapter adapter;

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }
}
