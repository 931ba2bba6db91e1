/*
 * Binds the view fields of UploadCertSecuredFragment and moves two of its image methods onto the
 * right threads. During onCreate it registers itself with its own OnViewChangedNotifier.
 * onViewCreated fires that notifier, whose onViewChanged looks up every view field by id in
 * contentView and then calls initAndRegister. onDestroyView drops the layout and every view
 * reference. Photo compression runs on a background executor, and adding a compressed image is
 * posted back to the main thread.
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
import com.fenralia.haofang.R;
import com.fenralia.haofang.business.hfd.adapter.uploadcert.CertBaseAddAdapter;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UploadCertSecuredFragment_
        extends UploadCertSecuredFragment
        implements HasViews, OnViewChangedListener
{

    private View contentView;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in only for this onCreate, so registerViewListener
        // attaches this fragment to viewChangedNotifier_. The previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups in those windows
        // give null views.
        return (contentView == null)
                ? null
                : contentView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating fragment_hfd_upload_certification when the superclass supplies
        // no view. attachToRoot is false because the fragment's view is returned to the caller
        // rather than added to container here.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_hfd_upload_certification, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every view reference so destroyed views are not held past the view lifecycle;
        // adapters and image lists are left as they are.
        contentView = null;
        this.idCardList = null;
        this.creditList = null;
        this.spouseIdCardList = null;
        this.spouseResidenceBookletList = null;
        this.spouseCreditList = null;
        this.marriageList = null;
        this.residenceBookletList = null;
        this.houseCertList = null;
        this.incomeList = null;
        this.incomeSubText = null;
        this.reservedHouseCertList = null;
        this.assetList = null;
        this.assetSubText = null;
        this.marriageStatusText = null;
        this.spouseIdCardText = null;
        this.spouseResidenceBookText = null;
        this.spouseCreditText = null;
        this.rootScrollView = null;
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying after super.onViewCreated means the lookups run only once contentView exists.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        idCardList = (HListView) hasViews.internalFindViewById(R.id.hlv_iccard);
        creditList = (HListView) hasViews.internalFindViewById(R.id.hlv_credit);
        spouseIdCardList = (HListView) hasViews.internalFindViewById(R.id.hlv_spouse_iccard);
        spouseResidenceBookletList = (HListView) hasViews.internalFindViewById(R.id.hlv_spouse_residencebooklet);
        spouseCreditList = (HListView) hasViews.internalFindViewById(R.id.hlv_spouse_credit);
        marriageList = (HListView) hasViews.internalFindViewById(R.id.hlv_marriage);
        residenceBookletList = (HListView) hasViews.internalFindViewById(R.id.hlv_residencebooklet);
        houseCertList = (HListView) hasViews.internalFindViewById(R.id.hlv_housecert);
        incomeList = (HListView) hasViews.internalFindViewById(R.id.hlv_income);
        incomeSubText = (TextView) hasViews.internalFindViewById(R.id.tv_income_sub);
        reservedHouseCertList = (HListView) hasViews.internalFindViewById(R.id.hlv_reserved_housecert);
        assetList = (HListView) hasViews.internalFindViewById(R.id.hlv_asset);
        assetSubText = (TextView) hasViews.internalFindViewById(R.id.tv_asset_sub);
        marriageStatusText = (TextView) hasViews.internalFindViewById(R.id.tv_marriage_status);
        spouseIdCardText = (TextView) hasViews.internalFindViewById(R.id.tv_spouse_iccard);
        spouseResidenceBookText = (TextView) hasViews.internalFindViewById(R.id.tv_spouse_residence_book);
        spouseCreditText = (TextView) hasViews.internalFindViewById(R.id.tv_spouse_credit);
        rootScrollView = (ScrollView) hasViews.internalFindViewById(R.id.sv_upload_cert_root);
        // Called after all fields are assigned, because initAndRegister uses incomeSubText,
        // assetSubText and rootScrollView.
        initAndRegister();
    }

    @Override
    void addCompressedImage(final CertBaseAddAdapter adapter, final String path) {
        // Runs directly when already on the main thread; otherwise it posts the call through
        // UiThreadExecutor with zero delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.addCompressedImage(adapter, path);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    UploadCertSecuredFragment_.super.addCompressedImage(adapter, path);
                }

            }

                    , 0L);
        }
    }

    @Override
    void compressPhoto(final CertBaseAddAdapter adapter) {
        // Runs as a background task with id "saveBitMap", no delay and an empty serial. Any
        // Throwable is passed to the default uncaught exception handler rather than being lost on
        // the worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("saveBitMap", 0L, "") {


            @Override
            public void execute() {
                try {
                    UploadCertSecuredFragment_.super.compressPhoto(adapter);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    public static class FragmentBuilder_
            extends FragmentBuilder
    {


        @Override
        public UploadCertSecuredFragment build() {
            // Creates this subclass rather than the base fragment, so the view binding above
            // applies, and hands it the builder's arguments.
            UploadCertSecuredFragment_ fragment_ = new UploadCertSecuredFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
