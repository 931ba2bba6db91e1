/*
 * Subclass that performs the view binding, click wiring and thread switching declared by
 * annotations in UploadCertUnSecuredSpouseFragment. onCreate registers this fragment with its own
 * notifier, and onCreateView keeps or inflates the root view. onViewCreated then fires the
 * notifier, which calls onViewChanged to fill the inherited view fields, attach the help-text
 * click listeners and call initAndRegister. onDestroyView clears those fields again.
 * addCompressedImage is forced onto the main thread and compressPhoto onto a background task, and
 * FragmentBuilder_ creates instances with arguments attached.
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

public final class UploadCertUnSecuredSpouseFragment_
        extends UploadCertUnSecuredSpouseFragment
        implements HasViews, OnViewChangedListener
{

    /**
     * Root of the inflated layout. It is null before onCreateView and after onDestroyView, so
     * every internalFindViewById lookup returns null during those periods.
     */
    private View rootView;

    /**
     * Per-instance notifier that receives this fragment as listener during onCreate and is fired
     * once the view exists.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this fragment's own, so registerViewListener adds the
        // listener to viewChangedNotifier_. It is restored after super.onCreate, so later
        // registrations go back to the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);

    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // A null root yields null for every id, which the null checks in onViewChanged tolerate.
        return ((rootView == null)?null:rootView.findViewById(id));
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from super wins. Otherwise the layout is inflated with attachToRoot false,
        // leaving the attaching to the fragment manager.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_hfd_upload_cert_unsecured_spouse, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView. Dropping every view reference lets the old view tree be
        // released while the fragment instance lives on, and onViewChanged refills the fields for
        // the next view.
        rootView = null;
        iccardListView =null;
        marriageListView =null;
        marriageTextView =null;
        residenceBookletListView =null;
        creditListView =null;
        incomeListView =null;
        autoListView =null;
        otherAssetListView =null;
        certHelpView =null;
        incomeHelpView =null;
        otherAssetHelpView =null;
        contentScrollView =null;
        noDataParent =null;
        noDataText =null;
        noDataIcon =null;
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after super.onViewCreated, by which point rootView is set, so the lookups in
        // onViewChanged find the views.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast assumes the layout declares that id with a matching view type; an id absent
        // from the layout leaves the field null.
        iccardListView =((HListView) hasViews.internalFindViewById(R.id.hlv_unsecured_iccard));
        marriageListView =((HListView) hasViews.internalFindViewById(R.id.hlv_unsecured_marriage));
        marriageTextView =((TextView) hasViews.internalFindViewById(R.id.tv_unsecured_marriage));
        residenceBookletListView =((HListView) hasViews.internalFindViewById(R.id.hlv_unsecured_residencebooklet));
        creditListView =((HListView) hasViews.internalFindViewById(R.id.hlv_unsecured_credit));
        incomeListView =((HListView) hasViews.internalFindViewById(R.id.hlv_unsecured_income));
        autoListView =((HListView) hasViews.internalFindViewById(R.id.hlv_unsecured_auto));
        otherAssetListView =((HListView) hasViews.internalFindViewById(R.id.hlv_unsecured_other_asset));
        certHelpView =((TextView) hasViews.internalFindViewById(R.id.tv_cert_help));
        incomeHelpView =((TextView) hasViews.internalFindViewById(R.id.tv_income_help));
        otherAssetHelpView =((TextView) hasViews.internalFindViewById(R.id.tv_other_asset_help));
        contentScrollView =((ScrollView) hasViews.internalFindViewById(R.id.fg_hfd_upload_cert_unsecured));
        noDataParent =((View) hasViews.internalFindViewById(R.id.no_data_parent));
        noDataText =((TextView) hasViews.internalFindViewById(R.id.no_data_tv));
        noDataIcon =((TextView) hasViews.internalFindViewById(R.id.no_data_icon));
        // Listeners are attached only to help views present in this layout.
        if (certHelpView != null) {
            certHelpView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Each click body is bracketed by the trace engine's enter and exit calls.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    ensureNonNullLists();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (incomeHelpView != null) {
            incomeHelpView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    getFragmentId();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (otherAssetHelpView != null) {
            otherAssetHelpView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    showOtherAssetHelp();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // Called last, after every field and listener above is set.
        initAndRegister();
    }

    @Override
    void addCompressedImage(final CertBaseAddAdapter adapter, final String path) {
        // On the main thread the base method runs at once. From any other thread it is posted to
        // the main thread with zero delay, so this call returns before the image is added.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.addCompressedImage(adapter, path);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    // The qualified super call reaches the base method rather than re-entering
                    // this override.
                    UploadCertUnSecuredSpouseFragment_.super.addCompressedImage(adapter, path);
                }
            }, 0);
        }
    }

    @Override
    void compressPhoto(final CertBaseAddAdapter adapter) {
        // Always runs off the calling thread as a task labelled saveBitMap with no delay, so the
        // caller returns before compression finishes.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("saveBitMap", 0, "") {
            @Override
            public void execute() {
                try {
                    UploadCertUnSecuredSpouseFragment_.super.compressPhoto(adapter);
                } catch (Throwable e) {
                    // Any throwable from the base method is passed to the default uncaught
                    // exception handler together with the worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Builder that returns a new instance of the subclass, with the builder's args set as the
     * fragment arguments.
     */
    public static class FragmentBuilder_
            extends FragmentBuilder
    {


        @Override
        public Object build() {
            return create();
        }

        public UploadCertUnSecuredSpouseFragment create() {
            UploadCertUnSecuredSpouseFragment_ fragment = new UploadCertUnSecuredSpouseFragment_();
            // Arguments are set before the instance is handed back, and so before any fragment
            // transaction uses it.
            fragment.setArguments(args);
            return fragment;
        }

    }

}
