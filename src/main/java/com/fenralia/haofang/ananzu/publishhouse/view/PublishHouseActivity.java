/*
 * Runs a three-step form for publishing or editing a rental house, showing one step fragment at a
 * time in a shared container and keeping the house being built in houseInfo. A new publish first
 * shows a background image and a rent-style popup, and only after a style is chosen does it create
 * houseInfo and open step one; an edit starts from a passed bean and can open directly at a later
 * step. Steps advance or go back through EventBus action events and the back key, and each move
 * updates the step indicator. Drafts are written to the local database through ZuFangCacheProxy,
 * either from the toolbar save button or from the confirm dialog shown when leaving step one.
 */
package com.fenralia.haofang.ananzu.publishhouse.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.xutils.exception.DbException;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.UIUtil;
import com.norronia.android.library.util.icon.Icon;
import com.pingan.im.imlibrary.bean.IMEventActionBean;
import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.publishhouse.ZuFangCacheProxy;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.EditHouseInfoDataEntity;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.PubHouseAllowEntity;
import com.fenralia.haofang.ananzu.publishhouse.widget.NewPublishHouseIndicatorView;
import com.fenralia.haofang.ananzu.publishhouse.widget.RentStylePopup;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.widget.HFBlurDialogFragment;
import com.fenralia.haofang.widget.ToastCommom;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * AndroidAnnotations generates PublishHouseActivity_ from this class to inject the extras and
 * views, which is why the start methods and showStep name the underscore classes.
 */
@EActivity(R.layout.activity_publish_house)
public class PublishHouseActivity extends BaseActivity {

    @Extra("iHouseID")
    int houseId;

    @Extra("isHouseEdited")
    boolean houseEdited;


    @Extra("houseBean")
    EditHouseInfoDataEntity houseBean;

    /**
     * The shared draft that saving, back handling, hasHouseData and isStepEnabled all read. It
     * stays null until houseBean is copied in or a rent style is picked, so an edit started only
     * with a house id leaves it null here.
     */
    EditHouseInfoDataEntity houseInfo = null;

// ------------------------------------ UI 定义--------------------------------------------------------------------- //

    @ViewById(R.id.publish_indicator)
    NewPublishHouseIndicatorView indicatorView;

    @ViewById(R.id.toolbar)
    Toolbar toolbar;

    @ViewById(R.id.tv_toolbar_back)
    TextView backText;


    @ViewById(R.id.tv_toolbar_tittle)
    TextView titleText;

    @ViewById(R.id.tv_toolbar_save)
    TextView saveText;


    @ViewById(R.id.root_layout)
    LinearLayout rootLayout;

    @ViewById(R.id.root_view)
    ImageView rootImage;


    private PublishHouseStep1Fragment step1Fragment;
    private PublishHouseStep2Fragment step2Fragment;
    private PublishHouseStep3Fragment step3Fragment;
    private RentStylePopup rentStylePopup;

    /**
     * Step to open on an edit; when above 1, back just closes the screen instead of walking the
     * steps, so currentStep is not consulted then.
     */
    @Extra("iStep")
    int initialStep = 1;
    private int currentStep = 1;

    @Extra("rentalType")
    int rentalType = 0;



    /**
     * Registration here pairs with the unregister in onDestroy; events posted before the views are
     * ready are not received.
     */
    @AfterViews
    void initViews() {
        EventBus.getDefault().register(this);
        initToolbar();
        initContentState();
    }

    private void initContentState() {
        // New publish: the content stays invisible behind the background image until the popup's
        // selection listener swaps them.
        if (!houseEdited) {
            try {
                app.getImageLoader().loadImage(rootImage, R.drawable.publish_zufang_background);
            } catch (Exception e) {
            }
            rootImage.setVisibility(View.VISIBLE);
            rootLayout.setVisibility(View.INVISIBLE);
            saveText.setVisibility(View.VISIBLE);
            // The popup is posted 500 ms later rather than shown at once; showRentStylePopup also
            // hops to the UI thread itself.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showRentStylePopup();
                }
            }, 500);

        } else {
            // When started with only a house id, houseBean is null and houseInfo keeps its null
            // value.
            if (houseBean != null) {
                houseInfo = houseBean;
            }
            saveText.setVisibility(View.GONE);
            rootImage.setVisibility(View.GONE);
            rootLayout.setVisibility(View.VISIBLE);
            // The indicator is only moved for a later step; at step one it keeps its own starting
            // state.
            if (initialStep > 1) {
                showStep(initialStep, false, false);
                indicatorView.setSelectStep(initialStep);
            } else {
                showStep(1, false, false);
            }
        }
    }

    public void setSaveVisibility(int visibility) {
        saveText.setVisibility(visibility);
    }

    /**
     * Starts a fresh publish with no draft; the other two overloads open an edit from a full bean
     * or from a house id only.
     */
    public static void start(Context mAcitvity) {
        Intent intent = new Intent();
        intent.setClass(mAcitvity, PublishHouseActivity_.class);
        intent.putExtra("isHouseEdited", false);
        mAcitvity.startActivity(intent);
    }

    public static void start(Context mActivity, EditHouseInfoDataEntity houseInfo) {
        Intent intent = new Intent();
        intent.putExtra("houseBean", houseInfo);
        intent.putExtra("isHouseEdited", true);

        intent.setClass(mActivity, PublishHouseActivity_.class);
        mActivity.startActivity(intent);
    }

    public static void start(Context mActivity, int houseId) {
        Intent intent = new Intent();
        intent.putExtra("iHouseID", houseId);
        intent.putExtra("isHouseEdited", true);

        intent.setClass(mActivity, PublishHouseActivity_.class);
        mActivity.startActivity(intent);
    }


    private void initToolbar() {
        IconfontUtil.addIcon(mContext, backText, new Icon[]{HaofangIcon.IC_BACK});
        titleText.setTextColor(Color.WHITE);
        backText.setTextColor(Color.WHITE);
        titleText.setText("房源发布");

        backText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleBack();
            }
        });
        // Indicator height follows the window width at a 382/750 ratio, less 56dp; a 1080px-wide
        // window gives 1080*382/750 = 550px by integer division, minus dip2px(56).
        int height = (UIUtil.getWindowWidth(this) * 382) / 750;
        height = height - UIUtil.dip2px(this, 56);
        indicatorView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }



    /**
     * At step one, submitStep runs first so the fragment can push its input into houseInfo before
     * hasHouseData checks it. A house with an id above zero closes at once. An edit, or any filled
     * field, asks whether to save a draft. Otherwise the screen closes. Steps two and three save
     * their input and then fall through to goToPreviousStepIfAny.
     */
    protected void handleBack() {
        if (initialStep > 1) {
            finish();
        } else {
            switch (currentStep) {
                case 1:
                    if (step1Fragment != null) {
                        step1Fragment.submitStep();
                    }
                    if (houseInfo != null && houseInfo.getHouse_id() > 0) {
                        finish();
                    } else if (houseEdited || hasHouseData()) {
                        // Shows the dialog only if none is already showing, so repeated back
                        // presses don't stack dialogs.
                        if (HFBlurDialogFragment.getInstance().getDialog() == null || !HFBlurDialogFragment.getInstance().getDialog().isShowing()) {
                            HFBlurDialogFragment.getInstance().showDialog(this.getFragmentManager(), new HFBlurDialogFragment.HfBlurDialogCreateListener() {
                                @Override
                                public void onConfirm() {
                                    saveDraftInBackground();
                                }

                                @Override
                                public void onCancel() {
                                    finish();
                                }
                            }, "是否保存草稿箱。");
                        }
                    } else {
                        this.finish();
                    }
                    break;
                case 2:
                    if (step2Fragment != null) {
                        step2Fragment.saveDraft();
                    }
                    break;
                case 3:
                    if (step3Fragment != null) {
                        step3Fragment.saveInput();
                    }
                    break;
                default:
                    break;
            }
            // Runs for every step; at step one currentStep is 1, so it does nothing there.
            goToPreviousStepIfAny();
        }
    }

    protected void goToPreviousStepIfAny() {
        if (currentStep > 1) {
            currentStep--;
            showStep(currentStep, true, true);
            indicatorView.setSelectStep(this.currentStep);
        }
    }

    /**
     * Runs off the main thread. A user id of 0 is filled from the logged-in user. The screen
     * closes even when the database write fails. With no houseInfo there is nothing to store and
     * the screen just closes.
     */
    @Background
    void saveDraftInBackground() {
        if (houseInfo == null) {
            onDraftSaved();
            return;
        }
        try {
            // An empty app user id leaves user_id at 0 rather than trying to parse it.
            if (houseInfo.getUser_id() == 0 && !TextUtils.isEmpty(app.getUserId())) {
                houseInfo.setUser_id(Long.parseLong(app.getUserId()));
            }
            ZuFangCacheProxy.saveHouseInfo(app.getDb(), houseInfo);
            onDraftSaved();
        } catch (DbException e) {
            onDraftSaved();
            e.printStackTrace();
        }
    }

    /**
     * REUSE runs the body directly when already on the UI thread and posts it otherwise, so both
     * the background save and the null path end up finishing on the main thread.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void onDraftSaved() {
        // 刷新草稿箱
        EventBus.getDefault().post(new IMEventActionBean("DRAFT_BOX_EVENT_ACTION_REFRESH"));
        finish();
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Only the first down event of a back press triggers handleBack; key repeats and up events
        // go to the normal dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            handleBack();
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * greenrobot EventBus delivers onEvent on the posting thread, so the step switch runs on
     * whatever thread posted the action.
     */
    public void onEvent(IMEventActionBean event) {
        if ("PUBLISH_NEXT_STEP".equals(event.getAction())) {
            goToNextStep();
        } else if ("PUBLISH_PRE_STEP".equals(event.getAction())) {
            goToPreviousStep();
        }
    }

    /**
     * Requires a login with a non-empty user id, otherwise routes to the login page. It also
     * requires a loupan id above zero, otherwise it shows a tip toast. When both hold, the current
     * step saves its input, the draft is written synchronously, and a toast confirms it while the
     * screen stays open.
     */
    @Click(R.id.tv_toolbar_save)
    void onSaveDraftClick() {
        if (app.isLogin() && !TextUtils.isEmpty(app.getUserId())) {
            if (houseInfo.getLoupan_id() > 0) {
                try {
                    switch (currentStep) {
                        case 1: {
                            if (step1Fragment != null) {
                                step1Fragment.saveInfo();
                            }
                        }
                        break;
                        case 2: {
                            if (step2Fragment != null) {
                                step2Fragment.saveDraft();
                            }
                        }
                        break;
                        case 3: {
                            if (step3Fragment != null) {
                                step3Fragment.saveInput();
                            }
                        }
                        break;
                        default:
                            break;
                    }
                    // Fills the owner only when unset, so an existing user id on the draft is
                    // kept.
                    if (houseInfo.getUser_id() == 0) {
                        houseInfo.setUser_id(Long.parseLong(app.getUserId()));
                    }
                    ZuFangCacheProxy.saveHouseInfo(app.getDb(), houseInfo);
                    ToastCommom.getInstance().showToast(this, getString(R.string.newstyle_rent_house_save_draft));
                } catch (DbException e) {
                    e.printStackTrace();
                }
            } else {
                ToastCommom.getInstance().showToast(this, getString(R.string.newstyle_rent_house_save_draft_tip));
            }

        } else {

            ARouter.getInstance().build("/userCenter/login").navigation(this);
        }
    }

    void goToPreviousStep() {
        if (currentStep > 1) {
            currentStep--;
            showStep(currentStep, true, true);
            indicatorView.setSelectStep(this.currentStep);

        }
    }

    /**
     * currentStep can rise to 5, but showStep only builds fragments for steps 1 to 3, so a higher
     * value just hides every fragment.
     */
    void goToNextStep() {
        if (currentStep < 5) {
            currentStep++;
            showStep(currentStep, false, true);
            indicatorView.setSelectStep(this.currentStep);
        }
    }

    /**
     * animToBottom selects the slide-in-from-bottom pair used when going back; forward moves and
     * the first display pass false. Each step fragment is created once, added on first show, and
     * afterwards only hidden and shown, so its views and input survive switching steps.
     */
    public void showStep(int step, boolean animToBottom, boolean animating) {
        // A transaction on a finishing activity is skipped, as a delayed popup selection or event
        // can arrive after finish.
        if (isFinishing()) {
            return;
        }

        FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
        if (animating) {
            if (animToBottom) {
                tran.setCustomAnimations(R.anim.fragment_slide_in_from_bottom,
                        R.anim.fragment_slide_out_to_top);
            } else {
                tran.setCustomAnimations(R.anim.fragment_slide_in_from_top,
                        R.anim.fragment_slide_out_to_bottom);
            }
        }
        // Hiding every existing fragment before showing one keeps exactly one step visible in
        // content_fl.
        hideAllFragments(tran);

        switch (step) {
            case 1: {
                if (step1Fragment == null) {
                    step1Fragment = new PublishHouseStep1Fragment_();
                    tran.add(R.id.content_fl, step1Fragment);
                } else {
                    tran.show(step1Fragment);
                }
            }
            break;
            case 2: {
                if (step2Fragment == null) {
                    step2Fragment = new PublishHouseStep2Fragment_();
                    tran.add(R.id.content_fl, step2Fragment);
                } else {
                    tran.show(step2Fragment);
                    // trimRoomViews runs only when step two is shown again, not on its first
                    // creation.
                    step2Fragment.trimRoomViews();
                }
            }
            break;
            case 3: {
                if (step3Fragment == null) {
                    step3Fragment = new PublishHouseStep3Fragment_();
                    tran.add(R.id.content_fl, step3Fragment);
                } else {
                    tran.show(step3Fragment);
                }
            }
            break;
        }
        // commitAllowingStateLoss avoids the exception a plain commit throws after
        // onSaveInstanceState, at the cost of the change being dropped if state is restored.
        tran.commitAllowingStateLoss();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        houseInfo = null;
        houseBean = null;
    }

    private void hideAllFragments(FragmentTransaction tran) {
        if (step1Fragment != null) {
            tran.hide(step1Fragment);
        }
        if (step2Fragment != null) {
            tran.hide(step2Fragment);
        }
        if (step3Fragment != null) {
            tran.hide(step3Fragment);
        }
    }

    public synchronized void setHouseInfo(EditHouseInfoDataEntity houseInfo) {
        this.houseInfo = houseInfo;
    }

    public synchronized EditHouseInfoDataEntity getHouseInfo() {
        return this.houseInfo;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are not routed.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 122:
                    step3Fragment.onActivityResult(requestCode, resultCode, data);
                    break;
                case 305:
                    step1Fragment.onActivityResult(requestCode, resultCode, data);

                default:
                    break;
            }
        }


    }


    public int getHouseId() {
        return houseId;
    }


    /* 判断该步骤是否允许编辑 */
    public boolean isStepEnabled(int step) {
        boolean enabled = true;

        if (houseInfo != null && houseInfo.getEdit_allow_status() != null) {
            List<PubHouseAllowEntity> allowStatus = houseInfo.getEdit_allow_status();
            switch (step) {
                case 1:
                    enabled = isAllowed("base_info_page", allowStatus);
                    break;
                case 2:
                    enabled = isAllowed("rental_info_page", allowStatus);
                    break;
                case 3:
                    enabled = isAllowed("img_info_page", allowStatus);
                    break;

                default:
                    break;
            }
        }
        return enabled;
    }

    /**
     * The first entry whose key matches decides, and only a value of 1 allows; with no matching
     * key the page is allowed. For example, [{rental_info_page, 0}] gives false for
     * "rental_info_page" and true for "base_info_page".
     */
    private boolean isAllowed(final String key, final List<PubHouseAllowEntity> array) {
        boolean allowed = true;

        for (PubHouseAllowEntity entity : array) {
            if (key.equals(entity.getKey())) {
                allowed = 1 == entity.getValue();
                break;
            }
        }

        return allowed;
    }

    public boolean isHouseEdited() {
        return houseEdited;
    }


    /**
     * True when any location or layout field is filled. The room count only counts above 1, so a
     * draft with one room and nothing else reads as empty and back closes without asking.
     */
    public boolean hasHouseData() {
        return houseInfo != null && (houseInfo.getLoupan_id() > 0 ||
                !TextUtils.isEmpty(houseInfo.getLouhao()) ||
                !TextUtils.isEmpty(houseInfo.getDanyuan()) ||

                !TextUtils.isEmpty(houseInfo.getRoomno()) ||
                houseInfo.getSpace() > 0 ||

                houseInfo.getHall_num() > 0 ||
                houseInfo.getRoom_num() > 1 ||
                houseInfo.getToilet_num() > 0 ||

                houseInfo.getTotal_floor() > 0 ||
                houseInfo.getHousing_floor() > 0 ||

                houseInfo.getToward() > 0);
    }

    /**
     * Making the layout focusable and giving it focus pulls focus away from any EditText before
     * the keyboard is closed.
     */
    @Click(R.id.root_layout)
    void onBlankAreaTapped() {
        rootLayout.setFocusable(true);
        rootLayout.setFocusableInTouchMode(true);
        rootLayout.requestFocus();
        closeKeyboard(this);
    }

    @Click(R.id.root_view)
    void onBlankAreaTappedBelow() {
        rootLayout.setFocusable(true);
        rootLayout.setFocusableInTouchMode(true);
        rootLayout.requestFocus();
        closeKeyboard(this);
    }

    @UiThread
    void showRentStylePopup()
    {

        // The popup and its listeners are built once and reused if the popup is requested again.
        if (rentStylePopup == null) {
            rentStylePopup = new RentStylePopup(this, new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Dismissing without a selection leaves houseInfo null and closes the screen.
                    // The selection listener below creates houseInfo before calling dismiss, so a
                    // chosen style never triggers this.
                    if (houseInfo == null) {
                        finish();
                    }
                }
            });

            rentStylePopup.setListener(new RentStylePopup.OnItemClickRentStyleListener() {
                @Override
                public void onRentStyleSelected(int rentStyle) {
                    if (null == houseInfo) {
                        houseInfo = new EditHouseInfoDataEntity();
                    }
                    rentStylePopup.dismiss();
                    // Clears the background image by every setter and drops its drawable
                    // references before the view is hidden.
                    rootImage.setImageResource(0);
                    rootImage.setImageDrawable(null);
                    rootImage.setImageBitmap(null);
                    rootImage.setBackgroundResource(0);
                    rootImage.setBackground(null);
                    houseInfo.setRental_type(rentStyle);
                    // The city comes from stored preferences, not from the house data, so a new
                    // draft always starts in the currently selected city.
                    houseInfo.setCity_id(SpProxy.getCityId(PublishHouseActivity.this));
                    rootImage.setVisibility(View.GONE);
                    rootLayout.setVisibility(View.VISIBLE);
                    showStep(1,false,false);
                }
            });
        }
        if (rentStylePopup != null && !rentStylePopup.isShowing()) {
            rentStylePopup.showPopup();
        }

    }


    // 添加EditText的输入风格.
    public void bindInputStyle(final TextView editText) {
        // Empty fields show their hint at 12sp normal weight, and typed text switches to 14sp
        // bold; clearing the text switches back.
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //如果输入框没内容则设置默认。
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
                    editText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                } else {
                    editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
                    editText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                }
            }

        });

    }

    /**
     * Applies the same 14sp bold look that bindInputStyle gives a non-empty field, for views whose
     * text is set without typing.
     */
    public void applyBoldStyle(final TextView textview) {
        textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        textview.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }
}
