/*
 * Shows a dialog built from layout_custom_progress that ignores taps outside it, putting mMessage
 * into its tv_content text view when that message is non-empty.
 */
package com.fenralia.haofang.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.fenralia.haofang.R;

public class CustomProgressDialog extends Dialog {

	private TextView mContentView;
	private CharSequence mMessage;

	protected CustomProgressDialog() {
		super(null);
	}

	public CustomProgressDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_custom_progress);
		// Only outside taps are ignored; the back key can still cancel the dialog.
		setCanceledOnTouchOutside(false);

		mContentView = (TextView) findViewById(R.id.tv_content);
		// A null or empty message leaves whatever text the layout defines.
		if (!TextUtils.isEmpty(mMessage)) {
			mContentView.setText(mMessage);
		}
	}
}
