/*
 * Fragment that shows one text from its arguments, capped at a maximum number of lines, with an
 * arrow that appears only when the text needs more lines than the cap. After the text is set, a
 * pre-draw listener measures the full line count once and then applies the cap. Clicking the arrow
 * raises the limit to the measured count, which reveals the whole text and hides the arrow.
 */
package com.fenralia.haofang.business.pub.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.norronia.android.library.util.DevUtil;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;

public class ExpandableTextFragment extends BaseFragment {
    TextView expandText, expandArrow;

    private boolean expanded, preDrawDone = false;

    private int lineCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Uses the view from the base class when it returns one, and otherwise inflates this
        // fragment's own layout.
        return v == null ? inflater.inflate(R.layout.fragment_expandable_text_view, container, false) : v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        expandText = (TextView) view.findViewById(R.id.expand_text_tv);
        expandArrow = (TextView) view.findViewById(R.id.expand_arrow_btn);

        expandArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ExpandableTextFragment.class);
                    toggleExpand();
            }
        });

        setupExpandText();
    }

    void setupExpandText() {
        int maxLines = 0;
        String text = "", htmlText = "";

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The plain "text" value is applied after "html_text", so it wins when both are
            // present.
            text = bundle.getString("text");
            htmlText = bundle.getString("html_text");
            maxLines = bundle.getInt("max_lines");
        }

        if (!TextUtils.isEmpty(htmlText)) {
            expandText.setText(Html.fromHtml(htmlText));
        }

        if (!TextUtils.isEmpty(text)) {
            expandText.setText(text);
        }

        // A missing "max_lines" reads as 0 from getInt, and that becomes the default of 8.
        if (maxLines == 0) {
            maxLines = 8;
        }

        // Reset so the new listener measures the text again.
        preDrawDone = false;
        listenPreDraw(expandText, maxLines);

        IconFontUtil.appendIconText(getActivity(), expandArrow, R.string.string_ic_arrow_down_thin);
    }

    void toggleExpand() {
        // This sets the cap to the full count. For example, with 12 lines and a cap of 8,
        // updateArrow(12, 12) finds no overflow and hides the arrow, so expanding is one-way.
        updateExpandText(expandText, lineCount);
    }

    void updateExpandText(TextView tv, int lines) {
        tv.setMaxLines(lines);
        // postInvalidate queues a redraw so the new line limit is drawn.
        tv.postInvalidate();

        updateArrow(lineCount, lines);
    }

    private void listenPreDraw(final TextView target, final int maxLines) {
        // The listener stays registered. Once measurement is done it only returns true, which lets
        // every later frame draw.
        expandText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (!preDrawDone) {
                    // Read before setMaxLines is applied, so the count reflects the whole text
                    // rather than the capped height.
                    lineCount = target.getLineCount();
                    updateExpandText(target, maxLines);

                    preDrawDone = true;
                }

                return true;
            }
        });
    }

    private void updateArrow(int lines, int maxLines) {
        DevUtil.v("Eva", "total lines = " + lines + ", max lines = " + maxLines);
        // The arrow appears only when the measured text has more lines than the current limit, and
        // expanded records whether it is shown.
        if (lines > maxLines) {
            expandArrow.setVisibility(View.VISIBLE);
            expanded = true;
        } else {
            expandArrow.setVisibility(View.GONE);
            expanded = false;
        }
    }
}
