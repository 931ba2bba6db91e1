/*
 * Shows a street-level panorama of one location passed in the launching intent, with a text marker
 * and an image marker at that point. onCreate hands creation to PermissionAspect along with an
 * AspectJ closure, and the advice continues through PanoramaMainActivity$AjcClosure1 into
 * proceedOnCreate, which does the real setup: super.onCreate, layout, findViews, then
 * initPanorama. The panorama itself is loaded on the handler after a short delay, and onDestroy
 * removes that pending load. Pause, resume and destroy are forwarded to the PanoramaView and
 * reported to the ActivityInfo tracer.
 */
package com.fenralia.haofang.newbusiness.map.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbsapi.MKGeneralListener;
import com.baidu.lbsapi.panoramaview.ImageMarker;
import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.baidu.lbsapi.panoramaview.PanoramaViewListener;
import com.baidu.lbsapi.panoramaview.TextMarker;
import com.baidu.lbsapi.tools.Point;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Instrumented
public class PanoramaMainActivity extends BaseActivity implements View.OnClickListener {
	private PanoramaView panoramaView;
	private double latitude;
	private double longitude;
	private String routeEnd;
	private TextView backView;
	private final Handler handler = new Handler();

	/**
	 * Static join point for the execution of onCreate, filled by initJoinPoints in the static
	 * initializer before any instance exists, since onCreate's makeJP reads it.
	 */
	private static JoinPoint.StaticPart onCreateJoinPoint = null;

	static {
		initJoinPoints();
	}

	private static void initJoinPoints() {
		Factory factory = new Factory("PanoramaMainActivity.java", PanoramaMainActivity.class);
		onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.newbusiness.map.view.PanoramaMainActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 35);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Any Throwable from the advice or the closure, checked or not, leaves through sneakyThrow
		// unchanged, and endTraceActivity is then skipped.
		try {
			ActivityInfo.startTraceActivity(getClass().getName());
			PermissionAspect aspectOf = PermissionAspect.getInstance();
			JoinPoint makeJP = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
			// The closure captures this, the bundle and the join point, so the setup in
			// proceedOnCreate runs only when the advice proceeds.
			aspectOf.onActivityCreate(new PanoramaMainActivity$AjcClosure1(new Object[]{this, savedInstanceState, makeJP}).linkClosureAndJoinPoint(69648));
			ActivityInfo.endTraceActivity(getClass().getName());
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Gives the static proceedOnCreate a way to reach super.onCreate, which it cannot call itself.
	 */
	private void superOnCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Order matters: setContentView must come before findViews, or findViewById returns null and
	 * initPanorama throws on backView.
	 */
	final static void proceedOnCreate(PanoramaMainActivity wrap, Bundle savedInstanceState, JoinPoint jp) {
		wrap.superOnCreate(savedInstanceState);
		wrap.setContentView(R.layout.activity_panorama_view);
		wrap.findViews();
		wrap.initPanorama();
	}

	@Override
	protected void findViews() {
		super.findViews();
		backView = (TextView) findViewById(R.id.map_detail_back_tv);
		panoramaView = (PanoramaView) findViewById(R.id.pv_panorama_view);
	}

	void initPanorama() {
		backView.setOnClickListener(this);
		findViewById(R.id.map_check_map).setOnClickListener(this);
		IconFontUtil.appendIconText(this, backView, new int[]{R.string.string_ic_back});
		configurePanorama();
		// Must precede both marker calls, which read latitude, longitude and routeEnd; missing
		// extras give 0.0 coordinates and a null label.
		readIntentExtras();
		addTextMarker();
		addImageMarker();
        // setPanorama takes longitude first, matching Point(longitude, latitude); the load runs
        // 360 ms later on the handler bound to the thread that built this activity.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                panoramaView.setPanorama(longitude, latitude);
            }
        }, 360);
	}

	@Override
	public void onClick(View v) {
		CrashTrail.getInstance().onClickEventEnter(v, this);
		// The back text and the map_check_map view share this listener, so tapping either one
		// closes the screen.
		finish();
	}

	private void readIntentExtras() {
		latitude = getIntent().getDoubleExtra("latitude",0);
		longitude = getIntent().getDoubleExtra("longitude",0);
		routeEnd = getIntent().getStringExtra("map_route_end");
	}

	private void addTextMarker() {
		TextMarker mTextMarker = new TextMarker();
		mTextMarker.setMarkerPosition(new Point(longitude, latitude));
		mTextMarker.setMarkerHeight(5.0f);
		// ARGB colours: 0xFFFFFFFF is opaque white text, and 0x7F778088 is a grey background at
		// alpha 0x7F, about half of 0xFF.
		mTextMarker.setFontColor(0xFFFFFFFF);
		mTextMarker.setText(routeEnd);
		mTextMarker.setFontSize(16);
		mTextMarker.setBgColor(0x7F778088);
		mTextMarker.setPadding(10, 10, 10, 10);
		panoramaView.addMarker(mTextMarker);
	}

	private void addImageMarker() {
		ImageMarker mImageMarker = new ImageMarker();
		mImageMarker.setMarkerPosition(new Point(longitude, latitude));
		Drawable image = this.getResources().getDrawable(R.drawable.agent_marker);
		mImageMarker.setMarker(image);
		panoramaView.addMarker(mImageMarker);
	}

	private void configurePanorama() {
		panoramaView.setPanoramaImageLevel(PanoramaView.ImageDefinition.ImageDefinitionHigh);
		panoramaView.setPanoramaZoomLevel(3);
		panoramaView.setShowTopoLink(true);
		// Every callback is empty, so load errors and marker clicks are ignored.
		panoramaView.setPanoramaViewListener(new PanoramaViewListener() {
			@Override
			public void onLoadPanoramaBegin() {
			}

			@Override
			public void onLoadPanoramaEnd(String s) {
			}

			@Override
			public void onLoadPanoramaError(String s) {
			}

			@Override
			public void onDescriptionLoadEnd(String s) {
			}

			@Override
			public void onMessage(String s, int i) {
			}

			@Override
			public void onCustomMarkerClick(String s) {
			}

			@Override
			public void onMoveStart() {
			}

			@Override
			public void onMoveEnd() {
			}
		});
	}

	@Override
	protected void onPause() {
		ActivityInfo.pauseActivity(getClass().getName());
		super.onPause();
		panoramaView.onPause();
	}

	@Override
	protected void onResume() {
		ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
		super.onResume();
		panoramaView.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the delayed setPanorama so it cannot run after the view is destroyed.
		handler.removeCallbacksAndMessages(null);
		panoramaView.destroy();
	}

	// Rethrows any throwable from the advice unchanged, checked or not
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * Logs only when the permission callback reports a nonzero code; zero passes silently.
	 */
	public static class MyGeneralListener implements MKGeneralListener {
		@Override
		public void onGetPermissionState(int iError) {
			if (iError != 0) {
				Log.e("dev:map", iError + "key验证未通过");
			}
		}
	}
}
