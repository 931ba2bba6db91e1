/*
 * Runs the face-capture page. It moves the detector's surface view, obtained from
 * FaceDetectActivity, into this page's frame and restarts detection. It also implements the
 * detector's listener callbacks. onError shows a tip, and onStatus switches to the action view and
 * shows a progress count. onResult encodes the captured frame to Base64 and passes it to the
 * activity, then either dispatches on the activity's detect status (code 3001) or restarts
 * capture. Detection is stopped in onDestroyView and the frame is cleared in onDetach.
 */
package com.fenralia.haofang.newbusiness.facedetect.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norronia.android.library.util.BitmapUtils;
import com.telravo.facedetect.library.common.OcftTips;
import com.telravo.facedetect.library.facedetector.OcftFaceDetector;
import com.telravo.facedetect.library.facedetector.OcftFaceDetectorSurfaceView;
import com.telravo.facedetect.library.facedetector.listener.OcftFaceDetectorResult;
import com.telravo.facedetect.library.facedetector.listener.OnOcftFaceDetectorListener;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.widget.GifView;

/**
 * 人脸识别采集进行中 Fragment
 */
public class FaceDetectingFragment extends BaseFragment implements OnOcftFaceDetectorListener{

    /**
     * Obtained from the activity in bindDetector and used here only to reach its surface view.
     */
    private OcftFaceDetector faceDetector;

    private LinearLayout infoLayout;
    private RelativeLayout actionLayout;
    private TextView environmentText;
    private GifView gifView;
    private TextView actionText;
    private FrameLayout frameView;

    private Handler uiHandler = new Handler();

    //人脸采集返回码
    private final int successCode = 1;  //successCode = 1 人脸采集结果处理成功
    /**
     * Both codes are compile-time constants, which lets routeDetectionResult use them as switch
     * case labels.
     */
    private final int failureCode = 2;  //failureCode = 2 人脸采集结果处理失败

    public FaceDetectingFragment newInstance(String title) {
        FaceDetectingFragment fragment = new FaceDetectingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Always inflates its own layout, without asking the base class for a view.
        return inflater.inflate(R.layout.fragment_face_detecting, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((FaceDetectActivity)getActivity()).setTitleText(getArguments().getString("title"));
        infoLayout = (LinearLayout) view.findViewById(R.id.face_detecting_ll_info);
        actionLayout = (RelativeLayout) view.findViewById(R.id.face_detecting_ll_action);
        gifView = (GifView) view.findViewById(R.id.face_detecting_gif);
        actionText = (TextView) view.findViewById(R.id.face_detecting_action);
        environmentText = (TextView) view.findViewById(R.id.face_detecting_environment);
        frameView = (FrameLayout) view.findViewById(R.id.face_detecting_frame_view);
        // Runs last, since bindDetector adds the surface view into frameView, which must already
        // be bound.
        bindDetector();
    }

    //绑定人脸采集控件
    public void bindDetector() {
        faceDetector = ((FaceDetectActivity) getActivity()).getFaceDetector();
        OcftFaceDetectorSurfaceView detectorSurfaceView = faceDetector.getSurfaceView();

        if (detectorSurfaceView != null) {
            // A view can have only one parent, so the surface view is detached from its previous
            // FrameLayout before being added here. removeAllViews clears that whole parent, not
            // only the surface view, and the cast expects the parent to be a FrameLayout.
            FrameLayout parent = (FrameLayout)(detectorSurfaceView.getParent());
            if (parent != null) {//获取SurfaceView的父控件，并移除SurfaceView
                parent.removeAllViews();
            }
        }
        detectorSurfaceView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Detection is restarted only after the surface view sits in this page's frame.
        frameView.addView(detectorSurfaceView);

        ((FaceDetectActivity) getActivity()).restartDetection();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //停止人脸采集
        ((FaceDetectActivity) getActivity()).stopDetect();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // frameView is set only in onViewCreated, so a fragment detached before its view existed
        // skips this.
        if ( frameView != null ) {
            frameView.removeAllViews();
        }
    }

    //显示动作界面
    private void showActionView() {
        infoLayout.setVisibility(View.GONE);
        actionLayout.setVisibility(View.VISIBLE);
        gifView.setMovieResource(R.drawable.zzy);
    }

    //活体检测后续操作
    private void handleActivityAction(int alertCode) {
        // The loading indicator is shown for every code, including unmatched ones that trigger
        // nothing, and this method never closes it. For example, status 8 or 10 calls
        // loadDetectInfo(1), where the switch toggle calls loadDetectInfo(0).
        showLoading();
        switch(alertCode) {
            case 5:
                ((FaceDetectActivity)getActivity()).loadUserInfo();
                break;
            case 6:
            case 7:
            case 9:
                ((FaceDetectActivity)getActivity()).loadFaceDetectInfo();
                break;
            case 8:
            case 10:
                ((FaceDetectActivity)getActivity()).loadDetectInfo(1);
                break;
            case 11:
                ((FaceDetectActivity)getActivity()).loadFaceToken();
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int code) {
        // Turns the detector's error code into tip text for the environment line.
        environmentText.setText(OcftTips.getTip(code));
    }

    @Override
    public void onStatus(int alertCode) {
        showActionView();
        // Codes 2000 to 2003 append counts 0/3 to 3/3 to the eyes-open prompt; for example, 2002
        // gives "（2/3）". Any other code still shows the action view but keeps the previous text.
        if(alertCode == 2000) {
            actionText.setText(getString(R.string.uc_face_keep_eyes_open) + "（0/3）");
        } else if(alertCode == 2001) {
            actionText.setText(getString(R.string.uc_face_keep_eyes_open) + "（1/3）");
        } else if(alertCode == 2002) {
            actionText.setText(getString(R.string.uc_face_keep_eyes_open) + "（2/3）");
        } else if(alertCode == 2003) {
            actionText.setText(getString(R.string.uc_face_keep_eyes_open) + "（3/3）");
        }

    }

    @Override
    public void onResult(int alertCode, OcftFaceDetectorResult ocftFaceResult) {
        // Rebuilds a Bitmap from the raw frame using its width, height and face angle. The Base64
        // string then goes to the activity's showMessage on every result, success or not.
        Bitmap bitmap_origin = BitmapUtils.getBitmap(ocftFaceResult.imageData,
                ocftFaceResult.imageWidth, ocftFaceResult.imageHeight,
                ocftFaceResult.faceAngle);
        String imageStr = BitmapUtils.bitmapToStrByBase64(bitmap_origin);
        ((FaceDetectActivity) getActivity()).showMessage(imageStr);
        // Only 3001 counts as success; every other code takes the failure path.
        if (alertCode == 3001) {
            routeDetectionResult(successCode);   //采集成功
            return;
        }
        routeDetectionResult(failureCode);   //采集失败
    }

    //人脸采集结果处理
    private void routeDetectionResult(int resultCode) {
        switch (resultCode) {
            case successCode:
                // On success the activity's detect status picks the follow-up load before capture
                // stops; on failure capture only restarts, so another attempt begins on the same
                // page.
                handleActivityAction(((FaceDetectActivity) getActivity()).getDetectStatus());
                //停止采集
                ((FaceDetectActivity) getActivity()).stopDetect();
                break;
            case failureCode:
                //启动采集
                ((FaceDetectActivity) getActivity()).restartDetection();
                break;
            default:
                break;
        }
    }

}
