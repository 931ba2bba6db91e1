/*
 * Tab screen with two buttons over a ViewPager backed by ContractManagerAdapter, plus an indicator
 * bar that slides under the selected button. initTabs runs once the views are bound. It reads the
 * starting tab from the "tab" argument, sets the adapter, sizes the indicator from the display
 * width, selects the page and adds a page-change listener. Button clicks only change the pager's
 * page; that listener then recolours the buttons and moves the indicator, measuring the button
 * positions again each time. When the indicator is still awaiting layout, the move is deferred to
 * a one-shot layout listener and applied without animation.
 */
package com.fenralia.haofang.business.usercenter.fragment;

import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.ananzucontract.view.ContractManagerAdapter;
import com.fenralia.haofang.base.BaseFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 租房交易记录
 *
 */
@EFragment(R.layout.activity_contractmanager)
public class ZfTradeRecordFragment extends BaseFragment {

	/**
	 * 签约合同
	 */
	@ViewById(R.id.sign_contract_bt)
	Button signContractButton;

	/**
	 * 签约记录
	 */
	@ViewById(R.id.contract_bt)
	Button contractButton;

	/**
	 * 滑动选中样式
	 */
	@ViewById(R.id.published_indicator)
	View publishedIndicator;
	
	/**
	 * tab布局的viewpager
	 */
	@ViewById(R.id.house_contract_viewpager)
	ViewPager contractViewPager;

	private FragmentManager childFragmentManager;
	private int initialTab;
	private ContractManagerAdapter contractAdapter;
	
	/**
	 * Window x coordinates of the two buttons, refreshed by measureTabPositions before each
	 * indicator move and used as translationX values.
	 */
	private int signButtonX;
	private int contractButtonX;
	private int indicatorMargin;

	@AfterViews
	void initTabs() {
		// Skips setup when the fragment is detached or the activity is finishing, because
		// getResources and getWindowManager below need a live activity.
		if(getActivity() == null || getActivity().isFinishing()){
			return;
		}
		// Any nonzero value selects the second page; getArguments must be non-null here.
		initialTab = getArguments().getInt("tab", 0);

		childFragmentManager = getChildFragmentManager();
		contractAdapter = new ContractManagerAdapter(getActivity(), childFragmentManager);
		contractViewPager.setAdapter(contractAdapter);
		
		updateIndicatorWidth();
		
		// Page 0 leaves the indicator at its initial position; only the other branch moves it.
		if(initialTab == 0){
			contractViewPager.setCurrentItem(0);
		}else{
			contractViewPager.setCurrentItem(1);
			contractButton.setTextColor(getResources().getColor(R.color.hfstd_color_text_highlight));
			signContractButton.setTextColor(getResources().getColor(R.color.hfstd_color_text_major));

			// While a layout pass is pending the button positions are not final, so the listener
			// waits for the next layout, removes itself so it fires once, and then jumps directly
			// to the contract button's x.
			if (publishedIndicator.isLayoutRequested()) {
				publishedIndicator.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
					@Override
					public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
						publishedIndicator.removeOnLayoutChangeListener(this);
						measureTabPositions();
						publishedIndicator.setTranslationX(contractButtonX);
					}
				});
			}else{
				measureTabPositions();
				// Otherwise the indicator animates from the sign button's x to the contract
				// button's x over 300 ms.
				animateTranslationX(publishedIndicator, signButtonX, contractButtonX, 300, null);
			}
		}
		addPageChangeListener();
	}

	private void addPageChangeListener() {
		contractViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(final int position) {
				NBSEventTraceEngine.onPageSelectedEnter(position, this);
				// Page changes that arrive while the activity is finishing or gone do nothing
				// apart from the trace calls.
				if(getActivity() != null && !getActivity().isFinishing()){
					if (position == 0) {
						signContractButton.setTextColor(getResources().getColor(R.color.hfstd_color_text_highlight));
						contractButton.setTextColor(getResources().getColor(R.color.hfstd_color_text_major));
						if (publishedIndicator.isLayoutRequested()) {
							publishedIndicator.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
								@Override
								public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
									publishedIndicator.removeOnLayoutChangeListener(this);
									measureTabPositions();
									publishedIndicator.setTranslationX(signButtonX);
								}
							});
						}else{
							measureTabPositions();
							// Page 0 animates from the contract x back to the sign x; page 1 below
							// does the reverse.
							animateTranslationX(publishedIndicator, contractButtonX, signButtonX, 300, null);
						}
					} else if (position == 1) {
						contractButton.setTextColor(getResources().getColor(R.color.hfstd_color_text_highlight));
						signContractButton.setTextColor(getResources().getColor(R.color.hfstd_color_text_major));

						if (publishedIndicator.isLayoutRequested()) {
							publishedIndicator.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
								@Override
								public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
									publishedIndicator.removeOnLayoutChangeListener(this);
									measureTabPositions();
									publishedIndicator.setTranslationX(contractButtonX);
								}
							});
						}else{
							measureTabPositions();
							animateTranslationX(publishedIndicator, signButtonX, contractButtonX, 300, null);
						}
					}
				}
				NBSEventTraceEngine.onPageSelectedExit();
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	@Click(R.id.sign_contract_bt)
	void selectSignTab() {
	    contractViewPager.setCurrentItem(0);
	}

	@Click(R.id.contract_bt)
	void selectContractTab() {
	    contractViewPager.setCurrentItem(1);
	}

	private void measureTabPositions() {
		int[] location = new int[2];
		// One array is reused for both calls, and only index 0, the x coordinate, is kept.
		signContractButton.getLocationInWindow(location);
		signButtonX = location[0];
		contractButton.getLocationInWindow(location);
		contractButtonX = location[0];
	}


	private void animateTranslationX(View target, float from, float to, int duration, AnimatorListenerAdapter listener) {
		// Animates the "translationX" property by name; the listener is optional and every caller
		// here passes null.
		ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(target, "translationX", from, to);
		translationAnimator.setDuration(duration);
		if (listener != null) {
			translationAnimator.addListener(listener);
		}
		translationAnimator.start();
	}
	
	/**
	 * 更新指示器的宽度
	 */
	private void updateIndicatorWidth() {
		
		// Example: a width of 1080 gives a margin of 135 and a bar 270 wide and 4 high. If each
		// button fills half the screen, the bar sits centred under the left button, and a
		// translationX of 540 centres it under the right one, because translation is added on top
		// of leftMargin.
		int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
		indicatorMargin = width / 8;
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width / 4, 4);
		layoutParams.leftMargin = indicatorMargin;
		publishedIndicator.setLayoutParams(layoutParams);
	}
}
