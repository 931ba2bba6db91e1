/*
 * Collects the owner's name, gender and phone for a house publish flow and checks the phone by SMS
 * code before moving on. Setup fills the fields from the shared EsfPublishEntity and falls back to
 * the user's mobile. It then attaches watchers that enable Send only for a valid phone outside a
 * countdown, and Next only when all three fields are filled. Sending a code sets codeSending and
 * starts a 60-second timer that blocks resending until onFinish clears it. Next asks the server to
 * check the code; only on success are the name and phone written into the entity and the host told
 * to go to the next step.
 */
package com.fenralia.haofang.business.house.oldf.publish;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.ValidateUtil;
import com.norronia.android.library.util.icon.Icon;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.house.Esf.EsfPublishEntity;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.pub.InnerBrowserActivity;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.activity_owner_info)
public class OldfOwnerInfoFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

  @ViewById(R.id.title_back_tv)
  TextView backButton;
  @ViewById(R.id.title_pagelabel_tv)
  TextView titleText;

  @ViewById(R.id.owner_info_name_edit)
  EditText nameEdit;
  @ViewById(R.id.owner_info_phone_edit)
  EditText phoneEdit;
  @ViewById(R.id.owner_info_code_edit)
  EditText codeEdit;
  @ViewById(R.id.owner_info_sex_radio_group)
  RadioGroup genderGroup;

  @ViewById(R.id.owner_info_send_identifyCode)
  Button sendCodeButton;
  @ViewById(R.id.owner_info_next_btn)
  Button nextButton;

  /**
   * The host is cast during setup. The click and callback handlers use it without a null check, so
   * they assume setupViews found an OldfPublishActivity.
   */
  private OldfPublishActivity activity;
  /**
   * This is the shared publish state from EsfPublishEntity.publish(). Gender is written on every
   * radio change, but the name and phone are written only after the code is verified.
   */
  private EsfPublishEntity publishEntity;
  /**
   * The timer is created on the first send and reused for later sends.
   */
  private CountDownTimer countDownTimer = null;
  /**
   * This is true from a send until the countdown finishes; while it is set, edits cannot re-enable
   * the send button.
   */
  private boolean codeSending = false;

  @AfterViews
  void setupViews() {
    // If the host is gone, everything below is skipped and publishEntity stays null.
    activity = (OldfPublishActivity) getActivity();
    if (null != activity) {
      publishEntity = EsfPublishEntity.publish();
      titleText.setText(R.string.hfd_applicant_contact_information);
      IconfontUtil.setIcon(getActivity(), backButton, 20, new Icon[]{HaofangIcon.IC_BACK});
      // Gender 1 checks the boy button; any other value checks the girl button.
      genderGroup.check(publishEntity.getLandlord_gender() == 1 ?
              R.id.owner_info_sex_radio_boy : R.id.owner_info_sex_radio_girl);
      // The listener is attached after the initial check, so prefilling does not write back to the
      // entity.
      genderGroup.setOnCheckedChangeListener(this);
      nameEdit.setText(publishEntity.getLandlord_name());
      String phone = publishEntity.getLandlord_phone();
      // When the draft has no phone, the signed-in user's mobile is used instead.
      if (TextUtils.isEmpty(phone)) {
        phone = app.getUserInfo().getsMobile();
      }
      if (!TextUtils.isEmpty(phone)){
        phoneEdit.setText(phone);
        // This enables Send directly because the watchers are added only afterwards, so the
        // setText above does not reach them.
        if (isValidPhone(phone)) {
          sendCodeButton.setEnabled(true);
        }
      }
      addInputWatcher(nameEdit);
      addInputWatcher(phoneEdit);
      addInputWatcher(codeEdit);
    }
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    switch(checkedId) {
      case R.id.owner_info_sex_radio_boy:
        // Boy maps to 1 and girl to 2; other ids leave the gender unchanged.
        publishEntity.setLandlord_gender(1);
        break;
      case R.id.owner_info_sex_radio_girl:
        publishEntity.setLandlord_gender(2);
        break;
    }
  }

  @Click({R.id.owner_info_next_btn})
  void onNextClick() {
    String phone = phoneEdit.getText().toString();
    String code = codeEdit.getText().toString();
    String name = nameEdit.getText().toString();
    // validateInput checks only the phone format, on the untrimmed text. Trimming happens only
    // after that check.
    if (validateInput(name, phone, code)) {
      verifyCode(name.trim(), phone.trim(), code.trim());
    }
  }

  @Click(R.id.owner_info_protocol_tv)
  void onAgreementClick() {
    // The agreement page opens only when the host's dictionary entity exists and has a non-empty
    // URL.
    if (null != activity.getDictEntity() && !TextUtils.isEmpty(activity.getDictEntity().getAgreement_url())) {
      InnerBrowserActivity.start(activity, "", activity.getDictEntity().getAgreement_url(), 1);
    }
  }

  @Click(R.id.title_back_tv)
  public void onBackClick() {
    activity.saveDraft(true);
  }

  @Click(R.id.owner_info_send_identifyCode)
  public void onSendCodeClick() {
    String phone = phoneEdit.getText().toString();
    if (isValidPhone(phone)) {
      // The request goes first, then the flag, the countdown and the disabled button, so a second
      // tap cannot fire until the countdown ends.
      sendVerificationCode(phone);
      codeSending = true;
      startCountDown();
      sendCodeButton.setEnabled(false);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Cancelling stops further ticks from reaching this fragment's button after it is destroyed.
    if (null != countDownTimer) {
      countDownTimer.cancel();
      codeSending = false;
    }
  }

  private boolean isValidPhone(String phone) {
    return ValidateUtil.isPhoneNumber(phone);
  }

  private boolean validateInput(String name, String phone, String code) {
    boolean valid = true;
    if (!isValidPhone(phone)) {
      if (isActivityEffective()) {
        mContext.showToast("手机号不符合规则");
      }
      valid = false;
    }
    return valid;
  }

  private void sendVerificationCode(String phone) {
    // A code is requested only for a logged-in user, with the user's id and token. Both outcomes
    // only show toasts.
    if (app.isLoggedIn()) {
      HaofangApi.getInstance().sendEsfHouseCode(app.getUserId(), app.getToken(), phone,
              new PaJsonResponseCallback() {
                @Override
                public void onSuccess(int iResponseCode, String strMessage, Object t, PaHttpResponse response) {
                  handleSuccess(iResponseCode, strMessage, (BaseBean) t, response);
                }

                public void handleSuccess(int iResponseCode, final String strMessage, BaseBean t, PaHttpResponse response) {
                  if (isActivityEffective()) {
                    mContext.showToast("发送验证码成功");
                  }
                }

                @Override
                public void onFailure(int iResponseCode, String strMessage, PaHttpException e) {
                  // A server message is shown only while the host is not finishing and the message
                  // is non-empty.
                  if (!activity.isFinishing() && !TextUtils.isEmpty(strMessage) && isActivityEffective()) {
                    mContext.showToast(strMessage);
                  }
                }
              });
    }
  }

  private void verifyCode(final String name, final String phone, String code) {
    if (app.isLoggedIn()) {
      if (isActivityEffective()) {
        // The loading indicator opened here is closed in onFinal.
        mContext.showLoadingProgress();
      }
      HaofangApi.getInstance().getCheckEsfHouseCode(app.getUserId(), app.getToken(), phone, code,
              new PaJsonResponseCallback() {
                @Override
                public void onSuccess(int iResponseCode, String strMessage, Object t, PaHttpResponse response) {
                  handleSuccess(iResponseCode, strMessage, (BaseBean) t, response);
                }

                public void handleSuccess(int iResponseCode, String strMessage, BaseBean t, PaHttpResponse response) {
                  // On a verified code, the trimmed name and phone are saved into the shared
                  // entity before the host moves to the next step.
                  if (!activity.isFinishing()) {
                    // verify success
                    publishEntity.setLandlord_name(name);
                    publishEntity.setLandlord_phone(phone);
                    activity.goToNextStep();
                  }
                }

                @Override
                public void onFailure(int iResponseCode, String strMessage, PaHttpException e) {
                  if (!activity.isFinishing() && !TextUtils.isEmpty(strMessage) && isActivityEffective()) {
                    mContext.showToast(strMessage);
                  }
                }

                @Override
                public void onFinal() {
                  if (!activity.isFinishing() && isActivityEffective()) {
                    mContext.closeLoadingProgress();
                  }
                }
              });

    }
  }

  private void addInputWatcher(EditText editText) {
    editText.addTextChangedListener(new TextWatcher() {
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // An edit to any of the three fields re-evaluates both buttons. Send is enabled only for a
        // valid phone outside a countdown, and it is never disabled here. Next needs a name, a
        // code and a valid phone.
        if (!codeSending && isValidPhone(phoneEdit.getText().toString())) {
          sendCodeButton.setEnabled(true);
        }
        if (!TextUtils.isEmpty(nameEdit.getText().toString()) &&
                !TextUtils.isEmpty(codeEdit.getText().toString()) &&
                isValidPhone(phoneEdit.getText().toString())) {
          nextButton.setEnabled(true);
        } else {
          nextButton.setEnabled(false);
        }
      }
    });
  }

  private void startCountDown() {
    if (null == countDownTimer) {
      // The timer runs for 60 seconds and ticks once a second, relabelling the send button with
      // the seconds left.
      countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        public void onTick(long millisUntilFinished) {
          // Ticks are ignored once the host is gone, so getResources is not called on a detached
          // fragment.
          if (getActivity() == null || getActivity().isFinishing()) {
            return;
          }
          // The division truncates, so 59999 ms shows as 59.
          int seconds = (int) (millisUntilFinished / 1000);
          sendCodeButton.setText(getResources().getString(R.string.timer_tempalte, seconds));
        }

        public void onFinish() {
          if (getActivity() == null || getActivity().isFinishing()) {
            return;
          }
          sendCodeButton.setEnabled(true);
          sendCodeButton.setText(getResources().getString(R.string.verification_code_get));
          codeSending = false;
          // At the end of the countdown, Next follows the same rule as the input watcher.
          if (!TextUtils.isEmpty(nameEdit.getText().toString()) &&
                  !TextUtils.isEmpty(codeEdit.getText().toString()) &&
                  isValidPhone(phoneEdit.getText().toString())) {
            nextButton.setEnabled(true);
          } else {
            nextButton.setEnabled(false);
          }
        }
      };
    }
    // Calling start() on a reused timer restarts the full 60 seconds.
    countDownTimer.start();
  }
}
