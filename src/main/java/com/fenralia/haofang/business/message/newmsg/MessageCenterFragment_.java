/*
 * Extends MessageCenterFragment to supply its content view, bind its fields and create instances
 * through a builder. onCreate registers the fragment as a listener on its own notifier.
 * onCreateView keeps the parent's view or inflates fragment_msg_center_new. onViewCreated fires
 * the notifier, and onViewChanged then binds the fields, wires the back view and calls init().
 * onDestroyView drops the view references until the next onCreateView.
 */
package com.fenralia.haofang.business.message.newmsg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MessageCenterFragment_ extends MessageCenterFragment implements HasViews, OnViewChangedListener {

	private View contentView_;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		// This returns null before onCreateView or after onDestroyView, because there is no
		// content view to search.
		return (T) ((contentView_ == null) ? null : contentView_.findViewById(id));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView_ = super.onCreateView(inflater, container, savedInstanceState);
		if (contentView_ == null) {
			// The layout is inflated only when the parent returns no view, and attachToRoot is
			// false so the fragment host adds it.
			contentView_ = inflater.inflate(R.layout.fragment_msg_center_new, container, false);
		}
		return contentView_;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clearing these references lets the old view hierarchy be released while the fragment
		// instance itself survives.
		contentView_ = null;
		mLlIM = null;
		mTvIM = null;
		mVImUnder = null;
		mLlSys = null;
		mTvSys = null;
		mVSysUnder = null;
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		onViewChangedNotifier_.notifyViewChanged((HasViews) this);
	}

	public static FragmentBuilder_ builder() {
		return new FragmentBuilder_();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		mLlIM = (LinearLayout) hasViews.internalFindViewById(R.id.ll_im_activity_message_center);
		mTvIM = (TextView) hasViews.internalFindViewById(R.id.tv_contact_text);
		mVImUnder = hasViews.internalFindViewById(R.id.v_contact_under);
		mLlSys = (LinearLayout) hasViews.internalFindViewById(R.id.ll_sys_activity_message_center);
		mTvSys = (TextView) hasViews.internalFindViewById(R.id.tv_msg_text);
		mVSysUnder = hasViews.internalFindViewById(R.id.v_msg_under);
		View backView = hasViews.internalFindViewById(R.id.title_back_tv);
		if (backView != null) {
			backView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
					// The back() call is bracketed by the trace engine's enter and exit calls.
					MessageCenterFragment_.this.back();
                    NBSEventTraceEngine.onClickEventExit();
				}
			});
		}
		// init() runs last, so it sees the fields bound above, which are null for any id missing
		// from the layout.
		init();
	}

	public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, MessageCenterFragment> {

		@Override
		public MessageCenterFragment build() {
			// This creates the subclass so the lookups above happen, and attaches the arguments
			// collected by the builder.
			MessageCenterFragment_ fragment_ = new MessageCenterFragment_();
			fragment_.setArguments(args);
			return fragment_;
		}
	}

}
