/*
 * Screen where the user picks three ID-card photos, uploads each one and then submits the three
 * returned keys together. onCreate hands its setup to the permission aspect through a closure, and
 * runOnCreate then inflates the layout, binds views and builds the three list rows. Tapping a row
 * records its index, so the photo-pick callbacks write the chosen path into that row and
 * re-evaluate the submit button. Submit starts one upload per row. Each response, success or
 * failure, bumps a shared counter and may store a key by row index, and the third response
 * triggers either the final request or a retry toast.
 */
package com.fenralia.haofang.newbusiness.usercenter.authentication.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.ApiInit;
import com.fenralia.haofang.api.CommonsUploadApi;
import com.fenralia.haofang.api.entity.UpLoadInfoEntity;
import com.fenralia.haofang.api.entity.UploadResult;
import com.fenralia.haofang.api.entity.usercenter.authen.UpLoadStateBean;
import com.fenralia.haofang.business.usercenter.userInfoModel.UserInfoModel;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.newbusiness.usercenter.authentication.model.ImageAuthItem;
import com.fenralia.haofang.widget.BasicDialog;
import com.fenralia.haofang.widget.LayerMaskPopupWindow;
import com.fenralia.http.request.ProgressRequestBody;
import com.fenralia.http.response.callback.IPaProgressCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 *  身份证信息录入
 */
@Route(path = "/view/advancedVerifyAccount")
@Instrumented
public class SubmitIdInfoActivity extends SinglePickPicActivity implements AdapterView.OnItemClickListener {

    /**
     * Built once in the static initializer and reused for every onCreate join point.
     */
    private static JoinPoint.StaticPart onCreateStaticPart = null;
    @Autowired(name = "from")
    int source;
    private BasicDialog dialog;
    private ImageAuthAdapter imageAdapter;
    /**
     * Rows 0, 1 and 2 in this list are what the index switch in uploadImage and the row-2 check in
     * onItemClick refer to, so their order must not change.
     */
    private ArrayList<ImageAuthItem> imageItems;
    /**
     * Row last tapped; both photo callbacks write into this row, so it must be set before the
     * picker returns.
     */
    private int selectedIndex;
    ListView listView;
    Button submitButton;
    /**
     * Upload responses counted since the last submit, failures included; checkAndSubmitInfo waits
     * for it to reach 3.
     */
    private int uploadedCount;
    /**
     * Keys from successful uploads of rows 0, 1 and 2. A null or empty key at count 3 means that
     * row failed.
     */
    private String frontKey;
    private String backKey;
    private String handheldKey;
    private LayerMaskPopupWindow photoTipPopup;

    static {
        initJoinPoints();
    }

    // Join point describing the execution of onCreate, handed to the permission aspect
    private static void initJoinPoints() {
        Factory factory = new Factory("SubmitIdInfoActivity.java", SubmitIdInfoActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate",
                        "com.fenralia.haofang.newbusiness.usercenter.authentication.view.SubmitIdInfoActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 71);
    }

    /**
     * Static, so the closure can call it; it reaches the superclass onCreate through superOnCreate
     * because a static method cannot use super. The order matters: findViews needs the inflated
     * layout, and initStaticPart uses the views it binds.
     */
    static final void runOnCreate(SubmitIdInfoActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_authentication_submit_id_info);
        activity.findViews();
        activity.initStaticPart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            ActivityInfo.startTraceActivity(this.getClass().getName());
            // Bundles this activity and the Bundle into a join point for the aspect; runOnCreate
            // is reached only when the aspect runs the closure.
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] closureState = {this, savedInstanceState, joinPoint};
            // The closure's state array must stay {this, bundle, joinPoint}, because its run casts
            // the elements in that order.
            aspect.aroundExecution(new SubmitIdInfoActivity$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(this.getClass().getName());
        } catch (Throwable throwable) {
            // Any throwable from the aspect or setup skips endTraceActivity and propagates
            // unchanged, checked ones included.
            throw rethrow(throwable);
        }
    }

    @Override
    protected void findViews() {
        super.findViews();
        this.listView = (ListView) this.findViewById(R.id.lv);
        this.submitButton = (Button) this.findViewById(R.id.btn_submit);
    }

    /**
     * Builds the three rows with types 0, 1 and 2 in that order, each with its label, failure text
     * and icon. The adapter then shows them, and this activity receives row taps.
     */
    void initStaticPart() {
        this.submitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, SubmitIdInfoActivity.class);
                SubmitIdInfoActivity.this.submit();
            }
        });
        this.initPaLeftTitle(-1, (String) null, -1.0F, -1, R.string.string_ic_back);
        this.initPaTitle(R.string.nbs_card_tijiao, (String) null, -1);
        this.imageItems = new ArrayList<>();
        ImageAuthItem item = new ImageAuthItem();
        item.type = 0;
        item.type_name = this.getString(R.string.nbs_up_shenfenzheng);
        item.errString = this.getString(R.string.nbs_up_shenfenzheng_uploadfail);
        item.icon_res = R.drawable.icon_idcard_front;
        this.imageItems.add(item);
        ImageAuthItem item1 = new ImageAuthItem();
        item1.type = 1;
        item1.type_name = this.getString(R.string.nbs_down_shenfenzheng);
        item1.errString = this.getString(R.string.nbs_down_shenfenzheng_uploadfail);
        item1.icon_res = R.drawable.icon_idcard_back;
        this.imageItems.add(item1);
        ImageAuthItem item2 = new ImageAuthItem();
        item2.type = 2;
        item2.type_name = this.getString(R.string.nbs_handcatch_shenfenzheng);
        item2.errString = this.getString(R.string.nbs_handcatch_shenfenzheng_uploadfail);
        item2.icon_res = R.drawable.icon_hand_idcard;
        this.imageItems.add(item2);
        this.imageAdapter = new ImageAuthAdapter(this, this.imageItems);
        this.listView.setAdapter(this.imageAdapter);
        this.listView.setOnItemClickListener(this);
    }

    @Override
    protected void onPhotosPicked(List<String> photoPaths) {
        // Only the first path is used. A null or empty list leaves the row and the button
        // untouched.
        if(photoPaths != null && photoPaths.size() > 0) {
            ImageAuthItem item = this.imageItems.get(this.selectedIndex);
            item.url = photoPaths.get(0);
            this.imageItems.set(this.selectedIndex, item);
            this.imageAdapter.notifyDataSetChanged();
            // Re-evaluated after every pick, so submit becomes enabled once the last empty row
            // gets a path.
            this.updateSubmitButton();
        }
    }

    @Override
    protected void onPhotoPicked(String photoPath) {
        // Null and empty paths are ignored, so a cancelled pick keeps the previous photo.
        if(photoPath != null && !TextUtils.isEmpty(photoPath)) {
            ImageAuthItem item = this.imageItems.get(this.selectedIndex);
            item.url = photoPath;
            this.imageItems.set(this.selectedIndex, item);
            this.imageAdapter.notifyDataSetChanged();
            this.updateSubmitButton();
        }
    }

    void submit() {
        this.showLoadingProgress();
        // Counters and keys are reset before uploading, so a previous attempt's keys or count
        // cannot satisfy the check for this attempt.
        this.uploadedCount = 0;
        this.frontKey = null;
        this.backKey = null;
        this.handheldKey = null;
        this.uploadAllImages();
    }

    void uploadAllImages() {
        // All uploads are started at once without waiting. Responses arrive later on the main
        // thread in any order, which is why the count and keys are shared fields.
        for(int i = 0; i < this.imageItems.size(); ++i) {
            this.uploadImage(new File(this.imageItems.get(i).url), this.imageItems.get(i).errString, i);
        }

    }

    private void checkAndSubmitInfo() {
        // Called after each upload response. It does nothing until three responses have
        // been counted, in any order.
        if(this.uploadedCount < 3) {
            return;
        }

        // Example: rows 0 and 1 succeed and row 2 fails. The count reaches 3 but handheldKey is
        // still null, so the retry toast is shown and nothing is posted.
        if(!TextUtils.isEmpty(frontKey) && !TextUtils.isEmpty(backKey) && !TextUtils.isEmpty(handheldKey)) {
            // The three keys are sent in the order handheld, front, back. On success the activity
            // returns RESULT_OK and finishes; on failure it only hides the progress, so the user
            // can tap submit again.
            new UserInfoModel().uploadPhotos(handheldKey, frontKey, backKey).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(this.bindLifecycle()).subscribe(new GeneralSubscriber<UpLoadStateBean>() {
                @Override
                public void handleServerSuccess(UpLoadStateBean upLoadStateBean) {
                    SubmitIdInfoActivity.this.showToast(R.string.nbs_upload_success);
                    SubmitIdInfoActivity.this.closeLoadingProgress();
                    SubmitIdInfoActivity.this.setResult(RESULT_OK);
                    SubmitIdInfoActivity.this.finish();
                }

                @Override
                public void handleDefaultFailure(Throwable e, String errMsg) {
                    SubmitIdInfoActivity.this.showToast(e.getMessage());
                    SubmitIdInfoActivity.this.closeLoadingProgress();
                }
            });
        } else {
            this.showToast(R.string.nbs_shenfenzheng_uploadfail_retry);
            this.closeLoadingProgress();
        }

    }

    private void uploadImage(File file, String errString, final int index) {
        // Only an existing file is uploaded; otherwise no request is made and no response is
        // counted for that row.
        if(file != null && file.exists()) {
            RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            // Sent as the multipart field "imageKey" with the file's name; the progress callback
            // does nothing.
            MultipartBody.Part imageKey = MultipartBody.Part.createFormData("imageKey", file.getName(), new ProgressRequestBody(fileBody, new IPaProgressCallback() {
                @Override
                public void onProgress(int i, long written, boolean isDone) {
                }
            }));
            RetrofitExt.create(CommonsUploadApi.class).UploadFileToServer(ApiInit.getUploadHeader(), ApiInit.getIDCardUploadUrl(), imageKey).map(new Function<UpLoadInfoEntity<UploadResult>, UploadResult>() {
                @Override
                public UploadResult apply(UpLoadInfoEntity<UploadResult> imagekey) throws Exception {
                    // The mapped result's code is derived from whether sExt is empty, not taken
                    // from a server status: a non-empty sExt gives 0, otherwise -1.
                    UploadResult uploadResult = imagekey.getImagekey();
                    if(!TextUtils.isEmpty(uploadResult.getsExt())) {
                        uploadResult.setCode(0);
                    } else {
                        uploadResult.setCode(-1);
                    }

                    return uploadResult;
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(this.bindLifecycle()).subscribe(new GeneralSubscriber<UploadResult>() {
                @Override
                public void handleServerSuccess(UploadResult uploadResult) {
                    // Counted before the key is stored and the check runs, so the third response
                    // of any kind triggers checkAndSubmitInfo exactly at 3.
                    SubmitIdInfoActivity.this.uploadedCount++;
                    // The index captured at start ties the response to its row; 0, 1 and 2 map to
                    // the front, back and handheld keys.
                    switch (index) {
                        case 0:
                            frontKey = uploadResult.getsKey();
                            break;
                        case 1:
                            backKey = uploadResult.getsKey();
                            break;
                        case 2:
                            handheldKey = uploadResult.getsKey();
                            break;
                        default:
                            break;
                    }
                    SubmitIdInfoActivity.this.checkAndSubmitInfo();
                }

                @Override
                public void handleDefaultFailure(Throwable e, String errMsg) {
                    super.handleDefaultFailure(e, errMsg);
                    // The failure is counted too, and checkAndSubmitInfo is called from this path.
                    SubmitIdInfoActivity.this.uploadedCount++;
                    // The key stays unset, so this row fails the final check.
                    SubmitIdInfoActivity.this.showErrorDialog(errMsg, SubmitIdInfoActivity.this.getString(R.string.ok), (OnClickListener)null);
                    SubmitIdInfoActivity.this.checkAndSubmitInfo();
                }
            });
        }

    }

    private void showErrorDialog(String msg, String textok, OnClickListener onClickListener) {
        if(this != null && !this.isFinishing()) {
            // One dialog is created and then reused. The message and both buttons are set again on
            // every call, so several failures reuse it and show the latest message.
            if(this.dialog == null) {
                this.dialog = new BasicDialog(this, 2);
            }

            this.dialog.setMessage(msg);
            // Without a caller listener, the positive button simply dismisses the dialog.
            this.dialog.setPositiveButton(textok, onClickListener == null?new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, SubmitIdInfoActivity.class);
                    SubmitIdInfoActivity.this.dialog.dismiss();
                }
            }:onClickListener);
            this.dialog.setNegativeButton(this.getString(R.string.cancel), new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, SubmitIdInfoActivity.class);
                    SubmitIdInfoActivity.this.dialog.dismiss();
                }
            });
            this.dialog.show();
        }

    }

    private void updateSubmitButton() {
        // Example: urls [a, null, c]. Row a enables the button, row null disables it and breaks,
        // so the button ends disabled. An empty list leaves the button as it was.
        Iterator<ImageAuthItem> iterator = this.imageItems.iterator();

        while(iterator.hasNext()) {
            ImageAuthItem img = iterator.next();
            if(TextUtils.isEmpty(img.url)) {
                this.submitButton.setEnabled(false);
                break;
            }

            this.submitButton.setEnabled(true);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CrashTrail.getInstance().onItemClickEnter(view, position, this);
        this.selectedIndex = position;
        // The tip popup appears only for row 2 while it has no photo. Once row 2 has one, tapping
        // it goes straight to the picker like the other rows.
        if(this.selectedIndex == 2 && TextUtils.isEmpty(this.imageItems.get(position).url)) {           //只有手持身份证，才会弹出拍摄提示
            this.showPhotoTipPopup();
        } else {
            // Opens the pick options with the same arguments as the popup's "next" button, so both
            // paths lead to the same picker.
            this.showPickOptions(101, 100, 1);
        }
    }

    private void showPhotoTipPopup() {
        // The popup window is created and configured once (full width via -1, content height via
        // -2, focusable and outside-touchable); its content view is inflated again on every call.
        if(this.photoTipPopup == null) {
            this.photoTipPopup = new LayerMaskPopupWindow(this);
            this.photoTipPopup.setWidth(-1);
            this.photoTipPopup.setHeight(-2);
            this.photoTipPopup.setFocusable(true);
            this.photoTipPopup.setOutsideTouchable(true);
        }

        View contentView = View.inflate(this, R.layout.popup_menu_photo_des, (ViewGroup)null);
        contentView.findViewById(R.id.click_next).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SubmitIdInfoActivity.class);
                SubmitIdInfoActivity.this.photoTipPopup.dismiss();
                // Dismisses the tip before opening the picker, so the picker is not drawn under
                // the popup.
                SubmitIdInfoActivity.this.showPickOptions(101, 100, 1);
            }
        });
        this.photoTipPopup.setContentView(contentView);
        // Anchored to the decor view and centred on screen with no offset.
        this.photoTipPopup.showAtLocation(this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable passes through unchanged. The
        // RuntimeException return type lets callers write "throw rethrow(...)" so the compiler
        // sees that branch end.
        throw (T) thrown;
    }

    private void superOnCreate(Bundle savedInstanceState) {
        // Gives the static runOnCreate a way to reach the superclass onCreate on this instance.
        super.onCreate(savedInstanceState);
    }

}
