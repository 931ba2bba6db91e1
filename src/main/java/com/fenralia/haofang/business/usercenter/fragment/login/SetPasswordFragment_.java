/*
 * Gives SetPasswordFragment its view binding, click wiring and a main-thread hop for
 * showOnMainThread, using the AndroidAnnotations notifier. onCreate registers this fragment on its
 * own notifier and onCreateView stores the root view. onViewCreated then triggers onViewChanged,
 * which binds the password field, its labels and the save button, wires the back, look and save
 * clicks, and calls setUpListeners. onDestroyView clears those fields, and FragmentBuilder_
 * creates this subclass with its argument bundle.
 */
package com.fenralia.haofang.business.usercenter.fragment.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SetPasswordFragment_
    extends SetPasswordFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Searched by internalFindViewById. It is null before onCreateView and after onDestroyView,
     * and then every lookup returns null.
     */
    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered during creation go to this fragment's own notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Has to happen while this fragment's notifier is installed, before the restore below.
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Inflated only when the superclass supplies no view. attachToRoot is false since the
            // fragment manager attaches the view.
            rootView = inflater.inflate(R.layout.fragment_login_set_password, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Fields are cleared after superclass teardown so that teardown can still touch the old
        // views. onViewChanged rebinds them on the next view creation.
        super.onDestroyView();
        rootView = null;
        loginPageLabelTv = null;
        loginBackTv = null;
        titlePageTagTv = null;
        loginEditPassword = null;
        loginLabelPasswordLook = null;
        loginLabelPassword = null;
        savePasswordBtn = null;
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        loginPageLabelTv = ((TextView) hasViews.internalFindViewById(R.id.login_page_label_tv));
        loginBackTv = ((TextView) hasViews.internalFindViewById(R.id.login_back_tv));
        titlePageTagTv = ((TextView) hasViews.internalFindViewById(R.id.title_page_tag_tv));
        // Cast to plain EditText. A layout view of an unrelated class would throw
        // ClassCastException here, and a missing id leaves the field null.
        loginEditPassword = ((EditText) hasViews.internalFindViewById(R.id.login_edit_password));
        loginLabelPasswordLook = ((TextView) hasViews.internalFindViewById(R.id.login_label_password_look));
        loginLabelPassword = ((TextView) hasViews.internalFindViewById(R.id.login_label_password));
        savePasswordBtn = ((Button) hasViews.internalFindViewById(R.id.save_password_btn));
        // Listeners attach only to views that were found, and each handler is bracketed by the
        // trace engine's enter and exit calls.
        if (loginBackTv != null) {
            loginBackTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onBackClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        if (loginLabelPasswordLook!= null) {
            loginLabelPasswordLook.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onPasswordLookClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        if (savePasswordBtn!= null) {
            savePasswordBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onSavePasswordClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        // Last step, so it sees all fields bound. A click listener it sets on these views replaces
        // the one attached above.
        setUpListeners();
    }

    @Override
    void showOnMainThread(final String text) {


        // Posts unconditionally, with no main-thread check. Even a call made on the main thread
        // returns before the text is shown, and the superclass body runs later from the main
        // looper's queue.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                SetPasswordFragment_.super.showOnMainThread(text);
            }
        }, 0L);


    }

    public static class FragmentBuilder_
        extends FragmentBuilder
    {


        @Override
        public SetPasswordFragment build() {
            // Creates this subclass so view binding and the posted show take effect, with the
            // builder's args as its arguments.
            SetPasswordFragment_ fragment_ = new SetPasswordFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
