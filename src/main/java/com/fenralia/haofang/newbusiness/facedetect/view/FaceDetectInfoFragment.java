/*
 * Shows the face-detection information page: a text whose tail opens a statement page, a tip that
 * depends on the activity's detect status, and a button that moves the activity to page 3. Setup
 * happens in onViewCreated, which also sets the title from the "title" argument. A continue click
 * switches to the detecting page and records a statistics event. Every cast assumes the host is a
 * FaceDetectActivity.
 */
package com.fenralia.haofang.newbusiness.facedetect.view;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.MarklessDetector;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Instrumented
public class FaceDetectInfoFragment extends BaseFragment implements View.OnClickListener {

    // AspectJ join point metadata for the woven statistics call
    private static JoinPoint.StaticPart onEventStaticPart = null;

    private TextView infoText;
    private TextView goOnText;
    private TextView tipText;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("FaceDetectInfoFragment.java", FaceDetectInfoFragment.class);
        // Describes the three-argument HaofangStatisProxy.onEvent call in onClick so
        // MarklessDetector gets a matching join point.
        onEventStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                "android.content.Context:java.lang.String:java.lang.String", "context:eventId:extraValue", "", "void"),
                102);
    }

    /**
     * Returns a new fragment carrying the title argument; the instance it is called on is left
     * untouched.
     */
    public FaceDetectInfoFragment newInstance(String title) {
        FaceDetectInfoFragment fragment = new FaceDetectInfoFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_face_detect_info, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        infoText = (TextView) view.findViewById(R.id.face_detect_info_text);
        goOnText = (TextView) view.findViewById(R.id.face_detect_go_on);
        tipText = (TextView) view.findViewById(R.id.textView3);
        // Both helpers need the views bound above; updateTipVisibility also reads the activity's
        // current detect status.
        setupInfoText();
        updateTipVisibility();

        ((FaceDetectActivity) getActivity()).setTitleText(getArguments().getString("title"));
        goOnText.setOnClickListener(this);
    }

    /**
     * Kept in a field so the styled text lives as long as the fragment.
     */
    private SpannableString infoSpan = null;

    /**
     * Hides the tip when the detect status is 5 or 6 and shows it for every other value, including
     * an error code stored by showErrorCode.
     */
    public void updateTipVisibility() {
        if (((FaceDetectActivity) getActivity()).getDetectStatus() != 6 && ((FaceDetectActivity) getActivity()).getDetectStatus() != 5) {
            tipText.setVisibility(View.VISIBLE);
        } else {
            tipText.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the end of the info text a link-styled, non-underlined span in colour #448aff that
     * opens the statement page.
     */
    public void setupInfoText() {
        String info = getString(R.string.face_detect_info_txt);
        infoSpan = new SpannableString(info);
        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/view/is_webview_info")
                        .withString("key_from_which_activity", "from_mian_ze_sheng_ming").navigation();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#448aff"));
            }
        };

        // The span starts just after the last occurrence of the marker character; if the character
        // is absent, lastIndexOf gives -1, start becomes 0 and the whole text is clickable.
        int start = info.lastIndexOf("读") + 1;
        int end = info.length();

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at either
        // end.
        infoSpan.setSpan(clickSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        infoText.setText(infoSpan);
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
        infoText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Switches the activity to page 3 (the detecting page, which creates the detector) and then
     * records the event with the activity as context.
     */
    @Override
    public void onClick(View view) {
        CrashTrail.getInstance().onClickEventEnter(view, FaceDetectInfoFragment.class);
        ((FaceDetectActivity) getActivity()).showFragment(3);
        FragmentActivity activity = getActivity();
        // The join point's arguments mirror the real call below so the before-advice sees the same
        // context, event id and empty extra value.
        JoinPoint point = Factory.makeJP(onEventStaticPart, this, null, new Object[]{activity, "PA:MEMBER_CLICK_OPENFACESERVICE", ""});
        MarklessDetector.aspectOf().beforeEventCall(point);
        HaofangStatisProxy.onEvent(activity, "PA:MEMBER_CLICK_OPENFACESERVICE", "");
    }
}
