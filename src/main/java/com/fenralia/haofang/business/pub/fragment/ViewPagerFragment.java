/*
 * Shows a list of image URLs in an endless pager with a dot indicator and an optional label
 * button, and can advance the pages on a timer. Once the view is created, onViewsBound fills the
 * pager, forwards image clicks to clickListener when one is set, and starts the timer. A Timer
 * thread posts a message on each tick to a Handler made on the main thread, and that Handler moves
 * the pager only while autoPlay is set and the fragment is added.
 */
package com.fenralia.haofang.business.pub.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.widget.imageviewpager.EndlessCircleIndicator;
import com.fenralia.haofang.widget.imageviewpager.EndlessViewPager;
import com.fenralia.haofang.widget.imageviewpager.ImageHandle;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ViewPagerFragment extends BaseFragment {

	EndlessViewPager pager;
	EndlessCircleIndicator indicator;
	Button authIcon;
	private OnImgItemClickListener clickListener;
	private ArrayList<String> imgUrls;
	private FragmentActivity activity;
	private boolean showAuth;
	/**
	 * Read on every tick, so the timer always runs but pages move only while this is true.
	 */
	private boolean autoPlay = false;
	private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
	private String authText = "示例独家";

	private TimerTask timerTask;
	private final int what = 1;
	private Handler handler;
	private int interval = 2000;
	private Timer timer = null;

	public interface OnImgItemClickListener {
		public void onItemClick(int position, String url);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View ret = super.onCreateView(inflater, container, savedInstanceState);
		if (ret == null) {
			// Inflated without attaching, because the fragment manager adds the returned view to
			// the container itself.
			ret = inflater.inflate(R.layout.lib_image_viewpager, container, false);
		}

		return ret;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		pager = (EndlessViewPager) view.findViewById(R.id.image_viewpager);
		indicator = (EndlessCircleIndicator) view.findViewById(R.id.fixed_indicator);
		authIcon = (Button) view.findViewById(R.id.auth_icon);
		onViewsBound();
	}

	void onViewsBound() {
		activity = getActivity();

		// Creates the task and handler that startAutoScroll schedules, so it has to come first.
		initTimer();
		// When showAuth is false, the button keeps the visibility set in the layout.
		if (showAuth) {
			authIcon.setVisibility(View.VISIBLE);
			if(TextUtils.isEmpty(authText)){
				authIcon.setText("");
			}else{
				authIcon.setText(authText);
			}
		}
		pager.setData(activity, imgUrls, new ImageHandle() {

			@Override
			public void onItemClick(String url, int position) {
				if (clickListener != null) {
					clickListener.onItemClick(position, url);
				}
			}

			@Override
			public void loadImage(ImageView img, String url, int height) {
				img.setScaleType(scaleType);
				ImageLoader.getInstance().withFragment(ViewPagerFragment.this).displayWithPlaceholder(img, url,
						R.drawable.lib_default_img_big);
			}
		});

		indicator.setCount(imgUrls != null ? imgUrls.size() : 0);
		indicator.setViewPager(pager);
		startAutoScroll();
	}

	void initTimer() {
		// Cancels a timer left from an earlier view so that two never tick at once; a new
		// TimerTask is needed because one can be scheduled only once.
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		timerTask = new TimerTask() {

			@Override
			public void run() {
				handler.sendEmptyMessage(what);
			}

		};
		// Created on the main thread, so handleMessage runs there and may touch the pager; the
		// Timer thread only posts to it.
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				if (msg.what == what && autoPlay && isAdded()) {
					final int count = imgUrls.size() - 1;
					int current = pager.getCurrentItem();
					// Wraps from the last index back to 0: with three URLs the pages go 0, 1, 2,
					// 0.
					pager.setCurrentItem(current == count ? 0 : current + 1, true);
				}
			}

		};
	}

	private void startAutoScroll() {
		timer.schedule(timerTask, 1000, interval);
	}

	@Override
	public void onDestroy() {
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}
}
