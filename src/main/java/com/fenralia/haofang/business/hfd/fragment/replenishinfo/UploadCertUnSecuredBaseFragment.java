/*
 * Builds the no-collateral certificate upload screen, with one horizontal image list per document
 * category and an adapter from the upload base for each. Subclasses fill the image lists with
 * loadCertImages, build adapters with initAdapters and then reveal the content. The content is
 * hidden by initAndRegister until then, and again after a failed load. Tapping a list item opens a
 * view popup for an existing image or an add popup for an empty slot, each carrying request codes
 * chosen per list, and onActivityResult routes those same codes back to the matching adapter.
 * isRequired walks the mandatory categories in a fixed order and stores the first missing one's
 * message in pendingToastResId.
 */
package com.fenralia.haofang.business.hfd.fragment.replenishinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.widget.LayerMaskPopupWindow;
import com.norronia.android.library.widget.horizonlistview.AdapterView;
import com.norronia.android.library.widget.horizonlistview.HListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.hfd.replenishInfo.CertificationImageBean;
import com.fenralia.haofang.business.hfd.adapter.uploadcert.CertBaseAddAdapter;
import com.fenralia.haofang.business.hfd.adapter.uploadcert.CertFixedAdapter;
import com.fenralia.haofang.business.hfd.adapter.uploadcert.CertIncreaseAdapter;
import com.fenralia.haofang.business.hfd.adapter.uploadcert.CertIncreaseOptionalAdapter;
import com.fenralia.haofang.business.iconfont.HaofangIcon;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 无抵押上传认证材料基类
 */
@EFragment(R.layout.fragment_hfd_upload_cert_unsecured)
public class UploadCertUnSecuredBaseFragment extends UploadBaseFragment{

    //身份证
    @ViewById(R.id.hlv_unsecured_iccard)
    HListView iccardListView;
    /**
     * Identity card images, filled by loadCertImages and wrapped in a fixed adapter by
     * initAdapters, so the list must be loaded before adapters are built.
     */
    ArrayList<CertificationImageBean> iccardImages;
    CertFixedAdapter iccardAdapter;
    //户口本
    @ViewById(R.id.hlv_unsecured_residencebooklet)
    HListView residenceBookletListView;
    ArrayList<CertificationImageBean> residenceBookletImages;
    CertFixedAdapter residenceBookletAdapter;
    //婚姻证明
    @ViewById(R.id.hlv_unsecured_marriage)
    HListView marriageListView;
    /**
     * Backs the marriage row. Nothing in this class fills it or assigns marriageAdapter, so
     * marriageAdapter stays null here unless a subclass sets both.
     */
    ArrayList<CertificationImageBean> divorceImages;
    CertIncreaseAdapter marriageAdapter;
    @ViewById(R.id.tv_unsecured_marriage)
    TextView marriageTextView;
    //信用报告
    @ViewById(R.id.hlv_unsecured_credit)
    HListView creditListView;
    /**
     * Credit and income use growable adapters and are checked by isRequired. Vehicle and
     * other-asset rows use the optional variant and are not checked there.
     */
    ArrayList<CertificationImageBean> creditImages;
    CertIncreaseAdapter creditAdapter;
    //收入证明
    @ViewById(R.id.hlv_unsecured_income)
    HListView incomeListView;
    ArrayList<CertificationImageBean> incomeImages;
    CertIncreaseAdapter incomeAdapter;
    //车产信息
    @ViewById(R.id.hlv_unsecured_auto)
    HListView autoListView;
    ArrayList<CertificationImageBean> autoImages;
    CertIncreaseOptionalAdapter autoAdapter;
    //其他资产
    @ViewById(R.id.hlv_unsecured_other_asset)
    HListView otherAssetListView;
    ArrayList<CertificationImageBean> otherAssetImages;
    CertIncreaseOptionalAdapter otherAssetAdapter;

    @ViewById(R.id.tv_cert_help)
    TextView certHelpView;
    @ViewById(R.id.tv_income_help)
    TextView incomeHelpView;
    @ViewById(R.id.tv_other_asset_help)
    TextView otherAssetHelpView;

    @ViewById(R.id.fg_hfd_upload_cert_unsecured)
    ScrollView contentScrollView;
    /**
     * One popup shared by all three help clicks, created on the first showInfoPopup call and then
     * reused.
     */
    LayerMaskPopupWindow infoPopup;

    @AfterViews
    @Override
    void initAndRegister() {
        // Base setup runs first. The help icons at size 24 and the hidden content below are
        // applied after it.
        super.initAndRegister();

        IconfontUtil.setIcon(getActivity(), certHelpView, 24, HaofangIcon.IC_HELP);
        IconfontUtil.setIcon(getActivity(), incomeHelpView, 24, HaofangIcon.IC_HELP);
        IconfontUtil.setIcon(getActivity(), otherAssetHelpView, 24, HaofangIcon.IC_HELP);

        // Keeps the lists out of view until a subclass's bindReplenishInfo sets the scroll view
        // visible.
        contentScrollView.setVisibility(View.GONE);
    }

    /**
     * Empty here. Subclasses override it to load image lists, build adapters and reveal the
     * content.
     */
    @Override
    protected void bindReplenishInfo() {

    }

    @Override
    protected void onInfoLoadFailed() {
        // Hides the content again so lists that were never bound are not shown.
        contentScrollView.setVisibility(View.GONE);
    }

    /**
     * 提交认证材料
     */
    @Override
    public void submitCertificates() {

    }

    /**
     * 检查必须上传的材料是否有缺失，缺失时记录对应的提示文案
     */
    @Override
    protected boolean isRequired() {
        // Checks run in the order iccard, residence booklet, credit, income, and stop at the first
        // adapter checkCertAdapter reports as missing. For example, with the card uploaded but the
        // booklet empty, the booklet message is stored and true is returned without looking at
        // credit or income.
        if (checkCertAdapter(iccardAdapter)) {
            pendingToastResId = R.string.hfd_please_upload_iccard;
        } else if (checkCertAdapter(residenceBookletAdapter)) {
            pendingToastResId = R.string.hfd_please_upload_residencebook;
        } else if (checkCertAdapter(creditAdapter)) {
            pendingToastResId = R.string.hfd_please_upload_credit;
        } else if (checkCertAdapter(incomeAdapter)) {
            pendingToastResId = R.string.hfd_please_upload_income;
        } else {
            // All four mandatory categories passed, and pendingToastResId is left unchanged.
            return false;
        }
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        CertBaseAddAdapter adapter = null;
        // 每类材料对应拍照、压缩、选图三个请求码
        int requestCode = -1, compressRequestCode = -1, photoRequestCode = -1;
        // True only for the iccard and residence booklet lists, the two CertFixedAdapter rows.
        // Every other list passes false.
        boolean singleSelect = true;
        switch (parent.getId()) {
            case R.id.hlv_unsecured_iccard:
                // Each row owns three codes: requestCode, compressRequestCode (requestCode + 1)
                // and a photo code in the 450s or 460s. onActivityResult must map the same three
                // numbers to the same adapter; the card, for example, uses 400, 401 and 450.
                compressRequestCode = 401;
                requestCode = 400;
                adapter = iccardAdapter;
                photoRequestCode = 450;
                break;
            // The marriage list is matched here, but its adapter is non-null only after a subclass
            // builds it. Until then the null check below skips the click.
            case R.id.hlv_unsecured_marriage:
                compressRequestCode = 407;
                requestCode = 406;
                adapter = marriageAdapter;
                photoRequestCode = 453;
                singleSelect = false;
                break;
            case R.id.hlv_unsecured_residencebooklet:
                compressRequestCode = 409;
                requestCode = 408;
                adapter = residenceBookletAdapter;
                photoRequestCode = 454;
                break;
            case R.id.hlv_unsecured_credit:
                compressRequestCode = 419;
                requestCode = 418;
                adapter = creditAdapter;
                photoRequestCode = 459;
                singleSelect = false;
                break;
            case R.id.hlv_unsecured_income:
                compressRequestCode = 413;
                requestCode = 412;
                adapter = incomeAdapter;
                photoRequestCode = 456;
                singleSelect = false;
                break;
            case R.id.hlv_unsecured_auto:
                compressRequestCode = 421;
                requestCode = 420;
                adapter = autoAdapter;
                photoRequestCode = 460;
                singleSelect = false;
                break;
            case R.id.hlv_unsecured_other_asset:
                compressRequestCode = 423;
                requestCode = 422;
                adapter = otherAssetAdapter;
                photoRequestCode = 461;
                singleSelect = false;
                break;
            // An unknown list only logs. adapter stays null, so no popup opens.
            default:
                DevUtil.w("UploadBase", "wrong id:" + parent.getId());
                singleSelect = false;
        }
        // Null for an unknown id or an unbuilt marriage adapter, in which case nothing beyond
        // super runs.
        if (adapter != null) {
            try {
                // An occupied slot opens the view popup with the photo code and select mode. An
                // empty slot opens the add popup with the compress and request codes and a count
                // of 1.
                if (adapter.hasOriginImage(position))
                    showSeePhotoPopup(adapter, photoRequestCode, singleSelect);
                else
                    showAddPhotoPopup(compressRequestCode, requestCode, 1);
            } catch (RuntimeException e) {
                // A RuntimeException from the adapter, such as one raised for a bad position, is
                // logged and shown as a toast with the position instead of escaping the click.
                DevUtil.e("UploadBase", e.getMessage());
                activity.showToast("position is wrong:" + position);
            }
        }
    }

    /**
     * 只是为了把base onTitleSaveClick重写为空方法
     */
    @Override
    public void onTitleSaveClick() {

    }

    /**
     * 根据请求码把拍照、压缩、选图的结果交给对应的adapter处理
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is routed to adapters, but every result still reaches super below.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Photo codes return a list of file paths under "file_path_key", which is appended
                // to the matching adapter.
                case 450:
                    addImagePaths(iccardAdapter, data.getStringArrayListExtra("file_path_key"));
                    break;
                case 453:
                    addImagePaths(marriageAdapter, data.getStringArrayListExtra("file_path_key"));
                    break;
                case 454:
                    addImagePaths(residenceBookletAdapter, data.getStringArrayListExtra("file_path_key"));
                    break;
                case 459:
                    addImagePaths(creditAdapter, data.getStringArrayListExtra("file_path_key"));
                    break;
                case 456:
                    addImagePaths(incomeAdapter, data.getStringArrayListExtra("file_path_key"));
                    break;
                case 460:
                    addImagePaths(autoAdapter, data.getStringArrayListExtra("file_path_key"));
                    break;
                case 461:
                    addImagePaths(otherAssetAdapter, data.getStringArrayListExtra("file_path_key"));
                    break;
                // Request codes (the even numbers 400 to 422) pass the whole Intent to
                // addImageFromIntent.
                case 400:
                    addImageFromIntent(iccardAdapter, data);
                    break;
                case 406:
                    addImageFromIntent(marriageAdapter, data);
                    break;
                case 408:
                    addImageFromIntent(residenceBookletAdapter, data);
                    break;
                case 418:
                    addImageFromIntent(creditAdapter, data);
                    break;
                case 412:
                    addImageFromIntent(incomeAdapter, data);
                    break;
                case 420:
                    addImageFromIntent(autoAdapter, data);
                    break;
                case 422:
                    addImageFromIntent(otherAssetAdapter, data);
                    break;
                // Compress codes (the odd numbers 401 to 423) do not read data here.
                // compressAndAddImage is given only the adapter.
                case 401:
                    compressAndAddImage(iccardAdapter);
                    break;
                case 407:
                    compressAndAddImage(marriageAdapter);
                    break;
                case 409:
                    compressAndAddImage(residenceBookletAdapter);
                    break;
                case 419:
                    compressAndAddImage(creditAdapter);
                    break;
                case 413:
                    compressAndAddImage(incomeAdapter);
                    break;
                case 421:
                    compressAndAddImage(autoAdapter);
                    break;
                case 423:
                    compressAndAddImage(otherAssetAdapter);
                    break;
            }
        }
        // Runs after routing, whatever the result code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Click handler for the certificate help icon, which shows the credit title and credit help
     * text.
     */
    @Click(R.id.tv_cert_help)
    void ensureNonNullLists() {
        showInfoPopup(R.string.hfd_credit_text, R.string.hfd_credit_help_text);
    }

    /**
     * Click handler for the income help icon, which shows the income title and help text.
     */
    @Click(R.id.tv_income_help)
    void getFragmentId() {
        showInfoPopup(R.string.hfd_income_text, R.string.hfd_income_help_text);
    }

    /**
     * Click handler for the other-asset help icon.
     */
    @Click(R.id.tv_other_asset_help)
    void showOtherAssetHelp() {
        showInfoPopup(R.string.hfd_other_asset_text, R.string.hfd_other_asset_help_text);
    }

    /**
     * Inflates a fresh content layout on each call but reuses one popup window, so the latest
     * title and text replace any earlier ones.
     */
    protected void showInfoPopup(int titleId, int contentId) {
        Context mContext = getActivity().getApplicationContext();
        View contentView = View.inflate(mContext, R.layout.popup_menu_show_info, null);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) contentView.findViewById(R.id.tv_content);
        TextView cancelView = (TextView) contentView.findViewById(R.id.tv_delete_icon);
        tvTitle.setText(titleId);
        tvContent.setText(contentId);
        IconfontUtil.setIcon(getActivity(), cancelView, "#ffffff", 40, HaofangIcon.IC_CANCEL);
        // infoPopup is read when the cancel icon is clicked. On a first call the field is still
        // null here and is assigned below before the popup can be shown.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                infoPopup.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Created once as a full-screen, focusable window, so later calls only swap the content
        // view.
        if (null == infoPopup) {
            infoPopup = new LayerMaskPopupWindow(getActivity());
            infoPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            infoPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            infoPopup.setFocusable(true);
        }
        infoPopup.setContentView(contentView);
        // Anchored under the tv_tittle_back view of the host activity, so that activity's layout
        // must contain it.
        View parentView = getActivity().findViewById(R.id.tv_tittle_back);
        infoPopup.showAsDropDown(parentView);
    }

    /**
     * Requires loadCertImages to have run first so the list fields are set. marriageAdapter is not
     * built here and is left to subclasses.
     */
    protected void initAdapters() {
        iccardAdapter = initFixedAdapter(iccardListView, iccardImages);
        residenceBookletAdapter = initFixedAdapter(residenceBookletListView, residenceBookletImages);
        creditAdapter = initIncreaseAdapter(creditListView, creditImages);
        incomeAdapter = initIncreaseAdapter(incomeListView, incomeImages);
        autoAdapter = initIncreaseOptionalAdapter(autoListView, autoImages);
        otherAssetAdapter = initIncreaseOptionalAdapter(otherAssetListView, otherAssetImages);
    }

    /**
     * isSpouse selects the spouse or applicant lists from replenishInfo, which must already be
     * loaded. The card and booklet lists get slot titles through initCertList, and the other four
     * are reset with resetCertList.
     */
    protected void loadCertImages(boolean isSpouse) {
        iccardImages = isSpouse ? replenishInfo.getsSpouseIDCardImages() : replenishInfo.getsIDCardImages();
        initCertList(iccardImages, certSideTitleIds);
        residenceBookletImages = isSpouse ? replenishInfo.getsSpouseResidenceBookletImages() : replenishInfo.getsResidenceBookletImages();
        initCertList(residenceBookletImages, personalPageTitleIds);
        creditImages = isSpouse ? replenishInfo.getsSpouseDetailCreditReportImages() : replenishInfo.getsDetailCreditReportImages();
        resetCertList(creditImages);
        incomeImages = isSpouse ? replenishInfo.getsSpouseIncomeCertImages() : replenishInfo.getsIncomeCertImages();
        resetCertList(incomeImages);
        autoImages = isSpouse ? replenishInfo.getsSpouseCarImages() : replenishInfo.getsCarImages();
        resetCertList(autoImages);
        otherAssetImages = isSpouse ? replenishInfo.getsSpouseOtherFinancialImages() : replenishInfo.getsOtherFinancialImages();
        resetCertList(otherAssetImages);
    }
}
