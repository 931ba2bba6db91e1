/*
 * Builds the spouse section of the unsecured upload page on top of the base fragment, and every
 * action here depends on getMarriedStatus() returning 1. In that case the upload content is shown,
 * and a marriage list is bound to the divorce agreement images taken from replenishInfo. For any
 * other status, a placeholder with a grey cloud icon and a no-spouse message replaces the content.
 * Submission and the extra required check are skipped for any status other than 1.
 */
package com.fenralia.haofang.business.hfd.fragment.replenishinfo;

import android.view.View;
import android.widget.TextView;

import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.fenralia.haofang.R;
import com.fenralia.haofang.business.iconfont.HaofangIcon;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Desc:补全资料无抵押业务上传配偶资料
 */
@EFragment(R.layout.fragment_hfd_upload_cert_unsecured_spouse)
public class UploadCertUnSecuredSpouseFragment extends UploadCertUnSecuredBaseFragment {

    /**
     * Placeholder container, shown in place of contentScrollView whenever the status is not 1.
     */
    @ViewById(R.id.no_data_parent)
    View noDataParent;
    @ViewById(R.id.no_data_tv)
    TextView noDataText;
    @ViewById(R.id.no_data_icon)
    TextView noDataIcon;

    @Override
    protected void bindReplenishInfo() {
        super.bindReplenishInfo();
        // Only status 1 shows uploads; any other value, including 0, falls to the placeholder
        // branch.
        if (1 == getMarriedStatus()) {
            noDataParent.setVisibility(View.GONE);
            contentScrollView.setVisibility(View.VISIBLE);
            loadCertImages(true);
            // The divorce agreement list from replenishInfo is reset before the adapter is built
            // over it, so the marriage row starts from that data.
            divorceImages = replenishInfo.getsDivorceAgreementImages();
            resetCertList(divorceImages);

            initAdapters();
            // Assigned after initAdapters(), so this is the marriage adapter that isRequired()
            // checks, and it is backed by divorceImages.
            marriageAdapter = initIncreaseAdapter(marriageListView, divorceImages);
            marriageTextView.setText(R.string.hfd_marriage_cert_text);
            marriageListView.setVisibility(View.VISIBLE);
            marriageTextView.setVisibility(View.VISIBLE);
        } else {
            // The icon and text are set before the placeholder is made visible.
            IconfontUtil.setIcon(getActivity(), noDataIcon, "#C2C2C2", new Icon[]{HaofangIcon.IC_CLOUD});
            noDataText.setText(R.string.hfd_no_spouse_text);
            noDataParent.setVisibility(View.VISIBLE);
            contentScrollView.setVisibility(View.GONE);
        }
    }
    @Override
    public void submitCertificates() {
        // For any other status this does nothing, so no certificates are sent.
        if (1 == getMarriedStatus()) {
            super.submitCertificates();
        }
    }

    @Override
    protected boolean isRequired() {
        boolean isRequire = false;
        // A true result from the base check wins without touching pendingToastResId. Only
        // otherwise is the marriage adapter checked, and a true result there sets the marriage
        // upload prompt. A status other than 1 returns false.
        if (1 == getMarriedStatus()) {
            if (super.isRequired()) {
                isRequire = true;
            } else if (checkCertAdapter(marriageAdapter)) {
                isRequire = true;
                pendingToastResId = R.string.hfd_please_upload_marriage;
            }
        }
        return isRequire;
    }
}
