/*
 * Login screen for face login. It shows a stored mobile number with its middle digits masked and a
 * stored head image, and asks the host LoginActivity to check that number's user status. The
 * commit button asks the activity whether face detection is open for the number. If it is, face
 * detection starts; if not, a dialog offers SMS login instead. The "more login types" button
 * queries voice recognition status and opens a bottom sheet of login options, with voice included
 * only when that status is 1. Every action goes through a cast of getActivity() to LoginActivity,
 * so this fragment must be hosted by it. Rx results are observed on the main thread because they
 * go on to open dialogs and switch fragments.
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
import com.bonree.agent.android.harvest.crash.CrashTrail;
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
public class LoginByFaceDetectionFragment extends BaseFragment implements View.OnClickListener{

    private SharedPreferencesHelper preferencesHelper;
    /**
     * Filled in populateViews from preferences and reused by both the face and voice checks.
     */
    private String mobileNumber;
    private RoundImageView headImage;
    private TextView backTextView;
    private TextView phoneTextView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if(null == view){
            view = inflater.inflate(R.layout.fragment_login_by_face_detection,container,false);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        backTextView = (TextView) view.findViewById(R.id.face_detection_back_tv);
        headImage = (RoundImageView) view.findViewById(R.id.face_detection_head_img);
        phoneTextView = (TextView) view.findViewById(R.id.face_detection_phone_tv);
        // The back view is looked up again by id here only to register this fragment as its click
        // listener.
        view.findViewById(R.id.face_detection_back_tv).setOnClickListener(this);
        view.findViewById(R.id.face_detection_commit).setOnClickListener(this);
        view.findViewById(R.id.face_detection_more_login_type).setOnClickListener(this);
        // This runs after the views are bound, because populateViews writes into them.
        populateViews();
    }

    private void populateViews() {
        // When the fragment is detached nothing is loaded, and mobileNumber stays null.
        if (getActivity() == null) return;
        preferencesHelper = SharedPreferencesHelper.getInstance(mContext);
        mobileNumber = preferencesHelper.getString("face_detection_mobile");
        IconFontUtil.setIconText(mContext, backTextView, new int[]{R.string.string_ic_delete});
        // maskPhone is called on the stored number; see its comment for how the digits are hidden.
        phoneTextView.setText(maskPhone(mobileNumber));
        // The face_detection_head drawable is the placeholder while the stored image address
        // loads.
        ImageLoader.getInstance().withFragment(this).displayWithPlaceholder(headImage, preferencesHelper.getString("face_detection_head"), R.drawable.face_detection_head);
        // The status check is only requested when a number was stored.
        if (!TextUtils.isEmpty(mobileNumber))
            ((LoginActivity) getActivity()).checkUserStatus(mobileNumber);
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v,LoginByFaceDetectionFragment.class);
        switch (v.getId()) {
            case R.id.face_detection_back_tv:
                ((LoginActivity) getActivity()).handleBackPress();
                break;

            case R.id.face_detection_commit:
                HaofangStatisProxy.onEvent(getActivity(), "PA:PUBLIC_CLICK_SCANFACELOGIN", "");
                // Uses the number loaded in populateViews, not a value read from the screen.
                checkFaceDetection(mobileNumber);
                break;

            case R.id.face_detection_more_login_type:
                HaofangStatisProxy.onEvent(getActivity(), "PA:PUBLIC_CLICK_MORELOGINTYPE", "");
                checkVoiceRecognize();
                break;
        }
    }

    /**
     * Asks LoginActivity for the face-detection status of the number and acts on the result on the
     * main thread.
     */
    void checkFaceDetection(final String mobile) {
        ((LoginActivity) getActivity()).requestFaceDetection(mobile)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FaceDetectBean>() {
                    @Override
                    public void accept(FaceDetectBean faceDetectBean) throws Exception {
                        handleFaceDetectResult(faceDetectBean);
                    }

                    void handleFaceDetectResult(FaceDetectBean detectBean) {
                        // Status 1 starts face detection for the same number. Any other status
                        // shows a warning whose confirm button switches to the identity-code (SMS)
                        // fragment; cancel has no listener.
                        if (detectBean.getiStatus() == 1) {
                            ((LoginActivity) getActivity()).startFaceDetect(mobile);
                        } else {
                            ((BaseActivity) getActivity())
                                    .createWarningDialog(getString(R.string.reminder), getString(R.string.uc_face_detect_not_open),
                                            getString(R.string.sms_login), getString(R.string.cancel), true,
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    ((LoginActivity) getActivity()).showIdentityCodeFragment();
                                                }
                                            }, null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                    }

                    // Passing an error consumer keeps a failed request from reaching RxJava's
                    // global error handler; a failure here shows nothing to the user.
                    void handleError(Throwable t) {

                    }
                });
    }


    public void checkVoiceRecognize() {
        // With no stored number, voice is treated as not open and the sheet still opens without
        // the voice entry.
        if (!TextUtils.isEmpty(mobileNumber)) {
            ((LoginActivity) getActivity()).requestVoiceRecognize(mobileNumber)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<VoiceRecognizeBean>() {
                        @Override
                        public void accept(VoiceRecognizeBean voiceRecognizeBean) throws Exception {
                            handleVoiceRecognizeResult(voiceRecognizeBean);
                        }

                        void handleVoiceRecognizeResult(VoiceRecognizeBean recognizeBean) {
                            // A null result opens no sheet at all. A non-null result opens it,
                            // with voice included only for status 1.
                            if (recognizeBean != null) {
                                showLoginTypeSheet(recognizeBean.getiStatus() == 1);
                            }
                        }

                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            handleError(throwable);
                        }

                        void handleError(Throwable t) {
                            // A failed voice request still opens the sheet, without the voice
                            // option.
                            showLoginTypeSheet(false);
                        }
                    });
        } else {
            // 没有手机号，声音未开通
            showLoginTypeSheet(false);
        }
    }

    private void showLoginTypeSheet(boolean voiceValid) {
        // LinkedHashMap keeps insertion order, so the sheet lists voice (when valid), then SMS,
        // then password, then WeChat.
        LinkedHashMap<String, View.OnClickListener> dardList = new LinkedHashMap<>();

        if (voiceValid) {
            dardList.put(getString(R.string.voice_recognize_switch_login), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, LoginByFaceDetectionFragment.class);
                    HaofangStatisProxy.onEvent(getActivity(), "PA:PUBLIC_CLICK_VOICELOGIN", "");
                    ((LoginActivity) getActivity()).showVoiceFragment();
                }
            });
        }
        dardList.put(getString(R.string.tel_num_login), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, LoginByFaceDetectionFragment.class);
                HaofangStatisProxy.onEvent(getActivity(), "PA:PUBLIC_CLICK_VCODELOGIN", "");
                ((LoginActivity) getActivity()).showIdentityCodeFragment();
                ((LoginActivity) getActivity()).setIdentityVerified(true);
            }
        });
        dardList.put(getString(R.string.pw_login), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, LoginByFaceDetectionFragment.class);
                HaofangStatisProxy.onEvent(getActivity(), "PA:PUBLIC_CLICK_PWDLOGIN", "");
                ((LoginActivity) getActivity()).showPasswordFragment();
                ((LoginActivity) getActivity()).setIdentityVerified(true);
            }
        });
        dardList.put(getString(R.string.wechat_quick_login), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, LoginByFaceDetectionFragment.class);
                HaofangStatisProxy.onEvent(getActivity(), "PA:PUBLIC_CLICK_PWDLOGIN", "");
                ((LoginActivity) getActivity()).startWeChatBind();
            }
        });
        // The sheet is built with an empty title from the ordered map of labels and click
        // handlers.
        HFBottomSheetUtil.createTextDialog(mContext, "", true, dardList).show();
    }

    /**
     * 号码中间4位变*显示
     */
    String maskPhone(String sPhone) {
        // Characters at indices 3 to 6 are replaced with '*'. For example, "13812345678" becomes
        // "138****5678" and "12345" becomes "123**". A string of three or fewer characters comes
        // back unchanged.
        StringBuilder str = new StringBuilder();
        for (int i = 0; i < sPhone.length(); i++) {
            if (i >= 3 && i <= 6) {
                char ch = sPhone.charAt(i);
                str.append("*");
            } else {
                str.append(sPhone.charAt(i));
            }
        }
        return str.toString();
    }
}
