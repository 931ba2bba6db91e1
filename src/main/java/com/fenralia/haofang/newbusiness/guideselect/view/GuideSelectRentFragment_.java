/*
 * Binds the rent-preference screen's three panels and save button into GuideSelectRentFragment and
 * then calls its setupViews. onCreate registers this fragment with a private notifier.
 * onCreateView keeps the root, inflating activity_guide_select_rent if the superclass returns
 * none. onViewCreated fires the notifier so onViewChanged can fill the fields. onDestroyView
 * clears them again, and FragmentBuilder_ creates instances with their arguments.
 */
package com.fenralia.haofang.newbusiness.guideselect.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.fenralia.haofang.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GuideSelectRentFragment_ extends GuideSelectRentFragment
		implements HasViews, OnViewChangedListener {

	private View rootView;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The fragment's own notifier is made current only for registration and super.onCreate,
		// then the earlier notifier is restored.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(this.onViewChangedNotifier_);
		registerListener(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		// Null is returned when no root is held, so lookups made before creation or after
		// destruction leave fields null.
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
		if (this.rootView == null) {
			// Inflated without attaching; the fragment manager places the returned view into the
			// container.
			this.rootView = inflater.inflate(R.layout.activity_guide_select_rent,
					container, false);
		}
		return this.rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		this.rootView = null;
		// Only the bound panels and button are cleared here; the item views built in setupViews
		// stay referenced by the superclass fields.
		pricePanel = null;
		layoutPanel = null;
		typePanel = null;
		saveButton = null;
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
		pricePanel = (FrameLayout) hasViews
				.internalFindViewById(R.id.fl_guide_select_rent_price);
		layoutPanel = (FrameLayout) hasViews
				.internalFindViewById(R.id.fl_guide_select_rent_layout);
		typePanel = (FrameLayout) hasViews
				.internalFindViewById(R.id.fl_guide_select_rent_type);
		saveButton = (Button) hasViews
				.internalFindViewById(R.id.btn_guide_select_rent_save);
		// setupViews needs all four fields set, since it adds item views to the panels and puts
		// the click listener on the button.
		setupViews();
	}

	public static class FragmentBuilder_ extends FragmentBuilder {

		@Override
		public GuideSelectRentFragment build() {
			GuideSelectRentFragment_ fragment_ = new GuideSelectRentFragment_();
			fragment_.setArguments(args);
			return fragment_;
		}
	}
}
