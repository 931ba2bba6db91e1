/*
 * Drives the certificate-photo upload form for a loan with a mortgage. It has eleven horizontal
 * image lists, each paired with an adapter field and a list of CertificationImageBean. The form
 * stays hidden until bindReplenishInfo runs. That call first pulls each image list out of
 * replenishInfo and prepares it, then wraps the lists in adapters and shows or hides the spouse
 * and marriage rows by marital status. Taps on a list open a view or add popup keyed by per-list
 * request codes, and onActivityResult routes those same codes back to the matching adapter.
 * isRequired walks the adapters in a fixed order and stops at the first one that still needs
 * images.
 */
package com.fenralia.haofang.business.hfd.fragment.replenishinfo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.widget.horizonlistview.AdapterView;
import com.norronia.android.library.widget.horizonlistview.HListView;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.hfd.replenishInfo.CertificationImageBean;
import com.fenralia.haofang.business.hfd.adapter.uploadcert.CertBaseAddAdapter;
import com.fenralia.haofang.business.hfd.adapter.uploadcert.CertFixedAdapter;
import com.fenralia.haofang.business.hfd.adapter.uploadcert.CertFixedOptionalAdapter;
import com.fenralia.haofang.business.hfd.adapter.uploadcert.CertIncreaseAdapter;
import com.fenralia.haofang.business.hfd.adapter.uploadcert.CertIncreaseOptionalAdapter;
import com.fenralia.haofang.business.iconfont.HaofangIcon;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 有抵押的上传证件
 *
 */
@EFragment(R.layout.fragment_hfd_upload_certification)
public class UploadCertSecuredFragment extends UploadBaseFragment {

    // 基本证件图片
    @ViewById(R.id.hlv_iccard)
    HListView idCardList;                       // 本人身份证照片
    /**
     * Built in ensureNonNullLists from idCardImages, so it stays null until bindReplenishInfo has
     * run.
     */
    CertFixedAdapter idCardAdapter;

    @ViewById(R.id.hlv_credit)
    HListView creditList;                 // 借款申请人住房信用记录详细报告
    /**
     * Increase-type adapter: its image list is prepared with resetCertList rather than titled
     * slots, and a tap on an existing image opens the view popup with deletion turned off.
     */
    CertIncreaseAdapter creditAdapter;

    @ViewById(R.id.hlv_residencebooklet)
    HListView residenceBookletList; // 户口簿相关页面照片
    /**
     * Fixed-type adapter whose slots are titled with personalPageTitleIds in getFragmentId.
     */
    CertFixedAdapter residenceBookletAdapter;

    // 有抵押相关图片
    @ViewById(R.id.hlv_housecert)
    HListView houseCertList;                        // 房产证关页面照片
    /**
     * Fixed-type adapter titled with detailPageTitleIds, the same titles as the reserved house
     * certificate list.
     */
    CertFixedAdapter houseCertAdapter;

    @ViewById(R.id.hlv_income)
    HListView incomeList;                   // 借款人的收入流水
    /**
     * Increase-type adapter; isRequired checks it for every marital status.
     */
    CertIncreaseAdapter incomeAdapter;

    /**
     * Gets an orange info icon prefixed in initAndRegister, as does assetSubText.
     */
    @ViewById(R.id.tv_income_sub)
    TextView incomeSubText;

    // 有资产相关的图片，同时是可选的
    @ViewById(R.id.hlv_reserved_housecert)
    HListView reservedHouseCertList;            // 已预购房房产证正本复印件
    /**
     * Despite the optional adapter type, isRequired still checks this list for every marital
     * status.
     */
    CertFixedOptionalAdapter reservedHouseCertAdapter;

    @ViewById(R.id.hlv_asset)
    HListView assetList;                    // 其他资产证明
    CertIncreaseOptionalAdapter assetAdapter;

    @ViewById(R.id.tv_asset_sub)
    TextView assetSubText;


    // 已婚状态下需要的图片
    @ViewById(R.id.tv_marriage_status)
    TextView marriageStatusText;                    // 婚姻证明的子标题
    @ViewById(R.id.tv_spouse_iccard)
    TextView spouseIdCardText;                      // 配偶身份证的子标题
    @ViewById(R.id.tv_spouse_residence_book)
    TextView spouseResidenceBookText;           // 配偶户口本子标题
    @ViewById(R.id.tv_spouse_credit)
    TextView spouseCreditText;                      // 配偶信用记录子标题

    /**
     * Hidden by initAndRegister, shown by bindReplenishInfo and hidden again by onInfoLoadFailed,
     * so the form only shows once data has loaded.
     */
    @ViewById(R.id.sv_upload_cert_root)
    ScrollView rootScrollView;

    @ViewById(R.id.hlv_spouse_iccard)
    HListView spouseIdCardList;             // 配偶身份证照片
    /**
     * Assigned only when the marital status is 1. Otherwise it keeps its earlier value, which is
     * null on a new instance, and its list is hidden.
     */
    CertFixedAdapter spouseIdCardAdapter;

    @ViewById(R.id.hlv_spouse_residencebooklet)
    HListView spouseResidenceBookletList; // 配偶户口簿相关页面照片
    CertFixedAdapter spouseResidenceBookletAdapter;


    @ViewById(R.id.hlv_marriage)
    HListView marriageList;                 // 已婚或离异状态下的婚姻证明
    /**
     * Assigned for marital status 1 and 4 only.
     */
    CertIncreaseAdapter marriageAdapter;

    @ViewById(R.id.hlv_spouse_credit)
    HListView spouseCreditList;             // 已婚状态下的配偶信用记录
    /**
     * Assigned for marital status 1 only, like the other spouse adapters.
     */
    CertIncreaseAdapter spouseCreditAdapter;

    /**
     * These lists are filled from replenishInfo getters in getFragmentId and then handed to the
     * adapter helpers in ensureNonNullLists. The spouse and marriage lists are only fetched for
     * the matching marital status.
     */
    ArrayList<CertificationImageBean> idCardImages;
    ArrayList<CertificationImageBean> residenceBookletImages;
    ArrayList<CertificationImageBean> houseCertImages;
    ArrayList<CertificationImageBean> spouseIdCardImages;
    ArrayList<CertificationImageBean> spouseResidenceBookletImages;
    ArrayList<CertificationImageBean> reservedHouseCertImages;
    ArrayList<CertificationImageBean> assetImages;
    ArrayList<CertificationImageBean> incomeImages;
    ArrayList<CertificationImageBean> creditImages;
    ArrayList<CertificationImageBean> spouseCreditImages;
    ArrayList<CertificationImageBean> marriageImages;

    /**
     * Runs once the view fields are bound. The superclass setup runs first, then a 12-size info
     * icon in #ff7800 is added to the income and asset subtitles. Last, the form is hidden until
     * bindReplenishInfo shows it.
     */
    @AfterViews
    @Override
    void initAndRegister() {
        super.initAndRegister();
        IconfontUtil.addIconLeft(getActivity(), incomeSubText, "#ff7800", 12, HaofangIcon.ICON_INFO);
        IconfontUtil.addIconLeft(getActivity(), assetSubText, "#ff7800", 12, HaofangIcon.ICON_INFO);
        rootScrollView.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // The -1 values survive only through the default branch, where adapter stays null and
        // nothing further runs.
        int albumId = -1, cameraId = -1, seeId = -1;
        boolean isDeletable = true;
        CertBaseAddAdapter adapter = null;
        // Each list gets an album code, a camera code one higher (for example 400 and 401 for the
        // applicant's ID card), and a view code in the 450 to 462 range. onActivityResult must
        // match these numbers exactly, or the result lands on the wrong adapter or is dropped.
        switch (parent.getId()) {
            case R.id.hlv_iccard:       // 本人身份证
                cameraId = 401;
                albumId = 400;
                seeId = 450;
                adapter = idCardAdapter;
                break;

            case R.id.hlv_spouse_iccard:    // 配偶身份证
                cameraId = 403;
                albumId = 402;
                seeId = 451;
                adapter = spouseIdCardAdapter;
                break;

            case R.id.hlv_residencebooklet:     // 本人户口本
                cameraId = 409;
                albumId = 408;
                seeId = 454;
                adapter = residenceBookletAdapter;
                break;

            case R.id.hlv_spouse_residencebooklet:     // 配偶户口本
                cameraId = 405;
                albumId = 404;
                seeId = 452;
                adapter = spouseResidenceBookletAdapter;
                break;

            case R.id.hlv_marriage:     // 婚姻证明
                cameraId = 407;
                albumId = 406;
                seeId = 453;
                adapter = marriageAdapter;
                // The increase-type lists (marriage, spouse credit, income, asset and credit) open
                // the view popup with deletion off. The fixed-type lists leave it on.
                isDeletable = false;
                break;

            case R.id.hlv_spouse_credit:    // 配偶征信
                cameraId = 425;
                albumId = 424;
                seeId = 462;
                adapter = spouseCreditAdapter;
                isDeletable = false;
                break;

            case R.id.hlv_housecert:    // 房产证复印件
                cameraId = 411;
                albumId = 410;
                seeId = 455;
                adapter = houseCertAdapter;
                break;

            case R.id.hlv_income:       // 借款人的收入流水
                cameraId = 413;
                albumId = 412;
                seeId = 456;
                adapter = incomeAdapter;
                isDeletable = false;
                break;

            case R.id.hlv_reserved_housecert:   // 已预购房房产证正本复印件
                cameraId = 415;
                albumId = 414;
                seeId = 457;
                adapter = reservedHouseCertAdapter;
                break;

            case R.id.hlv_asset:    // 其他资产证明
                cameraId = 417;
                albumId = 416;
                seeId = 458;
                adapter = assetAdapter;
                isDeletable = false;
                break;

            case R.id.hlv_credit:   // 借款申请人住房信用记录详细报告
                cameraId = 419;
                albumId = 418;
                seeId = 459;
                adapter = creditAdapter;
                isDeletable = false;
                break;

            default:
                DevUtil.w("UploadBase", "wrong id:" + parent.getId());
                break;
        }
        // adapter is null for an unknown id, or for a spouse or marriage list whose adapter was
        // never built for the current marital status.
        if (adapter != null) {
            try {
                // Worked example: tapping position 0 of the income list with no origin image there
                // calls showAddPhotoPopup(413, 412, 1). Choosing the album then returns request
                // code 412 to onActivityResult, which adds the picked image to incomeAdapter.
                if (adapter.hasOriginImage(position)) {
                    showSeePhotoPopup(adapter, seeId, isDeletable);
                } else {
                    showAddPhotoPopup(cameraId, albumId, 1);
                }
            } catch (RuntimeException e) {
                DevUtil.e("UploadBase", e.getMessage());
                activity.showToast("position is wrong:" + position);
            }
        }
    }


    @Override
    public void submitCertificates() {
    }

    @Override
    protected void bindReplenishInfo() {
        // The order matters here. getFragmentId must fetch and prepare the image lists before
        // ensureNonNullLists wraps them in adapters, or the adapters would be built on stale or
        // null lists.
        rootScrollView.setVisibility(View.VISIBLE);
        this.getFragmentId();
        this.ensureNonNullLists();
    }

    @Override
    protected void onInfoLoadFailed() {
        rootScrollView.setVisibility(View.GONE);
    }

    // 创建各证件列表的适配器，并按婚姻状态显示或隐藏对应的视图
    private void ensureNonNullLists() {
        // Each helper returns the adapter it builds for the given view and list; every call
        // replaces the previous adapter.
        idCardAdapter = initFixedAdapter(idCardList, idCardImages);
        residenceBookletAdapter = initFixedAdapter(residenceBookletList, residenceBookletImages);
        houseCertAdapter = initFixedAdapter(houseCertList, houseCertImages);
        incomeAdapter = initIncreaseAdapter(incomeList, incomeImages);
        reservedHouseCertAdapter = initFixedOptionalAdapter(reservedHouseCertList, reservedHouseCertImages);
        assetAdapter = initIncreaseOptionalAdapter(assetList, assetImages);
        creditAdapter = initIncreaseAdapter(creditList, creditImages);
        // Status 1 (married) shows the marriage list and the three spouse lists with their titles.
        // Status 4 (divorced) shows only the marriage list, under the divorce title. Any other
        // value hides all of them.
        if (1 == getMarriedStatus()) { // 已婚
            marriageAdapter = initIncreaseAdapter(marriageList, marriageImages);
            spouseIdCardAdapter = initFixedAdapter(spouseIdCardList, spouseIdCardImages);
            spouseResidenceBookletAdapter = initFixedAdapter(spouseResidenceBookletList, spouseResidenceBookletImages); // 配偶户口簿
            spouseCreditAdapter = initIncreaseAdapter(spouseCreditList, spouseCreditImages);                    // 配偶征信
            marriageList.setVisibility(View.VISIBLE);
            spouseIdCardList.setVisibility(View.VISIBLE);
            spouseResidenceBookletList.setVisibility(View.VISIBLE);
            spouseCreditList.setVisibility(View.VISIBLE);

            spouseIdCardText.setVisibility(View.VISIBLE);
            marriageStatusText.setVisibility(View.VISIBLE);
            spouseResidenceBookText.setVisibility(View.VISIBLE);
            spouseCreditText.setVisibility(View.VISIBLE);

            marriageStatusText.setText(R.string.hfd_marriage_cert_text);
        } else if (4 == getMarriedStatus()) {   // 离异
            // In the divorced branch the spouse adapters are not rebuilt, and their rows are
            // hidden.
            marriageAdapter = initIncreaseAdapter(marriageList, marriageImages);
            marriageStatusText.setText(R.string.hfd_devorce_cert_text);
            marriageStatusText.setVisibility(View.VISIBLE);
            marriageList.setVisibility(View.VISIBLE);

            spouseIdCardList.setVisibility(View.GONE);
            spouseResidenceBookletList.setVisibility(View.GONE);
            spouseCreditList.setVisibility(View.GONE);
            spouseIdCardText.setVisibility(View.GONE);
            spouseResidenceBookText.setVisibility(View.GONE);
            spouseCreditText.setVisibility(View.GONE);
        } else {    // 其他婚姻状态
            marriageStatusText.setVisibility(View.GONE);
            spouseIdCardText.setVisibility(View.GONE);
            spouseResidenceBookText.setVisibility(View.GONE);

            marriageList.setVisibility(View.GONE);
            spouseIdCardList.setVisibility(View.GONE);
            spouseResidenceBookletList.setVisibility(View.GONE);
            spouseCreditList.setVisibility(View.GONE);

            spouseCreditText.setVisibility(View.GONE);
        }
    }

    private void getFragmentId() {
        idCardImages = replenishInfo.getsIDCardImages();
        // initCertList gets a title-id array per document kind. certSideTitleIds is used for both
        // ID cards, personalPageTitleIds for both residence booklets, and detailPageTitleIds for
        // both house certificate lists.
        initCertList(idCardImages, certSideTitleIds);

        incomeImages = replenishInfo.getsIncomeCertImages();
        // Increase-type lists are prepared with resetCertList instead of slot titles.
        resetCertList(incomeImages);

        residenceBookletImages = replenishInfo.getsResidenceBookletImages();
        initCertList(residenceBookletImages, personalPageTitleIds);

        houseCertImages = replenishInfo.getsMortgageHouseCertImages();
        initCertList(houseCertImages, detailPageTitleIds);

        reservedHouseCertImages = replenishInfo.getsReservedHouseCertImages();
        initCertList(reservedHouseCertImages, detailPageTitleIds);

        assetImages = replenishInfo.getsAssetCertImages();
        resetCertList(assetImages);

        creditImages = replenishInfo.getsDetailCreditReportImages();
        resetCertList(creditImages);

        // The spouse and marriage lists are fetched only for status 1, and only the marriage list
        // for status 4. For other statuses these fields keep whatever they held before.
        if (1 == getMarriedStatus()) {  // 已婚
            spouseIdCardImages = replenishInfo.getsSpouseIDCardImages();
            initCertList(spouseIdCardImages, certSideTitleIds);

            spouseResidenceBookletImages = replenishInfo.getsSpouseResidenceBookletImages();
            initCertList(spouseResidenceBookletImages, personalPageTitleIds);

            marriageImages = replenishInfo.getsMarriageCertImages();
            resetCertList(marriageImages);

            spouseCreditImages = replenishInfo.getsSpouseDetailCreditReportImages();
            resetCertList(spouseCreditImages);

        } else if (4 == getMarriedStatus()) {   // 离异
            marriageImages = replenishInfo.getsMarriageCertImages();
            resetCertList(marriageImages);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled here; a cancelled or failed result goes straight to the
        // superclass call.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request code 6709 is only logged.
                case 6709:
                    DevUtil.i("UploadBase", data.toString());
                    break;

                // Each list follows the same pattern. The album code calls addImageFromIntent with
                // the returned intent. The camera code calls compressAndAddImage, which takes no
                // intent. The view code calls addImagePaths with the string list stored under
                // "file_path_key".
                case 416:       // 其他资产证明 相册
                    addImageFromIntent(assetAdapter, data);
                    break;
                case 417:       // 其他资产证明 拍照
                    compressAndAddImage(assetAdapter);
                    break;
                case 458:      // 其他资产证明 查看图片
                    addImagePaths(assetAdapter, data.getStringArrayListExtra("file_path_key"));
                    break;
                case 418:       // 借款申请人住房信用记录详细报告 相册
                    addImageFromIntent(creditAdapter, data);
                    break;
                case 419:       // 借款申请人住房信用记录详细报告 拍照
                    compressAndAddImage(creditAdapter);
                    break;
                case 459:      // 借款申请人住房信用记录详细报告 查看图片
                    addImagePaths(creditAdapter, data.getStringArrayListExtra("file_path_key"));
                    break;
                case 410:       // 房产证关页面照片 相册
                    addImageFromIntent(houseCertAdapter, data);
                    break;
                case 411:       // 房产证关页面照片 拍照
                    compressAndAddImage(houseCertAdapter);
                    break;
                case 455:      // 房产证关页面照片 查看图片
                    addImagePaths(houseCertAdapter, data.getStringArrayListExtra("file_path_key"));
                    break;
                case 400:       // 本人身份证照片 相册
                    addImageFromIntent(idCardAdapter, data);
                    break;
                case 401:       // 本人身份证照片 拍照
                    compressAndAddImage(idCardAdapter);
                    break;
                case 450:      // 本人身份证照片 查看图片
                    addImagePaths(idCardAdapter, data.getStringArrayListExtra("file_path_key"));
                    break;
                case 408:       // 户口簿相关页面照片 相册
                    addImageFromIntent(residenceBookletAdapter, data);
                    break;
                case 409:       // 户口簿相关页面照片 拍照
                    compressAndAddImage(residenceBookletAdapter);
                    break;
                case 454:      // 户口簿相关页面照片 查看图片
                    addImagePaths(residenceBookletAdapter, data.getStringArrayListExtra("file_path_key"));
                    break;
                case 412:       // 借款人的收入流水 相册
                    addImageFromIntent(incomeAdapter, data);
                    break;
                case 413:       // 借款人的收入流水 拍照
                    compressAndAddImage(incomeAdapter);
                    break;
                case 456:      // 借款人的收入流水 查看图片
                    addImagePaths(incomeAdapter, data.getStringArrayListExtra("file_path_key"));
                    break;
                case 406:       // 婚姻证明 相册
                    addImageFromIntent(marriageAdapter, data);
                    break;
                case 407:       // 婚姻证明 拍照
                    compressAndAddImage(marriageAdapter);
                    break;
                case 453:      // 婚姻证明 查看图片
                    addImagePaths(marriageAdapter, data.getStringArrayListExtra("file_path_key"));
                    break;
                case 414:       // 已预购房房产证正本复印件 相册
                    addImageFromIntent(reservedHouseCertAdapter, data);
                    break;
                case 415:       // 已预购房房产证正本复印件 拍照
                    compressAndAddImage(reservedHouseCertAdapter);
                    break;
                case 457:      // 已预购房房产证正本复印件 查看图片
                    addImagePaths(reservedHouseCertAdapter, data.getStringArrayListExtra("file_path_key"));
                    break;
                case 424:       // 已婚状态下的配偶信用记录 相册
                    addImageFromIntent(spouseCreditAdapter, data);
                    break;
                case 425:       // 已婚状态下的配偶信用记录 拍照
                    compressAndAddImage(spouseCreditAdapter);
                    break;
                case 462:      // 已婚状态下的配偶信用记录 查看图片
                    addImagePaths(spouseCreditAdapter, data.getStringArrayListExtra("file_path_key"));
                    break;
                case 402:       // 配偶身份证 相册
                    addImageFromIntent(spouseIdCardAdapter, data);
                    break;
                case 403:       // 配偶身份证 拍照
                    compressAndAddImage(spouseIdCardAdapter);
                    break;
                case 451:      // 配偶身份证 查看图片
                    addImagePaths(spouseIdCardAdapter, data.getStringArrayListExtra("file_path_key"));
                    break;
                case 404:       // 配偶户口本 相册
                    addImageFromIntent(spouseResidenceBookletAdapter, data);
                    break;
                case 405:       // 配偶户口本 拍照
                    compressAndAddImage(spouseResidenceBookletAdapter);
                    break;
                case 452:      // 配偶户口本 查看图片
                    addImagePaths(spouseResidenceBookletAdapter, data.getStringArrayListExtra("file_path_key"));
                    break;
            }
        }
        // The superclass call always runs after local handling, whatever the resultCode.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected boolean isRequired() {
        // Returns true when some list still needs images, with pendingToastResId set to that
        // list's message. It returns false once every checked adapter passes checkCertAdapter. The
        // applicant's ID card, residence booklet and credit report are checked first. Next come
        // the spouse ID card, spouse booklet, spouse credit report and marriage proof for status
        // 1, or the marriage proof alone for status 4. Last come the house certificate, income,
        // reserved house certificate and asset lists.
        boolean hasNull = true;
        if (checkCertAdapter(idCardAdapter)) {
            pendingToastResId = R.string.hfd_please_upload_iccard;
        } else if (checkCertAdapter(residenceBookletAdapter)) {
            pendingToastResId = R.string.hfd_please_upload_residencebook;
        } else if (checkCertAdapter(creditAdapter)) {
            pendingToastResId = R.string.hfd_please_upload_credit;
        } else if (1 == getMarriedStatus()) {
            // 已婚
            if (checkCertAdapter(spouseIdCardAdapter)) {
                pendingToastResId = R.string.hfd_please_upload_spouse_iccard;
            } else if (checkCertAdapter(spouseResidenceBookletAdapter)) {
                pendingToastResId = R.string.hfd_please_upload_spouse_residencebook;
            } else if (checkCertAdapter(spouseCreditAdapter)) {
                pendingToastResId = R.string.hfd_please_upload_spouse_credit;
            } else if (checkCertAdapter(marriageAdapter)) {
                pendingToastResId = R.string.hfd_please_upload_marriage;
            } else if (checkCertAdapter(houseCertAdapter)) {
                pendingToastResId = R.string.hfd_please_upload_housecert;
            } else if (checkCertAdapter(incomeAdapter)) {
                pendingToastResId = R.string.hfd_please_upload_income;
            } else if (checkCertAdapter(reservedHouseCertAdapter)) {
                pendingToastResId = R.string.hfd_please_upload_reserved_house_cert;
            } else if (checkCertAdapter(assetAdapter)) {
                pendingToastResId = R.string.hfd_please_upload_asset;
            } else {
                hasNull = false;
            }
        } else if (4 == getMarriedStatus()) {
            // 离异
            if (checkCertAdapter(marriageAdapter)) {
                pendingToastResId = R.string.hfd_please_upload_marriage;
            } else if (checkCertAdapter(houseCertAdapter)) {
                pendingToastResId = R.string.hfd_please_upload_housecert;
            } else if (checkCertAdapter(incomeAdapter)) {
                pendingToastResId = R.string.hfd_please_upload_income;
            } else if (checkCertAdapter(reservedHouseCertAdapter)) {
                pendingToastResId = R.string.hfd_please_upload_reserved_house_cert;
            } else if (checkCertAdapter(assetAdapter)) {
                pendingToastResId = R.string.hfd_please_upload_asset;
            } else {
                hasNull = false;
            }
        } else {
            // For other marital statuses the spouse and marriage adapters are skipped, since
            // ensureNonNullLists does not build them for these statuses.
            if (checkCertAdapter(houseCertAdapter)) {
                pendingToastResId = R.string.hfd_please_upload_housecert;
            } else if (checkCertAdapter(incomeAdapter)) {
                pendingToastResId = R.string.hfd_please_upload_income;
            } else if (checkCertAdapter(reservedHouseCertAdapter)) {
                pendingToastResId = R.string.hfd_please_upload_reserved_house_cert;
            } else if (checkCertAdapter(assetAdapter)) {
                pendingToastResId = R.string.hfd_please_upload_asset;
            } else {
                hasNull = false;
            }
        }
        return hasNull;
    }
}
