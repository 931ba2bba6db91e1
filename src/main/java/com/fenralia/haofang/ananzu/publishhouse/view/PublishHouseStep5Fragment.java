/*
 * Runs one page of the house publishing flow. It collects property certificate photos in a
 * two-slot grid and a shared bill photo in a one-slot grid, and it shows the user's identity
 * verification status. It then either hands the photos back to the calling activity or uploads
 * them and updates the house. On view setup it fills the grids from the activity's editData,
 * fetching that data first when isDirectJump is set. Submitting runs fillHouseEntity and then
 * startUpload, which uploads each pending photo; when the pending count reaches zero and
 * finishedCount is zero, updateHouse2 sends the house.
 */
package com.fenralia.haofang.ananzu.publishhouse.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.presenter.CustomGridView;
import com.fenralia.haofang.ananzu.model.HouseDictionaryModel;
import com.fenralia.haofang.ananzu.publishhouse.adapter.RoomPhotoSingleAdapter;
import com.fenralia.haofang.ananzu.publishhouse.inter.onItemOnClikGetPhoto;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.EditHouseInfoDataEntity;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.PubHouseEntity;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.PubHousePicEntity;
import com.fenralia.haofang.api.CommonApi;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.PaUploadResponseCallback;
import com.fenralia.haofang.api.entity.AuthenticationResultEntity;
import com.fenralia.haofang.api.entity.UploadResult;
import com.fenralia.haofang.api.entity.usercenter.authen.AuthenticationResultBean;
import com.fenralia.haofang.newbusiness.usercenter.authentication.view.SubmitIdInfoActivity_;
import com.fenralia.haofang.widget.HFBlurDialogFragment;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Every method casts getActivity() to CommitIdentifyInfoActivity to read isDirectJump, houseId or
 * the shared editData, so attaching this fragment to any other activity throws ClassCastException.
 */
@EFragment(R.layout.fragment_publish_house_step5)
public class PublishHouseStep5Fragment extends BasePublishHouseFragment {
    /**
     * Injected application instance; loadAuthentication uses it for the user API, the user id and
     * the token.
     */
    @App
    protected com.fenralia.haofang.App app;

    /**
     * Fed by ownershipAdapter: slot 1 shows otherPics (request codes 111/112) and slot 2 shows
     * ocDetailPics (113/114).
     */
    @ViewById(R.id.add_photo_ownership_gv)
    CustomGridView ownershipPhotoGrid;
    @ViewById(R.id.add_photo_share_bills_gv)
    CustomGridView shareBillsGrid;
    @ViewById(R.id.commit_identify_step2_info)
    TextView step2InfoText;
    /**
     * Hidden together with step2InfoText for cities listed in the dictionary's special-city map.
     */
    @ViewById(R.id.add_photo_share_bills_ll)
    LinearLayout shareBillsLayout;
    /**
     * Its enabled state and background color are changed only through setCommitEnabled.
     */
    @ViewById(R.id.commit_identify_info_tv)
    TextView commitButton;

    // OCBarcode ocDetail
    private RoomPhotoSingleAdapter ownershipAdapter;
    /**
     * Single-slot adapter for the bill photo held in ocBarcodePics (request codes 115/116).
     */
    private RoomPhotoSingleAdapter shareBillsAdapter;

    @ViewById(R.id.commit_identify_info_text)
    TextView authenticationText;

    /**
     * Written on a background thread by loadAuthentication and read on the UI thread. It stays
     * null until the first successful fetch, which keeps isAuthenticated false.
     */
    AuthenticationResultBean authenticationResult;

    /**
     * Set true by any click in either grid and never reset here. Until then, updateCommitState
     * leaves the button alone and onNextClick in direct-jump mode does nothing.
     */
    private boolean photoChanged = false;
    /**
     * Starts true, so the button works before any check runs; afterwards it mirrors the last value
     * passed to setCommitEnabled.
     */
    boolean commitEnabled = true;
    /**
     * Computed by updateEditPower; refreshView applies it as the editable flag of each ownership
     * slot that already holds a picture.
     */
    private boolean canEditProperty = true;

    /**
     * Runs once the views are bound. The adapters must exist before either branch, because
     * refreshView and refreshPhotoViews push photos into them. In direct-jump mode refreshView
     * runs from the fetch callback; otherwise the activity's editData is used as is.
     */
    @AfterViews
    void getDcimPath() {
        setupAdapters();

        if (((CommitIdentifyInfoActivity)getActivity()).isDirectJump) {
            loadEditHouseInfo();
        }
        else {
            refreshView();
        }
    }

    private void setupAdapters() {
        // Both slots start editable; refreshView may later lock them through setFlags.
        ownershipAdapter = new RoomPhotoSingleAdapter(getActivity(), 2, new String[]{
                getResources().getString(R.string.add_property_barCode),
                getResources().getString(R.string.add_property_detail)
        }, new boolean[]{true, true});
        ownershipPhotoGrid.setAdapter(ownershipAdapter);

        shareBillsAdapter = new RoomPhotoSingleAdapter(getActivity(), 1, new String[]{
                getResources().getString(R.string.add_share_bill)
        }, new boolean[]{true});
        shareBillsGrid.setAdapter(shareBillsAdapter);

        // Adapter positions 1 and 2 are the two ownership slots, and each opens the photo menu
        // with its own pair of request codes; position 4 only reruns the commit check.
        ownershipAdapter.setPhotoClickListener(new onItemOnClikGetPhoto() {
            @Override
            public void onItemClickGetPhoto(int position, PubHousePicEntity currentModel) {
                // Set before dispatching, so updateCommitState, which returns early while this is
                // false, evaluates the new state.
                photoChanged = true;
                // 不动产产权证条形码
                if (position == 1) {
                    showAddPhotoMenu(111, 112, 1);
                } else if (position == 2) {
                    showAddPhotoMenu(113, 114, 1);
                } else if (position == 4) {
                    updateCommitState(((CommitIdentifyInfoActivity)getActivity()).editData);
                }
            }
        });

        // The bill adapter reports its single slot as position 3.
        shareBillsAdapter.setPhotoClickListener(new onItemOnClikGetPhoto() {
            @Override
            public void onItemClickGetPhoto(int position, PubHousePicEntity currentModel) {
                photoChanged = true;
                if (position == 3) {
                    showAddPhotoMenu(115, 116, 1);
                } else if (position == 4) {
                    updateCommitState(((CommitIdentifyInfoActivity)getActivity()).editData);
                }
            }
        });
    }

    /**
     * Outside direct-jump mode nothing is uploaded: the lists go back to the caller as extras code
     * (otherPics), detail (ocDetailPics) and bill (ocBarcodePics), and the activity finishes with
     * RESULT_OK. In direct-jump mode the entity is filled before the upload starts; clicks are
     * ignored while commit is disabled or before any photo change.
     */
    @Click(R.id.next_step)
    void onNextClick() {
        if (!((CommitIdentifyInfoActivity)getActivity()).isDirectJump) {
            Intent intent = new Intent();
            intent.putExtra("code", otherPics);
            intent.putExtra("detail", ocDetailPics);
            intent.putExtra("bill", ocBarcodePics);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
        else {
            if (commitEnabled && photoChanged) {
                fillHouseEntity();
                startUpload();
            }
        }
    }

    /**
     * Ignores clicks until a verification result has loaded. Otherwise it opens the ID submission
     * screen with request code 121, and onActivityResult reloads the status when that screen
     * returns RESULT_OK.
     */
    @Click(R.id.commit_identify_info_rl)
    void onAuthenticationClick() {
        if (authenticationResult == null || authenticationResult.getResult() == null) {
            return;
        }

        SubmitIdInfoActivity_.startForResult(getActivity(), 121, 2);
    }

    /**
     * Serializes the photo lists into the string fields of editData, with an empty string for each
     * empty list, then sends the update. The fields are rewritten even when the call is skipped
     * because the house id is not positive or the activity is closing. It is called from
     * uploadPhotoList when the queue is empty, and from the upload onFinal when pendingCount and
     * finishedCount are both zero.
     */
    void updateHouse2() {
        EditHouseInfoDataEntity house = ((CommitIdentifyInfoActivity)getActivity()).editData;
        if (otherPics.size() > 0) {
            house.setPropertyOcBarcode(formatPicsWithId(otherPics, true));
        } else {
            house.setPropertyOcBarcode("");
        }
        if (ocDetailPics.size() > 0) {
            house.setPropertyOcDetail(formatPicsWithId(ocDetailPics, true));
        } else {
            house.setPropertyOcDetail("");
        }
        // The size check must stay, because buildPhotoValue calls get(0) before it tests the size.
        if (ocBarcodePics.size() > 0) {
            house.setOtherPics(buildPhotoValue(true));
        } else {
            house.setOtherPics("");
        }
        house.setIndoorPics(formatPicsWithId(house.getIndoor_pics(), true));
        house.setOutdoorPics(formatPicsWithId(house.getOutdoor_pics(), true));
        house.setApartmentPics(formatPicsWithId(house.getApartment_pics(), true));
        if (house.getHouse_id() <= 0 || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        HaofangApi.getInstance().updateHouse(getAppToken(), house, new PaJsonResponseCallback<PubHouseEntity>() {
            @Override
            public void onSuccess(int statusCode, String headers, PubHouseEntity response, PaHttpResponse res) {
                handleUpdated(statusCode, headers, response, res);
            }

            // The success dialog appears only while the fragment is resumed. It cannot be
            // cancelled, and confirming it closes the page.
            public void handleUpdated(int statusCode, String headers, PubHouseEntity response, PaHttpResponse res) {
                if (getActivity() == null || getActivity().isFinishing() || !isResumed()) {
                    return;
                }
                HFBlurDialogFragment.newInstance().showNonCancelable(getActivity().getFragmentManager(), "房源信息更新成功。", new HFBlurDialogFragment.HfBlurDialogCreateListener() {
                    @Override
                    public void onConfirm() {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        closePage();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }

            // Empty error text shows no dialog; onFinal still closes the loading indicator.
            @Override
            public void onFailure(int statusCode, String err, PaHttpException e) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                if (!TextUtils.isEmpty(err)) {
                    showMessageDialog(err);
                }
            }

            // Closes the loading indicator that uploadPhotoList opened.
            @Override
            public void onFinal() {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                closeLoadingProgress2();
            }
        });
    }

    /**
     * REUSE propagation runs the body at once when already on the UI thread and posts it
     * otherwise, so network callbacks can call this directly.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void showMessageDialog(String errorMsg) {
        HFBlurDialogFragment.newInstance().showHidingCancel(getActivity().getFragmentManager(), errorMsg);
    }

    /**
     * Resets finishedCount and rebuilds the queue from the current state, so a retry from
     * showRetryDialog goes through the same selection as the first attempt.
     */
    private void startUpload() {
        finishedCount = 0;
        ArrayList<PubHousePicEntity> uploadList = collectPendingPhotos();
        uploadPhotoList(uploadList);
    }

    /// 上传到服务器的队列
    private ArrayList<PubHousePicEntity> collectPendingPhotos() {
        // Queue order is outdoor, indoor and apartment pictures from editData (a null list is
        // skipped), then otherPics, ocDetailPics and ocBarcodePics. A picture is queued when
        // isInfoIncomplete returns true for its extension and local path.
        EditHouseInfoDataEntity house = ((CommitIdentifyInfoActivity)getActivity()).editData;
        ArrayList<PubHousePicEntity> uploadList = new ArrayList<>();
        if (house.getOutdoor_pics() != null) {
            for (PubHousePicEntity pic : house.getOutdoor_pics()) {
                if (isInfoIncomplete(pic.getImg_ext(), pic.getImg_ext(), pic.getUrl()))
                    uploadList.add(pic);
            }
        }
        if (house.getIndoor_pics() != null) {
            for (PubHousePicEntity pic : house.getIndoor_pics()) {
                if (isInfoIncomplete(pic.getImg_ext(), pic.getImg_ext(), pic.getUrl()))
                    uploadList.add(pic);
            }
        }
        if (house.getApartment_pics() != null) {
            for (PubHousePicEntity pic : house.getApartment_pics()) {
                if (isInfoIncomplete(pic.getImg_ext(), pic.getImg_ext(), pic.getUrl()))
                    uploadList.add(pic);
            }
        }
        for (PubHousePicEntity pic : otherPics) {
            if (isInfoIncomplete(pic.getImg_ext(), pic.getImg_ext(), pic.getUrl()))
                uploadList.add(pic);
        }
        for (PubHousePicEntity pic : ocDetailPics) {
            if (isInfoIncomplete(pic.getImg_ext(), pic.getImg_ext(), pic.getUrl()))
                uploadList.add(pic);
        }
        for (PubHousePicEntity pic : ocBarcodePics) {
            if (isInfoIncomplete(pic.getImg_ext(), pic.getImg_ext(), pic.getUrl()))
                uploadList.add(pic);
        }

        return uploadList;
    }

    /**
     * Shows the loading indicator before branching. An empty queue goes straight to updateHouse2.
     * Otherwise all uploads start at once, and each upload's onFinal decides what happens next.
     * Example: three queued photos start uploads named uploadfile0, uploadfile1 and uploadfile2.
     */
    private void uploadPhotoList(ArrayList<PubHousePicEntity> uploadList) {
        pendingCount = uploadList.size();
        showLoadingProgress2();
        if (pendingCount == 0) {
            Log.d("--->", "mNeedUploadImageNum 需要上传的图片还有 " + pendingCount);
            isBusy = true;
            updateHouse2();
        }
        else if (pendingCount > 0) {
            Log.d("--->", "mNeedUploadImageNum 需要上传的图片还有 " + pendingCount);
            isBusy = false;

            for (PubHousePicEntity pic : uploadList) {
                // indexOf returns the first equal element, so the suffix matches the loop position
                // only while the list holds no equal entries.
                uploadPhoto(pic, uploadList.indexOf(pic));
            }
        }
    }

    /**
     * Uploads one local file under the form name uploadfile plus index. A reply with a body
     * decrements pendingCount and stores the returned key and extension on the picture; a cover
     * picture also becomes the indoor cover of editData. A null body, a failure or a missing file
     * goes to onTaskFinished instead.
     */
    public void uploadPhoto(final PubHousePicEntity currentModel, int index) {
        CommonApi commonApi = CommonApi.getInstance();
        File file = new File(currentModel.getUrl());
        if (file.exists()) {
            commonApi.ZfUploadFileToServer("uploadfile" + index, file,
                    new PaUploadResponseCallback() {

                        @Override
                        public void onSuccess(int statusCode,
                                              String headers, UploadResult res, PaHttpResponse response) {
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            if (res != null
                                    && ((CommitIdentifyInfoActivity)getActivity()).editData != null) {
                                decreasePendingCount();
                                currentModel.setImg_ext(res.getsExt());
                                currentModel.setImg_key(res.getsKey());

                                if (currentModel.isCover()) {//将封面的图片传入indoorCover
                                    ((CommitIdentifyInfoActivity)getActivity()).editData.setIndoorCoverImage(currentModel.getImg_key(), currentModel.getImg_ext());
                                    Log.d("---> ", " temp " +currentModel.getImg_key() +";"+currentModel.getImg_ext() );
                                }
                            } else {
                                onTaskFinished();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, String error_msg,
                                              PaHttpException e) {
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            onTaskFinished();
                        }

                        // Acts only once pendingCount is zero. A nonzero finishedCount then closes
                        // the loading indicator and offers a retry showing that count; a zero
                        // count proceeds to updateHouse2.
                        @Override
                        public void onFinal() {
                            super.onFinal();
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            if (pendingCount == 0) {
                                if (finishedCount != 0) {
                                    closeLoadingProgress2();
                                    showRetryDialog(finishedCount);
                                    isBusy = false;
                                } else {
                                    isBusy = true;
                                    updateHouse2();
                                }
                            }
                        }
                    });
        }
        else {
            onTaskFinished();
        }
    }

    /**
     * Receives the request code of the photo menu that produced a picture. Codes 111 to 114
     * refresh the ownership grid and 115/116 refresh the bill grid. Any other code refreshes no
     * grid but still reruns the commit check.
     */
    @Override
    protected void refreshPhotoViews(int requestCode) {
        switch (requestCode) {
            case 111:
            case 112:
                refreshGridAdapter(ownershipPhotoGrid, otherPics, ocDetailPics, ocBarcodePics);
                break;
            case 113:
            case 114:
                refreshGridAdapter(ownershipPhotoGrid, otherPics, ocDetailPics, ocBarcodePics);
                break;
            case 115:
            case 116:
                refreshGridAdapter(shareBillsGrid, otherPics, ocDetailPics, ocBarcodePics);
                break;
        }

        updateCommitState(((CommitIdentifyInfoActivity)getActivity()).editData);
    }

    /**
     * Encodes only the first bill photo, as key,ext followed by ,id when needId is set, using the
     * letter a when the id is 0, and ending with a semicolon. Example: key k1, ext jpg and id 0
     * give k1,jpg,a; while id 7 gives k1,jpg,7;. A null first element yields an empty string.
     */
    public String buildPhotoValue(boolean needId) {
        StringBuilder sb = new StringBuilder();

        PubHousePicEntity ocBarcodePic = ocBarcodePics.get(0);
        if (ocBarcodePics.size() > 0 && ocBarcodePic != null) {
            sb.append(ocBarcodePic.getImg_key());
            sb.append(",");
            sb.append(ocBarcodePic.getImg_ext());

            if (needId) {
                sb.append(',');
                if (ocBarcodePic.getImg_id() == 0) {
                    sb.append('a'); // just use a here..
                } else {
                    sb.append(ocBarcodePic.getImg_id());
                }
            }
            sb.append(";");
        }


        return sb.toString();
    }

    /**
     * The first listener closes the dialog and calls startUpload again. The second listener only
     * closes it, leaving isBusy false and the loading indicator already closed.
     */
    void showRetryDialog(int remaining) {
        showWarningDialog2(getString(R.string.ananzu_youhave) + remaining + getString(R.string.ananzu_somenot_upload_retryornot),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        closeWarningDialog2();
                        startUpload();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        closeWarningDialog2();
                    }
                });
    }

    /**
     * Rebuilds the page from editData. updateEditPower runs first, so canEditProperty is current
     * before the slot flags are set. The lists and counters are cleared so repeated calls do not
     * add the house's pictures twice. A null editData changes only canEditProperty.
     */
    void refreshView() {
        EditHouseInfoDataEntity house = ((CommitIdentifyInfoActivity)getActivity()).editData;

        updateEditPower(house);

        if (house != null) {
            otherPics.clear();
            ocDetailPics.clear();
            ocBarcodePics.clear();

            otherPicCount = 0;
            ocPicCount = 0;
            barcodePicCount = 0;

            // Empty slots stay editable; only slots that hold a picture take canEditProperty.
            boolean adapterEditables[] = new boolean[]{true, true};

            if (house.hasOcBarcode()) {
                PubHousePicEntity picEntity = house.getPropertyOcBarcodeEntity();
                addPicEntity(picEntity, 111, otherPics);

                adapterEditables[0] = canEditProperty;
            }

            if (house.hasPropertyOcDetail()) {
                PubHousePicEntity picEntity = house.getPropertyOcDetailEntity();
                addPicEntity(picEntity, 113, ocDetailPics);

                adapterEditables[1] = canEditProperty;
            }

            ownershipAdapter.setFlags(adapterEditables);

            if (house.hasOtherPics()) {
                PubHousePicEntity picEntity = house.getOtherPic();
                addPicEntity(picEntity, 115, ocBarcodePics);
            }

            // A null at any level of the dictionary leaves the bill section visible. The city id
            // is looked up as a string key.
            if (HouseDictionaryModel.getInstance() != null
                    && HouseDictionaryModel.getInstance().getHouseDictEntity() != null
                    && HouseDictionaryModel.getInstance().getHouseDictEntity().getSpecialCity() != null
                    && HouseDictionaryModel.getInstance().getHouseDictEntity().getSpecialCity().containsKey(String.valueOf(house.getCity_id()))) {
                shareBillsLayout.setVisibility(View.GONE);
                step2InfoText.setVisibility(View.GONE);
            } else {
                shareBillsLayout.setVisibility(View.VISIBLE);
                step2InfoText.setVisibility(View.VISIBLE);
            }

            // Only a house with id 0 runs the check here, and it has no effect until photoChanged
            // is set.
            if (house.getHouse_id() == 0) {
                updateCommitState(house);
            }

            loadAuthentication();
        }
    }

    /**
     * Runs the status request synchronously on a background thread. Only a non-null ok result
     * replaces authenticationResult, so a failed fetch keeps the old value and skips the view
     * update.
     */
    @Background
    void loadAuthentication() {
        AuthenticationResultEntity result = app.getUserApi().getAnthenticationResult(app.getUserId(), app.getUserToken());
        if (null != result && result.isOk()) {
            authenticationResult = result.getData();
            updateAuthenticationView();
        }
    }

    /**
     * Maps verification status to label text and to whether the arrow shows. Status -1, or status
     * 0 with time status 0 or 1, means not passed and shows the arrow. Status 0 with time status 2
     * means temporarily not passed, 1 means checking and 2 means passed; these three show no
     * arrow. Any other value, or no result, gives an empty label with the arrow.
     */
    @UiThread
    void updateAuthenticationView() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        boolean isArrowShow = true;
        String authenticationResultText = "";

        if (authenticationResult != null && authenticationResult.getResult() != null) {
            switch (authenticationResult.getResult().getiIDCertificateVerifyStatus()) {
                case -1:
                    authenticationResultText = getString(R.string.ananzu_authen_no_pass);
                    break;

                case 0:
                    switch (authenticationResult.getResult().getiIDVerifyTimeStatus()) {
                        case 0:
                        case 1:
                            authenticationResultText = getString(R.string.ananzu_authen_no_pass);
                            break;

                        case 2:
                            isArrowShow = false;
                            authenticationResultText = getString(R.string.ananzu_authen_no_pass_temporary);
                            break;
                    }
                    break;

                case 1:
                    isArrowShow = false;
                    authenticationResultText = getString(R.string.ananzu_checking);
                    break;

                case 2:
                    isArrowShow = false;
                    authenticationResultText = getString(R.string.ananzu_authen_already_pass);
                    break;
            }
        }

        authenticationText.setText(authenticationResultText);
        if (isArrowShow) {
            // Compound drawables need explicit bounds; the drawable's minimum size is used.
            Drawable drawable = getResources().getDrawable(R.drawable.arrow_right);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            authenticationText.setCompoundDrawables(null, null, drawable, null);
        } else {
            authenticationText.setCompoundDrawables(null, null, null, null);
        }

        authenticationText.setEnabled(isArrowShow);
        // Rerun here because isAuthenticated depends on the result just loaded.
        updateCommitState(((CommitIdentifyInfoActivity)getActivity()).editData);
    }

    /**
     * Property photos are locked only for a house with an id above 0 and edit power data, where
     * fangchanzheng_part is not 1 and both the barcode and the detail pictures already exist.
     * Example: part 0 with both pictures gives false; part 0 with only the barcode gives true.
     */
    void updateEditPower(EditHouseInfoDataEntity house) {
        if (house == null || house.getHouse_id() <= 0
                || house.getEdit_power() == null) {
            canEditProperty = true;
            return;
        }

        if (house.getEdit_power().getFangchanzheng_part() == 1) {
            canEditProperty = true;
        }
        else if (house.hasOcBarcode() && house.hasPropertyOcDetail()) {
            canEditProperty = false;
        }
        else {
            canEditProperty = true;
        }
    }

    public void loadEditHouseInfo() {
        int houseId = ((CommitIdentifyInfoActivity)getActivity()).houseId;
        // A house id of 0 or less fetches nothing. A failed fetch shows its error message and
        // leaves the view unfilled.
        if (houseId > 0) {
            HaofangApi.getInstance().getEditHouseInfo(((com.fenralia.haofang.App) getActivity().getApplicationContext()).getUserId(),
                    houseId, new PaJsonResponseCallback<EditHouseInfoDataEntity>() {
                        @Override
                        public void onSuccess(int statusCode, String s, EditHouseInfoDataEntity editHouseInfoDataEntity, PaHttpResponse res) {
                            handleLoaded(statusCode, s, editHouseInfoDataEntity, res);
                        }

                        // applyEditHouseInfo must update editData before refreshView reads it from
                        // the activity.
                        public void handleLoaded(int statusCode, String s, EditHouseInfoDataEntity editHouseInfoDataEntity, PaHttpResponse res) {
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }

                            applyEditHouseInfo(editHouseInfoDataEntity);
                            refreshView();
                        }

                        @Override
                        public void onFailure(int statusCode, String err, PaHttpException e) {
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }

                            if (!TextUtils.isEmpty(err)) {
                                showMessageDialog(err);
                            }
                        }
                    });
        }
    }

    /**
     * Leaves out bill pictures whose local path is empty.
     */
    public List<PubHousePicEntity> getOtherPicsWithUrl() {
        List<PubHousePicEntity> pics = new ArrayList<>();
        for (PubHousePicEntity entity : ocBarcodePics) {
            if (TextUtils.isEmpty(entity.getUrl())) {
                continue;
            }
            pics.add(entity);
        }
        return pics;
    }

    /**
     * Writes the three lists into the entity's list fields and stores the entity back on the
     * activity through setEditData.
     */
    public void fillHouseEntity() {
        EditHouseInfoDataEntity house = ((CommitIdentifyInfoActivity)getActivity()).editData;
        house.setProperty_oc_detail(ocDetailPics);
        house.setProperty_oc_barcode(otherPics);
        house.setOther_pics(getOtherPicsWithUrl());
        ((CommitIdentifyInfoActivity)getActivity()).setEditData(house);
    }

    /**
     * Does nothing once the fragment is detached.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void closePage() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Only a RESULT_OK return for request 121, from the ID submission screen, reloads the
     * verification status.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 121:
                    loadAuthentication();
                    break;
            }
        }
    }

    /**
     * Returns with no change when editData is null or before any photo click, so the button keeps
     * its earlier state. Otherwise commit needs both property pictures or a bill picture, plus
     * passed verification. Example: a barcode alone with no bill disables it; a bill alone with
     * status 2 enables it.
     */
    private void updateCommitState(EditHouseInfoDataEntity editData) {
        if (editData == null)
            return;
        if (!photoChanged)
            return;

        boolean enabled = true;
        // Condition 1
        if ((otherPics.size() <= 0 || ocDetailPics.size() <= 0) &&
                (ocBarcodePics.size() <= 0)) {
            enabled = false;
        } else {
            // Condition 2
            if (!isAuthenticated()) {
                enabled = false;
            }
        }

        setCommitEnabled(enabled);
    }

    /**
     * Keeps commitEnabled, which onNextClick checks, in step with the button's state and color.
     */
    private void setCommitEnabled(boolean enabled) {
        commitEnabled = enabled;

        commitButton.setEnabled(enabled);
        commitButton.setBackgroundColor(getResources().getColor(enabled ?
                R.color.btn_orange : R.color.color_background_gray));
    }

    /**
     * Pushes only non-empty lists, so an emptied list never clears a slot through this call; a
     * grid without an adapter is skipped. The parameters shadow the fields of the same names.
     */
    private void refreshGridAdapter(CustomGridView photoGrid, ArrayList<PubHousePicEntity>
            otherPics, ArrayList<PubHousePicEntity> ocDetailPics, ArrayList<PubHousePicEntity> ocBarcodePics) {
        if (photoGrid.getAdapter() != null) {
            if (otherPics != null && otherPics.size() > 0)
                ((RoomPhotoSingleAdapter) photoGrid.getAdapter()).setFirstPhotos(otherPics);
            if (ocDetailPics != null && ocDetailPics.size() > 0)
                ((RoomPhotoSingleAdapter) photoGrid.getAdapter()).setSecondPhotos(ocDetailPics);
            if (ocBarcodePics != null && ocBarcodePics.size() > 0)
                ((RoomPhotoSingleAdapter) photoGrid.getAdapter()).setPhotos(ocBarcodePics);
        }
    }

    /**
     * Only certificate status 2, the value updateAuthenticationView shows as passed, counts as
     * verified.
     */
    private boolean isAuthenticated() {
        return authenticationResult != null && authenticationResult.getResult() != null
                && authenticationResult.getResult().getiIDCertificateVerifyStatus() == 2;
    }
}
