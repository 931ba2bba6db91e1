/*
 * Shows the result step of a voice check inside a VoiceRecognitionActivity. The layout is inflated
 * unless the base fragment already supplies a view, the host's page title is set from the "title"
 * argument, and a gif is played. Pressing done sends one statistics event twice: once to the
 * MarklessDetector aspect, through a join point built from the static part prepared at class load,
 * and once directly to HaofangStatisProxy. It then asks the host to re-query the user's status and
 * switch to page 1. The host must be a VoiceRecognitionActivity, or the casts throw
 * ClassCastException.
 */
package com.fenralia.haofang.newbusiness.voiceSpeech.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.widget.GifView;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.MarklessDetector;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class VoiceRecognizeRusultFragment extends BaseFragment{
    // join point of the statistics call in the done button listener
    private static JoinPoint.StaticPart doneEventPart = null;
    private GifView resultGif;
    private TextView doneButton;

    static {
        // Runs once when the class loads, so doneEventPart is set before any done click reads it.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("VoiceRecognizeRusultFragment.java", VoiceRecognizeRusultFragment.class);
        // Describes the static three-argument onEvent(Context, String, String) call, so it matches
        // the argument array built in the done listener.
        doneEventPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                        "android.content.Context:java.lang.String:java.lang.String", "context:eventId:extraValue", "",
                        "void"), 66);
    }

    /**
     * Builds a separate fragment and leaves the receiver untouched; the title goes into the
     * arguments bundle that onViewCreated reads back, so a fragment created without it would fail
     * there on null arguments.
     */
    public VoiceRecognizeRusultFragment newInstance(String title) {
        VoiceRecognizeRusultFragment voiceRecognizeRusultFragment = new VoiceRecognizeRusultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        voiceRecognizeRusultFragment.setArguments(bundle);
        return voiceRecognizeRusultFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The base class may already supply a view; the layout is inflated only when it returns
        // null, with attachToRoot false because the fragment manager attaches the view itself.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_voice_recognize_result, container, false);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((VoiceRecognitionActivity) getActivity()).setPageTitle(getArguments().getString("title"));
        resultGif = (GifView) view.findViewById(R.id.voice_checking_result_gif);
        doneButton = (TextView) view.findViewById(R.id.voice_checking_done);
        resultGif.setMovieResource(R.drawable.lalala);
        setupDoneClick();
    }

    public void setupDoneClick(){
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, VoiceRecognizeRusultFragment.class);
                FragmentActivity activity = getActivity();
                // The array repeats the exact arguments of the direct onEvent call below, so the
                // aspect and the proxy see the same activity, event id and empty extra value; the
                // join point's this is the anonymous listener, not the fragment.
                JoinPoint joinPoint = Factory.makeJP(doneEventPart, this, null,
                        new Object[]{activity, "PA:MEMBER_CLICK_RESULT_DONE", ""});
                MarklessDetector.aspectOf().onStatisEvent(joinPoint);
                HaofangStatisProxy.onEvent(activity, "PA:MEMBER_CLICK_RESULT_DONE", "");
                // The statistics above are sent even when the fragment is detached, possibly with
                // a null activity; only the host calls are guarded.
                if(isActivityEffective() && getActivity() != null){
                    ((VoiceRecognitionActivity) getActivity()).queryUserStatus(app.getUserInfo().getsMobile());
                    ((VoiceRecognitionActivity) getActivity()).showPage(1);
                }
            }
        });
    }
}
