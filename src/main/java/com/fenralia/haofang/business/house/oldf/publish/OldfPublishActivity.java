/*
 * Drives a three-step form for publishing a second-hand house listing, with one shared
 * EsfPublishEntity that the step fragments edit and this activity sends. After the views are bound
 * it fills in a default city, shows the first fragment and loads the house dictionary that the
 * steps and the publish-error dialog read. Draft saving and publishing share one pipeline: collect
 * images still marked local, upload them one at a time, and only when that queue is empty call the
 * draft or publish endpoint. A hash of the entity, taken at start and at each save, lets an
 * unchanged form skip the draft request.
 */
package com.fenralia.haofang.business.house.oldf.publish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norronia.android.library.util.DevUtil;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.CommonApi;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.PaUploadResponseCallback;
import com.fenralia.haofang.api.entity.UploadResult;
import com.fenralia.haofang.api.entity.house.Esf.EsfDictEntity;
import com.fenralia.haofang.api.entity.house.Esf.EsfHouseDictionaryModel;
import com.fenralia.haofang.api.entity.house.Esf.EsfPublishEntity;
import com.fenralia.haofang.api.entity.house.Esf.EsfPublishEntity.Image;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.house.manage.view.HouseManagerActivity;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.widget.BlurDialogFragment;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

/**
 * Launched through OldfPublishActivity_, which sets the layout named here and then calls
 * initPublish once views exist, so setup that needs views belongs in initPublish rather than
 * onCreate.
 */
@EActivity(R.layout.activity_oldf_publish)
public class OldfPublishActivity extends BaseActivity {

    /**
     * The three step fragments in display order; currentStep indexes into this array and stays
     * within 0 to 2 through the step methods below.
     */
    private Fragment[] fragments;
    private OldfOwnerInfoFragment ownerInfoFragment;
    private OldfPublishInfoFragment publishInfoFragment;
    private OldfPublishExtFragment publishExtFragment;
    private EsfPublishEntity publishEntity;
    private EsfDictEntity dictEntity;
    private int currentStep = 0;
    /**
     * Hash of publishEntity at start or at the last draft save; saveDraft compares against it to
     * decide whether anything changed, so it relies on EsfPublishEntity.hashCode covering the
     * edited fields.
     */
    private int lastEntityHash;
    /**
     * Upload queue of images that still point at local files; refilled by collectLocalImages and
     * consumed from the front by uploadPendingImages.
     */
    private List<Image> pendingImages;
    /**
     * Only grows, so each upload in this activity's life gets a distinct name suffix; for example,
     * the third upload is sent as EsfPublishAblum3.
     */
    private int uploadCount = 0;
    /**
     * Also read by the upload and save callbacks to decide whether to toast, close the loading
     * view and finish; those callbacks reset it to false.
     */
    private boolean saveWithFeedback;// 是否是点击了保存提示保存与否

    /**
     * The flag picks the default city in initPublish: true uses the city stored by SpProxy, false
     * uses city id 1.
     */
    public static void start(Context context, boolean currentCanPublish) {
        Intent intent = new Intent();
        intent.putExtra("CURRENT_CAN_PUBLISH", currentCanPublish);
        intent.setClass(context, OldfPublishActivity_.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The requests made later need the user id and token, so a logged-out user leaves at once.
        if (!app.isLogin()) {
            finish();
            return;
        }
    }

    @AfterViews
    void initPublish() {
        // A city already set on the entity is kept; the default is applied only while the city id
        // is still 0.
        publishEntity = EsfPublishEntity.publish();

        boolean currentCanPublish = getIntent().getBooleanExtra("CURRENT_CAN_PUBLISH", false);
        if (publishEntity.getCity_id() == 0) {
            publishEntity.setCity_id(currentCanPublish ? SpProxy.getCityId(this) : 1);
            publishEntity.setCity_name(currentCanPublish ? SpProxy.getCityName(this) : "上海");
        }
        // The baseline is taken after the city default, so the default alone does not count as an
        // edit when back is pressed.
        lastEntityHash = publishEntity.hashCode();
        ownerInfoFragment = new OldfOwnerInfoFragment_();
        publishInfoFragment = new OldfPublishInfoFragment_();
        publishExtFragment = new OldfPublishExtFragment_();
        fragments = new Fragment[]{ownerInfoFragment, publishInfoFragment, publishExtFragment};
        // Shows step currentStep, which is 0 on first run.
        getSupportFragmentManager().beginTransaction().replace(R.id.oldf_publish_container, fragments[currentStep]).commit();

        loadHouseDict();
    }

    public EsfDictEntity getDictEntity() {
        return dictEntity;
    }

    /**
     * Saves silently, with no progress, toast or finish; nothing is sent if the entity hash is
     * unchanged.
     */
    public void saveDraftOnly() {
        saveDraft(false);
    }

    /**
     * With feedback, an unchanged form just finishes, while a changed one shows progress, and the
     * final upload or save callback closes it and finishes. The hash is updated before the
     * request, so a second call with no edits in between sends nothing.
     */
    public void saveDraft(boolean withFeedback) {
        if (lastEntityHash != publishEntity.hashCode()) {
            this.saveWithFeedback = withFeedback;
            lastEntityHash = publishEntity.hashCode();
            if (withFeedback)
                showLoadingHouseProgress(this);
            // Local images need server keys before the draft is saved, so uploads run first with
            // type 1.
            if (collectLocalImages()) {
                uploadPendingImages(1);
            } else {
                saveDraftToServer();
            }
        } else {
            if (withFeedback)
                finish();
        }
    }

    /**
     * Publishing ignores the hash and always submits, uploading local images first with type 2.
     */
    public void publish() {
        if (collectLocalImages()) {
            uploadPendingImages(2);
        } else {
            submitPublish();
        }
    }

    /**
     * Returns true only if at least one image isLocal, and resets pendingImages to exactly those
     * images in list order. A null or empty image list returns false and leaves pendingImages as
     * it was.
     */
    private boolean collectLocalImages() {
        boolean hasLocalImage = false;
        List<Image> images = publishEntity.getImages();
        if (images != null && images.size() > 0) {
            if (pendingImages == null) {
                pendingImages = new ArrayList<>();
            } else {
                pendingImages.clear();
            }
            for (Image img : images) {
                if (img.isLocal()) {
                    hasLocalImage = true;
                    pendingImages.add(img);
                }
            }
        }
        return hasLocalImage;
    }

    /**
     * Returns false on the first step so onBackPressed can treat that as leaving the form.
     */
    public boolean goToPreviousStep() {
        if (currentStep > 0) {
            currentStep--;
            getSupportFragmentManager().beginTransaction().replace(R.id.oldf_publish_container, fragments[currentStep]).commit();
            return true;
        } else {
            return false;
        }
    }

    public void goToNextStep() {
        // Does nothing on the last step.
        if (currentStep < fragments.length - 1) {
            currentStep++;
            getSupportFragmentManager().beginTransaction().replace(R.id.oldf_publish_container, fragments[currentStep]).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks to earlier steps first; on step 0 it saves a draft with feedback, which
        // finishes the activity.
        if (!goToPreviousStep()) {
            saveDraft(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the EsfPublishEntity.publish() call in initPublish.
        publishEntity.clearPublisher();
    }

    /**
     * 上传图片
     *
     * @param type 1=保存草稿;2=发布
     */
    private void uploadPendingImages(final int type) {
        // Sequential upload: the head image is sent and removed from the queue, and that upload's
        // onFinal calls back here for the next one. With two local images, this runs upload,
        // upload, then the save or publish call on the third pass.
        if (pendingImages != null && pendingImages.size() > 0) {
            uploadImage(pendingImages.get(0), type);
            pendingImages.remove(0);
        } else {
            // Once the queue is empty, type picks the final request: 1 saves the draft, 2
            // publishes, and any other value does nothing.
            if (type == 1) {
                saveDraftToServer();
            } else if (type == 2) {
                submitPublish();
            }
        }
    }

    private void uploadImage(final Image image, final int type) {
        uploadCount++;
        // An array, so the anonymous callback can set the flag that onFinal reads.
        final boolean[] failed = {false};
        // For a local image, the url is a file path on the device.
        File uploadFile = new File(image.getUrl());
        CommonApi.getInstance().ZfUploadFileToServer("EsfPublishAblum" + uploadCount, uploadFile, new PaUploadResponseCallback() {

            @Override
            public void onSuccess(int statusCode, String responseString, UploadResult obj, PaHttpResponse rawResponse) {
                // Key and extension are set only when the server returned a non-empty key. A
                // failed request leaves the image as it was, and onFinal then stops the queue.
                if (obj != null && !TextUtils.isEmpty(obj.getsKey())) {
                    image.setImg_ext(obj.getsExt());
                    image.setImg_key(obj.getsKey());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg, PaHttpException axpException) {
                failed[0] = true;
            }

            @Override
            public void onFinal() {
                if (failed[0]) {
                    // A failure drops the rest of the queue, so neither further uploads nor the
                    // final request are made.
                    pendingImages.clear();
                    if (type == 2) {
                        showToast(getString(R.string.esf_publish_fail));
                    } else if (saveWithFeedback) {
                        saveWithFeedback = false;
                        showToast(getString(R.string.esf_publish_save_fail));
                        closeLoadingProgress();
                        finish();
                    }
                    return;
                }
                // Success moves on to the next queued image, or to the final request when none
                // remain.
                uploadPendingImages(type);

            }
        });
    }

    /**
     * Sends the whole entity; a returned draft id is stored on it so later saves carry that id.
     */
    private void saveDraftToServer() {
        logDebug("save draft " + publishEntity);
        HaofangApi.getInstance().saveEsfPublishDraft(app.getUserId(), app.getUserToken(), publishEntity, new PaJsonResponseCallback<EsfPublishEntity.Draft>() {

            @Override
            public void onSuccess(int i, String s, EsfPublishEntity.Draft draft, PaHttpResponse paHttpResponse) {
                if (draft != null) {
                    publishEntity.setDraft_id(draft.getDraft_id());
                    logDebug("save draft success " + draft);
                }
                if (saveWithFeedback) {
                    showToast(getString(R.string.esf_publish_save_success));
                }
            }

            @Override
            public void onFailure(int i, String s, PaHttpException e) {
                if (saveWithFeedback) {
                    showToast(getString(R.string.esf_publish_save_fail));
                }
            }

            @Override
            public void onFinal() {
                // onFinal runs after either success or failure, so a save with feedback always
                // ends by closing progress and finishing.
                if (saveWithFeedback) {
                    saveWithFeedback = false;
                    closeLoadingProgress();
                    finish();
                }
            }
        });
    }

    private void submitPublish() {
        // Progress is shown here and not in publish, so it covers only the publish request, not
        // the image uploads before it.
        showLoadingHouseProgress(this);// 发布继续提交
        logDebug("publish " + publishEntity);
        HaofangApi.getInstance().esfPublish(app.getUserId(), app.getUserToken(), publishEntity, new PaJsonResponseCallback<EsfPublishEntity.PublishSuccess>() {

            @Override
            public void onSuccess(int statusCode, String responseString, EsfPublishEntity.PublishSuccess publishSuccess, PaHttpResponse rawResponse) {
                closeLoadingProgress();// 发布成功取消
                // The success dialog hides its cancel button; confirming opens the house manager
                // and closes this screen.
                new BlurDialogFragment.Builder()
                        .setTitle(getString(R.string.esf_publish_success))
                        .setContent(publishSuccess.getInfo())
                        .setHideCancel(true)
                        .setListener(new BlurDialogFragment.OnDialogListener() {
                            @Override
                            public void onConfirm(BlurDialogFragment dialog) {
                                HouseManagerActivity.start(OldfPublishActivity.this);
                                finish();
                            }

                            @Override
                            public void onCancel(BlurDialogFragment dialog) {

                            }
                        }).build().showDialog(getFragmentManager());
            }

            @Override
            public void onFailure(int statusCode, String error_msg, PaHttpException axpException) {
                closeLoadingProgress();// 发布失败取消
                // The confirm button is relabelled so that confirming saves a draft with feedback
                // and exits.
                BlurDialogFragment.Builder builder = new BlurDialogFragment.Builder()
                        .setTitle(getString(R.string.esf_publish_fail))
                        .setContent(error_msg)
                        .setHideCancel(true)
                        .setConfirm(getString(R.string.esf_publish_save_and_exit));

                // Only for status 10000001 does the dialog linkify the service phone from the
                // dictionary as a phone number.
                if (statusCode == 10000001) {
                    builder.setLinkify(dictEntity.getService_phone()).setLinkifyMask(Linkify.PHONE_NUMBERS);
                }

                builder.setListener(new BlurDialogFragment.OnDialogListener() {
                    @Override
                    public void onConfirm(BlurDialogFragment dialog) {
                        HaofangStatisProxy.onEvent(OldfPublishActivity.this, "PA:CLICK_WTSB_BC", "");
                        // saveDraft(true) finishes the activity even when the entity is unchanged
                        // since the last save.
                        saveDraft(true);

                    }

                    @Override
                    public void onCancel(BlurDialogFragment dialog) {

                    }
                }).build().showDialog(getFragmentManager());
            }
        });
    }

    /**
     * 获取配置字典
     */
    private void loadHouseDict() {
        // The progress covers the dictionary request and is closed in onFinal whatever the
        // outcome.
        showLoadingHouseProgress(this);//数据字典获取
        HaofangApi.getInstance().getEsfHouseDictDetail(app.getUserId(), app.getUserToken(), new PaJsonResponseCallback<EsfDictEntity>() {

            @Override
            public void onSuccess(int i, String s, EsfDictEntity entity, PaHttpResponse paHttpResponse) {
                // The form cannot run without the dictionary, so a null body or a failure finishes
                // it. The shared model gets initCache before setHouseDict.
                if (entity != null) {
                    dictEntity = entity;
                    EsfHouseDictionaryModel.getInstance().initCache(getApplicationContext());
                    EsfHouseDictionaryModel.getInstance().setHouseDict(entity);
                } else {
                    finish();
                }
            }

            @Override
            public void onFailure(int i, final String s, PaHttpException e) {
                if (!TextUtils.isEmpty(s))
                    showToast(s);
                finish();
            }

            @Override
            public void onFinal() {
                closeLoadingProgress();//数据字典获取完毕
            }
        });
    }

    /**
     * Logs only in debug builds, at error level under the class name tag.
     */
    private void logDebug(String log) {
        if (DevUtil.isDebug())
            Log.e("OldfPublishActivity", log);
    }
}
