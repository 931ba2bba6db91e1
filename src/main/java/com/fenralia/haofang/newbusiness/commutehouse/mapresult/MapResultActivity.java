/*
 * Hosts the commute map result screen by reading the launch intent's extras in onCreate. Once
 * views are bound, it finds or adds the single result fragment under the tag "fragment" in
 * R.id.fl_content. It then wires a new presenter to that fragment and calls initialize.
 */
package com.fenralia.haofang.newbusiness.commutehouse.mapresult;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@Route(path = "/commute/map")
@EActivity(R.layout.activity_map)
public class MapResultActivity extends BaseActivity {
    /**
     * Set in onCreate, before setupFragment runs. It is null if the intent carried no extras.
     */
    private Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extras = getIntent().getExtras();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @AfterViews
    void setupFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The fragment is looked up by tag first, so after recreation the restored fragment is
        // reused instead of a second one being stacked in the container.
        MapResultFragment fragment = (MapResultFragment) fragmentManager.findFragmentByTag("fragment");
        if (fragment == null) {
            fragment = MapResultFragment.newInstance(extras);

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fl_content, fragment, "fragment");
            transaction.commit();
        }

        // A new presenter is built on every call, even for a reused fragment, so state held by an
        // earlier presenter is not carried over.
        MapResultPresenter presenter = new MapResultPresenter(fragment);
        fragment.setPresenter(presenter);
        presenter.initialize();
    }
}
