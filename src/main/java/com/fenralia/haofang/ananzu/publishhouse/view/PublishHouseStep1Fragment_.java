/*
 * Wires step one of the house publishing flow, a fragment, to view binding and thread dispatch on
 * top of PublishHouseStep1Fragment. onCreate swaps in this instance's notifier so initState
 * registers on it, and onCreateView keeps the root view that internalFindViewById searches.
 * onViewCreated then fires onViewChanged, which binds the form fields, attaches click handlers and
 * calls getDcimPath. onDestroyView clears the root and every bound field. Dialog, progress and
 * edit-info methods run on the main thread, compressAndAddPhoto runs on a background executor, and
 * FragmentBuilder_ creates instances with arguments.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.norronia.android.library.widget.ObstrctEventFrameLayout;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.EditHouseInfoDataEntity;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.PubHousePicEntity;

import java.util.ArrayList;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PublishHouseStep1Fragment_ extends PublishHouseStep1Fragment implements HasViews, OnViewChangedListener
{
    /**
     * Set in onCreateView and cleared in onDestroyView; while it is null, internalFindViewById
     * returns null for every id.
     */
    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Same swap as in the activity: initState and the base onCreate register on this
        // fragment's notifier, and the previous one is restored afterwards.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        this.initState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    
    @Override
    public <T extends View> T internalFindViewById(final int id) {
        // Guarding on rootView makes lookups before view creation or after view destruction return
        // null instead of throwing.
        return (this.rootView == null) ? null : this.rootView.findViewById(id);
    }
    
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Prefers a view from the base class and inflates the step-one layout only when the base
        // returns null. attachToRoot is false because the fragment manager adds the returned view
        // to its container.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_publish_house_step1, container, false);
        }
        return this.rootView;
    }
    
    @Override
    public void onDestroyView() {
        // The fields are cleared after the base onDestroyView, so the base can still use them
        // there. Afterwards, code that runs before the next onCreateView sees null fields and must
        // check for them.
        super.onDestroyView();
        this.rootView = null;
        this.scrollView = null;
        this.contentLayout = null;
        this.communityNameText = null;
        this.communityAddrText = null;
        this.communityAddrLayout = null;
        this.pageObstructLayout = null;
        this.buildingNumEdit = null;
        this.unitNumEdit = null;
        this.communityUnitNumberTip = null;
        this.roomNumEdit = null;
        this.houseAreaEdit = null;
        this.roomStyleText = null;
        this.roomDirectionText = null;
        this.roomFloorText = null;
        this.roomDecorationText = null;
    }
    
    private void initState(final Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }
    
    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.viewChangedNotifier.notifyViewChanged(this);
    }
    
    @Override
    public void onViewChanged(final HasViews hasViews) {
        this.scrollView = (ScrollView) hasViews.internalFindViewById(R.id.publish_house_step1_sv);
        this.contentLayout = (LinearLayout) hasViews.internalFindViewById(R.id.page_content_layout);
        this.communityNameText = (TextView) hasViews.internalFindViewById(R.id.community_name_et);
        this.communityAddrText = (TextView) hasViews.internalFindViewById(R.id.community_addr_et);
        this.communityAddrLayout = (LinearLayout) hasViews.internalFindViewById(R.id.community_addr_ll);
        this.pageObstructLayout = (ObstrctEventFrameLayout) hasViews.internalFindViewById(R.id.page_obstct_layout);
        this.buildingNumEdit = (EditText) hasViews.internalFindViewById(R.id.building_num_et);
        this.unitNumEdit = (EditText) hasViews.internalFindViewById(R.id.unit_num_et);
        this.communityUnitNumberTip = (TextView) hasViews.internalFindViewById(R.id.community_unit_number_tip);
        this.roomNumEdit = (EditText) hasViews.internalFindViewById(R.id.room_num_et);
        this.houseAreaEdit = (EditText) hasViews.internalFindViewById(R.id.house_area_et);
        this.roomStyleText = (TextView) hasViews.internalFindViewById(R.id.room_style_tv);
        this.roomDirectionText = (TextView) hasViews.internalFindViewById(R.id.room_direction_tv);
        this.roomFloorText = (TextView) hasViews.internalFindViewById(R.id.room_floor_number_tv);
        this.roomDecorationText = (TextView) hasViews.internalFindViewById(R.id.room_decoration_tv);
        // The next button is kept only in a local variable; nothing but its click listener refers
        // to it.
        View view = hasViews.internalFindViewById(R.id.step1_next_tv);
        if (this.communityNameText != null) {
            this.communityNameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // The tracing engine's enter and exit calls bracket each handler, recording
                    // the click around the base class method it calls.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onCommunityClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (this.roomFloorText != null) {
            this.roomFloorText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onFloorClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (this.roomStyleText != null) {
            this.roomStyleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onRoomStyleClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (this.communityUnitNumberTip != null) {
            this.communityUnitNumberTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onUnitTipClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (this.roomDirectionText != null) {
            this.roomDirectionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onDirectionClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (this.roomDecorationText != null) {
            this.roomDecorationText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onDecorationClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onNextClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // Runs after all fields and listeners are bound, once per view creation.
        this.getDcimPath();
    }
    
    @Override
    void addCompressedPhoto(final int picType, final String path, final ArrayList<PubHousePicEntity> pics) {
        // Always posts to the main thread, even from the main thread, so the photo is added after
        // the current message. The same pics list object is used, so changes made to it before the
        // task runs are visible to the base method.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PublishHouseStep1Fragment_.super.addCompressedPhoto(picType, path, pics);
            }
        }, 0L);
    }
    
    @Override
    public void showLoadingProgress2() {
        // Same pattern for the methods that follow: a direct call on the main thread, otherwise a
        // zero-delay post that returns before the base method runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress2();
        }
        else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    PublishHouseStep1Fragment_.super.showLoadingProgress2();
                }
            }, 0L);
        }
    }
    
    @Override
    public void closeLoadingProgress2() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress2();
        }
        else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    PublishHouseStep1Fragment_.super.closeLoadingProgress2();
                }
            }, 0L);
        }
    }
    
    @Override
    public void closeWarningDialog2() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeWarningDialog2();
        }
        else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    PublishHouseStep1Fragment_.super.closeWarningDialog2();
                }
            }, 0L);
        }
    }
    
    @Override
    public void showWarningDialog2(final String msg, final DialogInterface.OnClickListener okListener, final DialogInterface.OnClickListener ccListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog2(msg, okListener, ccListener);
        }
        else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    PublishHouseStep1Fragment_.super.showWarningDialog2(msg, okListener, ccListener);
                }
            }, 0L);
        }
    }
    
    @Override
    void applyEditHouseInfo(final EditHouseInfoDataEntity entity) {
        // The entity is captured as is, so if it is changed after a call from another thread, the
        // base method sees the changed state when the posted task runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.applyEditHouseInfo(entity);
        }
        else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    PublishHouseStep1Fragment_.super.applyEditHouseInfo(entity);
                }
            }, 0L);
        }
    }
    
    @Override
    void compressAndAddPhoto(final int picType, final ArrayList<PubHousePicEntity> pics) {
        // Runs the base method on BackgroundExecutor under the task id savebitMap and returns at
        // once. Since addCompressedPhoto always posts to the main thread, it can be called from
        // this task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("savebitMap", 0L, "") {
            @Override
            public void execute() {
                try {
                    PublishHouseStep1Fragment_.super.compressAndAddPhoto(picType, pics);
                }
                catch (Throwable e) {
                    // Errors from the background work go to the default uncaught-exception handler
                    // rather than being swallowed by the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),e);
                }
            }
        });
    }
    
    /**
     * Creates the wiring subclass rather than the base fragment, so built instances get view
     * binding and thread dispatch. build and buildFragment return the same kind of instance, with
     * the builder's args set as its arguments.
     */
    public static class FragmentBuilder_ extends FragmentBuilder
    {
        public PublishHouseStep1Fragment buildFragment() {
            final PublishHouseStep1Fragment_ fragment_ = new PublishHouseStep1Fragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }
        
        @Override
        public Object build() {
            return this.buildFragment();
        }
    }
}
