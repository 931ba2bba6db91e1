/*
 * Agreement page. It shows the protocol in a WebView, and a tick icon toggles the agreed flag. The
 * commit button opens page 3 only when agreed and then records a click statistic; otherwise it
 * shows a toast asking the user to agree. The page title comes from the arguments and is applied
 * in onViewCreated.
 */
package com.fenralia.haofang.newbusiness.voiceSpeech.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.MarklessDetector;
import com.fenralia.haofang.widget.IconFontView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Instrumented
public class VoiceRecognizeAgreementFragment extends BaseFragment implements View.OnClickListener{
    private IconFontView protocolIcon;
    private TextView commitText;
    private WebView webView;

    private boolean agreed; // 是否已同意协议

    /**
     * Returns a new fragment rather than configuring the receiver. The title goes in the arguments
     * so it survives recreation.
     */
    public VoiceRecognizeAgreementFragment newInstance(String title){
        VoiceRecognizeAgreementFragment fragment = new VoiceRecognizeAgreementFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the view from BaseFragment if it returns one; otherwise inflates the layout.
        // attachToRoot is false because the fragment manager adds the view itself.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_voice_recognize_agreement, container, false);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((VoiceRecognitionActivity) getActivity()).setPageTitle(getArguments().getString("title"));

        protocolIcon = (IconFontView) view.findViewById(R.id.tv_voice_recognize_protocol);
        commitText = (TextView) view.findViewById(R.id.tv_voice_checking_commit);
        webView = (WebView) view.findViewById(R.id.webview_voice_checking);

        protocolIcon.setOnClickListener(this);
        commitText.setOnClickListener(this);
        // Loads the fixed protocol page.
        webView.loadUrl("https://www.housing.example/sh/mobile/apphtml/fwxy.id.12.html");
    }

    @Override
    public void onClick(View v) {
        // Records the click before handling it.
        CrashTrail.getInstance().onClickEventEnter(v, VoiceRecognizeAgreementFragment.class);
        switch (v.getId()){
            case R.id.tv_voice_recognize_protocol:
                // The icon's glyph and colour show the agreed state: themed and selected when
                // true, grey and unselected when false.
                if (!agreed){
                    protocolIcon.setText(getResources().getString(R.string.string_icon_selected));
                    protocolIcon.setTextColor(getResources().getColor(R.color.hfstd_color_theme));
                    agreed = true;
                }else{
                    protocolIcon.setText(getResources().getString(R.string.string_icon_unselected));
                    protocolIcon.setTextColor(getResources().getColor(R.color.dark_grey));
                    agreed = false;
                }
                break;
            case R.id.tv_voice_checking_commit:
                // The braceless if covers only the showPage call. The statistic block below runs
                // whenever agreed is true, even if the activity is not effective.
                if (agreed){
                    // 下一步
                    if (isActivityEffective() && getActivity() !=null)
                    ((VoiceRecognitionActivity)getActivity()).showPage(3);

                    //点击统计
                     {
                        FragmentActivity activity = getActivity();
                        String extraValue = "";
                        String eventId = "PA:MEMBER_CLICK_AGREEMENT";
                        // Builds a join point from sendEventStaticPart so MarklessDetector sees
                        // the event before onEvent sends it.
                        JoinPoint joinPoint =  Factory.makeJP(sendEventStaticPart, this, null, new Object[]{activity, eventId, extraValue});
                        MarklessDetector.getInstance().beforeHandleEvent(joinPoint);
                        HaofangStatisProxy.onEvent(activity, eventId, extraValue);
                    }
                }else{
                    showToast("请勾选同意协议");
                }
                break;
        }
    }


    /**
     * Set by the static block below, which runs when the class loads, so it is ready before any
     * click.
     */
    private static JoinPoint.StaticPart sendEventStaticPart;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("VoiceRecognizeAgreementFragment.java", VoiceRecognizeAgreementFragment.class);
        sendEventStaticPart = factory.makeSJP("method-call", factory.makeMethodSig("9", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "android.content.Context:java.lang.String:java.lang.String", "context:eventId:extraValue", "", "void"), 85);
    }

}
