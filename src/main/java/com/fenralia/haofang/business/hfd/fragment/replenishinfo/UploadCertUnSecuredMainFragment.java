/*
 * Shows the applicant's own certificates. bindReplenishInfo loads the non-spouse lists and builds
 * the adapters, and only when getMarriedStatus() returns 4 does it add a divorce document row that
 * isRequired then also demands.
 */
package com.fenralia.haofang.business.hfd.fragment.replenishinfo;

import android.view.View;

import com.fenralia.haofang.R;

import org.androidannotations.annotations.EFragment;

/**
 * 认证资料
 */
@EFragment(R.layout.fragment_hfd_upload_cert_unsecured)
public class UploadCertUnSecuredMainFragment extends UploadCertUnSecuredBaseFragment {

    @Override
    protected void bindReplenishInfo() {
        super.bindReplenishInfo();

        loadCertImages(false);
        // For status 4 the divorce list is loaded before adapters are built. Otherwise the
        // marriage row is hidden below and marriageAdapter stays unset.
        if (4 == getMarriedStatus()) {
            divorceImages = replenishInfo.getsDivorceAgreementImages();
            resetCertList(divorceImages);
        }
        initAdapters();

        if (4 == getMarriedStatus()) {
            marriageAdapter = initIncreaseAdapter(marriageListView, divorceImages);
            marriageTextView.setText(R.string.hfd_devorce_cert_text);
            marriageListView.setVisibility(View.VISIBLE);
            marriageTextView.setVisibility(View.VISIBLE);
        } else {
            marriageListView.setVisibility(View.GONE);
            marriageTextView.setVisibility(View.GONE);
        }

        contentScrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public void submitCertificates() {
        super.submitCertificates();
    }

    @Override
    protected boolean isRequired() {
        // Base categories are checked first, so their message wins. The marriage row counts only
        // for status 4.
        if (super.isRequired()) {
            return true;
        } else if (4 == getMarriedStatus()
                && checkCertAdapter(marriageAdapter)) {
            pendingToastResId = R.string.hfd_please_upload_marriage;
        } else {
            return false;
        }

        return true;
    }
}
