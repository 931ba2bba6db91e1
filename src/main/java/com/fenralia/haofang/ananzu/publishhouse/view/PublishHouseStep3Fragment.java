/*
 * Third step of publishing or editing a rental listing: a fragment that edits the title,
 * description and referrer phone and three photo groups, then uploads any pending pictures and
 * sends the listing. After the views bind, it builds the photo adapters, reads the
 * EditHouseInfoDataEntity held by PublishHouseActivity, applies edit permissions, and fills the
 * fields and the picture lists it shares with its base class. Submitting validates the input and
 * copies it into houseInfo, collects the pictures that isInfoIncomplete flags, and uploads each
 * one. Once the upload callbacks bring pendingCount to zero, it either offers a retry for failures
 * or calls submitToServer in the background. submitToServer turns every picture list into strings
 * and calls updateHouse when house_id is positive and publishHouse otherwise, ending the activity
 * after the user confirms the result dialog. Certificate pictures come back from
 * CommitIdentifyInfoActivity through onActivityResult.
 */
package com.fenralia.haofang.ananzu.publishhouse.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.xutils.exception.DbException;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.UIUtil;
import com.norronia.android.library.util.ValidateUtil;
import com.norronia.android.library.util.icon.Icon;
import com.norronia.android.library.widget.ObstrctEventFrameLayout;
import com.pingan.im.imlibrary.bean.IMEventActionBean;
import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.presenter.CustomGridView;
import com.fenralia.haofang.ananzu.model.HouseDictionaryModel;
import com.fenralia.haofang.ananzu.publishhouse.PublishUtils;
import com.fenralia.haofang.ananzu.publishhouse.ZuFangCacheProxy;
import com.fenralia.haofang.ananzu.publishhouse.adapter.RoomPhotoAdapter;
import com.fenralia.haofang.ananzu.publishhouse.inter.onItemOnClikGetPhoto;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.EditHouseInfoDataEntity;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.PubHouseEntity;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.PubHousePicEntity;
import com.fenralia.haofang.ananzu.publishhouse.widget.ScrollEditText;
import com.fenralia.haofang.api.CommonApi;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.PaUploadResponseCallback;
import com.fenralia.haofang.api.entity.UploadResult;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.pub.InnerBrowserActivity_;
import com.fenralia.haofang.widget.HFBlurDialogFragment;
import com.fenralia.haofang.widget.NestedFixScrollView;
import com.fenralia.haofang.widget.ToastCommom;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 发房源信息录入Fragment
 */
@EFragment(R.layout.fragment_publish_house_step3)
public class PublishHouseStep3Fragment extends BasePublishHouseFragment {

    @ViewById(R.id.house_title_et)
    EditText titleEdit;

    @ViewById(R.id.house_desc_et)
    ScrollEditText descEdit;

    @ViewById(R.id.rent_house_recommend_mobile)
    EditText recommendMobileEdit;

    @ViewById(R.id.rent_house_user_card_info)
    TextView userCardInfo;

    /**
     * contentScroll and fixedScroll bind the same view id, so both fields refer to one scroll
     * view. The description focus listener scrolls through contentScroll and onHiddenChanged
     * through fixedScroll.
     */
    @ViewById(R.id.step3_content_sv)
    NestedFixScrollView contentScroll;

    @ViewById(R.id.step3_header_container)
    View headerContainer;

    @ViewById(R.id.step3_content_ll)
    LinearLayout contentLayout;

    @ViewById(R.id.house_title_bottom_tip)
    TextView titleBottomTip;

    @ViewById(R.id.house_desc_bottom_tip_rl)
    RelativeLayout descTipLayout;

    /**
     * Shows the description's character count. It is set when the description gains focus and by
     * the text watcher after every change.
     */
    @ViewById(R.id.house_desc_bottom_right_tip)
    TextView descCountTip;

    @ViewById(R.id.rent_house_ownership_certificate_info)
    TextView ownershipCertInfo;

    // protocol icon
    @ViewById(R.id.hfstd_text_protocal_icon)
    TextView protocolIcon;

    // 室内图片布局
    @ViewById(R.id.add_photo_indoor_gv)
    CustomGridView indoorPhotoGrid;

    @ViewById(R.id.rent_house_style_photo_icon)
    TextView indoorPhotoIcon;

    // 户型图片
    @ViewById(R.id.add_photo_roomstyle_gv)
    CustomGridView roomStylePhotoGrid;

    // 室外图片
    @ViewById(R.id.rent_house_style_outer_photo_icon)
    TextView outdoorPhotoIcon;

    @ViewById(R.id.add_photo_outdoor_gv)
    CustomGridView outdoorPhotoGrid;

    /**
     * Created in initAdapters and needed before loadHouseInfo runs, because updateEditPermission
     * and resetPicLists call into them.
     */
    private RoomPhotoAdapter indoorAdapter;
    private RoomPhotoAdapter roomStyleAdapter;
    private RoomPhotoAdapter outdoorAdapter;

    /**
     * Taken from PublishHouseActivity.getHouseInfo in loadHouseInfo. A null value locks editing in
     * updateEditPermission and makes collectInput and submitToServer do nothing.
     */
    EditHouseInfoDataEntity houseInfo; // 发布房源信息，包含标题，描述信息等基本字段，其他图片集合及地址

    /**
     * Same view id as contentScroll above.
     */
    @ViewById(R.id.step3_content_sv)
    NestedFixScrollView fixedScroll;

    @ViewById(R.id.page_obstct_base_layout)
    ObstrctEventFrameLayout obstructLayout; // 权限控制图层

    /**
     * Agreement flag. It starts true to match the orange icon drawn in setupIcons,
     * onProtocolToggle flips it, and onSubmitClick refuses to upload while it is false.
     */
    private boolean protocolChecked = true;
    /**
     * When false, setGridPics also calls limitPhotoCount on the adapter after setting photos.
     * Tapping the indoor add cell clears it, and resetPicLists sets it again when the listing
     * already has indoor pictures.
     */
    private boolean reloadPhotos = true;

    /**
     * Reset to zero by submitHouse before each upload round. uploadPic's onFinal reads it once
     * pendingCount reaches zero to choose between the retry dialog and the final submit.
     */
    public int failedCount = 0; // 上传图片失败的数量
    /**
     * onSubmitClick ignores taps while this is false.
     */
    boolean canSubmit = true;

    /**
     * Runs once AndroidAnnotations has bound the views. The order matters: loadHouseInfo reaches
     * the adapters through updateEditPermission and resetPicLists, so initAdapters must come
     * first.
     */
    @AfterViews
    void getDcimPath() {
        initAdapters();
        loadHouseInfo();
        bindFocusListeners();
    }

    private void initAdapters() {
        setupIcons();

        // Start unobstructed; updateEditPermission, called from loadHouseInfo, then decides the
        // final state from houseInfo.
        obstructLayout.closeObstrctModel();

        // Both edit texts get the same watcher class, which branches on the field it was attached
        // to.
        addTitleWatcher(descEdit);
        addTitleWatcher(titleEdit);

        // The indoor grid's fifth argument is 6, matching the 6 - indoorPicCount limit below. Its
        // listener handles both adding pictures and choosing a cover.
        indoorAdapter = new RoomPhotoAdapter(getActivity(), null, true, true, 6, true);
        indoorAdapter.setPhotoListener(new onItemOnClikGetPhoto() {
            @Override
            public void onItemClickGetPhoto(int position, PubHousePicEntity pubHousePicEntity) {
                // Position 0 opens the picker for the free slots; with four indoor pictures, 6 - 4
                // = 2 more may be chosen. A null list counts as zero. Clearing reloadPhotos makes
                // the next grid refresh call limitPhotoCount.
                if (position == 0) {
                    if (indoorPics != null) {
                        indoorPicCount = indoorPics.size();
                    } else {
                        indoorPicCount = 0;
                    }

                    reloadPhotos = false;
                    showAddPhotoMenu(105, 101, 6 - indoorPicCount);
                } else if (position == 1 && pubHousePicEntity != null) {
                    if (houseInfo != null && !TextUtils.isEmpty(pubHousePicEntity.getImg_key())) {
                        houseInfo.setIndoorCoverImage(pubHousePicEntity.getImg_key(), pubHousePicEntity.getImg_ext());
                    }
                }
            }
        });
        indoorPhotoGrid.setAdapter(indoorAdapter);

        // The room-style grid gets 1 and the outdoor grid 6, matching the limits used in
        // onApartmentPhotoClick and onOutdoorPhotoClick. Neither gets a photo listener here; their
        // add buttons have separate click handlers.
        roomStyleAdapter = new RoomPhotoAdapter(getActivity(), null, false, false, 1, true);
        roomStylePhotoGrid.setAdapter(roomStyleAdapter);


        outdoorAdapter = new RoomPhotoAdapter(getActivity(), null, false, false, 6, true);
        outdoorPhotoGrid.setAdapter(outdoorAdapter);
    }

    /**
     * Resets the agreement to checked so that the orange icon drawn below matches protocolChecked.
     */
    private void setupIcons() {
        protocolChecked = true;

        // camera
        IconfontUtil.addIcon(getActivity(), indoorPhotoIcon, "#999999", 20, new Icon[]{HaofangIcon.ICON_PUBLISH_CAMERA});
        IconfontUtil.addIcon(getActivity(), outdoorPhotoIcon, "#999999", 20, new Icon[]{HaofangIcon.ICON_PUBLISH_CAMERA});

        // protocol
        IconfontUtil.setIcon(getActivity(), protocolIcon, "#ff4400", 20, new Icon[]{HaofangIcon.ICON_SUCCEED});
    }

    // 输入验证，返回true提交数据
    private boolean validateInput() {
        // The checks run in a fixed order and stop at the first failure, each with its own toast.
        // The title needs at least five characters and the description at most 200. A referrer
        // phone must differ from the user's own and pass ValidateUtil.isChinesePhoneNumber, and
        // there must be at least three indoor pictures. An empty referrer field skips both phone
        // checks.
        if (!isTitleValid()) {
            ToastCommom.getInstance().showToast(getActivity(), getString(R.string.ananzu_numoftitle_lessthan5_tip));
            return false;
        } else if (!isDescValid()) {
            ToastCommom.getInstance().showToast(getActivity(), getString(R.string.ananzu_houseinfo_xiaoyu_200_tip));
            return false;
        } else if (!TextUtils.isEmpty(recommendMobileEdit.getText().toString()) && recommendMobileEdit.getText().toString().equals(getMobile())) {
            ToastCommom.getInstance().showToast(getActivity(), getString(R.string.ananzu_chooseyouself));
            return false;
        } else if (!TextUtils.isEmpty(recommendMobileEdit.getText().toString()) && !ValidateUtil.isChinesePhoneNumber(recommendMobileEdit.getText().toString())) {
            ToastCommom.getInstance().showToast(getActivity(), getString(R.string.ananzu_telephonenum_chooseright));
            return false;
        }

        if (!checkPhotoCount()) {
            return false;
        }

        // Fields are copied into houseInfo only after every check passes, so a rejected form
        // leaves the entity unchanged.
        collectInput();

        return true;
    }

    @Click(R.id.rent_house_style_photo_tv)
    void onApartmentPhotoClick() {
        // The room-style group holds one picture, so the picker opens only while the group is
        // empty; after that, this tap does nothing.
        if (apartmentPics.isEmpty()) {
            showAddPhotoMenu(107, 103, 1);
        }
    }

    @Click(R.id.rent_house_style_outer_photo_tv)
    void onOutdoorPhotoClick() {
        // Asks for the free outdoor slots, for example 6 - 5 = 1 when five are present. A null
        // list counts as empty.
        if (outdoorPics != null) {
            outdoorPicCount = outdoorPics.size();
        } else {
            outdoorPicCount = 0;
        }

        showAddPhotoMenu(108, 104, 6 - outdoorPicCount);
    }

    @Click(R.id.rent_house_user_card_area)
    void onIdentifyClick() {
        // Request code 122 is the one onActivityResult handles to take back the certificate
        // picture lists.
        CommitIdentifyInfoActivity_.startForResult2(getActivity(), 122, houseInfo);
    }

    @Click(R.id.btn_submit)
    void onSubmitClick() {
        // validateInput runs before the agreement check, so a valid form is already copied into
        // houseInfo even when an unticked agreement then blocks the upload.
        if (canSubmit && validateInput()) {
            if (protocolChecked) {
                submitHouse();
            } else {
                ToastCommom.getInstance().showToast(getActivity(), getResources().getString(R.string.publish_house_protocol_toast));
            }
        }
    }

    @Override
    protected void refreshPhotoViews(int photoType) {
        // Each picture group answers to two codes, the same pairs passed to showAddPhotoMenu. 101
        // and 105 refresh the indoor grid, 104 and 108 the outdoor grid, and 103 and 107 the
        // room-style grid. Any other code changes nothing.
        switch (photoType) {
            case 101:
            case 105:
                setGridPics(indoorPhotoGrid, indoorPics);
                break;
            case 104:
            case 108:
                setGridPics(outdoorPhotoGrid, outdoorPics);
                break;
            case 103:
            case 107:
                setGridPics(roomStylePhotoGrid, apartmentPics);
                break;
        }
    }

    private boolean checkPhotoCount() {
        if (!hasEnoughPhotos()) {
            Toast.makeText(getActivity(), getString(R.string.ananzu_housepic_lessthan3), Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    private boolean hasEnoughPhotos() {
        // Only the indoor count is checked, so outdoor and room-style pictures may be empty.
        // Assumes indoorPics is non-null.
        return indoorPics.size() >= 3;
    }

    private boolean isTitleValid() {
        String title = titleEdit.getText().toString();
        // A five-character title passes and a four-character one fails; an empty title fails.
        return !TextUtils.isEmpty(title) && title.length() >= 5;
    }

    private boolean isDescValid() {
        String desc = descEdit.getText().toString();
        // An empty description is allowed. Otherwise up to 200 characters pass, so 201 fails.
        return TextUtils.isEmpty(desc) || desc.length() <= 200;
    }

    // 显示Dialog对话框
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void showDialog(String msg) {
        // Skipped when the activity is gone or finishing or the fragment is not resumed, so a
        // response that arrives after the user has left shows no message.
        if (getActivity() != null && !getActivity().isFinishing() && isResumed()) {
            HFBlurDialogFragment.newInstance().showHidingCancel(getActivity().getFragmentManager(), msg);
        }
    }

    // 发送异步eventBus消息
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void postNextStepEvent() {
        // PublishHouseSubmitCallback calls this after it stores the returned house id. With REUSE,
        // the call runs at once on the UI thread and is posted there from any other thread.
        EventBus.getDefault().post(new IMEventActionBean("PUBLISH_NEXT_STEP"));
    }

    private void loadHouseInfo() {
        // The cast means this fragment works only inside PublishHouseActivity.
        houseInfo = ((PublishHouseActivity)getActivity()).getHouseInfo();
        updateEditPermission();

        // The ownership-certificate note shows only when the dictionary's special-city map has
        // this listing's city id as a string key. Any null link in the chain falls through to the
        // hint branch.
        if (HouseDictionaryModel.getInstance() != null
                && HouseDictionaryModel.getInstance().getHouseDictEntity() != null
                && HouseDictionaryModel.getInstance().getHouseDictEntity().getSpecialCity() != null
                && houseInfo != null
                && HouseDictionaryModel.getInstance().getHouseDictEntity().getSpecialCity().containsKey(String.valueOf(houseInfo.getCity_id()))) {

            ownershipCertInfo.setVisibility(View.VISIBLE);
            userCardInfo.setPadding(0, 0, 0, 0);
            userCardInfo.setText("");
        } else {
            ownershipCertInfo.setVisibility(View.GONE);
            userCardInfo.setPadding(0, 0, 0, UIUtil.dip2px(getActivity(), 20));
            userCardInfo.setText(getResources().getString(R.string.newstyle_rent_house_card_info_hint));
            userCardInfo.setTextColor(getResources().getColor(R.color.btn_orange));
        }

        if (houseInfo != null) {
            // 加载房源标题，如果无，则自动拼，并使标题文本尾部对齐，加载描述详细
            fillTitle();
            // The layout changes are posted so they run after the new text is laid out, when
            // getLineCount reflects it; setGravityForFocus depends on that count.
            if (!TextUtils.isEmpty(houseInfo.getDescription())) {
                descEdit.setText(houseInfo.getDescription());

                descEdit.post(new Runnable() {
                    @Override
                    public void run() {
                        setGravityForFocus(descEdit, true);
                        setEditTextHeight(descEdit, ViewGroup.LayoutParams.WRAP_CONTENT, 3);
                    }
                });

            }

            // Zero means no referrer, matching collectInput, which stores 0 for an empty field.
            if (houseInfo.getReferrer_phone() > 0) {
                recommendMobileEdit.setText(String.valueOf(houseInfo.getReferrer_phone()));
            }

            // resetPicLists dereferences houseInfo, so the call must stay inside this null check.
            resetPicLists();

            if (houseInfo.getHouse_id() > 0) {
                // For an existing listing, the card line switches to the uploaded state when
                // otherPics and ocDetailPics are both non-empty, or when ocBarcodePics is
                // non-empty on its own, since && binds tighter than ||.
                if (otherPics.size() > 0 && ocDetailPics.size() > 0 || ocBarcodePics.size() > 0) {
                    userCardInfo.setText(getResources().getString(R.string.newstyle_rent_house_already_upload));
                    ((PublishHouseActivity)getActivity()).applyBoldStyle(userCardInfo);
                    userCardInfo.setTextColor(getResources().getColor(R.color.default_text_color));
                }
            } else {
                userCardInfo.setText(getResources().getString(R.string.newstyle_rent_house_card_info_hint));
            }
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void updateEditPermission() {
        if (houseInfo != null) {
            if (houseInfo.getHouse_id() > 0) {
                if (houseInfo.getEdit_power() != null
                        && houseInfo.getEdit_power().getRental_info_page() == 1) {
                    obstructLayout.closeObstrctModel();
                    setAdaptersEditable(true);
                } else {
                    obstructLayout.openObstrctModel();
                    setAdaptersEditable(false);
                }

                if (houseInfo.getEdit_power() != null && houseInfo.getEdit_power().getInfo_page() != null
                        && houseInfo.getEdit_power().getInfo_page().getRecommend_part() == 1) {
                    recommendMobileEdit.setEnabled(true);
                } else {
                    recommendMobileEdit.setEnabled(false);
                }
            } else {
                obstructLayout.closeObstrctModel();
                setAdaptersEditable(true);
                recommendMobileEdit.setEnabled(true);
            }
        } else {
            obstructLayout.openObstrctModel();
            setAdaptersEditable(false);
            recommendMobileEdit.setEnabled(false);
        }
    }

    /**
     * Public entry that saves the fields without validation by calling collectInput.
     */
    public void saveInput() {
        collectInput();
    }

    // 收集输入数据
    public void collectInput() {
        // Nothing is copied while houseInfo is null. Empty fields are written as empty strings or
        // 0 rather than skipped, so clearing a field on screen also clears it in the entity.
        if (houseInfo != null) {
            if (!TextUtils.isEmpty(titleEdit.getText().toString())) {
                houseInfo.setTitle(titleEdit.getText().toString());
            } else {
                houseInfo.setTitle("");
            }

            if (!TextUtils.isEmpty(descEdit.getText().toString())) {
                houseInfo.setDescription(descEdit.getText().toString());
            } else {
                houseInfo.setDescription("");
            }

            if (!TextUtils.isEmpty(recommendMobileEdit.getText().toString())) {
                // Assumes the field holds only digits; Long.valueOf throws NumberFormatException
                // otherwise.
                houseInfo.setReferrer_phone(Long.valueOf(recommendMobileEdit.getText().toString()));
            } else {
                houseInfo.setReferrer_phone(0L);
            }

            // collectPendingPics later reads the pictures back through the matching getters.
            houseInfo.setIndoor_pics(indoorPics);
            houseInfo.setOutdoor_pics(outdoorPics);
            houseInfo.setApartment_pics(apartmentPics);
        }
    }

    private void submitHouse() {
        // Every round starts with a zero failure count, including retries from showRetryDialog.
        failedCount = 0;
        ArrayList<PubHousePicEntity> pendingPics = collectPendingPics();
        uploadPics(pendingPics);
    }

    /**
     * Gathers outdoor, indoor and room-style pictures from houseInfo, then the three certificate
     * lists, in that order. It keeps those that isInfoIncomplete flags; an empty result makes
     * uploadPics submit at once.
     */
    private ArrayList<PubHousePicEntity> collectPendingPics() {
        ArrayList<PubHousePicEntity> picList = new ArrayList<>();

        if (houseInfo != null) {
            if (houseInfo.getOutdoor_pics() != null) {
                for (PubHousePicEntity picEntity : houseInfo.getOutdoor_pics()) {
                    if (isInfoIncomplete(picEntity.getImg_ext(), picEntity.getImg_ext(), picEntity.getUrl())) {
                        picList.add(picEntity);
                    }
                }
            }

            if (houseInfo.getIndoor_pics() != null) {
                for (PubHousePicEntity picEntity : houseInfo.getIndoor_pics()) {
                    if (isInfoIncomplete(picEntity.getImg_ext(), picEntity.getImg_ext(), picEntity.getUrl())) {
                        picList.add(picEntity);
                    }
                }
            }

            if (houseInfo.getApartment_pics() != null) {
                for (PubHousePicEntity picEntity : houseInfo.getApartment_pics()) {
                    if (isInfoIncomplete(picEntity.getImg_ext(), picEntity.getImg_ext(), picEntity.getUrl())) {
                        picList.add(picEntity);
                    }
                }
            }

            for (PubHousePicEntity picEntity : otherPics) {
                if (isInfoIncomplete(picEntity.getImg_ext(), picEntity.getImg_ext(), picEntity.getUrl())) {
                    picList.add(picEntity);
                }
            }

            for (PubHousePicEntity picEntity : ocDetailPics) {
                if (isInfoIncomplete(picEntity.getImg_ext(), picEntity.getImg_ext(), picEntity.getUrl())) {
                    picList.add(picEntity);
                }
            }

            for (PubHousePicEntity picEntity : ocBarcodePics) {
                if (isInfoIncomplete(picEntity.getImg_ext(), picEntity.getImg_ext(), picEntity.getUrl())) {
                    picList.add(picEntity);
                }
            }
        }

        return picList;
    }

    private void uploadPics(ArrayList<PubHousePicEntity> needUploadPicList) {
        // A null list does nothing, not even the progress dialog. With no pending pictures, the
        // data goes straight to submitToServer. Otherwise one upload starts per picture, named by
        // its list index; three pictures start uploadfile0, uploadfile1 and uploadfile2 in one
        // loop, and a later onFinal does the submit.
        if (needUploadPicList != null) {
            pendingCount = needUploadPicList.size();
            showLoadingProgress2();
            if (pendingCount == 0) {
                Log.d("--->", "mNeedUploadImageNum 需要上传的图片还有 " + pendingCount);
                isBusy = true;
                submitToServer();
            } else if (pendingCount > 0) {
                Log.d("--->", "mNeedUploadImageNum 需要上传的图片还有 " + pendingCount);
                isBusy = false;
                for (int i = 0; i < needUploadPicList.size(); i++) {
                    uploadPic(needUploadPicList.get(i), i);
                }
            }
        }
    }

    @Background
    void submitToServer() {
        if (houseInfo != null) {
            boolean isModify = false;
            if (houseInfo.getHouse_id() > 0) {
                isModify = true;
            }

            // setPropertyOcBarcode is filled from otherPics, setPropertyOcDetail from ocDetailPics
            // and setOtherPics from ocBarcodePics, the same pairing onActivityResult uses.
            if (otherPics.size() > 0) {
                houseInfo.setPropertyOcBarcode(formatPicsWithId(otherPics, isModify));
            } else {
                houseInfo.setPropertyOcBarcode("");
            }

            if (ocDetailPics.size() > 0) {
                houseInfo.setPropertyOcDetail(formatPicsWithId(ocDetailPics, isModify));
            } else {
                houseInfo.setPropertyOcDetail("");
            }

            if (ocBarcodePics.size() > 0) {
                // buildPicParam formats only the first ocBarcodePics entry.
                houseInfo.setOtherPics(buildPicParam(isModify));
            } else {
                houseInfo.setOtherPics("");
            }

            houseInfo.setIndoorPics(formatPicsWithId(houseInfo.getIndoor_pics(), isModify));
            houseInfo.setOutdoorPics(formatPicsWithId(houseInfo.getOutdoor_pics(), isModify));
            houseInfo.setApartmentPics(formatPicsWithId(houseInfo.getApartment_pics(), isModify));
            // Both branches show a non-cancelable dialog only while the fragment is resumed.
            // Confirming it ends the activity; for a new listing, saveHouseCache first deletes the
            // local cache.
            if (isModify) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    HaofangApi.getInstance().updateHouse(
                            getAppToken(),
                            houseInfo,
                            new PaJsonResponseCallback() {

                                @Override
                                public void onSuccess(int statusCode, String msg,
                                                      Object result, PaHttpResponse resp) {
                                    onResult(statusCode, msg, (PubHouseEntity) result, resp);
                                }

                                public void onResult(int statusCode, String msg,
                                                     PubHouseEntity result,
                                                     PaHttpResponse responseBean) {

                                    if (isResumed()) {
                                        HFBlurDialogFragment.newInstance().showNonCancelable(getActivity().getFragmentManager(), "房源信息更新成功。", new HFBlurDialogFragment.HfBlurDialogCreateListener() {
                                            @Override
                                            public void onConfirm() {
                                                if (getActivity() != null && !getActivity().isFinishing()) {
                                                    finishActivity();
                                                }
                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onFailure(int statusCode, String msg,
                                                      PaHttpException e) {
                                    // In the update path an empty server message shows no dialog,
                                    // while the publish path below passes any message to
                                    // showDialog.
                                    if (!TextUtils.isEmpty(msg)) {
                                        showDialog(msg);
                                    }
                                }

                                @Override
                                public void onFinal() {
                                    // Closes the progress opened by uploadPics whether the request
                                    // succeeded or failed.
                                    closeLoadingProgress2();
                                }
                            });
                }
            } else {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    HaofangApi.getInstance().publishHouse(
                            getAppToken(),
                            houseInfo,
                            new PaJsonResponseCallback() {

                                @Override
                                public void onSuccess(int statusCode, String msg,
                                                      Object result, PaHttpResponse resp) {
                                    onResult(statusCode, msg, (PubHouseEntity) result, resp);
                                }

                                public void onResult(int statusCode, String msg,
                                                     PubHouseEntity result,
                                                     PaHttpResponse responseBean) {

                                    if (isResumed()) {
                                        HFBlurDialogFragment.newInstance().showNonCancelable(getActivity().getFragmentManager(), "房源已提交审核。", new HFBlurDialogFragment.HfBlurDialogCreateListener() {
                                            @Override
                                            public void onConfirm() {
                                                if (getActivity() != null && !getActivity().isFinishing()) {
                                                    // The cache delete runs in the background and
                                                    // finishes the activity itself, so nothing follows
                                                    // here.
                                                    saveHouseCache(houseInfo);
                                                }
                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onFailure(int statusCode, String msg,
                                                      PaHttpException e) {
                                    showDialog(msg);
                                }

                                @Override
                                public void onFinal() {
                                    super.onFinal();
                                    closeLoadingProgress2();
                                }
                            });
                }
            }
        }
    }

    // 上传图片，将返回数据填充到图片的ImgKey，ImgExt属性
    public void uploadPic(final PubHousePicEntity entity,
                          final int taskId) {
        // Uploads the local file named by entity.getUrl. A missing file goes straight to
        // onTaskFinished, with no network call and so no onFinal from this method.
        CommonApi commonApi = CommonApi.getInstance();
        File imgFile = new File(entity.getUrl());
        if (imgFile.exists()) {
            commonApi.ZfUploadFileToServer("uploadfile" + taskId,
                    imgFile,
                    new PaUploadResponseCallback() {
                        @Override
                        public void onSuccess(int statusCode,
                                              String msg, UploadResult result,
                                              PaHttpResponse resp) {
                            // A success without a result, or with houseInfo gone, goes to
                            // onTaskFinished like a failure. A real result writes the returned key
                            // and extension into the entity, which collectPendingPics and the
                            // format helpers read later. A cover picture also becomes the
                            // listing's indoor cover.
                            if (result != null && houseInfo != null) {
                                decreasePendingCount();

                                entity.setImg_ext(result.getsExt());
                                entity.setImg_key(result.getsKey());
                                if (entity.isCover()) {
                                    houseInfo.setIndoorCoverImage(entity.getImg_key(), entity.getImg_ext());
                                }
                            } else {
                                onTaskFinished();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, String msg,
                                              PaHttpException e) {
                            onTaskFinished();
                        }

                        @Override
                        public void onFinal() {
                            // 全部图片处理完毕
                            if (pendingCount == 0) {
                                // 部分上传失败
                                if (failedCount != 0) {
                                    // Only the callback that sees pendingCount at zero acts. With
                                    // any failures, it closes the progress and offers a retry
                                    // showing the count; otherwise it sends the listing. isBusy is
                                    // set to match each outcome.
                                    closeLoadingProgress2();
                                    showRetryDialog(failedCount);
                                    isBusy = false;
                                } else {
                                    isBusy = true;
                                    submitToServer();
                                }
                            }
                        }
                    });
        } else {
            onTaskFinished();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void finishActivity() {
        // Null-checked because it can run after the fragment has been detached.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * The format of buildPicParam without ids, used when the certificate lists come back from the
     * identity screen.
     */
    public String getPicIdsParam() {
        return buildPicParam(false);
    }

    /**
     * Builds key,ext; for the first ocBarcodePics entry, adding the image id in modify mode, or
     * the letter a when the id is 0. Example: key k1, ext jpg, id 0 in modify mode gives k1,jpg,a;
     * and id 42 gives k1,jpg,42;. Without modify, both give k1,jpg;. Callers check that
     * ocBarcodePics is non-empty before calling.
     */
    public String buildPicParam(boolean isModify) {
        StringBuilder files = new StringBuilder();
        PubHousePicEntity ocPicEntity = ocBarcodePics.get(0);

        if (ocBarcodePics.size() > 0 && ocPicEntity != null) {
            files.append(ocPicEntity.getImg_key());
            files.append(",");
            files.append(ocPicEntity.getImg_ext());
            if (isModify) {
                files.append(',');

                if (ocPicEntity.getImg_id() == 0) {
                    files.append('a');
                } else {
                    files.append(ocPicEntity.getImg_id());
                }
            }
            files.append(";");
        }

        return files.toString();
    }

    @Background
    void saveHouseCache(EditHouseInfoDataEntity houseInfo) {
        try {
            ZuFangCacheProxy.deleteHouseInfo(app.getDbUtils(), houseInfo);
            finishActivity();
        } catch (DbException e) {
            finishActivity();
            e.printStackTrace();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void showRetryDialog(int failedCount) {
        showWarningDialog2(getString(R.string.ananzu_youhave) + failedCount
                        + getString(R.string.ananzu_somenot_upload_retryornot),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 重试上传
                        closeWarningDialog2();
                        submitHouse();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 取消
                        closeWarningDialog2();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request 122 is handled. Each extra replaces its list only when
        // present. The string parameters and the entity lists on houseInfo are then rebuilt from
        // all three lists in the non-modify format.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 122:
                    if (data != null) {
                        if (data.hasExtra("code")) {
                            otherPics = data.getParcelableArrayListExtra("code");
                        }

                        if (data.hasExtra("detail")) {
                            ocDetailPics = data.getParcelableArrayListExtra("detail");
                        }

                        if (data.hasExtra("bill")) {
                            ocBarcodePics = data.getParcelableArrayListExtra("bill");
                        }

                        // A list whose extra was absent keeps its earlier contents here. houseInfo
                        // must be non-null.
                        if (otherPics.size() > 0) {
                            houseInfo.setPropertyOcBarcode(formatPicsForSubmit(otherPics));
                        } else {
                            houseInfo.setPropertyOcBarcode("");
                        }

                        if (ocDetailPics.size() > 0) {
                            houseInfo.setPropertyOcDetail(formatPicsForSubmit(ocDetailPics));
                        } else {
                            houseInfo.setPropertyOcDetail("");
                        }

                        if (ocBarcodePics.size() > 0) {
                            houseInfo.setOtherPics(getPicIdsParam());
                        } else {
                            houseInfo.setOtherPics("");
                        }

                        houseInfo.setProperty_oc_barcode(otherPics);
                        houseInfo.setProperty_oc_detail(ocDetailPics);
                        houseInfo.setOther_pics(getBillPicList());
                    }
                    break;
            }
        }
    }

    /**
     * Keeps only certificate pictures with a non-empty url; an empty list gives an empty result.
     */
    public List<PubHousePicEntity> getBillPicList() {
        List<PubHousePicEntity> needSubmitPics = new ArrayList<>();

        for (PubHousePicEntity picEntity : ocBarcodePics) {
            if (!TextUtils.isEmpty(picEntity.getUrl())) {
                needSubmitPics.add(picEntity);
            }
        }

        return needSubmitPics;
    }

    private void bindFocusListeners() {
        // On focus, the title gets left gravity, the hint tip and a fixed three-line height. On
        // blur, it wraps its content, the tip shows whether a title exists, the cursor returns to
        // the start, and gravity goes back to the end-aligned rule.
        titleEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    setGravityForFocus(titleEdit, false);
                    titleBottomTip.setText(getResources().getString(R.string.newstyle_rent_house_title_hint));
                    setEditTextHeight(titleEdit, computeLineHeight(getResources().getDimension(R.dimen.sp14), 3, getResources().getDimension(R.dimen.dp3)), 3);
                } else {
                    if (TextUtils.isEmpty(titleEdit.getText().toString())) {
                        titleBottomTip.setText(getResources().getString(R.string.newstyle_rent_house_title_hint));
                    } else {
                        titleBottomTip.setText(getResources().getString(R.string.newstyle_rent_house_title_edit_hint));
                    }
                    setEditTextHeight(titleEdit, ViewGroup.LayoutParams.WRAP_CONTENT, 3);
                    if (!TextUtils.isEmpty(titleEdit.getText().toString())) {
                        titleEdit.setSelection(0);
                    }
                    setGravityForFocus(titleEdit, true);
                }
            }
        });

        descEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {

                    // On focus, the count tip appears, the hint is cleared and the field takes a
                    // five-line height. The scroll waits 100 ms, until after that height change,
                    // and then scrolls by the header's height.
                    descTipLayout.setVisibility(View.VISIBLE);
                    descCountTip.setText(getResources().getString(R.string.newstyle_rent_house_text_number, descEdit.getText().toString().length()));
                    descEdit.setHint("");
                    setGravityForFocus(descEdit, false);

                    setEditTextHeight(descEdit, computeLineHeight(getResources().getDimension(R.dimen.sp14), 5, getResources().getDimension(R.dimen.dp3)), 5);
                    contentScroll.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            contentScroll.scrollSmoothlyTo(0, headerContainer.getHeight());
                        }
                    }, 100);

                } else {
                    // On blur, the keyboard is hidden, the tip goes away, the field shrinks back
                    // to wrap content at three lines and its hint returns.
                    hideSoftInput();

                    descTipLayout.setVisibility(View.GONE);
                    setEditTextHeight(descEdit, ViewGroup.LayoutParams.WRAP_CONTENT, 3);
                    if (!TextUtils.isEmpty(descEdit.getText())) {
                        descEdit.setSelection(0);
                    }
                    descEdit.setHint(getResources().getString(R.string.newstyle_rent_house_desc_hint));
                    setGravityForFocus(descEdit, true);
                }
            }
        });
    }

    @Click(R.id.step3_content_ll)
    void onLayoutClick() {
        // Makes the container focusable in touch mode so it can hold focus instead of the edit
        // texts, then hides the keyboard.
        contentLayout.setFocusable(true);
        contentLayout.setFocusableInTouchMode(true);

        hideSoftInput();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Each time the fragment is shown again, the content returns to the top and the scroll
            // view becomes focusable in touch mode.
            fixedScroll.scrollTo(0, 0);
            fixedScroll.setFocusable(true);
            fixedScroll.setFocusableInTouchMode(true);
        }
    }

    /**
     * @param singleLineHeight px
     * @param lineCount 行数
     * @return px
     */
    private int computeLineHeight(float singleLineHeight, int lineCount, float lineSpace) {
        // Height in px for lineCount lines: the rounded-up font-metrics height times the count,
        // plus the spacing between lines, plus 4 dp. Example: a 17 px metric height, three lines
        // and 6 px spacing give 51 + 12 = 63 px plus 4 dp, truncated to int.
        Paint p = new Paint();
        p.setTextSize(singleLineHeight);

        Paint.FontMetrics fm = p.getFontMetrics();
        int fontMetricsHeight = (int)Math.ceil(fm.descent - fm.ascent);

        int totalHeight = (int)(fontMetricsHeight * lineCount + (lineCount - 1) * lineSpace + UIUtil.dip2px(getActivity(), 4));

        return totalHeight;
    }

    private void setGridPics(CustomGridView gridView, List<PubHousePicEntity> pics) {
        // Does nothing if the grid has no adapter. The cast assumes each grid uses the
        // RoomPhotoAdapter set in initAdapters.
        if (gridView.getAdapter() != null) {
            ((RoomPhotoAdapter)gridView.getAdapter()).setPhotos(pics);
            if (!reloadPhotos) {
                ((RoomPhotoAdapter)gridView.getAdapter()).limitPhotoCount();
            }
        }
    }

    private void setGravityForFocus(EditText editText, boolean end) {
        // With end true, single-line text aligns right and multi-line text aligns left; with end
        // false, text always aligns left. It reads getLineCount, so callers run it after layout.
        if (end) {
            if (editText.getLineCount() > 1) {
                editText.setGravity(Gravity.TOP | Gravity.LEFT );
            } else {
                editText.setGravity(Gravity.TOP | Gravity.RIGHT);
            }
        } else {
            editText.setGravity(Gravity.TOP | Gravity.LEFT );
        }
    }

    private void setEditTextHeight(EditText editText, int height, int maxLine) {
        // The cast requires the edit text's parent to be a RelativeLayout. A WRAP_CONTENT request
        // on one-line text becomes an exact one-line height from computeLineHeight with no
        // spacing. Any other height, or a wrap request on text with a different line count, is
        // used as given.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) editText.getLayoutParams();

        if (height != ViewGroup.LayoutParams.WRAP_CONTENT || editText.getLineCount() != 1) {
            layoutParams.height = height;
        } else {
            layoutParams.height = computeLineHeight(getResources().getDimension(R.dimen.sp14), 1, 0);
        }

        editText.setLayoutParams(layoutParams);
        editText.setMaxLines(maxLine);
    }

    private void resetPicLists() {
        // Rebuilds every picture list and counter from houseInfo, so pictures picked before this
        // call are dropped. addPicEntity tags each group with its code: 105 indoor, 108 outdoor,
        // 107 room-style, and 111, 113 and 115 for the three certificate lists.
        indoorPics.clear();
        outdoorPics.clear();
        apartmentPics.clear();
        otherPics.clear();
        ocDetailPics.clear();
        ocBarcodePics.clear();

        indoorPicCount = apartmentPicCount = outdoorPicCount = otherPicCount = ocPicCount = barcodePicCount = 0;

        if (houseInfo.getIndoor_pics() != null && houseInfo.getIndoor_pics().size() > 0) {
            reloadPhotos = true;
            for (PubHousePicEntity indoor : houseInfo.getIndoor_pics()) {
                addPicEntity(indoor, 105,
                        indoorPics);
            }
            // A cover value that is empty or contains a comma leaves the cover flags alone.
            // Otherwise, the indoor picture whose trimmed url equals it gets cover_status 1, and
            // every other picture with a url gets 0.
            if (TextUtils.isEmpty(houseInfo.getIndoor_cover_image())
                    || houseInfo.getIndoor_cover_image().contains(",")) {
            } else {
                for (PubHousePicEntity indoorPicEntity : indoorPics) {
                    if (!TextUtils.isEmpty(indoorPicEntity.getUrl())) {
                        if (indoorPicEntity.getUrl().trim().equals(houseInfo
                                .getIndoor_cover_image().trim())) {
                            indoorPicEntity.setCover_status("1");
                        } else {
                            indoorPicEntity.setCover_status("0");
                        }
                    }
                }
            }

            // Runs only when indoor pictures exist, after reloadPhotos has been set true.
            indoorAdapter.limitPhotoCount();
        }

        if (houseInfo.getOutdoor_pics() != null) {
            for (PubHousePicEntity outdoor : houseInfo.getOutdoor_pics()) {
                addPicEntity(outdoor, 108,
                        outdoorPics);
            }
        }

        if (houseInfo.getApartment_pics() != null) {
            for (PubHousePicEntity apartment : houseInfo.getApartment_pics()) {
                addPicEntity(apartment, 107,
                        apartmentPics);
            }
        }

        if (houseInfo.hasOcBarcode()) {
            addPicEntity(houseInfo.getPropertyOcBarcodeEntity(),
                    111, otherPics);
        }

        if (houseInfo.hasPropertyOcDetail()) {
            addPicEntity(houseInfo.getPropertyOcDetailEntity(), 113,
                    ocDetailPics);
        }

        if (houseInfo.hasOtherPics()) {
            addPicEntity(houseInfo.getOtherPic(), 115,
                    ocBarcodePics);
        }
    }

    private void fillTitle() {
        // With no stored title, one is built from the estate name, the rental type and the
        // decoration name, each followed by a space, then trimmed. Example: no estate name,
        // rental_type 2 and decoration 0 give 合租; rental_type 1 with a known decoration adds its
        // dictionary name after 整租.
        if (TextUtils.isEmpty(houseInfo.getTitle())) {
            StringBuilder content = new StringBuilder();
            if (!TextUtils.isEmpty(houseInfo.getLoupan_name())) {
                content.append( houseInfo.getLoupan_name() + " ");
            }
            if (houseInfo.getRental_type() == 1) {
                content.append("整租 ");
            } else {
                content.append("合租 ");
            }
            if (houseInfo.getDecoration() > 0 && HouseDictionaryModel.getInstance() != null
                    && HouseDictionaryModel.getInstance().getHouseDictEntity() != null
                    && HouseDictionaryModel.getInstance().getHouseDictEntity().getRenting_decoration() != null) {
                    content.append(PublishUtils.findNameByCode(houseInfo.getDecoration(),
                            HouseDictionaryModel.getInstance()
                                    .getHouseDictEntity().getRenting_decoration()));
            }

            titleEdit.setText(content.toString().trim());
        } else {
            titleEdit.setText(houseInfo.getTitle().trim());
        }

        // The posted gravity update waits for layout so that getLineCount counts the new title.
        titleEdit.setMaxLines(3);
        titleBottomTip.setText(getResources().getString(R.string.newstyle_rent_house_title_edit_hint));

        titleEdit.post(new Runnable() {
            @Override
            public void run() {
                setGravityForFocus(titleEdit, true);
            }
        });
    }

    private void setAdaptersEditable(boolean isEditable) {
        // Passes the flag to setShowClose on all three photo adapters.
        indoorAdapter.setShowClose(isEditable);
        roomStyleAdapter.setShowClose(isEditable);
        outdoorAdapter.setShowClose(isEditable);
    }

    @Click(R.id.hfstd_text_protocal_link)
    void onProtocolLinkClick() {
        // Opens the service agreement page in the in-app browser with an empty title.
        InnerBrowserActivity_.start(getActivity(), "", "https://www.rental-portal.example/sh/mobile/apphtml/ZFFAWTXY.id.46.html", 1);
    }

    @Click(R.id.hfstd_text_protocal_icon)
    void onProtocolToggle() {
        // An unticked agreement draws the icon grey; a ticked one draws it orange, as in
        // setupIcons.
        if (protocolChecked) {
            protocolChecked = false;
            IconfontUtil.setIcon(getActivity(), protocolIcon, "#a3a3a3", 20, new Icon[]{HaofangIcon.ICON_SUCCEED});
        } else {
            protocolChecked = true;
            IconfontUtil.setIcon(getActivity(), protocolIcon, "#ff4400", 20, new Icon[]{HaofangIcon.ICON_SUCCEED});
        }
    }

    private void addTitleWatcher(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after each change. The description only updates its counter. For the title,
                // the first newline is removed; deleting from the Editable triggers this watcher
                // again, so a paste with several newlines loses one per pass. Empty text gets 12
                // sp normal and any other text 14 sp bold, judged from the text read before the
                // deletion.
                String text = editable.toString();

                if (descEdit == editText) {
                    descCountTip.setText(getResources().getString(R.string.newstyle_rent_house_text_number, editable.length()));
                } else if (titleEdit == editText) {
                    if (text.indexOf('\n') >= 0) {
                        editable.delete(text.indexOf('\n'), text.indexOf('\n') + 1);
                    }
                }

                if (TextUtils.isEmpty(text)) {
                    editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    editText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                } else {
                    editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    editText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            }
        });
    }
}
