/*
 * Shows a static, tappable face-login row; a tap moves FaceDetectActivity to another page instead
 * of toggling anything here. The title comes from the "title" argument. The click handler asks the
 * activity whether a face record exists and whether isIdentity() holds, and uses the answers to
 * pick page index 1 or 2. It then logs a statistics event.
 */
package com.fenralia.haofang.newbusiness.facedetect.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.statics.HaofangStatisProxy;

/**
 * 人脸识别登录开关状态 Fragment
 */
public class FaceDetectSwitchStaticFragment extends BaseFragment implements View.OnClickListener {

    private RelativeLayout switchLayout;

    /**
     * Same title-in-arguments pattern as the other face pages; onViewCreated reads the "title" key
     * back.
     */
    public FaceDetectSwitchStaticFragment newInstance(String title) {
        FaceDetectSwitchStaticFragment fragment = new FaceDetectSwitchStaticFragment();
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
        View v = super.onCreateView(inflater, container, savedInstanceState);
        if (v == null) {
            v = inflater.inflate(R.layout.fragment_face_detect_switch_static, container, false);
        }
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        switchLayout = (RelativeLayout) view.findViewById(R.id.face_detect_switch_static);
        // Clicks are handled only from here on, after the view and its row exist.
        switchLayout.setOnClickListener(this);
        ((FaceDetectActivity)getActivity()).setTitleText(getArguments().getString("title"));
    }

    @Override
    public void onClick(View v) {
        // 根据当前状态以模式 1 或 2 启动人脸识别
        if(((FaceDetectActivity) getActivity()).hasFaceRecord()){
            ((FaceDetectActivity) getActivity()).showFragment(2);
        }else {
            // Page 1 is shown only with no face record and a false isIdentity(). For example, no
            // record with a true isIdentity() gives 2, and any case with a record also gives 2.
            if(!((FaceDetectActivity) getActivity()).isIdentity()) {
                ((FaceDetectActivity) getActivity()).showFragment(1);
            }else {
                ((FaceDetectActivity) getActivity()).showFragment(2);
            }
        }
        // Logged after every tap, whichever branch ran, with "1" where FaceDetectSwitchFragment's
        // toggle sends "0".
        HaofangStatisProxy.onEvent("PA:MEMBER_CLICK_FACELOGINSWITCH", "OPEN", "1");
    }
}
