/*
 * Shows modal dialogs for the loan application flow: one with a single button reported through
 * OnDialogButtonClick, and one with two buttons reported through OnCreditCheckDialogButtonClick.
 * Each show call inflates its layout into a new Dialog that a touch outside does not cancel, and
 * stores it in the shared static dialog field. Each button handler notifies the listener, then
 * dismisses the dialog through that field.
 */
package com.fenralia.haofang.business.hfd.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;

public class FillInUtils {
	/**
	 * Holds the most recently shown dialog. Each show call replaces it, and the click handlers
	 * dismiss through this field rather than through a local reference.
	 */
	private static Dialog dialog;
	public static void showFillInDialog(Context context,final OnDialogButtonClick listener) {
		buildFillInDialog(context,listener);
	}
	private static void buildFillInDialog(Context context,final OnDialogButtonClick listener) {
		dialog = new Dialog(context, R.style.dialog_fragment_theme);
        dialog.setCanceledOnTouchOutside(false);
        View contentView = View.inflate(context, R.layout.dialog_hfd_fillinmsg, null);
        contentView.findViewById(R.id.tv_click).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The trace enter and exit calls wrap the handler body, so any new logic belongs
				// between them.
				NBSEventTraceEngine.onClickEventEnter(v, this);
				if(listener!=null){
					// This dialog always passes true, so the flag carries no other value from
					// here.
					listener.onButtonClick(true);
					dialog.dismiss();
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
        dialog.setContentView(contentView);
        dialog.show();
	}
	public static void showCreditCheckDialog(Context context,final OnCreditCheckDialogButtonClick listener) {
		dialog = new Dialog(context, R.style.dialog_fragment_theme);
        dialog.setCanceledOnTouchOutside(false);
        View contentView = View.inflate(context, R.layout.dialog_hfd_fillinmsg_check, null);
        contentView.findViewById(R.id.tv_click1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				if(listener!=null){
					listener.onFirstButtonClick();
					dialog.dismiss();
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
        contentView.findViewById(R.id.tv_click2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				if(listener!=null){
					listener.onSecondButtonClick();
					dialog.dismiss();
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
        dialog.setContentView(contentView);
        dialog.show();
	}
	public interface OnDialogButtonClick{
		void onButtonClick(boolean isClick);
	}
	public interface OnCreditCheckDialogButtonClick{
		void onFirstButtonClick();
		void onSecondButtonClick();
	}
	
}
