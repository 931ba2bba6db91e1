/*
 * Shows a street-level panorama at coordinates passed in the starting Intent, and pins a text
 * label and an image marker at that same point. initView runs once the annotated views are bound.
 * It styles the back button, configures the view, reads the extras and adds both markers, then
 * loads the panorama after a short delay. The lifecycle overrides forward pause, resume and
 * destroy to the panorama view, and onDestroy drops any load still waiting.
 */
package com.fenralia.haofang.business.map.panorama.view;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import com.baidu.lbsapi.MKGeneralListener;
import com.baidu.lbsapi.panoramaview.ImageMarker;
import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.baidu.lbsapi.panoramaview.TextMarker;
import com.baidu.lbsapi.tools.Point;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_panorama_view)
public class PanoramaMainActivity extends BaseActivity {

    @ViewById(R.id.pv_panorama_view)
    PanoramaView panoramaView;

    @ViewById(R.id.map_detail_back_tv)
    TextView backTextView;

    private double latitude;
    private double longitude;
    private String routeEnd;
    /**
     * Created along with the activity, so it posts to the looper of that thread. onDestroy clears
     * it, so a delayed load that has not yet run is dropped.
     */
    private final Handler handler = new Handler();

    @AfterViews
    void initView() {
        IconfontUtil.addIcon(this, backTextView, new Icon[]{HaofangIcon.IC_BACK});
        configurePanorama();
        // Must run before the two marker calls and the delayed load, because all three read the
        // latitude, longitude and routeEnd values set here.
        readIntentExtras();
        addTextMarker();
        addImageMarker();

        // 延迟 360ms
        handler.postDelayed(new Runnable() {
            public void run() {
                panoramaView.setPanorama(longitude, latitude);
            }
        }, 360);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();

        // When an extra is missing, the value falls back to 0.0, so the markers and the panorama
        // then target longitude 0, latitude 0.
        latitude = intent.getDoubleExtra("latitude",0.0);
        longitude = intent.getDoubleExtra("longitude",0.0);
        routeEnd = intent.getStringExtra("map_route_end");

    }

    private void addTextMarker() {
        TextMarker textMarker = new TextMarker();
        // Point takes longitude first, the same order setPanorama uses in initView, so both
        // markers sit where the panorama opens.
        textMarker.setMarkerPosition(new Point(longitude, latitude));
        textMarker.setMarkerHeight(5);
        textMarker.setFontColor(0xFFFFFFFF);
        textMarker.setText(routeEnd);
        textMarker.setFontSize(16);
        // ARGB int: the alpha byte 0x7F puts the white label on a roughly half-transparent
        // background.
        textMarker.setBgColor(0x7F778088);
        textMarker.setPadding(10, 10, 10, 10);

        panoramaView.addMarker(textMarker);
    }

    private void addImageMarker() {
        ImageMarker imageMarker = new ImageMarker();
        imageMarker.setMarkerPosition(new Point(longitude, latitude));
        imageMarker.setMarker(getResources().getDrawable(R.drawable.agent_marker));
        panoramaView.addMarker(imageMarker);
    }

    private void configurePanorama() {
        // 设置全景图的显示级别
        panoramaView.setPanoramaImageLevel(PanoramaView.ImageDefinition.ImageDefinitionHigh);
        // 设置全景图初始化的层次
        panoramaView.setPanoramaZoomLevel(3);
        // 设置是否显示全景图拓扑链接
        panoramaView.setShowTopoLink(true);
    }

    @Click(R.id.map_detail_back_tv)
    void onBackClick() {
        finish();
    }

    @Click(R.id.map_check_map)
    void onCloseClick() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        panoramaView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        panoramaView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every queued callback stops the delayed setPanorama from running after the view
        // is destroyed on the next line.
        handler.removeCallbacksAndMessages(null);
        panoramaView.destroy();
    }

    public static class MyGeneralListener implements MKGeneralListener {

        @Override
        public void onGetPermissionState(int iError) {
            // Any nonzero iError is treated as a failed key check and is only logged under the
            // "dev:map" tag. A zero passes silently.
            if (iError != 0) {
                Log.e("dev:map", iError+"key验证未通过");
            }
        }
    }
}
