/*
 * Base fragment that asks subclasses to load their data once, when the fragment is created.
 */
package com.fenralia.haofang.base;

import android.os.Bundle;

public abstract class BasePageFragment extends BaseFragment {
    protected String pageTag = "default";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and before any view exists, so loadPageData must not touch the
        // fragment's views.
        loadPageData();
    }

    protected abstract void loadPageData();
}
