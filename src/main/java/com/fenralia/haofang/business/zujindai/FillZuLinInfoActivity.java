/*
 * Collects a rent amount, an address and two uploaded images (contract and proof certificate) for
 * an order, then either opens order confirmation or posts the edited order back. Text watchers
 * write each field straight into the shared orderInfo and re-check the confirm button. Each image
 * tap records its slot in uploadTarget, and the picked image then goes through background file
 * resolution and upload to a UI-thread handler that stores the returned key into orderInfo for
 * that slot. The static readOnly flag must be set by start before the views are laid out.
 */
package com.fenralia.haofang.business.zujindai;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.norronia.android.library.widget.IconEditText;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.CommonApi;
import com.fenralia.haofang.api.PaUploadResponseCallback;
import com.fenralia.haofang.api.entity.UploadResult;
import com.fenralia.haofang.api.entity.pub.IsFinishBean;
import com.fenralia.haofang.api.entity.zujindai.ImageInfo;
import com.fenralia.haofang.api.entity.zujindai.OrderInfo;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.widget.UpLoadImageView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import de.greenrobot.event.EventBus;

import java.io.File;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_fill_zulin_info)
public class FillZuLinInfoActivity extends BaseChooseImageActivity {

    @ViewById(R.id.zjd_zj_money)
    IconEditText rentAmountEdit;

    @ViewById(R.id.zjd_zj_addr)
    IconEditText addressEdit;

    @ViewById(R.id.zjd_zj_contract)
    UpLoadImageView contractImage;

    @ViewById(R.id.zjd_zj_proof_cert)
    UpLoadImageView certificateImage;

    @ViewById(R.id.zjd_zj_pay_confirm)
    Button payConfirmButton;

    @ViewById(R.id.zjd_zj_wrap)
    View rentWrap;

    @Extra("key_of_order_info")
    OrderInfo orderInfo;

    /**
     * Static so start can set it before the activity exists; initViews reads it to lock or unlock
     * the rent input, and it keeps its last value for later launches.
     */
    public static boolean readOnly = false;

    /**
     * Values stored in uploadTarget to name the image slot being filled; applyUploadResult and
     * clearUploadResult compare against them.
     */
    private static int CONTRACT_TYPE = 1;
    private static int CERTIFICATE_TYPE = 2;

    /**
     * Slot of the image being picked, or -1 when none; set by the two image click handlers and
     * reset to -1 after an upload succeeds or fails.
     */
    private int uploadTarget = -1;
    /**
     * Set in fillForm when the order already has an address and both images, which makes submit
     * post the order back instead of opening confirmation.
     */
    private boolean editMode = false;
    /**
     * Passed to uploadImage, where it only has to pass the -1 guard; the slot that receives the
     * result comes from uploadTarget.
     */
    private int defaultUploadTarget = 3;

    /**
     * Sets readOnly, then launches FillZuLinInfoActivity_ with the order under the same extra key
     * the orderInfo field is injected from.
     */
    public static void start(Context context, OrderInfo orderInfo, boolean ro) {
        readOnly = ro;
        Intent i = new Intent();
        i.setClass(context, FillZuLinInfoActivity_.class);
        i.putExtra("key_of_order_info", orderInfo);
        context.startActivity(i);
    }

    @Click(R.id.zjd_zj_contract)
    void getDcimPath() {
        uploadTarget = CONTRACT_TYPE;
        showChooseImageDialog(getString(R.string.zf_add_pic_tip));
    }

    @Click(R.id.zjd_zj_pay_confirm)
    void onConfirmClick() {
        validateAndSubmit();
    }

    @Click(R.id.zjd_zj_proof_cert)
    void onCertificateClick() {
        uploadTarget = CERTIFICATE_TYPE;
        showChooseImageDialog(getString(R.string.zjd_fill_zl_info_add_proof_cert_method));
    }


    @AfterViews
    void initViews() {
        initPaLeftTitle(this, -1, null, -1.0F, -1, HaofangIcon.IC_BACK);
        initPaTitle(this, R.string.zjd_fill_zl_info_title, null, -1);
        // Both branches set the same three properties; readOnly decides whether the rent field is
        // editable and whether its background is the page colour or white.
        if (readOnly) {
            rentAmountEdit.getEditext().setEnabled(!readOnly);
            rentAmountEdit.setBackgroundColor(getResources().getColor(R.color.default_page_backgroud_color));
            rentWrap.setEnabled(readOnly ? false : true);
        } else {
            rentAmountEdit.getEditext().setEnabled(!readOnly);
            rentAmountEdit.setBackgroundColor(getResources().getColor(R.color.white));
            rentWrap.setEnabled(readOnly ? false : true);

        }
        // Stays disabled until updateConfirmButton finds a complete order.
        payConfirmButton.setEnabled(false);
        rentAmountEdit.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text that is not a whole number leaves money_i at -1, so the order gets -100 and
                // updateConfirmButton disables submit; entering 2500 stores 250000.
                String money = s.toString();
                int money_i = -1;
                try {
                    money_i = Integer.parseInt(money);
                } catch (NumberFormatException e) {
                }
                orderInfo.setiRentAmount(money_i * 100);
                updateConfirmButton();

            }
        });
        addressEdit.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String addr = s.toString();
                orderInfo.setsAddress(addr);
                updateConfirmButton();
            }
        });
        // Runs after the watchers are attached, so the setText calls in fillForm also go through
        // them and write the parsed values back into orderInfo.
        fillForm();

    }

    private void fillForm() {
        if (orderInfo == null) {
            return;
        }
        // Shows the stored amount divided by 100 with integer division, so 250000 shows as 2500;
        // zero or negative amounts leave the field blank.
        if (orderInfo.getiRentAmount() > 0) {
            rentAmountEdit.getEditext().setText(orderInfo.getiRentAmount() / 100 + "");
        }
        ImageInfo contract = orderInfo.getContract();
        ImageInfo certificate = orderInfo.getCertificate();
        // Edit mode needs a non-empty address and both image objects; the images' keys are not
        // checked here.
        if (!TextUtils.isEmpty(orderInfo.getsAddress()) && null != contract && null != certificate) {
            addressEdit.getEditext().setText(orderInfo.getsAddress());
            setPaTitle(this, -1, getString(R.string.zjd_fill_zl_info_title_modify));
            payConfirmButton.setText(getString(R.string.zjd_fill_zl_info_sure_modify));
            editMode = true;

        }
        // Each slot shows the re-upload state only when its image has both a key and a suffix, and
        // the upload prompt otherwise.
        if (null != contract && !TextUtils.isEmpty(contract.getKey()) && !TextUtils.isEmpty(contract.getSuffix())) {
            contractImage.showReupload();
        } else {
            contractImage.showUploading();
        }
        if (null != certificate && !TextUtils.isEmpty(certificate.getKey()) && !TextUtils.isEmpty(certificate.getSuffix())) {
            certificateImage.showReupload();
        } else {
            certificateImage.showUploading();
        }
        updateConfirmButton();

    }

    /**
     * REUSE runs the body directly when already on the UI thread, so calls from the watchers
     * update the button at once.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void updateConfirmButton() {
        ImageInfo contract = orderInfo.getContract();
        ImageInfo certificate = orderInfo.getCertificate();
        // Enables submit only when the amount is zero or more, the address is non-empty and both
        // images carry a key; the amount range is left to validateAndSubmit.
        if (orderInfo.getiRentAmount() >= 0 && !TextUtils.isEmpty(orderInfo.getsAddress()) && null != contract && !TextUtils.isEmpty(contract.getKey())
                && null != certificate && !TextUtils.isEmpty(certificate.getKey())) {
            payConfirmButton.setEnabled(true);
        } else {
            payConfirmButton.setEnabled(false);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void validateAndSubmit() {
        // Amounts are compared in the stored scale: an entered 100 is 10000 and an entered 50000
        // is 5000000, so 99 fails here and 50001 fails the next check.
        if (orderInfo.getiRentAmount() < 100 * 100) {
            EditText editText = rentAmountEdit.getEditext();
            editText.requestFocus();
            editText.setError(Html.fromHtml("<font color=#ff0000>" + getString(R.string.zjd_fill_zl_info_money_less) + "</font>"));
            return;
        }
        if (orderInfo.getiRentAmount() > 50000 * 100) {
            EditText editText = rentAmountEdit.getEditext();
            editText.requestFocus();
            editText.setError(Html.fromHtml("<font color=#ff0000>" + getString(R.string.zjd_fill_zl_info_money_more) + "</font>"));
            return;
        }
        String addr = orderInfo.getsAddress();
        // Accepts addresses of 1 to 100 characters; null or empty fails through TextUtils.isEmpty.
        if (TextUtils.isEmpty(addr) ||
                addr.length() < 1 || addr.length() > 100) {
            EditText editText = addressEdit.getEditext();
            editText.requestFocus();
            editText.setError(Html.fromHtml("<font color=#ff0000>" + getString(R.string.zjd_fill_zl_info_addr_length) + "</font>"));
            return;
        }
        // In edit mode the updated order is posted on the default EventBus to its subscribers and
        // this screen closes.
        if (!editMode) {
            ZjdConfirmOrderActivity.start(this, orderInfo);
        } else {
            EventBus.getDefault().post(orderInfo);
            finish();
        }


    }

    /**
     * A type of -1 skips the upload; any other value goes ahead, and the callbacks route the
     * result by uploadTarget rather than by type.
     */
    void uploadImage(int type, final File file) {
        if (type == -1) {
            return;
        }
        showLoadingProgress(R.string.hft_uploading);
        if (null != file && file.exists()) {
            app.getCommonApi().UploadFileToServerAsy(CommonApi.UploadFileType.SECRET, "imageKey", file, new PaUploadResponseCallback() {
                @Override
                public void onSuccess(int nStatusCode, String sMsg, UploadResult result, PaHttpResponse response) {
                    applyUploadResult(result, file);
                }

                @Override
                public void onFailure(int status, String errMsg, PaHttpException e) {
                    // On failure the targeted slot's image is removed from the order and its view
                    // goes back to the upload prompt before the server message is shown.
                    clearUploadResult();
                    showWaringDialog(errMsg, null);
                }

                @Override
                public void onFinal() {
                    // Closes the progress after both success and failure.
                    super.onFinal();
                    closeLoadingProgress();
                }
            });
        } else {
            showToast("Data error: file is not exist");
        }
    }

    @UiThread
    void applyUploadResult(UploadResult result, File file) {
        // Builds an ImageInfo from the server key, extension, size and dimensions plus the local
        // file path, and stores it on the order for the slot named by uploadTarget.
        if (uploadTarget == CONTRACT_TYPE) {
            if (contractImage != null) {
                contractImage.showUploadSuccess();
                ImageInfo contract = new ImageInfo();
                contract.setKey(result.getsKey());
                contract.setSuffix(result.getsExt());
                contract.setUrl(file.getAbsolutePath());
                contract.setSize(result.getiSize() + "");
                contract.setWidth("" + result.getiWidth());
                contract.setHeight("" + result.getiHeight());
                orderInfo.setContract(contract);
            }
        } else if (uploadTarget == CERTIFICATE_TYPE) {
            if (certificateImage != null) {
                certificateImage.showUploadSuccess();
                ImageInfo certificate = new ImageInfo();
                certificate.setKey(result.getsKey());
                certificate.setSuffix(result.getsExt());
                certificate.setUrl(file.getAbsolutePath());
                certificate.setSize(result.getiSize() + "");
                certificate.setWidth("" + result.getiWidth());
                certificate.setHeight("" + result.getiHeight());
                orderInfo.setCertificate(certificate);
            }
        }
        // Cleared so that a result is applied to a slot only after a new click has set one.
        uploadTarget = -1;
        updateConfirmButton();
    }

    @UiThread
    void clearUploadResult() {
        if (uploadTarget == CONTRACT_TYPE) {
            if (contractImage != null) {
                contractImage.showUploading();
                orderInfo.setContract(null);
            }
        } else if (uploadTarget == CERTIFICATE_TYPE) {
            if (certificateImage != null) {
                certificateImage.showUploading();
                orderInfo.setCertificate(null);
            }
        }
        uploadTarget = -1;
        updateConfirmButton();
    }


    @Override
    protected void onImagePicked(Intent data) {
        super.onImagePicked(data);
        processIntentFile(data);
    }

    @Background
    void processIntentFile(Intent data) {
        showLoadingProgress("getFileForUri");
        File file = getImageFileFromIntent(data);
        uploadFile(file);
    }

    @Background(id = "upload_image")
    void uploadFile(File file) {
        // Only an existing, readable file is uploaded; otherwise a toast is shown and the progress
        // is closed.
        if (null != file && file.exists() && file.canRead()) {
            uploadImage(defaultUploadTarget, file);
        } else {
            showToast("图片文件不存在或者不可以使用");
            closeLoadingProgress();
        }
    }

    @Override
    protected void onImageReady(File imageFile) {
        super.onImageReady(imageFile);
        // 压缩Image
        compressImage(imageFile, 800, 800, 80);
    }

    /**
     * 获取图片地址后回调
     */
    @Override
    protected void onImagePathReady(String path) {
        // Wraps the ready path in a File and sends it through the same upload path as picked
        // images.
        super.onImagePathReady(path);
        uploadFile(new File(path));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy lets onEvent receive IsFinishBean posts
        // for the activity's whole lifetime.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this by method-name convention for each posted IsFinishBean; any non-null
     * event closes this screen through onUiFinish.
     */
    public void onEvent(IsFinishBean bean) {
        if (null != bean) {
            onUiFinish();
        }
    }
}
