/*
 * Runs an ambient noise check through the OCFTSpeech recorder before voice recognition continues.
 * onViewCreated binds the views, starts a looping gif and calls checkNoise. The listener then
 * either leaves the user here with fail tips and a retry link (noise or error) or asks the hosting
 * VoiceRecognitionActivity to show page 4 (quiet). The retry link reruns checkNoise and logs a
 * statistics event. The fragment must sit in a VoiceRecognitionActivity and carry a "title"
 * argument, because both are cast and read without checks.
 */
package com.fenralia.haofang.newbusiness.voiceSpeech.view;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pingan.ocft.speechrecognizer.OCFTSpeech;
import com.pingan.ocft.speechrecognizer.recorder.NoiseDetectListener;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.core.aop.NeedPermission;
import com.fenralia.haofang.widget.GifView;
import com.fenralia.haofang.statics.HaofangStatisProxy;

/**
 * Description : 噪音检测页面
 * <p/>
 */

public class VoiceRecognizeCheckAroundFragment extends BaseFragment {

    private GifView gifView;

    TextView aboveTipView;

    TextView bottomTipView;

    TextView keepTryView;

    /**
     * Builds a separate new fragment rather than configuring this one; the title stored here is
     * what onViewCreated later passes to setPageTitle.
     */
    public VoiceRecognizeCheckAroundFragment newInstance(String title) {
        VoiceRecognizeCheckAroundFragment checkAroundFragment = new VoiceRecognizeCheckAroundFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        checkAroundFragment.setArguments(bundle);
        return checkAroundFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by BaseFragment is kept; the layout is inflated only when the base class
        // returns null.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_voice_recognize_check_around, container, false);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((VoiceRecognitionActivity)getActivity()).setPageTitle(getArguments().getString("title"));
        gifView = (GifView) view.findViewById(R.id.voice_checking_gif);
        aboveTipView = (TextView) view.findViewById(R.id.voice_checking_tv_above);
        bottomTipView = (TextView) view.findViewById(R.id.voice_checking_tv_bottom);
        keepTryView = (TextView) view.findViewById(R.id.voice_checking_keep_try);
        gifView.setMovieResource(R.drawable.lalala);
        bindRetryClick();
        // Detection starts on every view creation, after the tip views that the listener
        // callbacks use are assigned.
        checkNoise();
    }

    private void bindRetryClick() {
        // Each tap calls checkNoise again, which calls startNoiseDetect with a fresh listener, and
        // then logs the retry event.
        keepTryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkNoise();
                HaofangStatisProxy.onEvent(getActivity(), "PA:MEMBER_CLICK_RETRY_NOISETEST ","");
            }
        });
    }

    /**
     * Marked as needing RECORD_AUDIO; the outcome comes back only through the listener callbacks
     * below, not as a return value.
     */
    @NeedPermission(permissions = {Manifest.permission.RECORD_AUDIO})
    public void checkNoise(){
        OCFTSpeech.getInstance().getRecorder().startNoiseDetect(new NoiseDetectListener() {

            @Override
            public void onNoiseLevel(long timeStampMillis, double db) {
                // Every level report hides the retry link, so it stays hidden while measurements
                // are arriving.
                keepTryView.setVisibility(View.GONE);
            }

            @Override
            public void onDetected(boolean isNoise) {
                // A callback may arrive after the fragment is detached, where getString and
                // getResources would throw, so the result is dropped.
                if(!isAdded() || getActivity() == null){
                    return;
                }
                // Noise: show the retry link, a fail-coloured top tip and a bottom tip chosen by
                // entry point; quiet: move the activity on to page 4.
                if(isNoise){
                    keepTryView.setVisibility(View.VISIBLE);
                    aboveTipView.setText(getString(R.string.voice_login_not_fit));
                    aboveTipView.setTextColor(getResources().getColor(R.color.voice_check_text_color_fail));
                    int from = ((VoiceRecognitionActivity) getActivity()).getPageFrom();
                    // 7: voice login flow
                    if (from == 7) {
                        bottomTipView.setText(getString(R.string.try_after_to_carry_phone_login));
                    } else {
                        bottomTipView.setText(getString(R.string.try_after));
                    }
                }else{
                    ((VoiceRecognitionActivity)getActivity()).showPage(4);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if(!isAdded() || getActivity() == null){
                    return;
                }
                // On error only the retry link and the generic bottom tip change; the top tip
                // keeps its previous text and colour.
                keepTryView.setVisibility(View.VISIBLE);
                bottomTipView.setText(getString(R.string.try_after));
            }
        });
    }
}
