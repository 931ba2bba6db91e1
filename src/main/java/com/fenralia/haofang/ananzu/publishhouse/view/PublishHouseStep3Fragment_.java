/*
 * Connects the step-3 house listing form to its layout, its click handlers and the threads its
 * parent's methods need. The call order matches step 2: onCreate registers this object on a
 * private notifier, onCreateView keeps the root view, and onViewCreated triggers onViewChanged,
 * which binds widgets through internalFindViewById and attaches listeners. Dialogs, the next-step
 * event, edit permission updates and finishing the activity are routed to the main thread. Photo
 * compression, the server submit and the house cache save run as background tasks whose failures
 * reach the default uncaught exception handler. onDestroyView clears every view field so a
 * detached fragment keeps no view hierarchy.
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
import com.fenralia.haofang.ananzu.publishhouse.widget.ScrollEditText;
import com.fenralia.haofang.widget.NestedFixScrollView;

import java.util.ArrayList;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PublishHouseStep3Fragment_ extends PublishHouseStep3Fragment implements HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this fragment alone; it is current only during onCreate, which is when
     * registerViewListener subscribes to it.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    /**
     * Set by onCreateView and cleared by onDestroyView; while null, internalFindViewById returns
     * null for every id.
     */
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap and restore bracket super.onCreate, so the listener joins this fragment's
        // notifier and the previous current notifier comes back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // A null result here leaves the matching field null in onViewChanged instead of causing a
        // crash.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The step-3 layout is inflated only when the parent returns no view; the fragment manager
        // attaches it, hence attachToRoot false.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_publish_house_step3, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Runs after the parent's teardown. contentScroll is cleared too, even though it only ever
        // points at the same view as fixedScroll, so neither alias keeps the old view alive.
        super.onDestroyView();
        rootView = null;
        fixedScroll = null;
        obstructLayout = null;
        titleEdit = null;
        descEdit = null;
        recommendMobileEdit = null;
        userCardInfo = null;
        contentScroll = null;
        headerContainer = null;
        contentLayout = null;
        titleBottomTip = null;
        descTipLayout = null;
        descCountTip = null;
        ownershipCertInfo = null;
        protocolIcon = null;
        indoorPhotoGrid = null;
        indoorPhotoIcon = null;
        roomStylePhotoGrid = null;
        outdoorPhotoIcon = null;
        outdoorPhotoGrid = null;
    }

    private void registerViewListener(Bundle savedInstanceState) {
        // The Bundle is ignored; only the subscription matters.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here, after super.onViewCreated, so the parent's onViewCreated runs
        // before any widget field is set.
        notifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // descEdit is cast to ScrollEditText and headerContainer is kept as a plain View with no
        // cast. A different widget type in the layout throws ClassCastException on the cast lines.
        this.fixedScroll = ((NestedFixScrollView) hasViews.internalFindViewById(R.id.step3_content_sv));
        this.obstructLayout = ((ObstrctEventFrameLayout) hasViews.internalFindViewById(R.id.page_obstct_base_layout));
        this.titleEdit = ((EditText) hasViews.internalFindViewById(R.id.house_title_et));
        this.descEdit = ((ScrollEditText) hasViews.internalFindViewById(R.id.house_desc_et));
        this.recommendMobileEdit = ((EditText) hasViews.internalFindViewById(R.id.rent_house_recommend_mobile));
        this.userCardInfo = ((TextView) hasViews.internalFindViewById(R.id.rent_house_user_card_info));
        this.headerContainer = hasViews.internalFindViewById(R.id.step3_header_container);
        this.contentLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.step3_content_ll));
        this.titleBottomTip = ((TextView) hasViews.internalFindViewById(R.id.house_title_bottom_tip));
        this.descTipLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.house_desc_bottom_tip_rl));
        this.descCountTip = ((TextView) hasViews.internalFindViewById(R.id.house_desc_bottom_right_tip));
        this.ownershipCertInfo = ((TextView) hasViews.internalFindViewById(R.id.rent_house_ownership_certificate_info));
        this.protocolIcon = ((TextView) hasViews.internalFindViewById(R.id.hfstd_text_protocal_icon));
        this.indoorPhotoGrid = ((CustomGridView) hasViews.internalFindViewById(R.id.add_photo_indoor_gv));
        this.indoorPhotoIcon = ((TextView) hasViews.internalFindViewById(R.id.rent_house_style_photo_icon));
        this.roomStylePhotoGrid = ((CustomGridView) hasViews.internalFindViewById(R.id.add_photo_roomstyle_gv));
        this.outdoorPhotoIcon = ((TextView) hasViews.internalFindViewById(R.id.rent_house_style_outer_photo_icon));
        this.outdoorPhotoGrid = ((CustomGridView) hasViews.internalFindViewById(R.id.add_photo_outdoor_gv));
        // The submit button and the protocol text only need listeners, so they stay local.
        View view = hasViews.internalFindViewById(R.id.step3_next_tv);
        View view2 = hasViews.internalFindViewById(R.id.hfstd_text_protocal_text);

        // Each listener is attached only when its view was found. Each click calls the parent
        // handler between NBSEventTraceEngine enter and exit calls.
        if (this.indoorPhotoIcon != null)
            this.indoorPhotoIcon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    PublishHouseStep3Fragment_.this.onApartmentPhotoClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

        if (this.outdoorPhotoIcon != null)
            this.outdoorPhotoIcon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    PublishHouseStep3Fragment_.this.onOutdoorPhotoClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

        if (this.userCardInfo != null)
            this.userCardInfo.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    PublishHouseStep3Fragment_.this.onIdentifyClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

        if (view != null)
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    PublishHouseStep3Fragment_.this.onSubmitClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        // contentLayout is stored as a field and also takes clicks, so a tap on the content area
        // that no child consumes reaches onLayoutClick.
        if (this.contentLayout != null)
            this.contentLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    PublishHouseStep3Fragment_.this.onLayoutClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

        // The protocol text and the protocol icon lead to different handlers: the text to
        // onProtocolLinkClick, the icon to onProtocolToggle.
        if (view2 != null)
            view2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    PublishHouseStep3Fragment_.this.onProtocolLinkClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

        if (this.protocolIcon != null)
            this.protocolIcon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    PublishHouseStep3Fragment_.this.onProtocolToggle();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

        // Assigned after binding so both fields name one view; if step3_content_sv is missing,
        // both are null.
        this.contentScroll = this.fixedScroll;
        // Called last, once all fields and listeners are in place.
        getDcimPath();
    }

    @Override
    void addCompressedPhoto(final int photoType, final String path, final ArrayList<PubHousePicEntity> photoList) {
        // Queued on the main thread with zero delay on every call, so the parent's method never
        // runs inside this call, even from the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                PublishHouseStep3Fragment_.super.addCompressedPhoto(photoType, path, photoList);
            }
        }, 0);
    }

    @Override
    public void showLoadingProgress2() {
        // On the main thread the parent runs at once. From any other thread it is queued and this
        // returns before the indicator appears.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    PublishHouseStep3Fragment_.super.showLoadingProgress2();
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
                    PublishHouseStep3Fragment_.super.closeLoadingProgress2();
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
                    PublishHouseStep3Fragment_.super.closeWarningDialog2();
                }
            }, 0);
            return;
        }
        super.closeWarningDialog2();
    }

    @Override
    public void showWarningDialog2(final String info, final DialogInterface.OnClickListener checkListener, final DialogInterface.OnClickListener closeListener) {
        // The final parameters are captured so the queued task shows the same text and calls the
        // same two listeners.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    PublishHouseStep3Fragment_.super.showWarningDialog2(info, checkListener, closeListener);
                }
            }, 0);
            return;
        }
        super.showWarningDialog2(info, checkListener, closeListener);
    }

    @Override
    void applyEditHouseInfo(final EditHouseInfoDataEntity houseInfo) {
        // A queued task holds the entity by reference; edits the caller makes before it runs are
        // what the parent applies.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    PublishHouseStep3Fragment_.super.applyEditHouseInfo(houseInfo);
                }
            }, 0);

            return;
        }
        super.applyEditHouseInfo(houseInfo);
    }

    @Override
    void showDialog(final String msg) {
        // The message string is captured for the queued task; from the main thread the dialog is
        // requested synchronously.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    PublishHouseStep3Fragment_.super.showDialog(msg);
                }
            }, 0);

            return;
        }
        super.showDialog(msg);
    }

    @Override
     void postNextStepEvent() {
        // From a background thread the event is only queued. Whatever the caller does next on its
        // own thread may therefore happen before the event is posted.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    PublishHouseStep3Fragment_.super.postNextStepEvent();
                }
            }, 0);
            return;
        }
        super.postNextStepEvent();
    }

    @Override
    void updateEditPermission() {
        // Main-thread routing as above; from a background thread this returns before the
        // permission state is updated.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    PublishHouseStep3Fragment_.super.updateEditPermission();
                }
            }, 0);
            return;
        }
        super.updateEditPermission();
    }

    @Override
    void finishActivity() {
        // Queued when called off the main thread, so code after the call on that thread still runs
        // before the activity is finished.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    PublishHouseStep3Fragment_.super.finishActivity();
                }
            }, 0);
            return;
        }
        super.finishActivity();
    }

    @Override
     void showRetryDialog(final int type) {
        // The int type is captured by value, so the queued task shows the dialog for the type
        // passed in.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    PublishHouseStep3Fragment_.super.showRetryDialog(type);
                }
            }, 0);
            return;
        }
        super.showRetryDialog(type);
    }

    @Override
    void compressAndAddPhoto(final int photoType, final ArrayList<PubHousePicEntity> photoList) {
        // Runs on a background thread under the same "savebitMap" task id as step 2. A Throwable
        // is handed to the default uncaught exception handler instead of being swallowed.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("savebitMap", 0L, "") {
            public void execute() {
                try {
                    PublishHouseStep3Fragment_.super.compressAndAddPhoto(photoType, photoList);
                } catch (Throwable localThrowable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
                }
            }
        });
    }

    @Override
    void submitToServer() {
        // Returns immediately and runs the parent's submit on a background thread. The UI methods
        // above can be called from it because each one moves itself onto the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    PublishHouseStep3Fragment_.super.submitToServer();
                } catch (Throwable localThrowable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
                }
            }
        });
    }

    @Override
     void saveHouseCache(final EditHouseInfoDataEntity houseInfo) {
        // The cache is written on a background thread from the entity reference passed in, so
        // edits made to that object before the task runs end up in what is saved.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    PublishHouseStep3Fragment_.super.saveHouseCache(houseInfo);
                } catch (Throwable localThrowable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
                }
            }
        });
    }

    /**
     * Builds this subclass, not the parent, so view binding and thread routing apply; the
     * builder's args bundle becomes the fragment's arguments.
     */
    public static class FragmentBuilder_ extends FragmentBuilder {

        @Override
        public Object build() {
            // Untyped entry point that delegates to create().
            return create();
        }

        public PublishHouseStep3Fragment create() {
            PublishHouseStep3Fragment_ fragment = new PublishHouseStep3Fragment_();
            fragment.setArguments(this.args);
            return fragment;
        }
    }
}
