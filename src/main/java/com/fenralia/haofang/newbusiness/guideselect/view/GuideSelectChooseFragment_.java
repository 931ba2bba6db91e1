/*
 * Binds the buy-or-rent choice screen's four views into GuideSelectChooseFragment and then calls
 * its setupIcons. onCreate registers this fragment with a private notifier. onCreateView stores
 * the root, inflating activity_guide_select_choose when the superclass returns none. onViewCreated
 * fires the notifier so onViewChanged can look the views up. onDestroyView clears the root and the
 * bound fields, and FragmentBuilder_ builds instances that carry their arguments.
 */
package com.fenralia.haofang.newbusiness.guideselect.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofang.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GuideSelectChooseFragment_ extends GuideSelectChooseFragment
		implements HasViews, OnViewChangedListener {

	private View rootView;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Registration goes to whichever notifier is current, so this fragment's own notifier is
		// installed first and the previous one is restored after super.onCreate.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(this.onViewChangedNotifier_);
		registerListener(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		// Gives null whenever no root is held, that is before onCreateView or after onDestroyView.
		if (this.rootView == null) {
			return null;
		}
		return this.rootView.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.rootView = super.onCreateView(inflater, container,
				savedInstanceState);
		// The inflated root is returned unattached, because the fragment manager adds the returned
		// view to the container.
		if (this.rootView == null) {
			this.rootView = inflater.inflate(R.layout.activity_guide_select_choose,
					container, false);
		}
		return this.rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulling the root and the views releases the old hierarchy; a recreated view is bound
		// again through onViewCreated.
		this.rootView = null;
		buyLayout = null;
		rentLayout = null;

		buyIcon = null;
		rentIcon = null;
	}

	private void registerListener(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		this.onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		buyLayout = (LinearLayout) hasViews
				.internalFindViewById(R.id.ll_guide_select_choose01);
		rentLayout = (LinearLayout) hasViews
				.internalFindViewById(R.id.ll_guide_select_choose02);
		buyIcon = (TextView) hasViews
				.internalFindViewById(R.id.tv_guide_select_choose_icon_buy);
		rentIcon = (TextView) hasViews
				.internalFindViewById(R.id.tv_guide_select_choose_icon_rent);
		// setupIcons runs only after all four fields are set, since it draws on both icons and
		// adds listeners to both rows.
		setupIcons();
	}

	public static class FragmentBuilder_ extends FragmentBuilder {

		@Override
		public GuideSelectChooseFragment build() {
			GuideSelectChooseFragment_ fragment_ = new GuideSelectChooseFragment_();
			fragment_.setArguments(args);
			return fragment_;
		}
	}
}
