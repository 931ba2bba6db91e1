/*
 * Drives the on/off screen for voice recognition inside a VoiceRecognitionActivity, which has a
 * switch, a row that leads to page 2 and a reset row that leads to page 3. When its view is ready
 * it asks the host to run a voice check and query the user's status, and the host reports back
 * through setSwitchOn and setSwitchRowHidden. setSwitchOn keeps switchOn, the switch's checked
 * state and the reset row's visibility in step. The fragment handles all three clicks itself. A
 * tap on the switch starts verification directly when turning on, or after a confirm dialog when
 * turning off. Each action also reports a statistics event both to the MarklessDetector aspect and
 * to HaofangStatisProxy, using static parts built once at class load.
 */
package com.fenralia.haofang.newbusiness.voiceSpeech.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.MarklessDetector;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Instrumented
public class VoiceRecognizeSwitchFragment extends BaseFragment implements View.OnClickListener{
    // join points of the statistics calls
    private static JoinPoint.StaticPart switchRowEventPart = null;
    private static JoinPoint.StaticPart resetEventPart = null;
    private static JoinPoint.StaticPart toggleEventPart = null;
    private static JoinPoint.StaticPart closeAlertEventPart = null;
    private RelativeLayout switchRow;
    private RelativeLayout resetRow;
    private Switch switchView;

    /**
     * Last state pushed by the host through setSwitchOn; nothing in this class flips it on a
     * click, so toggleSwitch and the dialog's undo both read the state from before the tap.
     */
    private boolean switchOn;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("VoiceRecognizeSwitchFragment.java", VoiceRecognizeSwitchFragment.class);
        // The switch row and toggle parts describe the varargs onEvent(String, String[]) call; the
        // reset and close-alert parts describe the three-argument onEvent(Context, String, String)
        // call, matching how each is invoked below.
        switchRowEventPart = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                        "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 87);
        resetEventPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                        "android.content.Context:java.lang.String:java.lang.String", "context:eventId:extraValue", "",
                        "void"), 96);
        toggleEventPart = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                        "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 119);
        closeAlertEventPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                        "android.content.Context:java.lang.String:java.lang.String", "context:eventId:extraValue", "",
                        "void"), 113);
    }


    /**
     * Returns a new fragment carrying the title in its arguments; the receiver is not changed.
     */
    public VoiceRecognizeSwitchFragment newInstance(String title) {
        VoiceRecognizeSwitchFragment voiceRecognizeSwitchFragment = new VoiceRecognizeSwitchFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        voiceRecognizeSwitchFragment.setArguments(bundle);
        return voiceRecognizeSwitchFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated only when the base class returns no view; attachToRoot is false
        // because the fragment manager attaches it.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_voice_recognize_switch, container, false);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The host is cast to VoiceRecognitionActivity here and in every click path, so it must be
        // that activity; the title argument must have been set, as newInstance does.
        super.onViewCreated(view, savedInstanceState);
        ((VoiceRecognitionActivity) getActivity()).setPageTitle(getArguments().getString("title"));
        switchRow = (RelativeLayout) view.findViewById(R.id.voice_recognize_switch_rl);
        switchView = (Switch) view.findViewById(R.id.voice_recognize_switch);
        resetRow = (RelativeLayout) view.findViewById(R.id.voice_recognize_reset);
        ((VoiceRecognitionActivity) getActivity()).requestVoiceCheck();
        ((VoiceRecognitionActivity) getActivity()).queryUserStatus(app.getUserInfo().getsMobile());
        // All three views share this fragment as listener, and onClick tells them apart by id.
        switchRow.setOnClickListener(this);
        resetRow.setOnClickListener(this);
        switchView.setOnClickListener(this);
    }

    /**
     * Must run after onViewCreated, since the views are null before it; for example,
     * setSwitchOn(false) unchecks the switch and hides the reset row.
     */
    public void setSwitchOn(boolean switchOn) {
        this.switchOn = switchOn;

        switchView.setChecked(switchOn);
        resetRow.setVisibility(switchOn ? View.VISIBLE : View.GONE);
    }

    public void setSwitchRowHidden(boolean hidden) {
        // Also needs the views from onViewCreated.
        switchRow.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, VoiceRecognizeSwitchFragment.class);
        switch (v.getId()){
            // A Switch flips its own checked state before the click listener runs, so toggleSwitch
            // may need to put it back.
            case R.id.voice_recognize_switch:
                toggleSwitch();
                break;
            case R.id.voice_recognize_switch_rl: {
                if(isActivityEffective() && getActivity() != null){
                    ((VoiceRecognitionActivity) getActivity()).showPage(2);
                }
                // The row always reports OPEN as "1", whatever the current switch state is.
                String[] extraKVs = {"OPEN", "1"};
                JoinPoint joinPoint = Factory.makeJP(switchRowEventPart, this, null,
                        "PA:MEMBER_CLICK_VOICEDETECTSWITCH", extraKVs);
                MarklessDetector.aspectOf().onStatisEvent(joinPoint);
                HaofangStatisProxy.onEvent("PA:MEMBER_CLICK_VOICEDETECTSWITCH", extraKVs);
                break;
            }
            case R.id.voice_recognize_reset: {
                if(isActivityEffective() && getActivity() != null){
                    ((VoiceRecognitionActivity) getActivity()).showPage(3);
                }
                // The reset event is sent after the page change and even when the activity is
                // detached, in which case activity may be null.
                FragmentActivity activity = getActivity();
                JoinPoint joinPoint = Factory.makeJP(resetEventPart, this, null,
                        new Object[]{activity, "PA:MEMBER_CLICK_RESET", ""});
                MarklessDetector.aspectOf().onStatisEvent(joinPoint);
                HaofangStatisProxy.onEvent(activity, "PA:MEMBER_CLICK_RESET", "");
                break;
            }
        }
    }

    /**
     * Reports the tap at once, before any dialog answer. For example, with switchOn true, it shows
     * the closing dialog and sends OPEN "0"; with switchOn false, it calls startVerify with 1 and
     * sends OPEN "1".
     */
    public void toggleSwitch() {
        if (switchOn) {
            ((BaseActivity) getActivity()).createWarningDialog("", getString(R.string.voice_closing), getString(R.string.cancel), getString(R.string.ok), false, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // switchOn still holds the pre-tap state, so this undoes the flip the Switch
                    // made on its own click.
                    switchView.setChecked(switchOn);  // switch back
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    ((VoiceRecognitionActivity) getActivity()).startVerify("", false, 0);
                    // In this listener, the join point's this is the dialog listener, not the
                    // fragment.
                    FragmentActivity activity = getActivity();
                    JoinPoint joinPoint = Factory.makeJP(closeAlertEventPart, this, null,
                            new Object[]{activity, "PA:MEMBER_CLICK_VOICE_CLOSE_ALERT", ""});
                    MarklessDetector.aspectOf().onStatisEvent(joinPoint);
                    HaofangStatisProxy.onEvent(activity, "PA:MEMBER_CLICK_VOICE_CLOSE_ALERT", "");
                }
            });
        } else {
            ((VoiceRecognitionActivity) getActivity()).startVerify("", false, 1);
        }
        // The value is the requested state, the inverse of switchOn.
        String[] extraKVs = {"OPEN", !switchOn ? "1" : "0"};
        JoinPoint joinPoint = Factory.makeJP(toggleEventPart, this, null, "PA:MEMBER_CLICK_VOICEDETECTSWITCH", extraKVs);
        MarklessDetector.aspectOf().onStatisEvent(joinPoint);
        HaofangStatisProxy.onEvent("PA:MEMBER_CLICK_VOICEDETECTSWITCH", extraKVs);
    }
}
