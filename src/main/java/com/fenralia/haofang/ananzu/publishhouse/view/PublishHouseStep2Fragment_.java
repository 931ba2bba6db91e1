/*
 * Connects the step-2 house listing form to its layout, its click handlers and the right threads.
 * It inflates fragment_publish_house_step2 when the parent class supplies no view, binds widgets
 * into inherited fields, and attaches listeners that call the parent's handlers between
 * NBSEventTraceEngine enter and exit calls. The calls must come in a fixed order: onCreate
 * registers this object on its own notifier, onCreateView stores rootView, and onViewCreated fires
 * the notifier so onViewChanged can look widgets up through internalFindViewById. Overridden UI
 * methods are routed to the main thread, photo compression runs as a background task, and
 * onDestroyView drops every view reference.
 */
package com.fenralia.haofang.ananzu.publishhouse.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norronia.android.library.widget.ObstrctEventFrameLayout;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.presenter.CustomGridView;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.EditHouseInfoDataEntity;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.PubHousePicEntity;
import com.fenralia.haofang.widget.NestedFixScrollView;

import java.util.ArrayList;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PublishHouseStep2Fragment_ extends PublishHouseStep2Fragment
        implements HasViews, OnViewChangedListener {

    /**
     * Private notifier that delivers onViewChanged to this fragment only; onCreate makes it the
     * current notifier so the registration lands here.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    /**
     * Null before onCreateView and again after onDestroyView, so every lookup through
     * internalFindViewById yields null in those windows.
     */
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, and it is put back once
        // super.onCreate returns, so the swap lasts only for this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null instead of throwing when no view exists yet; the generic return lets
        // onViewChanged cast each result to the widget type it expects.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only if the parent returns no view is the step-2 layout inflated. attachToRoot is false
        // because the fragment manager adds the returned view to the container itself.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_publish_house_step2, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Fields are cleared after super, so the parent's teardown still sees the widgets. Nulling
        // them lets a fragment kept on the back stack release the old hierarchy, and onViewChanged
        // fills them again for the next view.
        super.onDestroyView();
        rootView = null;
        scrollContainer = null;
        contentLayout = null;
        obstructLayout = null;
        priceLayout = null;
        priceEdit = null;
        allRoomLayout = null;
        singleRoomList = null;
        addRoomLayout = null;
        addRoomIcon = null;
        payStyleText = null;
        joinTimeText = null;
        joinTimeTip = null;
        anytimeIcon = null;
        joinTimeOptionIcon = null;
        matingGrid = null;
        requirementGrid = null;
    }

    private void registerViewListener(Bundle savedInstanceState) {
        // Subscribes this fragment to the notifier made current in onCreate; the Bundle is not
        // used.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after super.onViewCreated, so the parent's own onViewCreated still sees the view
        // fields unbound (null on first creation and after onDestroyView).
        notifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves its field null. A layout that uses another widget type for an id
        // makes the cast throw ClassCastException.
        this.scrollContainer = ((NestedFixScrollView) hasViews.internalFindViewById(R.id.sv_publish_container));
        this.contentLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.publish_house_stem2_content_ll));
        this.obstructLayout = ((ObstrctEventFrameLayout) hasViews.internalFindViewById(R.id.page_obstct_layout1));
        this.priceLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.community_floor_money_rl));
        this.priceEdit = ((EditText) hasViews.internalFindViewById(R.id.community_floor_money_et));
        this.allRoomLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.community_floor_all_room_ll));
        this.singleRoomList = ((LinearLayout) hasViews.internalFindViewById(R.id.community_floor_single_room_list));
        this.addRoomLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.community_floor_add_room_ll));
        this.addRoomIcon = ((TextView) hasViews.internalFindViewById(R.id.community_floor_add_rom_icon));
        this.payStyleText = ((TextView) hasViews.internalFindViewById(R.id.room_floor_pay_style_tv));
        this.joinTimeText = ((TextView) hasViews.internalFindViewById(R.id.room_floor_join_time_option_text));
        this.joinTimeTip = ((TextView) hasViews.internalFindViewById(R.id.room_floor_join_time_option_tip));
        this.anytimeIcon = ((TextView) hasViews.internalFindViewById(R.id.room_floor_join_time_anytime_icon));
        this.joinTimeOptionIcon = ((TextView) hasViews.internalFindViewById(R.id.room_floor_join_time_option_ll_icon));
        this.matingGrid = ((CustomGridView) hasViews.internalFindViewById(R.id.house_mating));
        this.requirementGrid = ((CustomGridView) hasViews.internalFindViewById(R.id.house_requirement));
        // These three views are needed only to attach click listeners, so they stay local instead
        // of being stored.
        View view = hasViews.internalFindViewById(R.id.step2_next_tv);
        View anytimeLayout = hasViews.internalFindViewById(R.id.room_floor_join_time_anytime_ll);
        View joinTimelayout = hasViews.internalFindViewById(R.id.room_floor_join_time_option_ll);

        // Each listener is attached only if its view was found. A click runs the parent handler
        // between NBSEventTraceEngine.onClickEventEnter and onClickEventExit.
        if (this.addRoomLayout != null)
            this.addRoomLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    PublishHouseStep2Fragment_.this.onAddRoomClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

        if (view != null)
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    PublishHouseStep2Fragment_.this.onNextClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

        if (this.payStyleText != null)
            this.payStyleText.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    PublishHouseStep2Fragment_.this.onPayStyleClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

        if (anytimeLayout != null)
            anytimeLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    PublishHouseStep2Fragment_.this.onAnytimeClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

        if (joinTimelayout != null)
            joinTimelayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    PublishHouseStep2Fragment_.this.onJoinTimeOptionClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        // Runs last, after every field and listener above is set.
        getDcimPath();
    }

    @Override
    void addCompressedPhoto(final int photoType, final String path, final ArrayList<PubHousePicEntity> photoList) {
        // Always queued on the main thread with zero delay, even when already on it, so the
        // parent's method runs after this call has returned, never inside it.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                PublishHouseStep2Fragment_.super.addCompressedPhoto(photoType, path, photoList);
            }
        }, 0);
    }

    @Override
    public void showLoadingProgress2() {
        // Off the main thread the parent call is queued and this returns at once; on the main
        // thread it runs directly. A background caller therefore can't assume the progress
        // indicator is showing when this returns.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    PublishHouseStep2Fragment_.super.showLoadingProgress2();
                }
            }, 0);
            return;
        }
        super.showLoadingProgress2();
    }

    @Override
    public void closeLoadingProgress2() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    PublishHouseStep2Fragment_.super.closeLoadingProgress2();
                }
            }, 0);
            return;
        }
        super.closeLoadingProgress2();
    }

    @Override
    public void closeWarningDialog2() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    PublishHouseStep2Fragment_.super.closeWarningDialog2();
                }
            }, 0);
            return;
        }
        super.closeWarningDialog2();
    }

    @Override
    public void showWarningDialog2(final String info, final DialogInterface.OnClickListener checkListener, final DialogInterface.OnClickListener closeListener) {
        // Same dispatch rule; the three arguments are final so the queued task passes exactly the
        // values given.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    PublishHouseStep2Fragment_.super.showWarningDialog2(info, checkListener, closeListener);
                }
            }, 0);
            return;
        }
        super.showWarningDialog2(info, checkListener, closeListener);
    }

    @Override
    void applyEditHouseInfo(final EditHouseInfoDataEntity houseInfo) {
        // When queued, the task keeps a reference to the entity, so changes the caller makes to it
        // before the task runs are what the parent sees.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    PublishHouseStep2Fragment_.super.applyEditHouseInfo(houseInfo);
                }
            }, 0);

            return;
        }
        super.applyEditHouseInfo(houseInfo);
    }

    @Override
    void compressAndAddPhoto(final int photoType, final ArrayList<PubHousePicEntity> photoList) {
        // Compression runs on a background thread under task id "savebitMap". Any Throwable goes
        // to the default uncaught exception handler, so a failure is reported like an uncaught
        // exception instead of being lost inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("savebitMap", 0L, "") {
            public void execute() {
                try {
                    PublishHouseStep2Fragment_.super.compressAndAddPhoto(photoType, photoList);
                } catch (Throwable localThrowable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
                }
            }
        });
    }

    /**
     * Builds this subclass rather than the parent, so the fragment gets the view binding and
     * thread routing above; the builder's args bundle becomes its arguments.
     */
    public static class FragmentBuilder_ extends FragmentBuilder {

        @Override
        public Object build() {
            // build() is the untyped entry point and delegates to the typed create().
            return create();
        }

        public PublishHouseStep2Fragment create() {
            PublishHouseStep2Fragment_ fragment = new PublishHouseStep2Fragment_();
            fragment.setArguments(this.args);
            return fragment;
        }
    }
}
