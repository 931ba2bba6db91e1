/*
 * Collects a person's name and ID number for real-name verification, checks them, and on
 * confirmation passes them to FaceDetectActivity and moves it to page 2. The activity supplies
 * earlier values on resume and sets the title from this fragment's argument. A submit click logs a
 * statistics event, then validates the fields in order; a dialog shows the values for
 * confirmation. The hosting activity must be a FaceDetectActivity, since every callback casts to
 * it.
 */
package com.fenralia.haofang.newbusiness.facedetect.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.util.CustomTextWatcher;
import com.norronia.android.library.util.ValidateUtil;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.MarklessDetector;
import com.fenralia.haofang.widget.BasicDialog;
import com.fenralia.haofang.widget.IconEditText;
import com.fenralia.haofang.widget.IconFontView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Instrumented
public class FaceDetectIdentityFragment extends BaseFragment implements View.OnClickListener {

    // AspectJ join point metadata for the woven statistics call
    private static JoinPoint.StaticPart onEventStaticPart;

    private Button commitButton;
    private TextView importText;
    private IconEditText nameEdit;
    private IconEditText idNumberEdit;
    private IconFontView agreeIcon;
    private IconFontView deleteIcon;
    private String idNumber;
    private String name;
    /**
     * Local agreement state toggled by the agree icon and required by validateInput; it is
     * separate from the activity's agreementChecked.
     */
    private boolean agreed;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("FaceDetectIdentityFragment.java", FaceDetectIdentityFragment.class);
        // Describes the HaofangStatisProxy.onEvent call in submitAuthentication so
        // MarklessDetector can be given a matching join point before it.
        onEventStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 141);
    }

    /**
     * Builds a new fragment, not this one, with the title stored under "title" for onViewCreated
     * to read.
     */
    public FaceDetectIdentityFragment newInstance(String title) {
        FaceDetectIdentityFragment fragment = new FaceDetectIdentityFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Uses the base class view when it provides one and inflates the identity layout otherwise.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view == null ? inflater.inflate(R.layout.fragment_face_detect_identity, container, false) : view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nameEdit = (IconEditText) view.findViewById(R.id.face_detect_authenticate_name);
        idNumberEdit = (IconEditText) view.findViewById(R.id.face_detect_authenticate_id_num);
        deleteIcon = (IconFontView) view.findViewById(R.id.face_detect_delete_Icon);
        agreeIcon = (IconFontView) view.findViewById(R.id.face_detect_icon_agree);
        importText = (TextView) view.findViewById(R.id.face_detect_info_importion);
        commitButton = (Button) view.findViewById(R.id.face_detect_commit_authentication);

        ((FaceDetectActivity) getActivity()).setTitleText(getArguments().getString("title"));

        // Must run after the views are bound above, since every listener is set on those fields.
        initListeners();
    }

    /**
     * Restores the fields from the activity only when both values are non-empty, such as after
     * going back from page 2 once the dialog has stored them.
     */
    @Override
    public void onResume() {
        super.onResume();
        idNumber = ((FaceDetectActivity) getActivity()).getIdNumber();
        name = ((FaceDetectActivity) getActivity()).getName();
        if (!TextUtils.isEmpty(idNumber) && !TextUtils.isEmpty(name)) {
            nameEdit.setText(name);
            idNumberEdit.setText(idNumber);
        }
    }

    private void initListeners() {
        nameEdit.setTextWatcher(new CustomTextWatcher(nameEdit.getEditext(), false, null, null));
        // Unlike the name watcher, the ID-number watcher is given the delete icon.
        idNumberEdit.setTextWatcher(new CustomTextWatcher(idNumberEdit.getEditext(), false, null, deleteIcon));
        importText.setOnClickListener(this);
        deleteIcon.setOnClickListener(this);
        agreeIcon.setOnClickListener(this);
        commitButton.setOnClickListener(this);
    }

    /**
     * Routes each click by view id; ids not listed here are ignored.
     */
    @Override
    public void onClick(View view) {
        CrashTrail.getInstance().onClickEventEnter(view, FaceDetectIdentityFragment.class);
        switch (view.getId()) {
            case R.id.face_detect_commit_authentication:
                submitAuthentication();
                break;
            case R.id.face_detect_icon_agree:
                toggleAgreement();
                break;
            case R.id.face_detect_delete_Icon:
                // The delete icon clears only the ID-number field.
                idNumberEdit.getEditext().setText("");
                break;
            case R.id.face_detect_info_importion:
                ARouter.getInstance().build("/view/is_webview_info")
                        .withString("key_from_which_activity", "from_mian_ze_sheng_ming").navigation();
                break;
        }
    }

    /**
     * Flips agreed and updates the icon glyph and colour to match; each call reverses the previous
     * one.
     */
    void toggleAgreement() {
        if (agreed) {
            agreeIcon.setText(getText(R.string.string_icon_unselected));
            agreeIcon.setTextColor(getResources().getColor(R.color.hfstd_color_text_minor));
            agreed = false;
        } else {
            agreeIcon.setText(getText(R.string.string_icon_selected));
            agreeIcon.setTextColor(getResources().getColor(R.color.hfstd_color_text_highlight));
            agreed = true;
        }
    }

    /**
     * The statistics event is recorded on every submit, before and regardless of validation; the
     * confirm dialog appears only when validateInput passes.
     */
    public void submitAuthentication() {
        final String name = nameEdit.getText();
        final String idNumber = idNumberEdit.getText();

        String[] extras = {};
        // The join point carries the same event id and empty extras as the real call below, so the
        // advice sees the call's arguments.
        JoinPoint point = Factory.makeJP(onEventStaticPart, this, null, "PA:MEMBER_CLICK_REALNAMEAUT_SUBMIT", extras);
        MarklessDetector.aspectOf().beforeEventCall(point);
        HaofangStatisProxy.onEvent("PA:MEMBER_CLICK_REALNAMEAUT_SUBMIT", extras);
        if (validateInput(name, idNumber, agreed)) {
            showConfirmDialog(name, idNumber);
        }
    }

    /**
     * Checks in a fixed order and stops at the first failure with its own toast: name empty or
     * wrongly shaped, ID empty, ID rejected by ValidateUtil.isIDNo, agreement unchecked. Only when
     * all pass does it return true.
     */
    public boolean validateInput(String name, String idNum, boolean isChecked) {
        if (TextUtils.isEmpty(name) || !isValidName(name)) {
            showToast(getString(R.string.name_right));
            return false;
        } else if (TextUtils.isEmpty(idNum)) {
            showToast(getString(R.string.nbs_shenfenzheng_empty));
            return false;
        }else if(!ValidateUtil.isIDNo(idNum)){
            showToast(getString(R.string.nbs_shenfenzheng_false));
            return false;
        } else if (!isChecked) {
            showToast(getString(R.string.sure_to_select));
            return false;
        }
        return true;
    }

    public boolean isValidName(String name) {
        // The whole name must be 1 to 7 CJK ideographs, at most one middle dot or period, then 1
        // to 7 more. Example: two ideographs, a middle dot and three ideographs match; a single
        // ideograph fails because each side needs at least one, and Latin letters never match.
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]{1,7}[\u00b7.]{0,1}[\u4e00-\u9fa5]{1,7}");
        Matcher m = p.matcher(name);
        return m.matches();
    }

    /**
     * Shows the name and ID number on separate lines; the positive button stores them in the
     * activity and opens page 2, while the negative button only closes the dialog.
     */
    public void showConfirmDialog(final String name, final String idNumber) {
        final BasicDialog dialog = new BasicDialog(mContext, 9);
        dialog.setTitle(getString(R.string.make_sure_real_name_msg)).setMessage(name + "\n" + idNumber).setPositiveButton(getString(R.string.ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, FaceDetectIdentityFragment.class);
                ((FaceDetectActivity) getActivity()).setLoginInfo(name, idNumber);
                ((FaceDetectActivity) getActivity()).showFragment(2);
                // Dismissed after the page switch has been requested, so the dialog does not
                // remain over the new page.
                dialog.dismiss();
            }
        }).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, FaceDetectIdentityFragment.class);
                dialog.dismiss();
            }
        }).show();
    }
}
