/*
 * Adds view lookup, click wiring and thread routing around the step-five fragment. onCreate swaps
 * in a private notifier while the parent's onCreate runs, so the listener registered in
 * injectDependencies lands on it. onCreateView keeps the root view, and onViewCreated fires the
 * notifier, which calls onViewChanged to look up the widgets, attach two click handlers and call
 * getDcimPath. Most UI methods run the parent's version inline on the main thread and post it from
 * other threads, but addCompressedPhoto and updateAuthenticationView always post.
 * compressAndAddPhoto and loadAuthentication run the parent's version on BackgroundExecutor.
 */
package com.fenralia.haofang.ananzu.publishhouse.view;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.presenter.CustomGridView;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.EditHouseInfoDataEntity;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.PubHousePicEntity;

import java.util.ArrayList;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PublishHouseStep5Fragment_ extends PublishHouseStep5Fragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root of this fragment's layout, set in onCreateView and cleared in onDestroyView;
     * internalFindViewById searches only beneath it.
     */
    private View rootView;
    /**
     * Gets this fragment as its listener in injectDependencies and notifies it from onViewCreated.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public PublishHouseStep5Fragment_()
    {
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The static registration in injectDependencies attaches to whatever notifier is current,
        // so this one is swapped in first and the previous one is kept for restoring.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the earlier notifier back so objects created later register on their own notifier
        // rather than this fragment's.
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        // Before onCreateView and after onDestroyView there is no root, so lookups in those
        // periods return null instead of throwing.
        if (rootView == null)
        {
            return null;
        } else
        {
            return rootView.findViewById(i);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // The parent's view wins if it builds one; otherwise the layout is inflated with
        // attachToRoot false, since the fragment manager attaches the view itself.
        rootView = super.onCreateView(layoutinflater, viewgroup, bundle);
        if (rootView == null)
        {
            rootView = layoutinflater.inflate(R.layout.fragment_publish_house_step5, viewgroup, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Releases the destroyed hierarchy; onViewChanged reassigns every widget field when a new
        // view is created.
        rootView = null;
        authenticationText = null;
        ownershipPhotoGrid = null;
        shareBillsGrid = null;
        step2InfoText = null;
        shareBillsLayout = null;
        commitButton = null;
    }

    private void injectDependencies(Bundle bundle)
    {
        // Lands on viewChangedNotifier_ because onCreate made it the current notifier before
        // calling this.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // Runs after the parent's onViewCreated, so the widget fields are filled only once the
        // layout exists and rootView is set.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // Each lookup returns null if the id is not in the layout, which is why listeners below
        // are attached only to non-null widgets.
        authenticationText = (TextView)hasviews.internalFindViewById(R.id.commit_identify_info_text);
        ownershipPhotoGrid = (CustomGridView)hasviews.internalFindViewById(R.id.add_photo_ownership_gv);
        shareBillsGrid = (CustomGridView)hasviews.internalFindViewById(R.id.add_photo_share_bills_gv);
        step2InfoText = (TextView)hasviews.internalFindViewById(R.id.commit_identify_step2_info);
        shareBillsLayout = (LinearLayout)hasviews.internalFindViewById(R.id.add_photo_share_bills_ll);
        commitButton = (TextView)hasviews.internalFindViewById(R.id.commit_identify_info_tv);
        if (commitButton != null)
        {
            commitButton.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    // The click is bracketed by trace enter and exit calls so the tracing engine
                    // records the handler's duration.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    PublishHouseStep5Fragment_.this.onNextClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
);
        }
        if (authenticationText != null)
        {
            authenticationText.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    PublishHouseStep5Fragment_.this.onAuthenticationClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
);
        }
        // Called after all widgets are bound, so getDcimPath can rely on the view fields.
        getDcimPath();
    }

    // Always posted to the UI thread, even when already on it
    @Override
    void addCompressedPhoto(final int photoType, final String responeUrl, final ArrayList<PubHousePicEntity> bitmaps)
    {
        // A zero delay still queues the task on the main looper, so even a main-thread caller
        // returns before the parent's addCompressedPhoto runs.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                PublishHouseStep5Fragment_.super.addCompressedPhoto(photoType, responeUrl, bitmaps);
            }

        }
, 0L);
    }

    @Override
    public void showLoadingProgress2()
    {
        // On the main thread the parent's method runs at once and in order with the caller; from
        // any other thread it is queued to the main thread with no delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showLoadingProgress2();
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    PublishHouseStep5Fragment_.super.showLoadingProgress2();
                }

            }
, 0L);
        }
    }

    @Override
    public void closeLoadingProgress2()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.closeLoadingProgress2();
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    PublishHouseStep5Fragment_.super.closeLoadingProgress2();
                }

            }
, 0L);
        }
    }

    @Override
    public void closeWarningDialog2()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.closeWarningDialog2();
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    PublishHouseStep5Fragment_.super.closeWarningDialog2();
                }

            }
, 0L);
        }
    }

    @Override
    public void showWarningDialog2(final String message, final android.content.DialogInterface.OnClickListener l, final android.content.DialogInterface.OnClickListener l1)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showWarningDialog2(message, l, l1);
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    PublishHouseStep5Fragment_.super.showWarningDialog2(message, l, l1);
                }

            }
, 0L);
        }
    }

    @Override
    void applyEditHouseInfo(final EditHouseInfoDataEntity info)
    {
        // From a background thread the info object is captured and applied later on the main
        // thread, so the caller returns before the views change.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.applyEditHouseInfo(info);
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    PublishHouseStep5Fragment_.super.applyEditHouseInfo(info);
                }

            }
, 0L);
        }
    }

    @Override
    void showMessageDialog(final String message)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showMessageDialog(message);
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    PublishHouseStep5Fragment_.super.showMessageDialog(message);
                }

            }
, 0L);
        }
    }

    @Override
    void updateAuthenticationView()
    {
        // Unlike the neighbouring UI methods there is no main-thread check, so the parent's update
        // always runs after the current main-thread work finishes.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                PublishHouseStep5Fragment_.super.updateAuthenticationView();
            }

        }
, 0L);
    }

    @Override
    void closePage()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.closePage();
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    PublishHouseStep5Fragment_.super.closePage();
                }

            }
, 0L);
        }
    }

    @Override
    void compressAndAddPhoto(final int photoType, final ArrayList<PubHousePicEntity> tempBitmaps)
    {
        // Runs off the main thread under the id savebitMap, which BackgroundExecutor.cancelAll can
        // target.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("savebitMap", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    PublishHouseStep5Fragment_.super.compressAndAddPhoto(photoType, tempBitmaps);
                }
                catch (Throwable throwable)
                {
                    // Hands any failure to the default uncaught handler so it is reported as a
                    // crash rather than lost inside the executor task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        }
);
    }

    @Override
    void loadAuthentication()
    {
        // Empty id, so unlike compressAndAddPhoto this task cannot be cancelled by id.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    PublishHouseStep5Fragment_.super.loadAuthentication();
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        }
);
    }

    /**
     * Builds the wrapped fragment class with the arguments gathered by FragmentBuilder, so callers
     * get view binding and thread routing.
     */
    public static class FragmentBuilder_ extends FragmentBuilder
    {

        @Override
        public Object build()
        {
            return createFragment();
        }

        public PublishHouseStep5Fragment createFragment()
        {
            PublishHouseStep5Fragment_ publishhousestep5fragment_ = new PublishHouseStep5Fragment_();
            // args is the Bundle filled through FragmentBuilder's setters; it must be set before
            // the fragment is added.
            publishhousestep5fragment_.setArguments(args);
            return publishhousestep5fragment_;
        }

        public FragmentBuilder_()
        {
        }
    }

}
