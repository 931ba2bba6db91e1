/*
 * Styles text around a single index and shares loan content through ShareDelegate.
 * createHighlightedText validates its input and throws on bad input. setHighlightedText wraps it,
 * logging the error and leaving the TextView unchanged. The two share helpers fill a ShareDelegate
 * either from fixed text with an amount or from a string map.
 */
package com.fenralia.haofang.business.hfd.utils;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

import com.norronia.android.library.util.DevUtil;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.ApiInit;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.sns.ShareDelegate;

import java.util.HashMap;

public class HfdTextUtil {
	
	public static SpannableString createHighlightedText(Context context, String str,int textAppearanceResId1,int textAppearanceResId2,final int hightLightIndex) throws RuntimeException{
		if (TextUtils.isEmpty(str)) {
			throw new RuntimeException("string is empty");
		}
		// An index equal to or past the length is rejected, because the second span would start
		// beyond the string.
		if (str.length()<=hightLightIndex) {
			throw new RuntimeException("string length is wrong:"+str.length());
		}
		SpannableString msp = new SpannableString(str);
		// Spans are end-exclusive, so the first style covers 0 to index-1 and the second covers
		// index+1 to the end. The character at the index gets neither; "ab|cd" with index 2 styles
		// "ab" and "cd".
		msp.setSpan(new TextAppearanceSpan(context, textAppearanceResId1), 0, hightLightIndex,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		msp.setSpan(new TextAppearanceSpan(context, textAppearanceResId2), hightLightIndex+1, str.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		return msp;
	}
	
	public static void setHighlightedText(Context context,TextView textView,String str,int textAppearanceResId1,int textAppearanceResId2,final int hightLightIndex){
		try {
			textView.setText(createHighlightedText(context, str, textAppearanceResId1, textAppearanceResId2, hightLightIndex),TextView.BufferType.SPANNABLE);
		} catch (RuntimeException e) {
			DevUtil.w("hfd.dev", e.getMessage());
			e.printStackTrace();
		}
	}
	
	public static void shareLoan(String amount,Activity context) {
		String mImageUrl = "https://share.example/";
		// Debug builds swap the share host for the loan release host constant.
		if(DevUtil.isDebug()){
			mImageUrl = ApiInit.LOAN_RELEASE_HOST_URL;
		}
		ShareDelegate.getInstance(context)
		.setTitle("首付也可以用贷款")
		.setContent("你造吗？我刚在示例房产“贷款”贷了"+amount+"万！简直轻松加愉快~")
		.setUrl(mImageUrl+"hfd/mobile/share?amount="+amount)
		.setImageResource(R.drawable.share_loan)
		.share();
		
	}

	/**
	 * Reads the keys sTitle, sMsg, sUrl and sImg, and a missing key hands null to its setter.
	 */
	public static void shareByParams(BaseActivity mActivity,HashMap<String, String> str2HashMap) {
		ShareDelegate.getInstance(mActivity)
				.setTitle(str2HashMap.get("sTitle"))
				.setContent(str2HashMap.get("sMsg"))
				.setUrl(str2HashMap.get("sUrl"))
				.setImageUrl(str2HashMap.get("sImg"))
				.share();
	}
}
