/*
 * Subclass of PayResultFragment that does the view binding, click wiring and thread switch its
 * annotations ask for. onCreate registers this object as a view-change listener while its own
 * notifier is installed. onCreateView supplies the layout, and onViewCreated fires the notifier,
 * which calls onViewChanged to look up each view, attach the OK click and then run initPresenter.
 * onDestroyView drops every view reference, and FragmentBuilder_ creates instances that carry
 * arguments.
 */
package com.fenralia.haofang.ananzu.cashierdesk.pay.view;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofang.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PayResultFragment_ extends PayResultFragment
        implements HasViews, OnViewChangedListener {

    private View rootView;
    /**
     * Per-instance notifier that collects the listener registered during onCreate and fires it
     * from onViewCreated.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this notifier makes the static registration land on this instance; restoring
        // the previous one afterwards keeps other fragments' registrations separate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups made then yield
        // null views.
        return (rootView == null ? null : rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the annotated layout only when the parent returns no view; attachToRoot is
        // false because the fragment manager adds the view itself.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_cashier_payresult, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the fields stay null until the next onViewChanged, so presenter callbacks
        // arriving in between would see null views.
        rootView = null;
        resultText = null;
        messageText = null;
        resultIcon = null;
        bannerLayout = null;
        bannerImage = null;
        cancelButton = null;
        attentionButton = null;
        okButton = null;
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged with this as the view source, after the parent's own handling.
        notifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        resultText = (TextView) hasViews.internalFindViewById(R.id.tv_result);
        messageText = (TextView) hasViews.internalFindViewById(R.id.tv_msg);
        resultIcon = (TextView) hasViews.internalFindViewById(R.id.tv_pay_result);
        bannerLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_banner_layout);
        bannerImage = (ImageView) hasViews.internalFindViewById(R.id.img_banner);
        cancelButton = (Button) hasViews.internalFindViewById(R.id.btn_cancel);
        attentionButton = (Button) hasViews.internalFindViewById(R.id.btn_attention);
        okButton = (Button) hasViews.internalFindViewById(R.id.btn_pay_result_ok);
        // If the layout lacks the OK id, no click handler is attached.
        if (okButton != null) {
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PayResultFragment_.this.handleOkClick();
                }
            });
        }
        // Runs last, so the presenter's first callbacks find every view and the OK listener
        // already in place.
        initPresenter();
    }

    @Override
    void showNpsPopup() {
        // On the main thread the popup runs inline; otherwise it is posted to the main looper with
        // an empty id and no delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showNpsPopup();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    PayResultFragment_.super.showNpsPopup();
                }
            }, 0L);
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder {

        @Override
        public Object build() {
            return buildFragment();
        }

        public PayResultFragment buildFragment() {
            PayResultFragment_ fragment_ = new PayResultFragment_();
            // Arguments collected by the builder become this fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
