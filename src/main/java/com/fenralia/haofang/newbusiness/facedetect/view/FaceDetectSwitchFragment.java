/*
 * Shows the face-login switch page inside FaceDetectActivity. It reaches the activity by casting
 * getActivity() and relies on it for the title, the current detection status and all follow-up
 * work. onViewCreated finds the Switch, sets the title from the "title" argument, then calls
 * syncSwitchState. The listener is attached only when the status is 1, so in any other state
 * toggling the switch calls nothing here.
 */
package com.fenralia.haofang.newbusiness.facedetect.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.statics.HaofangStatisProxy;

/**
 * 人脸识别登录开关状态 Fragment
 */
public class FaceDetectSwitchFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {

    /**
     * Bound in onViewCreated; syncSwitchState dereferences it, so it must run after the view
     * exists.
     */
    private Switch faceDetectSwitch;
    private int detectStatus;

    /**
     * Puts the page title under the "title" key, which onViewCreated reads back. It is an instance
     * method, so a caller needs an existing instance to make a new one.
     */
    public FaceDetectSwitchFragment newInstance(String title) {
        FaceDetectSwitchFragment fragment = new FaceDetectSwitchFragment();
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
        // Uses the base-class view when one is returned, and otherwise inflates this page's layout
        // without attaching it.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        if (v == null) {
            v = inflater.inflate(R.layout.fragment_face_detect_switch, container, false);
        }
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        faceDetectSwitch = (Switch) view.findViewById(R.id.face_detect_switch);
        ((FaceDetectActivity)getActivity()).setTitleText(getArguments().getString("title"));
        syncSwitchState();
    }

    public void syncSwitchState(){
        detectStatus = ((FaceDetectActivity)getActivity()).getFaceDetectionStatus();
        //状态为 1 时勾选开关并监听切换
        if(detectStatus == 1) {
            // Checking before registering the listener keeps this programmatic setChecked from
            // firing onCheckedChanged.
            faceDetectSwitch.setChecked(true);
            faceDetectSwitch.setOnCheckedChangeListener(this);
        }
    }


    /**
     * isChecked is not read, so any toggle asks the activity for loadDetectInfo(0), marks its
     * switch checked and logs the "0" event.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ((FaceDetectActivity)getActivity()).loadDetectInfo(0);
        ((FaceDetectActivity)getActivity()).setSwitchChecked(true);
        HaofangStatisProxy.onEvent("PA:MEMBER_CLICK_FACELOGINSWITCH", "OPEN", "0");
    }
}
