// Stand-in for the face library's preview surface: a plain SurfaceView the camera would draw on (no real SDK here).
package com.telravo.facedetect.library.facedetector;

import android.content.Context;
import android.view.SurfaceView;

public class OcftFaceDetectorSurfaceView extends SurfaceView {

    public OcftFaceDetectorSurfaceView(Context context) {
        super(context);
    }
}
