/*
 * Builder.build writes every text and flag into an arguments Bundle and stores the listener in a
 * field. onAttach copies the arguments back into fields. onCreate applies the no-title style and
 * closes any instance restored from saved state. onViewCreated fills the views from those fields.
 * Either button calls the listener, if set, and then dismisses. The remaining lifecycle overrides
 * wrap their super calls in ActivityInfo trace calls.
 */
package com.fenralia.haofang.newbusiness.oldhouse.detail.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;

/**
 * Tip dialog with a title, content, an OK button and an optional cancel button. Texts and flags
 * travel in the arguments Bundle built by Builder. The listener is held only in a field, so a
 * restored dialog closes.
 */
@Instrumented
public class TipsDialogFragment extends DialogFragment implements View.OnClickListener {

    private TextView titleView;
    private TextView contentView;
    private Button cancelButton;
    private Button okButton;

    /**
     * May stay null; the buttons still dismiss without it.
     */
    private OnDialogListener dialogListener;

    private String title;
    private String content;
    private String okText;
    private String cancelText;
    private boolean hideCancel;
    /**
     * -1 means unset. Only a positive gravity is applied in onViewCreated.
     */
    private int contentGravity = -1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Arguments must exist before attach, as build provides, or the reads below throw on null.
        Bundle args = getArguments();
        title = args.getString("TITLE");
        content = args.getString("CONTENT");
        okText = args.getString("OK");
        cancelText = args.getString("CANCEL");
        // The default of true applies only when the key is absent; build always writes this key,
        // as false.
        hideCancel = args.getBoolean("HIDE_CANCEL", true);
        // Builder's default gravity is 0. Like -1, it fails the positive check and leaves the
        // layout's gravity in place.
        contentGravity = args.getInt("CONTENT_GRAVITY", -1);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The trace start and end calls bracket only the inflation.
        ActivityInfo.startTraceFragment(getClass().getName());
        View v = inflater.inflate(R.layout.dialog_old_house_tips, container, false);
        ActivityInfo.endTraceFragment(getClass().getName());
        return v;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme for this style.
        setStyle(STYLE_NO_TITLE, 0);
        // A dialog that the system restores has lost its listener, so it closes; the screen's
        // button opens it again.
        if (savedInstanceState != null) {
            // The state-loss variant does not throw if the host has already saved its state.
            dismissAllowingStateLoss();
        }
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        titleView = view.findViewById(R.id.tipsTitle);
        contentView = view.findViewById(R.id.tipsContent);
        cancelButton = view.findViewById(R.id.tipsCancelBtn);
        okButton = view.findViewById(R.id.tipsOkBtn);

        // For example, Gravity.CENTER (17) is applied, while 0 and -1 keep the layout's gravity.
        if (contentGravity > 0) {
            contentView.setGravity(contentGravity);
        }

        // The cancel button gets its listener even when it is hidden below.
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

        // An empty title collapses the title view. Empty content or button texts keep the layout's
        // defaults.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);

        }
        if (!TextUtils.isEmpty(okText)) {
            okButton.setText(okText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        // Only hides; a fresh view is inflated for each instance, so there is no state to undo.
        if (hideCancel) {
            cancelButton.setVisibility(View.GONE);
        }
    }

    public void setDialogListener(OnDialogListener listener) {
        dialogListener = listener;
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tipsCancelBtn:
                if (dialogListener != null) {
                    // The listener runs before dismiss, so it can still use the dialog.
                    dialogListener.onCancelClick(TipsDialogFragment.this);
                }
                // Dismisses whether or not a listener was set.
                dismiss();
                break;

            case R.id.tipsOkBtn:
                if (dialogListener != null) {
                    dialogListener.onOkClick(TipsDialogFragment.this);
                }
                dismiss();
                break;
        }
    }

    public void show2(FragmentManager fm) {
        // Uses a fixed tag, so the shown dialog can be found by "TipsDialog" in the manager.
        show(fm, "TipsDialog");
    }

    public interface OnDialogListener {
        void onOkClick(TipsDialogFragment dialog);

        void onCancelClick(TipsDialogFragment dialog);
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
    }

    @Override
    public void onResume() {
        // The resume trace starts before super.onResume and ends after it.
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(getClass().getSimpleName());
        super.onStart();
        ActivityInfo.endStartTrace(getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        // Unlike the other lifecycle overrides, the trace call here comes after super.
        super.onStop();
        ActivityInfo.stopActivity();
    }

    /**
     * Title, content, OK text, listener and gravity have setters. Cancel text stays null, and
     * hideCancel stays false.
     */
    public static class Builder {
        private String title;
        private String content;
        private String okText;
        private String cancelText;
        private boolean hideCancel;
        private OnDialogListener listener;
        /**
         * Stays 0 unless set, which the dialog treats as no gravity.
         */
        private int contentGravity;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setOkText(String ok) {
            this.okText = ok;
            return this;
        }

        public Builder setListener(OnDialogListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setContentGravity(int gravity) {
            this.contentGravity = gravity;
            return this;
        }

        public TipsDialogFragment build() {
            // Every key is written, including null strings, so onAttach finds each key present.
            Bundle args = new Bundle();
            args.putString("TITLE", title);
            args.putString("CONTENT", content);
            args.putString("OK", okText);
            args.putString("CANCEL", cancelText);
            args.putBoolean("HIDE_CANCEL", hideCancel);
            args.putInt("CONTENT_GRAVITY", contentGravity);
            TipsDialogFragment fragment = new TipsDialogFragment();
            fragment.setArguments(args);
            // The listener stays out of the Bundle, so only this instance holds it.
            if (listener != null) {
                fragment.setDialogListener(listener);
            }
            return fragment;
        }
    }
}
