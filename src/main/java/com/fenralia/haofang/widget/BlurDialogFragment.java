/*
 * Builds a blurred-background alert dialog with an optional title, content, a tappable link line
 * and cancel/confirm buttons. Builder.build packs texts, flags and the link mask into the
 * fragment's arguments, and sets drawables, colors and the listener straight on the fragment's
 * fields. onAttach reads the arguments back, onCreateDialog inflates the layout and applies each
 * option, and onClick routes button taps to the OnDialogListener before dismissing. The arguments
 * must therefore be in place, as build does, before the fragment attaches.
 */
package com.fenralia.haofang.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.viewlibrary.widget.blurdialogfragment.BaseBlurDialogFragment;

@NBSInstrumented
public class BlurDialogFragment extends BaseBlurDialogFragment implements View.OnClickListener {

    /**
     * Bound in onCreateDialog; null until the dialog is first created.
     */
    private TextView titleView, contentView, linkifyView, cancelView, confirmView;

    private String title;
    private String content;
    private String linkifyText;
    private String cancelText;
    private String confirmText;
    /**
     * Not carried in the arguments: only build sets these four fields, and null or 0 means keep
     * the layout's own look.
     */
    private Drawable cancelBackground;
    private int cancelTextColor;
    private Drawable confirmBackground;
    private int confirmTextColor;
    private int linkifyMask;
    private boolean hideCancel;
    private boolean cancelable;
    /**
     * Optional; when null, cancel and confirm still dismiss the dialog.
     */
    private OnDialogListener listener;

    /**
     * Copies the options out of the arguments using the same keys build writes; getArguments must
     * not return null, so a fragment made without build needs arguments set first. Missing
     * booleans and ints read as false and 0.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        title = bundle.getString("TITLE");
        content = bundle.getString("CONTENT");
        linkifyText = bundle.getString("LINKIFY");
        cancelText = bundle.getString("CANCEL");
        confirmText = bundle.getString("CONFIRM");
        hideCancel = bundle.getBoolean("HIDE_CANCEL");
        cancelable = bundle.getBoolean("CANCELABLE");
        linkifyMask = bundle.getInt("LINKIFY_MASK");
    }

    /**
     * Inflates a fresh layout on each call, so the view fields and click wiring are rebound every
     * time the dialog is created.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View v = View.inflate(getActivity(), R.layout.dialog_blur_fragment, null);
        titleView = (TextView) v.findViewById(R.id.dialog_title);
        contentView = (TextView) v.findViewById(R.id.dialog_content);
        linkifyView = (TextView) v.findViewById(R.id.dialog_linkify);
        cancelView = (TextView) v.findViewById(R.id.dialog_cancel);
        confirmView = (TextView) v.findViewById(R.id.dialog_confirm);
        linkifyView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        // An empty or null title, content or link text hides its view instead of showing blank
        // space.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        if (TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setText(content);
        }
        if (TextUtils.isEmpty(linkifyText)) {
            linkifyView.setVisibility(View.GONE);
        } else {
            linkifyView.setText(linkifyText);
        }
        // Hides the container with id dialog_cancel_layout rather than cancelView itself.
        if (hideCancel) {
            v.findViewById(R.id.dialog_cancel_layout).setVisibility(View.GONE);
        }
        // Cancel and confirm texts replace the layout's own labels only when non-empty.
        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
        }
        if (cancelBackground != null) {
            cancelView.setBackgroundDrawable(cancelBackground);
        }
        if (confirmBackground != null) {
            confirmView.setBackgroundDrawable(confirmBackground);
        }
        // A color of 0 counts as unset, so a fully transparent color cannot be applied this way.
        if (cancelTextColor != 0) {
            cancelView.setTextColor(cancelTextColor);
        }
        if (confirmTextColor != 0) {
            confirmView.setTextColor(confirmTextColor);
        }
        // Applied on the fragment, not on the AlertDialog; build always stores false here because
        // Builder never changes cancelable.
        setCancelable(cancelable);
        builder.setView(v);
        return builder.create();
    }

    /**
     * Uses the class name as the fragment tag, so every instance shows under the same tag.
     */
    public void showDialog(FragmentManager fragmentManager) {
        super.show(fragmentManager, getClass().getName());
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.dialog_linkify:
                // Only a mask exactly equal to PHONE_NUMBERS dials; a mask that combines it with
                // other Linkify flags fails this equality check and the tap does nothing. The raw
                // link text becomes the tel: URI, ACTION_CALL needs the CALL_PHONE permission, and
                // the dialog stays open.
                if (linkifyMask == Linkify.PHONE_NUMBERS) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + linkifyText));
                    startActivity(intent);
                }
                break;
            case R.id.dialog_cancel:
                // The listener runs before dismiss, so it is called while the dialog is still
                // showing.
                if (listener != null) {
                    listener.onCancel(this);
                }
                dismiss();
                break;
            case R.id.dialog_confirm:
                if (listener != null) {
                    listener.onConfirm(this);
                }
                dismiss();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Collects dialog options; unset strings stay null and hide their views, and each build call
     * produces a new fragment.
     */
    public static class Builder {

        private String title;
        private String content;
        private String linkify;
        private String cancelText;
        private String confirmText;
        private Drawable cancelBackground;
        private int cancelTextColor;
        private Drawable confirmBackground;
        private int confirmTextColor;
        private int linkifyMask;
        private boolean hideCancel;
        private boolean cancelable = false;
        private OnDialogListener listener;

        /** The default blur radius. **/
        private int blurRadius = 8;
        /** Down scale factor of the blurred image. **/
        private float downScaleFactor = 5.0f;
        /** Add dimming effect to blurred background. **/
        private boolean dimmingEffect = true;
        /** Debug the blurred image on screen. **/
        private boolean debugEffect = false;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
        public Builder setContent(String content) {
            this.content = content;
            return this;
        }
        public Builder setLinkify(String linkify) {
            this.linkify = linkify;
            return this;
        }
        public Builder setLinkifyMask(int mask) {
            this.linkifyMask = mask;
            return this;
        }
        public Builder setConfirm(String confirm) {
            this.confirmText = confirm;
            return this;
        }
        public Builder setHideCancel(boolean hide) {
            this.hideCancel = hide;
            return this;
        }
        public Builder setListener(OnDialogListener listener) {
            this.listener = listener;
            return this;
        }
        /**
         * Splits the options in two: strings, flags, the mask and the fixed blur settings go into
         * the arguments bundle under the keys onAttach reads and the bundle_key_ keys, while
         * drawables, colors and the listener are assigned to the new fragment's private fields
         * directly.
         */
        public BlurDialogFragment build() {
            BlurDialogFragment fragment = new BlurDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("TITLE", title);
            bundle.putString("CONTENT", content);
            bundle.putString("LINKIFY", linkify);
            bundle.putString("CANCEL", cancelText);
            bundle.putString("CONFIRM", confirmText);
            bundle.putBoolean("HIDE_CANCEL", hideCancel);
            bundle.putBoolean("CANCELABLE", cancelable);
            bundle.putInt("LINKIFY_MASK", linkifyMask);
            // Blur settings always carry the defaults declared above, since Builder has no setters
            // for them.
            bundle.putInt("bundle_key_blur_radius", blurRadius);
            bundle.putFloat("bundle_key_down_scale_factor", downScaleFactor);
            bundle.putBoolean("bundle_key_dimming_effect", dimmingEffect);
            bundle.putBoolean("bundle_key_debug_effect", debugEffect);
            fragment.setArguments(bundle);
            fragment.cancelBackground = cancelBackground;
            fragment.cancelTextColor = cancelTextColor;
            fragment.confirmBackground = confirmBackground;
            fragment.confirmTextColor = confirmTextColor;
            fragment.listener = listener;
            return fragment;
        }
    }

    /**
     * Receives confirm or cancel taps; each call gets the dialog, which dismisses itself right
     * after the call returns.
     */
    public interface OnDialogListener {
        void onConfirm(BlurDialogFragment dialog);
        void onCancel(BlurDialogFragment dialog);
    }
}
