/*
 * Subclass of GetAuthCodeFragment that binds its views and puts its annotated methods on the right
 * threads. onCreate registers this fragment with a private notifier. onCreateView supplies the
 * fragment_get_auth_code layout. onViewCreated fires the notifier, so onViewChanged looks up each
 * view by id and then calls setUpViews. onCodeSent and goToNextStep are moved to the main thread,
 * verifyMobileAndSms to a background executor, and FragmentBuilder_ creates instances carrying the
 * builder's arguments.
 */
package com.fenralia.haofang.business.usercenter;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenralia.haofang.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GetAuthCodeFragment_
    extends GetAuthCodeFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this fragment; it tells onViewChanged when the view hierarchy exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one while registering and during
        // super.onCreate, then restores the previous notifier. Registrations made in that window
        // land on this instance only.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView, so lookups in those periods return
        // null instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the parent class takes precedence. The layout is inflated only when the
        // parent returns none, without attaching it, because the framework attaches the returned
        // view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_get_auth_code, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the root view and every bound field so the destroyed hierarchy is not held. Code
        // touching these fields after this point sees null.
        contentView_ = null;
        confirmButton = null;
        accountEdit = null;
        wrapView = null;
        phoneTipView = null;
        phoneNumLabel = null;
        phoneDeleteLabel = null;
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies only after the parent's onViewCreated, so the lookups run against a complete
        // hierarchy.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        confirmButton = ((Button) hasViews.internalFindViewById(R.id.fpw_btn_confirm));
        accountEdit = ((EditText) hasViews.internalFindViewById(R.id.fpw_edit_account));
        wrapView = hasViews.internalFindViewById(R.id.fpw_wrap);
        phoneTipView = hasViews.internalFindViewById(R.id.fpw_label_phone_tip);
        phoneNumLabel = ((TextView) hasViews.internalFindViewById(R.id.fpw_label_phone_num));
        phoneDeleteLabel = ((TextView) hasViews.internalFindViewById(R.id.fpw_label_phone_delete));
        // setUpViews runs only after all six fields are assigned, since it uses them directly.
        setUpViews();
    }

    @Override
    public void onCodeSent(final int j, final String msg) {
        // Always posts to the main thread with no delay, even when already on it, so the parent's
        // onCodeSent runs on a later turn of the main loop.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                GetAuthCodeFragment_.super.onCodeSent(j, msg);
            }
        }, 0);
    }

    @Override
    void goToNextStep() {
        // Runs inline when on the main thread; otherwise it posts, so a call from
        // verifyMobileAndSms reaches the activity on the UI thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.goToNextStep();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    GetAuthCodeFragment_.super.goToNextStep();
                }
            }, 0);
        }
    }

    @Override
    void verifyMobileAndSms() {
        // Runs the parent's check on a background executor. Any Throwable goes to the default
        // uncaught-exception handler for the worker thread rather than being lost.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    GetAuthCodeFragment_.super.verifyMobileAndSms();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder
    {


        @Override
        public Object build() {
            return createFragment();
        }

        /**
         * Builds a new instance and hands it the arguments collected by the builder.
         */
        public GetAuthCodeFragment createFragment() {
            GetAuthCodeFragment_ fragment_ = new GetAuthCodeFragment_();
            fragment_
                .setArguments(args);
            return fragment_;
        }

    }

}
