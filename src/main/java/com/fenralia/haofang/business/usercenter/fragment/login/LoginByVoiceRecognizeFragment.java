/*
 * Shows a login screen that offers voice recognition for a mobile number saved earlier in shared
 * preferences. The host must be a LoginActivity: every network call, screen switch and back action
 * goes through casts to it. initViews reads the saved mobile and avatar, shows the number masked
 * and asks the activity to check the user's status. The commit button asks the activity for the
 * voice login status and either starts recognition or offers SMS login. The "more login types"
 * button asks for the face login status and then builds a bottom sheet of other login options.
 */
package com.fenralia.haofang.business.usercenter.fragment.login;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norronia.android.library.helper.SharedPreferencesHelper;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.facedetect.FaceDetectBean;
import com.fenralia.haofang.api.entity.voicedetect.VoiceRecognizeBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.usercenter.LoginActivity;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.widget.HFBottomSheetUtil;
import com.fenralia.haofang.widget.RoundImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.LinkedHashMap;

@Instrumented
public class LoginByVoiceRecognizeFragment extends BaseFragment implements View.OnClickListener {

    private RoundImageView headImg;
    private TextView phoneTv;
    private TextView backTv;

    private SharedPreferencesHelper prefsHelper;
    private String mobile;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // If the base fragment supplies its own view it is used as-is; otherwise the voice
        // recognition layout is inflated without being attached to the container.
        return view == null ? inflater.inflate(R.layout.fragment_login_by_voice_recognize, container,
                false) : view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The back view is looked up twice, once here for the icon text and again below for the
        // click listener.
        backTv = (TextView) view.findViewById(R.id.voice_recognize_back_tv);
        headImg = view.findViewById(R.id.voice_recognize_head_img);
        phoneTv = view.findViewById(R.id.voice_recognize_phone_tv);
        view.findViewById(R.id.voice_recognize_back_tv).setOnClickListener(this);
        view.findViewById(R.id.voice_recognize_commit).setOnClickListener(this);
        view.findViewById(R.id.voice_recognize_more_login_type).setOnClickListener(this);
        // Runs last because initViews writes into the views bound just above.
        initViews();
    }

    private void initViews() {
        // With no activity, initViews stops here and leaves prefsHelper and mobile null. A later
        // "more login types" click then sees an empty mobile and shows the sheet without the face
        // option.
        if (getActivity() == null) {
            return;
        }
        prefsHelper = SharedPreferencesHelper.getInstance(mContext);
        // mobile is read once here and reused by every later click, so a change to the stored
        // value is not picked up until the view is created again.
        mobile = prefsHelper.getString("face_detection_mobile");
        IconFontUtil.setIconText(mContext, backTv, new int[]{R.string.string_ic_delete});
        phoneTv.setText(maskPhone(mobile));
        // The status check is only requested when a number was actually stored.
        if (!TextUtils.isEmpty(mobile)) {
            ((LoginActivity) getActivity()).checkUserStatus(mobile);
        }
        // The stored avatar path is displayed, with the bundled face detection drawable passed as
        // the fallback image.
        ImageLoader.getInstance().with(this).display(headImg, prefsHelper.getString("face_detection_head"), R.drawable.face_detection_head);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.voice_recognize_more_login_type:
                HaofangStatisProxy.onEvent(getActivity(), "PA:PUBLIC_CLICK_MORELOGINTYPE", "");
                checkFaceLogin();
                break;
            case R.id.voice_recognize_back_tv:
                ((LoginActivity) getActivity()).handleBackPress();
                break;
            case R.id.voice_recognize_commit:
                HaofangStatisProxy.onEvent(getActivity(), "PA:PUBLIC_CLICK_VOICELOGIN", "");
                verifyVoiceLogin();
                break;
            default:
                break;
        }
    }

    public void checkFaceLogin() {
        // Without a stored number the face status request is skipped and the sheet opens straight
        // away without the face option.
        if (!TextUtils.isEmpty(mobile)) {
            ((LoginActivity) getActivity()).requestFaceDetection(mobile)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<FaceDetectBean>() {
                        @Override
                        public void accept(FaceDetectBean faceDetectBean) throws Exception {
                            handleFaceDetect(faceDetectBean);
                        }

                        public void handleFaceDetect(FaceDetectBean result) {
                            if (result != null) {
                                // A status of 1 adds the face login entry; any other status leaves
                                // it out. A null result shows no sheet at all.
                                showLoginTypeSheet(result.getiStatus() == 1);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            handleError(throwable);
                        }

                        public void handleError(Throwable throwable) {
                            // A failed face status request still opens the sheet, just without the
                            // face option.
                            showLoginTypeSheet(false);
                        }
                    });
        } else {
            showLoginTypeSheet(false);
        }
    }

    /**
     * The request result is observed on the main thread so the dialog and fragment switches can
     * touch the UI.
     */
    public void verifyVoiceLogin() {
        ((LoginActivity) getActivity()).requestVoiceRecognize(mobile)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VoiceRecognizeBean>() {
                    @Override
                    public void accept(VoiceRecognizeBean voiceRecognizeBean) throws Exception {
                        handleVoiceResult(voiceRecognizeBean);
                    }

                    public void handleVoiceResult(VoiceRecognizeBean result) {
                        // Status 1 hands the same mobile to the activity to start recognition. Any
                        // other status, and any request error, falls back to the SMS dialog.
                        if (result.getiStatus() == 1) {
                            ((LoginActivity) getActivity()).startVoiceRecognize(mobile);
                        } else {
                            showVoiceFallbackDialog();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                    }

                    public void handleError(Throwable throwable) {
                        showVoiceFallbackDialog();
                    }
                });
    }

    /**
     * Warning dialog whose confirm button switches to the SMS code login screen and logs that
     * choice. The cancel button gets no listener.
     */
    private void showVoiceFallbackDialog() {
        ((BaseActivity) getActivity()).createWarningDialog(getString(R.string.reminder),
                getString(R.string.uc_voide_detect_not_open),
                getString(R.string.sms_login),
                getString(R.string.cancel),
                true, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((LoginActivity) getActivity()).showIdentityCodeFragment();
                        HaofangStatisProxy.onEvent(getActivity(),
                                "PA:PUBLIC_CLICK_VCODELOGIN_ALERT", "");
                    }
                }, null);
    }


    // Replaces the characters at positions 3 to 6 with '*'
    String maskPhone(String phoneNum) {
        // The result is built by appending one character per iteration. For example, "abcdefghijk"
        // gives "abc****hijk". Input shorter than four characters comes back unchanged.
        String s = "";
        for (int i = 0; i < phoneNum.length(); i++) {
            // Indices 3 to 6 inclusive are masked, which is four characters.
            if (i >= 3 && i <= 6) {
                phoneNum.charAt(i);
                s += "*";
            } else  {
                s += phoneNum.charAt(i);
            }
        }
        return s;
    }

    /**
     * isShowFace decides only whether the face login entry is added; the other three options are
     * always offered.
     */
    private void showLoginTypeSheet(boolean isShowFace) {
        // LinkedHashMap keeps insertion order, so the sheet lists face, SMS code, password and
        // WeChat login in that order. Each key is the option's label and each value is its click
        // handler.
        LinkedHashMap<String, View.OnClickListener> clickListenerMap = new LinkedHashMap<>();
        if (isShowFace) {
            clickListenerMap.put(getString(R.string.uc_face_login), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HaofangStatisProxy.onEvent(getActivity(), "PA:PUBLIC_CLICK_SCANFACELOGIN", "");
                    ((LoginActivity) getActivity()).showFaceDetectFragment();
                }
            });
        }
        // After switching to the code or password screen, the activity is also marked as identity
        // verified.
        clickListenerMap.put(getString(R.string.tel_num_login), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HaofangStatisProxy.onEvent(getActivity(), "PA:PUBLIC_CLICK_VCODELOGIN", "");
                ((LoginActivity) getActivity()).showIdentityCodeFragment();
                ((LoginActivity) getActivity()).setIdentityVerified(true);
            }
        });

        clickListenerMap.put(getString(R.string.pw_login), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HaofangStatisProxy.onEvent(getActivity(), "PA:PUBLIC_CLICK_PWDLOGIN", "");
                ((LoginActivity) getActivity()).showPasswordFragment();
                ((LoginActivity) getActivity()).setIdentityVerified(true);
            }
        });

        clickListenerMap.put(getString(R.string.wechat_quick_login), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HaofangStatisProxy.onEvent(getActivity(), "PA:PUBLIC_CLICK_PWDLOGIN", "");
                ((LoginActivity) getActivity()).startWeChatBind();
            }
        });
        // The sheet is built from the map with an empty title string and shown immediately.
        HFBottomSheetUtil.createTextDialog(mContext, "", true, clickListenerMap).show();
    }
}
