/*
 * Shows the lock card for one house: address, steward phone, main-door and bedroom-door states,
 * and an entry for getting a temporary password. Lock data arrives through the "lock_entity"
 * argument read in init() or later through setLockEntity(), and refreshViews() redraws only once
 * init() has run. The temporary-password path runs from the room picker to checkLockState(), whose
 * server status either opens the password popup, marks both doors as failed, or hands straight to
 * the host's operateLock(). An entered password goes to checkPassword(), which operates the lock
 * on success or asks for the status again on failure. The host LockListActivity, captured in
 * onAttach(), receives every outcome, and the popup, error text and dismissal run on the UI
 * thread.
 */
package com.fenralia.haofang.newstyle.doorlock.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.doorlock.HouseLockEntity;
import com.fenralia.haofang.api.entity.doorlock.LockCheckPwsEntity;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.newstyle.doorlock.pafanglock.LockSelectDialog;
import com.fenralia.haofang.newstyle.doorlock.view.password.LockInputPasswordPopup;
import com.fenralia.haofang.widget.NestedFixScrollView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Shows the door locks of one house in the lock list
 */
@EFragment(R.layout.fragment_lock_list)
public class LockFragment extends BaseFragment implements View.OnClickListener {

    @ViewById(R.id.tv_addr) TextView addressText;
    @ViewById(R.id.tv_tel_icon) TextView telIconText;
    @ViewById(R.id.tv_location) TextView locationText;
    @ViewById(R.id.tv_tel) TextView telText;
    @ViewById(R.id.tv_get_temp_password) TextView tempPasswordText;
    @ViewById(R.id.tv_main_door) CheckedTextView mainDoorCheck;
    @ViewById(R.id.tv_bed_room) CheckedTextView bedroomCheck;
    @ViewById(R.id.scrollView) NestedFixScrollView scrollView;
    @ViewById(R.id.ll_addr) LinearLayout addressContainer;
    @ViewById(R.id.ll_tel_container) RelativeLayout telContainer;
    @ViewById(R.id.tv_main_downContent) TextView mainDoorDownContent;
    @ViewById(R.id.tv_bedroom_downContent) TextView bedroomDownContent;
    @ViewById(R.id.cv_bedroom_id) CardView bedroomCard;
    @ViewById(R.id.tv_get_temp_password) TextView tempPasswordView;
    @Nullable
    private HouseLockEntity.LockListEntity lockEntity;
    /**
     * Set in init(); it keeps refreshViews() from touching view fields when setLockEntity() is
     * called before the views are bound.
     */
    private boolean initialized;
    /**
     * Host activity cast in onAttach(); callbacks check it for null before reporting toasts,
     * indicators or lock operations.
     */
    @Nullable LockListActivity activity;
    @ViewById(R.id.tv_tel_icon_num) LinearLayout telIconNumLayout;
    @ViewById(R.id.tv_tel_icon) TextView telIconView;
    @ViewById(R.id.tv_tel_help_text) TextView telHelpText;
    @ViewById(R.id.ll_container) View containerView;

    /**
     * Distance in pixels the card slides up while the bedroom password popup is open; 230 is only
     * used until init() reads the dimension resource.
     */
    int keyboardHeight = 230;

    /**
     * The popup currently open, if any; onResume() dismisses and clears it.
     */
    private LockInputPasswordPopup passwordPopup = null;

    @AfterViews
    void init(){
        initialized = true;
        keyboardHeight = getResources().getDimensionPixelOffset(R.dimen.lock_input_keyboard_height);
        // getArguments() must be non-null here; the entity may still be null, in which case
        // refreshViews() draws nothing.
        lockEntity = getArguments().getParcelable("lock_entity");
        // Hands the scroll view to the activity's header view through setScrollChild.
        if(null != activity && activity.getHeaderView() != null)
            activity.getHeaderView().setScrollChild(scrollView);
        IconfontUtil.setIcon(activity,locationText, new Icon[]{HaofangIcon.IC_LOCATION});
        IconfontUtil.setIcon(activity,telIconText, new Icon[]{HaofangIcon.ICON_REMIND});
        telText.setOnClickListener(this);
        tempPasswordText.setOnClickListener(this);

        // Called after initialized is set, otherwise the guard at the top of refreshViews() would
        // skip it.
        refreshViews();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained only on first creation, so the instance and its lockEntity survive
        // configuration changes.
        if (savedInstanceState == null) {
            setRetainInstance(true);
        }
    }

    /**
     * Does nothing until views are bound and a lock entity exists; each call rewrites every lock
     * view from lockEntity.
     */
    private void refreshViews() {
        if(initialized == false) return;
        if(lockEntity == null)
            return;
        // Only the value 1 shows the temporary-password entry; every other value hides it.
        if(lockEntity.getHas_tem_password()==1)
            tempPasswordView.setVisibility(View.VISIBLE);
        else
            tempPasswordView.setVisibility(View.GONE);
        if(null != addressText) {
            addressText.setText(lockEntity.getHouse_addr());
            addressContainer.setVisibility(View.VISIBLE);
        }

        // With no phone number all four phone views are hidden together, so none is left showing
        // without the others.
        if(null != telText){
            if(TextUtils.isEmpty(lockEntity.getTel_num()))
            {
                telText.setVisibility(View.GONE);

                telHelpText.setVisibility(View.GONE);
                telIconNumLayout.setVisibility(View.GONE);
                telIconView.setVisibility(View.GONE);
            }else {
                telText.setText(lockEntity.getTel_num());
                telText.setVisibility(View.VISIBLE);
                telHelpText.setVisibility(View.VISIBLE);
                telIconNumLayout.setVisibility(View.VISIBLE);
                telIconView.setVisibility(View.VISIBLE);
            }
        }
        setDoorState(mainDoorCheck, lockEntity.getMaindoor_state());
        setDoorState(bedroomCheck, lockEntity.getBedroom_state());
        // INVISIBLE rather than GONE keeps the bedroom card's space when the house has no bedroom
        // lock.
        if(isNotEmpty(lockEntity.getBedroom_id())){
            bedroomCard.setVisibility(View.VISIBLE);
        }else {
            bedroomCard.setVisibility(View.INVISIBLE);
        }
        // The main-door error takes priority: with a main-door id and state 3, both texts show the
        // main-door error; the bedroom error is used only when there is no main-door id. For
        // example, main id present with state 2 and bedroom state 3 leaves both texts as they
        // were.
        if(isNotEmpty(lockEntity.getMaindoor_id())){
            if(lockEntity.getMaindoor_state() == 3) {
                mainDoorDownContent.setText(lockEntity.getMaindoor_error_des());
                bedroomDownContent.setText(lockEntity.getMaindoor_error_des());
            }
        }else {
            if(isNotEmpty(lockEntity.getBedroom_id())) {
                if (lockEntity.getBedroom_state() == 3) {
                    mainDoorDownContent.setText(lockEntity.getBedroom_error_des());
                    bedroomDownContent.setText(lockEntity.getBedroom_error_des());
                }
            }
        }

    }

    /**
     * State 1 shows the checked "locked" text, 2 the unchecked "not locked" text, -1 and 3 hide
     * the view but keep its space, and any other value leaves the view unchanged.
     */
    private void setDoorState(CheckedTextView checkedTextView,int state){
        if(null == checkedTextView)
        {
            return;
        }
        switch (state){
            case 1:
                checkedTextView.setVisibility(View.VISIBLE);
                checkedTextView.setText(getString(R.string.newstyle_lock));
                checkedTextView.setChecked(true);
                break;
            case 2:
                checkedTextView.setVisibility(View.VISIBLE);
                checkedTextView.setText(getString(R.string.newstyle_lock_no));
                checkedTextView.setChecked(false);
                break;
            case -1://没有此门锁
                checkedTextView.setVisibility(View.INVISIBLE);
                break;
            case 3://门锁载体错误

                checkedTextView.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets any upward slide left by a bedroom password popup.
        containerView.setTranslationY(0);
        // The listener is cleared before dismissing so the popup's onDismissed() cannot start the
        // slide-down animation; the indicator is restored directly instead.
        if(passwordPopup != null){
            passwordPopup.setResponseListener(null);
            passwordPopup.dismiss();
            passwordPopup = null;
            if(activity != null)
                activity.setIndicatorVisible(true);
        }

        // Starts a header refresh on resume unless one is already running.
        if(activity != null && activity.headerView !=null && activity.headerView.isRefreshing()==false)
            activity.headerView.setRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onAttach(Activity activity) {
         super.onAttach(activity);
        // The host must be a LockListActivity, or this cast throws ClassCastException.
        this.activity = (LockListActivity) activity;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible, for example when paged into view, also starts a header refresh.
        if(activity != null && activity.headerView != null)
        {
            if(isVisibleToUser)
                activity.headerView.setRefresh();

        }
    }

    public void setLockEntity(HouseLockEntity.LockListEntity lockEntity) {
        this.lockEntity = lockEntity;
        refreshViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_tel:
                // Both actions do nothing while the host reports it is not interactive.
                if(null != activity && activity.getInteractive()) {
                    if (null != lockEntity && null != lockEntity.getTel_num()) {
                        LockStewardDialog dialog = new LockStewardDialog(activity, lockEntity.getTel_num());
                        dialog.show();
                    }
                }
                break;
            case R.id.tv_get_temp_password:
                if(null != activity && activity.getInteractive()) {
                    LockSelectDialog.Builder builder = new LockSelectDialog.Builder(getActivity());
                    builder.setTitle("选择要获取临时密码的房间");
                    if (!TextUtils.isEmpty(lockEntity.getMaindoor_id())) {
                        builder.setMainDoorText("防盗门");
                        builder.setBedroomIcon(HaofangIcon.NO_SELEDTED);
                        builder.setConfirmIcon(HaofangIcon.IC_SELEDTED);
                        builder.setMainDoorListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                    } else {
                        builder.setMainDoorText("");
                    }

                    if (!TextUtils.isEmpty(lockEntity.getBedroom_id())) {
                        builder.setBedroomText("卧室门");
                        builder.setTitleIcon(HaofangIcon.NO_SELEDTED);
                        builder.setMainDoorIcon(HaofangIcon.IC_SELEDTED);
                        builder.setBedroomListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                    } else {
                        builder.setBedroomText("");
                    }

                    // which is 0 for the main door and 1 for the bedroom; both paths pass doorType
                    // 1. Other values do nothing but still dismiss the picker.
                    builder.setConfirmListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 0: main door, 1: bedroom door
                            switch (which) {
                                case 0:

                                    checkLockState(lockEntity.getMaindoor_id(), 1);
                                    break;
                                case 1:
                                    checkLockState(lockEntity.getBedroom_id(), 1);
                                    break;
                            }
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
                break;
        }
    }

    /**
     * Matches doorId against the main door first, then the bedroom; an id that matches neither is
     * ignored. A door in state 3 keeps its stored error description instead of message.
     */
    public void updateDoorStatus(String message, String statusChar, int statusColor, String doorId){
        if(lockEntity == null || TextUtils.isEmpty(doorId))
            return;
        if(doorId.equals(lockEntity.getMaindoor_id())) {
            mainDoorCheck.setText(statusChar);
            mainDoorCheck.setTextColor(statusColor);
            if(lockEntity.getMaindoor_state() == 3){
                mainDoorDownContent.setText(lockEntity.getMaindoor_error_des());
            }else {
                mainDoorDownContent.setText(message);
            }
        }else if(doorId.equals(lockEntity.getBedroom_id())){
            bedroomCheck.setText(statusChar);
            bedroomCheck.setTextColor(statusColor);
            if(lockEntity.getBedroom_state() == 3){
                bedroomDownContent.setText(lockEntity.getBedroom_error_des());
            }else {
                bedroomDownContent.setText(message);
            }
        }
    }


    public boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    /**
     * Asks the server for the user's password status: 1 opens the password popup, 2 marks both
     * doors as failed, and any other value operates the lock with success true. A null body does
     * nothing, while a request failure shows the message and reports the operation with success
     * false.
     */
    public void checkLockState(final String lockId,final int doorType) {
        HaofangApi.getInstance().getLoclState(app.getUserInfo().getiUserID(),app.getUserInfo().getsToken(),new PaJsonResponseCallback<LockCheckPwsEntity.LockCheckPwsDate>() {
            @Override
            public void onSuccess(int state, String msg, LockCheckPwsEntity.LockCheckPwsDate lockCheckPwsEntity, PaHttpResponse response) {
                if(null != lockCheckPwsEntity){
                    if(lockCheckPwsEntity.getPws_status() == 1){
                        if(null != activity)
                            showPasswordPopup(lockId, doorType);

                    }else if(lockCheckPwsEntity.getPws_status()==2){
                        if(null != activity) {
                            showErrorText(msg);
                            activity.showToast(msg);
                            if (lockEntity != null) {
                                // Both doors are set to state 3 with the server message so later
                                // calls to refreshViews() and updateDoorStatus() keep showing the
                                // error.
                                lockEntity.setMaindoor_state(3);
                                lockEntity.setBedroom_state(3);
                                lockEntity.setMaindoor_error_des(msg);
                                lockEntity.setBedroom_error_des(msg);
                            }
                            activity.resetLocks();
                        }
                    }else{
                        if(null != activity)
                            activity.operateLock(getContext(), lockId, lockEntity.getHouse_id(), true, doorType);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                if(null != activity) {
                    activity.showToast(msg);
                    activity.operateLock(getContext(), lockId, lockEntity.getHouse_id(), false, doorType);
                }
            }
        });
    }


    /**
     * Runs at once on the main thread, otherwise it is posted there; the popup replaces any
     * earlier reference.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showPasswordPopup(final String lockId, final int doorType){
        passwordPopup = new LockInputPasswordPopup(activity);
        passwordPopup.update();
        passwordPopup.setResponseListener(new LockInputPasswordPopup.OnLockPwdResponse() {
            @Override
            public void onPasswordEntered(String password) {
                // The password is sent first and the popup is dismissed afterwards.
                checkPassword(password, lockId, doorType);
                dismissPopup();
            }

            @Override
            public void onDismissed() {
                // Only the bedroom path slid the card up, so only it slides back down.
                if(isBedroom(lockId)){
                    animatePopupDown();
                }

            }

            @Override
            public void onCancelled() {
                // Cancelling is reported to the host as a failed operation.
                if(activity != null)
                    activity.operateLock(getContext(), lockId, lockEntity.getHouse_id(), false, doorType);
            }
        });

        if(isBedroom(lockId)){
            animatePopupUp();
        }
    }

    /**
     * True only when lockEntity exists and lockId is non-empty and equals the bedroom id.
     */
    private boolean isBedroom(String lockId) {
        return lockEntity != null &&isNotEmpty(lockId) &&
                lockId.equals(lockEntity.getBedroom_id());
    }

    private void animatePopupUp() {
        // Slides the card from 0 to -keyboardHeight over 300 ms after a 100 ms delay, for example
        // 0 to -230 px with the default height; the host indicator is hidden as the slide starts.
        ValueAnimator animator = ObjectAnimator.ofFloat(containerView, "translationY", 0, -keyboardHeight);
        animator.setDuration(300);
        animator.setStartDelay(100);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if(activity != null){
                    activity.setIndicatorVisible(false);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();

    }

    private void animatePopupDown(){
        // Reverses the slide-up; the indicator is restored whether the animation ends or is
        // cancelled.
        ValueAnimator animator = ObjectAnimator.ofFloat(containerView, "translationY", -keyboardHeight, 0);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if(activity != null){
                    activity.setIndicatorVisible(true);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if(activity != null){
                    activity.setIndicatorVisible(true);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();

    }

    /**
     * Shows the loading progress, then on success operates the lock with success true. On failure
     * it shows the message and runs checkLockState() again, which may open a fresh popup;
     * onFinal() closes the progress in both cases.
     */
    public void checkPassword(final String password, final String lockId, final int doorType){
        if(null != activity)
            activity.showLoadingProgress();
        HaofangApi.getInstance().checkLockPwd(app.getUserInfo().getiUserID(), app.getUserInfo().getsToken(), lockId, password, new PaJsonResponseCallback<BaseBean>() {
            @Override
            public void onSuccess(int state, String msg, BaseBean baseBean, PaHttpResponse response) {
                activity.operateLock(getContext(), lockId, lockEntity.getHouse_id(), true, doorType);
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                activity.showToast(msg);
                checkLockState(lockId, doorType);
            }

            @Override
            public void onFinal() {
                super.onFinal();
                activity.closeLoadingProgress();
            }
        });
    }

    /**
     * Writes the same message under both doors, on the UI thread.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showErrorText(String msg) {
        this.mainDoorDownContent.setText(msg);
        this.bedroomDownContent.setText(msg);
    }

    /**
     * Dismisses the popup on the UI thread; it expects a popup to have been created by
     * showPasswordPopup().
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void dismissPopup(){
        passwordPopup.dismiss();
    }
}
