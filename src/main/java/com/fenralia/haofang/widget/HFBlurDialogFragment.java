/*
 * Shows a confirm dialog over a blurred background, with a message, a confirm button and an
 * optional cancel button. Each show variant first stores the message and the cancelable and
 * cancel-hidden flags in fields, then calls the fragment show. onCreateDialog later inflates the
 * layout, and setupView copies those fields onto the views, so the fields must be set before the
 * dialog is created. Blur settings are written to the arguments bundle by newInstance, read back
 * in onAttach, and returned by the overridden getters. Each button click calls the listener, if
 * one is set, and then dismisses.
 */
package com.fenralia.haofang.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.viewlibrary.widget.blurdialogfragment.BaseBlurDialogFragment;

@TargetApi(11)
public class HFBlurDialogFragment extends BaseBlurDialogFragment {

    private String content;
    private TextView contentView;
    private TextView cancelView;

    private boolean cancelable = true;
    private boolean cancelHidden = false;

    /**
     * Shared by all callers of getInstance and never reset here, so later calls return the same
     * fragment even after it has been dismissed.
     */
    private static HFBlurDialogFragment instance;

    /**
     * One shared dialog, created with the default settings on first use.
     */
    public static HFBlurDialogFragment getInstance() {
        if (instance == null) {
            instance = newInstance();
        }
        return instance;
    }

    public static HFBlurDialogFragment newInstance() {
        // Defaults are blur radius 8, down-scale factor 5, dimming on and debug off.
        return newInstance(8, 5F, true, false);
    }

    public static HFBlurDialogFragment newInstance(int blurRadius, float downScaleFactor,
            boolean useDimming, boolean debug) {
        HFBlurDialogFragment f = new HFBlurDialogFragment();
        // The settings go through the arguments bundle so they survive when the framework
        // recreates the fragment; onAttach reads them back with the same keys.
        Bundle args = new Bundle();
        args.putInt("bundle_key_blur_radius", blurRadius);
        args.putFloat("bundle_key_down_scale_factor", downScaleFactor);
        args.putBoolean("bundle_key_dimming_effect", useDimming);
        args.putBoolean("bundle_key_debug_effect", debug);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Retrieve arguments from bundle
        Bundle args = getArguments();
        // These keys must match the ones written in newInstance; a fragment built with its
        // constructor instead of newInstance has no arguments bundle, so args would be null here.
        blurRadius = args.getInt("bundle_key_blur_radius");
        downScaleFactor = args.getFloat("bundle_key_down_scale_factor");
        dimmingEffect = args.getBoolean("bundle_key_dimming_effect");
        debugEffect = args.getBoolean("bundle_key_debug_effect");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_fragment, null);
        contentView = (TextView)view.findViewById(R.id.tv_dialog_content);
        cancelView = (TextView)view.findViewById(R.id.tv_cancel);
        
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                onCancelClick();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                onConfirmClick();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        builder.setView(view);

        // This runs after the views have been looked up, so the message and flags stored by the
        // show methods before creation take effect now.
        setupView();

        return builder.create();

    }

    private void setupView() {
       updateContent();
        // GONE also removes the cancel button from the layout, not just from sight.
        cancelView.setVisibility(cancelHidden ? View.GONE : View.VISIBLE);
        // This decides whether back and outside touches dismiss the dialog, independent of whether
        // the cancel button is shown.
        setCancelable(cancelable);
    }

    private void updateContent() {
        // Called only from setupView, so calling setContent after the dialog exists does not
        // change the text shown until the dialog is created again.
        contentView.setText(content);
    }

    @Override
    protected boolean isDebugEnabled() {
        // BlurDialog,重影，debug窗口
        return debugEffect;
    }

    @Override
    protected boolean isDimmingEnabled() {
        // 开启，使背景迷糊
        return dimmingEffect;
    }

    @Override
    protected boolean isBackgroundAnimationEnabled() {
        // Always on, unlike the other effect settings, which come from the arguments.
        return true;
    }

    @Override
    protected float getDownScaleFactor() {
        // 图片缩小比率，尽量少，否则直接显示框框框
        return downScaleFactor;
    }

    @Override
    protected int getBlurRadius() {
        // 迷糊
        return blurRadius;
    }

    /**
     * Callbacks for the two buttons; each one is called before the dialog dismisses itself.
     */
    public interface HfBlurDialogCreateListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * Set only by showNonCancelable and showDialog. show and showHidingCancel keep whatever
     * listener was set before.
     */
    HfBlurDialogCreateListener listener;


    /**
     * Calls the listener first, then dismisses; with a null listener it only dismisses.
     */
    public void onCancelClick() {
        if(listener!=null){
            listener.onCancel();
        }
        dismiss();
    }

    public void onConfirmClick() {
        if(listener!=null){
            listener.onConfirm();
        }
        dismiss();
    }


    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Only show and showDialog set this flag back to false.
     */
    private void hideCancelButton() {
        cancelHidden = true;
    }

    public void showHidingCancel(FragmentManager fragmentManager, String content) {
        setContent(content);
        // Only the cancel button is hidden; back and outside touch still dismiss, even if this
        // instance was shown through showNonCancelable before.
        cancelable = true;
        hideCancelButton();
        // Every show variant uses the class's simple name as the fragment tag.
        super.show(fragmentManager, getClass().getSimpleName());
    }

    /**
     * Hides the cancel button and turns off back and outside dismissal, so the confirm button is
     * the user's way to close the dialog.
     */
    public void showNonCancelable(FragmentManager fragmentManager, String content, HfBlurDialogCreateListener listener) {
        this.listener = listener;
        setContent(content);
        makeNotCancelable();
        hideCancelButton();
        super.show(fragmentManager, getClass().getSimpleName());
    }

    private void makeNotCancelable() {
        cancelable = false;
    }

    /**
     * Overrides the base show so that the second argument becomes the message text rather than a
     * tag; the tag is always the simple class name.
     */
    @Override
    public void show(FragmentManager fragmentManager, String content) {
        setContent(content);
        cancelable = true;
        cancelHidden = false;
        super.show(fragmentManager, getClass().getSimpleName());
    }

    /**
     * Resets both flags the same way show does, and also replaces the listener, which show leaves
     * unchanged.
     */
    public void showDialog(FragmentManager fragmentManager, HfBlurDialogCreateListener listener, String content) {
        setContent(content);
        cancelable = true;
        cancelHidden = false;
        this.listener = listener;
        super.show(fragmentManager, getClass().getSimpleName());
    }
}
