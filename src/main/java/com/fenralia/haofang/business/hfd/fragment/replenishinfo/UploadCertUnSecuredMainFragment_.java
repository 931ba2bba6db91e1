/*
 * Concrete subclass of the main certificate fragment that binds views and help clicks through the
 * AndroidAnnotations notifier API and moves image work between threads. onCreate registers this
 * instance on its own notifier, and onCreateView keeps the root view. onViewCreated then fires the
 * notifier, so onViewChanged finds each view, sets the three help listeners and calls
 * initAndRegister, which is where bindReplenishInfo later finds its views. onDestroyView drops the
 * root and view references. Compression runs on a background executor, and adding a compressed
 * image is forced onto the main thread.
 */
package com.fenralia.haofang.business.hfd.fragment.replenishinfo;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norronia.android.library.widget.horizonlistview.HListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.business.hfd.adapter.uploadcert.CertBaseAddAdapter;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UploadCertUnSecuredMainFragment_ extends UploadCertUnSecuredMainFragment implements HasViews, OnViewChangedListener
{

    private View rootView;
    /**
     * Notifier owned by this instance. Its listener is the fragment itself.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier as the current one so the registration below targets
        // it, and puts the previous notifier back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null while no root view exists, so lookups before creation or after destruction yield
        // null views.
        return (rootView == null)?null:rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // If super returns no view, the unsecured layout is inflated without attaching it to the
        // container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_hfd_upload_cert_unsecured, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the root and every bound view so no destroyed views are held. onViewChanged sets
        // them again when the view is recreated.
        rootView = null;
        iccardListView = null;
        marriageListView = null;
        marriageTextView = null;
        residenceBookletListView = null;
        creditListView = null;
        incomeListView = null;
        autoListView = null;
        otherAssetListView = null;
        certHelpView = null;
        incomeHelpView = null;
        otherAssetHelpView = null;
        contentScrollView = null;
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so the bound views come from the view just created.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        iccardListView = ((HListView) hasViews.internalFindViewById(R.id.hlv_unsecured_iccard));
        // bindReplenishInfo uses these two marriage views to show or hide the divorce row, so they
        // are bound here along with the rest.
        marriageListView = ((HListView) hasViews.internalFindViewById(R.id.hlv_unsecured_marriage));
        marriageTextView = ((TextView) hasViews.internalFindViewById(R.id.tv_unsecured_marriage));
        residenceBookletListView = ((HListView) hasViews.internalFindViewById(R.id.hlv_unsecured_residencebooklet));
        creditListView = ((HListView) hasViews.internalFindViewById(R.id.hlv_unsecured_credit));
        incomeListView = ((HListView) hasViews.internalFindViewById(R.id.hlv_unsecured_income));
        autoListView = ((HListView) hasViews.internalFindViewById(R.id.hlv_unsecured_auto));
        otherAssetListView = ((HListView) hasViews.internalFindViewById(R.id.hlv_unsecured_other_asset));
        certHelpView = ((TextView) hasViews.internalFindViewById(R.id.tv_cert_help));
        incomeHelpView = ((TextView) hasViews.internalFindViewById(R.id.tv_income_help));
        otherAssetHelpView = ((TextView) hasViews.internalFindViewById(R.id.tv_other_asset_help));
        contentScrollView = ((ScrollView) hasViews.internalFindViewById(R.id.fg_hfd_upload_cert_unsecured));
        {
            if (certHelpView != null) {
                certHelpView.setOnClickListener(new android.view.View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // Tracing calls bracket every help click handler.
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        UploadCertUnSecuredMainFragment_.this.ensureNonNullLists();
                        NBSEventTraceEngine.onClickEventExit();
                    }

                });
            }
        }
        {
            if (incomeHelpView != null) {
                incomeHelpView.setOnClickListener(new android.view.View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        UploadCertUnSecuredMainFragment_.this.getFragmentId();
                        NBSEventTraceEngine.onClickEventExit();
                    }

                });
            }
        }
        {
            if (otherAssetHelpView != null) {
                otherAssetHelpView.setOnClickListener(new android.view.View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        UploadCertUnSecuredMainFragment_.this.showOtherAssetHelp();
                        NBSEventTraceEngine.onClickEventExit();
                    }

                });
            }
        }
        // Runs only after every view and listener above is in place.
        initAndRegister();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder
    {


        /**
         * Returns the concrete subclass carrying the builder's arguments.
         */
        @Override
        public UploadCertUnSecuredMainFragment build() {
            UploadCertUnSecuredMainFragment_ fragment_ = new UploadCertUnSecuredMainFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

    @Override
    void addCompressedImage(final CertBaseAddAdapter adapter, final String imagePath) {
        // Called directly on the main thread. Otherwise it is posted to the UI executor with zero
        // delay so adapter changes happen on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.addCompressedImage(adapter, imagePath);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    UploadCertUnSecuredMainFragment_.super.addCompressedImage(adapter, imagePath);
                }

            }, 0);
        }
    }

    @Override
    void compressPhoto(final CertBaseAddAdapter adapter) {
        // Queued on the background executor as task "saveBitMap" and returns immediately, so
        // callers cannot expect the photo to be compressed on return.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("saveBitMap", 0, "") {


            public void execute() {
                try {
                    UploadCertUnSecuredMainFragment_.super.compressPhoto(adapter);
                } catch (Throwable e) {
                    // Failures are forwarded to the default uncaught handler with the worker
                    // thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

}
