/*
 * Extends the step-4 fragment to do its view binding and thread switching. onCreate registers the
 * fragment with its own view-changed notifier, and onCreateView keeps or inflates the root view.
 * onViewCreated then fires the notifier, so onViewChanged looks up each view by id, attaches the
 * two click listeners and calls getDcimPath last. onDestroyView drops the root and every bound
 * view. Several inherited methods are overridden to run on the main thread, compressAndAddPhoto is
 * moved onto a background executor, and FragmentBuilder_ makes instances that carry the builder's
 * arguments.
 */
package com.fenralia.haofang.ananzu.publishhouse.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public final class PublishHouseStep4Fragment_ extends PublishHouseStep4Fragment implements HasViews, OnViewChangedListener {

    private View rootView;
    /**
     * Held per instance so that registration in onCreate and notification in onViewCreated go
     * through the same notifier.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public PublishHouseStep4Fragment_() {
    }

    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's notifier makes the registration below land on it; the
        // previous notifier is restored afterwards, so later registrations elsewhere go to their
        // own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        this.registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so a lookup made at those
        // times binds nothing.
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The parent's view is preferred, and the step-4 layout is inflated only when that is
        // null, with attachToRoot false because the framework adds the returned view to the
        // container.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_publish_house_step4, container, false);
        }

        return this.rootView;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and the bound views here keeps them from outliving the view; code that
        // reads these fields afterwards finds null.
        this.rootView = null;
        this.obstructLayout = null;
        this.indoorPicIcon = null;
        this.outdoorPicIcon = null;
        this.houseTypeFirstRow = null;
        this.houseTypeAddPicContainer = null;
        this.outdoorPhotoLayout = null;
        this.outdoorFirstRow = null;
        this.outdoorSecondRow = null;
        this.outdoorAddPicContainer = null;
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged with this fragment as the view source, once the view exists.
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    public void onViewChanged(HasViews hasViews) {
        this.obstructLayout = (ObstrctEventFrameLayout) hasViews.internalFindViewById(R.id.page_obstct_layout1);
        this.indoorPicIcon = (TextView) hasViews.internalFindViewById(R.id.icon_publish_house_indoor_pic);
        this.outdoorPicIcon = (TextView) hasViews.internalFindViewById(R.id.icon_publish_house_outdoor_pic);
        this.houseTypeFirstRow = (LinearLayout) hasViews.internalFindViewById(R.id.add_photo_house_type_first_row);
        this.houseTypeAddPicContainer = (LinearLayout) hasViews.internalFindViewById(R.id.ll_house_type_add_pic_container);
        this.outdoorPhotoLayout = (LinearLayout) hasViews.internalFindViewById(R.id.add_photo_outdoor_ll);
        this.outdoorFirstRow = (LinearLayout) hasViews.internalFindViewById(R.id.add_photo_outdoor_first_row);
        this.outdoorSecondRow = (LinearLayout) hasViews.internalFindViewById(R.id.add_photo_outdoor_second_row);
        this.outdoorAddPicContainer = (LinearLayout) hasViews.internalFindViewById(R.id.ll_outdoor_add_pic_container);
        // The two clickable areas are kept only as locals, and each gets its listener only when
        // its id is found in the layout.
        View view_ml_outdoor_add_pic = hasViews.internalFindViewById(R.id.ml_house_outdoor_add_pic);
        View view_ml_house_type_add_pic = hasViews.internalFindViewById(R.id.ml_house_type_add_pic);
        if (view_ml_outdoor_add_pic != null) {
            view_ml_outdoor_add_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The handler call is bracketed by the tracing library's enter and exit calls.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    PublishHouseStep4Fragment_.this.onOutdoorPhotoClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

        if (view_ml_house_type_add_pic != null) {
            view_ml_house_type_add_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    PublishHouseStep4Fragment_.this.onIndoorPhotoClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

        // Called last so every field above is bound before the icons and the obstruct state are
        // set up.
        getDcimPath();
    }

    void addCompressedPhoto(final int requestCode, final String filePath, final ArrayList<PubHousePicEntity> photoList) {
        // Always posted to the main thread with zero delay, even when already on it, so the parent
        // method runs after the current call returns instead of inline.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                PublishHouseStep4Fragment_.super.addCompressedPhoto(requestCode, filePath, photoList);
            }
        }, 0L);
    }

    public void showLoadingProgress2() {
        // Runs the parent method at once on the main thread; from any other thread it is posted
        // there with zero delay, and the methods below follow the same rule.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress2();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    PublishHouseStep4Fragment_.super.showLoadingProgress2();
                }
            }, 0L);
        }

    }

    public void closeLoadingProgress2() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress2();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    PublishHouseStep4Fragment_.super.closeLoadingProgress2();
                }
            }, 0L);
        }

    }

    public void closeWarningDialog2() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeWarningDialog2();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    PublishHouseStep4Fragment_.super.closeWarningDialog2();
                }
            }, 0L);
        }

    }

    /**
     * The arguments are final so the posted Runnable passes the same message and listeners on to
     * the parent.
     */
    public void showWarningDialog2(final String msg, final DialogInterface.OnClickListener okListener, final DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog2(msg, okListener, cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    PublishHouseStep4Fragment_.super.showWarningDialog2(msg, okListener, cancelListener);
                }
            }, 0L);
        }

    }

    void applyEditHouseInfo(final EditHouseInfoDataEntity info) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.applyEditHouseInfo(info);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    PublishHouseStep4Fragment_.super.applyEditHouseInfo(info);
                }
            }, 0L);
        }

    }

    /**
     * Gives refreshObstructModel its main-thread behaviour, so a caller on any thread reaches the
     * obstruct layout only on the main thread.
     */
    void refreshObstructModel() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.refreshObstructModel();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    PublishHouseStep4Fragment_.super.refreshObstructModel();
                }
            }, 0L);
        }

    }

    void compressAndAddPhoto(final int requestCode, final ArrayList<PubHousePicEntity> photoList) {
        // Runs the parent's compression on a background thread under the task id savebitMap with
        // no delay; any Throwable is passed to the default uncaught exception handler so it does
        // not vanish inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("savebitMap", 0L, "") {
            public void execute() {
                try {
                    PublishHouseStep4Fragment_.super.compressAndAddPhoto(requestCode, photoList);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }
        });
    }

    public static class FragmentBuilder_ extends FragmentBuilder {

        /**
         * Returns the same kind of instance newFragment makes.
         */
        public Object build() {
            return this.newFragment();
        }

        public PublishHouseStep4Fragment newFragment() {
            PublishHouseStep4Fragment_ PublishHouseStep4Fragment_ = new PublishHouseStep4Fragment_();
            // Whatever arguments were put into the builder become the new fragment's arguments
            // bundle.
            PublishHouseStep4Fragment_.setArguments(this.args);
            return PublishHouseStep4Fragment_;
        }
    }
}
