/*
 * Binds the bank card detail fragment's views and supplies its content view. onCreate registers
 * the fragment on its own notifier while that notifier is current. onCreateView keeps the parent's
 * view or inflates the fragment layout, and onViewCreated then fires onViewChanged, which looks up
 * six views in that content view and calls initViews. onDestroyView drops these references, so
 * lookups return null until the view is recreated, and the nested builder creates instances
 * carrying their arguments.
 */
package com.fenralia.haofang.business.pub.bank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofang.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BankCardDetailFragment_ extends BankCardDetailFragment implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	private View contentView_;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Swapped in so the registration in injectDependencies targets this fragment's notifier;
		// restored after the parent's onCreate.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		injectDependencies(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		// Null before onCreateView and after onDestroyView, so lookups then yield null instead of
		// failing.
		if (contentView_ == null) {
			return null;
		}
		return contentView_.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView_ = super.onCreateView(inflater, container, savedInstanceState);
		// Inflates only when the parent returns no view; attachToRoot is false because the
		// fragment manager adds the view to the container itself.
		if (contentView_ == null) {
			contentView_ = inflater.inflate(R.layout.fragment_bank_card_detail, container, false);
		}
		return contentView_;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cleared after super so the destroyed hierarchy is not held while the fragment instance
		// outlives its view.
		contentView_ = null;
		bankNameView = null;
		bankCardNoView = null;
		bankBindDateView = null;
		unbindSubmitButton = null;
		bindInfoTipView = null;
		bindInfoLayout = null;
	}

	private void injectDependencies(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		onViewChangedNotifier_.notifyViewChanged((HasViews) this);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		bankNameView = (TextView) hasViews.internalFindViewById(R.id.bank_name);
		bankCardNoView = (TextView) hasViews.internalFindViewById(R.id.bank_card_no);
		bankBindDateView = (TextView) hasViews.internalFindViewById(R.id.bank_bind_date);
		unbindSubmitButton = (Button) hasViews.internalFindViewById(R.id.unbind_sumbit);
		bindInfoTipView = (TextView) hasViews.internalFindViewById(R.id.bank_card_detail_bind_info_tip);
		bindInfoLayout = (LinearLayout) hasViews.internalFindViewById(R.id.bank_card_detail_bind_info_layout);
		initViews();
	}

	public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, BankCardDetailFragment> {

		@Override
		public BankCardDetailFragment build() {
			BankCardDetailFragment_ fragment_ = new BankCardDetailFragment_();
			// args is filled through the inherited builder, and the fragment reads it back through
			// getArguments.
			fragment_.setArguments(args);
			return fragment_;
		}

	}

}
