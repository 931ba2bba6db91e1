/*
 * Hosts the address search screen at the route path on the class. onCreate brackets creation with
 * trace calls and hands the real body, onCreateBody, to PermissionAspect.checkPermission inside
 * SearchAddressActivity$AjcClosure1, so the aspect's around advice controls how the body runs. The
 * body reuses or adds the SearchAddressFragment, then builds a SearchAddressPresenter for it and
 * gives it to the fragment. The back key cancels through the fragment.
 */
package com.fenralia.haofang.newbusiness.commutehouse.searchaddress;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.core.aop.PermissionAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Instrumented
@Route(path = "/view/commuteSearchAddress")
public class SearchAddressActivity extends BaseActivity {

    /**
     * Describes the execution of onCreate. It is built once in the static block and combined with
     * each call's arguments by Factory.makeJP.
     */
    private static JoinPoint.StaticPart onCreateStaticPart = null;

    private SearchAddressFragment fragment;

    static {
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("SearchAddressActivity.java", SearchAddressActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate",
                        "com.fenralia.haofang.newbusiness.commutehouse.searchaddress.SearchAddressActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 22);
    }

    static final void onCreateBody(SearchAddressActivity activity, Bundle savedInstanceState, JoinPoint point) {
        // Goes through superOnCreate because a static method cannot call super.
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_empty);
        activity.findViews();
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // Looks up by tag first, so a fragment restored after recreation is reused rather than
        // replaced by a new one.
        activity.fragment = (SearchAddressFragment) fragmentManager.findFragmentByTag("searchAddress");
        if (activity.fragment == null) {
            activity.fragment = SearchAddressFragment.newInstance();
            // commit is asynchronous, so the fragment's views do not exist yet when setPresenter
            // runs below. setupViews calls presenter.start, so the presenter must be set before
            // then.
            fragmentManager.beginTransaction().replace(R.id.fl_container, activity.fragment, "searchAddress").commit();
        }
        SearchAddressPresenter presenter = new SearchAddressPresenter(activity.fragment);
        presenter.initSearch();
        activity.fragment.setPresenter(presenter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            ActivityInfo.startTraceActivity(getClass().getName());
            JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, savedInstanceState, point};
            // The body runs through the permission aspect's around advice
            aspect.checkPermission(new SearchAddressActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // cancel sets the failed result and finishes the activity; super.onKeyDown still
            // handles the key afterwards.
            fragment.cancel();
        }
        return super.onKeyDown(keyCode, event);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Throws the Throwable unchanged: the cast to the erased T is unchecked, so checked
        // exceptions pass through without wrapping. The RuntimeException return type lets callers
        // write throw rethrow(...).
        throw (T) thrown;
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
