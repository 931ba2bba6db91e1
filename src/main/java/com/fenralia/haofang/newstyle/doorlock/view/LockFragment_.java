/*
 * Subclass that binds LockFragment's @ViewById fields and moves its @UiThread methods onto the
 * main thread. onCreate() registers this instance with its own view-change notifier,
 * onCreateView() supplies the fragment_lock_list layout, and onViewCreated() fires the notifier,
 * which runs onViewChanged() to look up every view and then calls init(). onDestroyView() drops
 * all view references, and FragmentBuilder_ creates instances carrying their arguments.
 */
package com.fenralia.haofang.newstyle.doorlock.view;

import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.NestedFixScrollView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LockFragment_
        extends LockFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier; listeners registered in onCreate() are fired from onViewCreated().
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped to this instance's one so registerListener() registers
        // against it, and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView() or after onDestroyView(), since contentView_ is unset
        // then.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only when the parent class returns no view.
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_lock_list, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // View fields are nulled because the instance is retained across view recreation and must
        // not hold the old views; rebinding happens in onViewChanged().
        super.onDestroyView();
        contentView_ = null;
        tempPasswordView = null;
        telIconView = null;
        addressText = null;
        telIconText = null;
        locationText = null;
        telText = null;
        tempPasswordText = null;
        mainDoorCheck = null;
        bedroomCheck = null;
        scrollView = null;
        addressContainer = null;
        telContainer = null;
        mainDoorDownContent = null;
        bedroomDownContent = null;
        bedroomCard = null;
        telIconNumLayout = null;
        telHelpText = null;
        containerView = null;
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged() once the content view exists, so lookups in
        // internalFindViewById() can succeed.
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup may return null when the id is missing from the layout.
        addressText = (TextView) hasViews.internalFindViewById(R.id.tv_addr);
        telIconText = (TextView) hasViews.internalFindViewById(R.id.tv_tel_icon);
        locationText = (TextView) hasViews.internalFindViewById(R.id.tv_location);
        telText = (TextView) hasViews.internalFindViewById(R.id.tv_tel);
        tempPasswordText = (TextView) hasViews.internalFindViewById(R.id.tv_get_temp_password);
        mainDoorCheck = (CheckedTextView) hasViews.internalFindViewById(R.id.tv_main_door);
        bedroomCheck = (CheckedTextView) hasViews.internalFindViewById(R.id.tv_bed_room);
        scrollView = (NestedFixScrollView) hasViews.internalFindViewById(R.id.scrollView);
        addressContainer = (LinearLayout) hasViews.internalFindViewById(R.id.ll_addr);
        telContainer = (RelativeLayout) hasViews.internalFindViewById(R.id.ll_tel_container);
        mainDoorDownContent = (TextView) hasViews.internalFindViewById(R.id.tv_main_downContent);
        bedroomDownContent = (TextView) hasViews.internalFindViewById(R.id.tv_bedroom_downContent);
        bedroomCard = (CardView) hasViews.internalFindViewById(R.id.cv_bedroom_id);
        telIconNumLayout = (LinearLayout) hasViews.internalFindViewById(R.id.tv_tel_icon_num);
        telHelpText = (TextView) hasViews.internalFindViewById(R.id.tv_tel_help_text);
        containerView = hasViews.internalFindViewById(R.id.ll_container);
        // tempPasswordView and telIconView share their ids with tempPasswordText and telIconText,
        // so they take the same objects.
        tempPasswordView = tempPasswordText;
        telIconView = telIconText;
        // init() runs last, after every view field is assigned.
        init();
    }

    @Override
    public void showPasswordPopup(final String lockId, final int doorType) {
        // On the main thread the call runs directly; otherwise it is posted to the UI thread with
        // no delay and an empty task id.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPasswordPopup(lockId, doorType);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    LockFragment_.super.showPasswordPopup(lockId, doorType);
                }
            }, 0L);
        }
    }

    @Override
    public void showErrorText(final String msg) {
        // Same dispatch as showPasswordPopup: direct on the main thread, posted otherwise.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showErrorText(msg);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    LockFragment_.super.showErrorText(msg);
                }
            }, 0L);
        }
    }

    @Override
    public void dismissPopup() {
        // Same dispatch: direct on the main thread, posted otherwise.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissPopup();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    LockFragment_.super.dismissPopup();
                }
            }, 0L);
        }
    }

    /**
     * init() reads "lock_entity" from the arguments set here, so callers need to put it into the
     * builder's args.
     */
    public static class FragmentBuilder_
            extends FragmentBuilder {

        @Override
        public LockFragment build() {
            LockFragment_ fragment_ = new LockFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
