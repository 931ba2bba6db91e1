/*
 * Drives the voice registration or verification recording screen on the OCFTSpeech SDK.
 * onCreateView reads isRegisterStatus from the hosting VoiceRecognitionActivity, and
 * startVerification uses it with the page-from value to create a VerifyAction or a RegisterAction
 * and request the user status. Pressing and holding the record panel starts recording on the
 * current action, and releasing stops it. The two callback objects switch between text, wave and
 * progress panels, show failures, keep the status token and rebuild the action after errors. On
 * completion the token goes to the activity through startVerify or checkVoice.
 */
package com.fenralia.haofang.newbusiness.voiceSpeech.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pingan.ocft.speechrecognizer.OCFTSpeech;
import com.pingan.ocft.speechrecognizer.RegisterAction;
import com.pingan.ocft.speechrecognizer.RegisterCallback;
import com.pingan.ocft.speechrecognizer.SpeechTextType;
import com.pingan.ocft.speechrecognizer.VerifyAction;
import com.pingan.ocft.speechrecognizer.VerifyCallback;
import com.pingan.ocft.speechrecognizer.data.UserStatusResult;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.widget.GifView;
import com.fenralia.haofang.newbusiness.voiceSpeech.utils.VoiceErrorTips;
import com.fenralia.haofang.statics.HaofangStatisProxy;

/**
 * Description : 语音识别检测页面
 */


public class VoiceRecognizeCheckingFragment extends BaseFragment {

    /**
     * startVerification assigns one of these per call; the touch handler picks by entry point and
     * null check, and onDestroyView releases and nulls both.
     */
    private RegisterAction registerAction;
    private VerifyAction verifyAction;

    /**
     * Chooses both the action type in startVerification and the second startVerify argument when
     * registration completes.
     */
    private boolean isReRegister;
    private TextView randomNumView;
    private TextView failInfoView;
    private TextView recordInfoView;
    private TextView progressInfoView;
    private LinearLayout recordInfoLayout;
    private RelativeLayout waveLayout;
    private RelativeLayout progressInfoLayout;
    private GifView gifView;
    /**
     * Message of the latest non-null onUserStatus result from either callback; it is handed to the
     * activity on completion and stays null if no status arrived.
     */
    private String statusToken;
    /**
     * Decides whether the record panel stays enabled after the finger lifts; record errors set it,
     * step changes and step failures clear it.
     */
    private boolean canRetry;


    /**
     * Builds a separate new fragment rather than configuring this one; onViewCreated reads the
     * "title" argument back.
     */
    public VoiceRecognizeCheckingFragment newInstance(String title) {
        VoiceRecognizeCheckingFragment voiceRecognizeCheckingFragment = new VoiceRecognizeCheckingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        voiceRecognizeCheckingFragment.setArguments(bundle);
        return voiceRecognizeCheckingFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_voice_recognize_checking, container, false);
        }
        // Read here, before onViewCreated calls startVerification, so the first action is created
        // for the right flow.
        isReRegister = ((VoiceRecognitionActivity) getActivity()).isRegisterStatus();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((VoiceRecognitionActivity) getActivity()).setPageTitle(getArguments().getString("title"));
        gifView = (GifView) view.findViewById(R.id.voice_checking_gif);
        failInfoView = (TextView) view.findViewById(R.id.voice_checking_fail_info);
        recordInfoView = (TextView) view.findViewById(R.id.voice_record_info_txt);
        randomNumView = (TextView) view.findViewById(R.id.voice_checking_random_num);
        recordInfoLayout = (LinearLayout) view.findViewById(R.id.voice_record_info_view);
        progressInfoLayout = (RelativeLayout) view.findViewById(R.id.voice_record_progress_info_view);
        waveLayout = (RelativeLayout) view.findViewById(R.id.voice_record_wave_rl);
        progressInfoView = (TextView) view.findViewById(R.id.voice_record_progress_info_text);
        gifView.setMovieResource(R.drawable.lalala);
        // A new action is created on each view creation; onDestroyView releases it again.
        startVerification();
        bindTouchListener();
    }

    private void bindTouchListener(){

        // Without an activity the listener is not bound, because every touch reads getPageFrom
        // from it.
        if(getActivity() == null){
            return;
        }


        recordInfoLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Press-and-hold recording: down starts, up or cancel stops. Returning true
                // consumes the down event so the later up or cancel also reaches this listener.
                switch (event.getActionMasked()) {

                    case MotionEvent.ACTION_DOWN:

                        // Hides the previous failure message as soon as a new attempt begins.
                        failInfoView.setVisibility(View.INVISIBLE);

                        // 7: voice login flow
                        if (((VoiceRecognitionActivity) getActivity()).getPageFrom() == 7 && verifyAction != null) {
                            // Entry point 7 with an existing verify action records for
                            // verification and logs a login click; otherwise registerAction is
                            // used, which startVerification must have created.
                            verifyAction.startRecording();
                            HaofangStatisProxy.onEvent(getActivity(), "PA:PUBLIC_CLICK_VOICELOGIN", "");
                        } else {
                            registerAction.startRecording();
                        }
                        break;

                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:

                        if (((VoiceRecognitionActivity) getActivity()).getPageFrom() == 7 && verifyAction != null) {
                            verifyAction.stopRecording();

                        } else {
                            registerAction.stopRecording();
                        }

                        // After release the panel stays usable only if canRetry was set by a
                        // record error; onStepChanged, onRecordError and verify's onResult enable
                        // it again later.
                        recordInfoLayout.setEnabled(canRetry);

                        break;
                    default:
                        break;

                }
                return true;
            }
        });
    }


    /**
     * Receives the register action's events and maps each one to a panel through
     * setPanelVisibility.
     */
    RegisterCallback registerCallback = new RegisterCallback() {

        @Override
        public void onPrepare() {
            if(!isAdded() || getActivity() == null){
                return;
            }
            recordInfoView.setText(getResources().getString(R.string.voice_read_press));
        }

        @Override
        public void onUserStatus(UserStatusResult userStatusResult) {
            if (userStatusResult != null) {
                statusToken = userStatusResult.message;
            }
        }

        @Override
        public void onResult(String result, SpeechTextType speechTextType) {
            // The received prompt is shown as two groups of four characters; see formatRandomNum.
            randomNumView.setText(formatRandomNum(result));
        }

        @Override
        public void onError() {

        }

        @Override
        public void onRecordStart() {
            setPanelVisibility(true, false, false);
        }

        @Override
        public void onRecordError(int errno, String err) {
            showFailInfo(VoiceErrorTips.getLengthMessage(errno));
            setPanelVisibility(true, false, false);
            recordInfoLayout.setEnabled(true);
            // canRetry becomes true only for errno -5, which decides whether the next release
            // leaves the panel enabled.
            canRetry = (errno == -5);
        }

        @Override
        public void onRecordStop() {
            setPanelVisibility(false, false, true);
        }

        @Override
        public void onVolume(double voice) {
            setPanelVisibility(false, true, false);
        }


        @Override
        public void onStepChanged(int countDown) {

            setPanelVisibility(true, false, false);

            if (isAdded() && getActivity() != null) {
                switch (countDown) {
                    case 1:
                        recordInfoView.setText(getResources().getString(R.string.voice_read_press));
                        break;
                    case 2:
                        recordInfoView.setText(getString(R.string.voice_twice));
                        break;
                    case 3:
                        recordInfoView.setText(getString(R.string.voice_once));
                        break;
                }
            }

            recordInfoLayout.setEnabled(true);
            canRetry = false;

        }

        @Override
        public void onReset() {

        }

        @Override
        public void onStepSucceeded(int countDown) {
            // Logs each successful step with countDown as the value, e.g. "2" for the second step.
            HaofangStatisProxy.onEvent("PA:MEMBER_CLICK_REGISTER","STEP",countDown+"");
        }

        @Override
        public void onStepFailed(int countDown, String code, String msg) {
            setPanelVisibility(true, false, false);
            showFailInfo(VoiceErrorTips.getErrorMessage(code));
            recordInfoLayout.setEnabled(true);
            canRetry = false;

            // on this code the flow restarts with a fresh action
            if (code.equals("000239")) {
                // Only for code 000239 is the action released and rebuilt, which requests the user
                // status again; other codes keep the current action for another press.
                registerAction.release();
                startVerification();
            }

        }

        @Override
        public void onComplete() {

            // The progress panel is shown even when the activity is no longer usable; the steps
            // below run only when isActivityEffective holds and an activity exists.
            setPanelVisibility(false, false, true);

            if (!isActivityEffective()) {
                return;
            }

            if(getActivity() == null){
                return;
            }

            // startVerify gets false as its second argument when re-registering and true
            // otherwise; afterwards page 5 is shown.
            if (isReRegister) {
                ((VoiceRecognitionActivity) getActivity()).startVerify(statusToken, false, 1);
            } else {
                ((VoiceRecognitionActivity) getActivity()).startVerify(statusToken, true, 1);
            }

            ((VoiceRecognitionActivity) getActivity()).showPage(5);
        }

        @Override
        public void onError(String code, String msg) {
            // Any flow error shows the SDK message unchanged, then releases the action and starts
            // a new one, so recording starts over.
            setPanelVisibility(true, false, false);
            showFailInfo(msg);
            recordInfoLayout.setEnabled(true);
            registerAction.release();
            startVerification();
        }
    };


    /**
     * Verify-flow counterpart. It enables the panel when the prompt arrives, disables it as soon
     * as recording stops and finishes through checkVoice instead of startVerify.
     */
    private VerifyCallback verifyCallback = new VerifyCallback() {

        @Override
        public void onPrepare() {
            if(!isAdded() || getActivity() == null){
                return;
            }
            recordInfoView.setText(getResources().getString(R.string.voice_read_press));
        }

        @Override
        public void onUserStatus(UserStatusResult userStatusResult) {

            if (userStatusResult != null) {
                statusToken = userStatusResult.message;
            }

        }

        @Override
        public void onResult(String result, SpeechTextType speechTextType) {
            randomNumView.setText(formatRandomNum(result));
            recordInfoLayout.setEnabled(true);
        }

        @Override
        public void onError() {

        }

        @Override
        public void onRecordStart() {
            setPanelVisibility(true, false, false);
        }

        @Override
        public void onRecordError(int errno, String err) {
            setPanelVisibility(true, false, false);
            showFailInfo(VoiceErrorTips.getLengthMessage(errno));
            recordInfoView.setText(getResources().getString(R.string.voice_read_press));
            recordInfoLayout.setEnabled(true);
            // Here canRetry is true for every errno except -4.
            canRetry = (errno != -4);
        }

        @Override
        public void onError(String errorCode, String friendlyMessage) {
            // Logs a login failure, maps the code through VoiceErrorTips, then releases the action
            // and creates a fresh one.
            HaofangStatisProxy.onEvent(mContext,"PA:PUBLIC_SYSTEM_VOICELOGIN_FAILURE","");
            setPanelVisibility(true, false, false);
            showFailInfo(VoiceErrorTips.getErrorMessage(errorCode));
            recordInfoLayout.setEnabled(true);
            verifyAction.release();
            startVerification();
        }

        @Override
        public void onRecordStop() {
            setPanelVisibility(false, false, true);
            recordInfoLayout.setEnabled(false);
        }

        @Override
        public void onVolume(double volume) {
            setPanelVisibility(false, true, false);
        }

        @Override
        public void onReset() {
        }

        @Override
        public void onComplete() {
            setPanelVisibility(false, false, true);
            // The loading text is set before the activity checks, so the progress panel shows it
            // even if the hand-off is skipped.
            progressInfoView.setText(getString(R.string.voice_loading));

            if (!isActivityEffective()) {
                return;
            }

            if(getActivity() == null){
                return;
            }

            ((VoiceRecognitionActivity) getActivity()).checkVoice(statusToken);

        }
    };

    /**
     * The phone comes from the logged-in user, otherwise from the activity's login phone.
     * isReRegister with entry point 7 creates a verify action, isReRegister otherwise an
     * auto-start register action, and a first registration a plain register action.
     * checkUserStatus then leads to onUserStatus, which fills statusToken. The error handlers
     * release the old action before calling this.
     */
    private void startVerification() {
        String phone;

        if(app.isLoggedIn()){
            phone =app.getUserInfo().getsMobile();
        }else{
            phone = ((VoiceRecognitionActivity) getActivity()).getLoginPhone();
        }
        if (isReRegister) {

            if (((VoiceRecognitionActivity) getActivity()).getPageFrom() == 7) {
                verifyAction = OCFTSpeech.getInstance().createVerifyAction(phone, SpeechTextType.RandomNumber, verifyCallback);
                verifyAction.checkUserStatus();
            } else {
                registerAction = OCFTSpeech.getInstance().createRegisterActionAutoStart(phone, SpeechTextType.RandomNumber, registerCallback);
                registerAction.checkUserStatus();
            }

        } else {
            registerAction = OCFTSpeech.getInstance().createRegisterAction(phone, SpeechTextType.RandomNumber, registerCallback);
            registerAction.checkUserStatus();

        }
    }

    public String formatRandomNum(String num) {

        // Takes the first eight characters as two groups of four, e.g. "12345678" becomes "1234
        // 5678"; characters after the eighth are dropped, and a shorter string throws
        // StringIndexOutOfBoundsException.
        return num.substring(0, 4) + " " + num.substring(4, 8);

    }

    @Override
    public void onDestroyView() {
        // Actions are rebuilt in onViewCreated, so the current ones end with the view.
        if (registerAction != null) {
            registerAction.release();
            registerAction = null;
        }
        if (verifyAction != null) {
            verifyAction.release();
            verifyAction = null;
        }
        super.onDestroyView();
    }

    public void showFailInfo(String err) {

        // A null message leaves the fail view as it was.
        if (err != null) {
            failInfoView.setVisibility(View.VISIBLE);
            failInfoView.setText(err);
        }

    }

    /**
     * Shown panels become VISIBLE and the rest GONE, so (false, true, false) in onVolume leaves
     * only the wave visible.
     */
    public void setPanelVisibility(boolean txtVisibility, boolean waveVisibility,
                                   boolean progressVisibility){
        recordInfoLayout.setVisibility(txtVisibility ? View.VISIBLE : View.GONE);
        waveLayout.setVisibility(waveVisibility ? View.VISIBLE : View.GONE);
        progressInfoLayout.setVisibility(progressVisibility ? View.VISIBLE : View.GONE);
    }

}
