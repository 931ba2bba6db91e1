/*
 * Lets the user give another phone number access to one of their owned door locks, with a
 * six-digit password. onCreate reads the lock list from the launching intent. initAfterViews runs
 * once the views are bound; it attaches one shared click listener to the help text, the address
 * row and the toolbar, and colours the help text. Tapping the address row opens a dialog that
 * lists only owned locks and records the chosen index. The toolbar confirm runs submitForm, which
 * checks the fields in order and then calls submitLockAuth; its callback closes the loading
 * progress and finishes the screen when the server returns code 0.
 */
package com.fenralia.haofang.newstyle.doorlock.view;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norronia.android.library.util.ValidateUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.ApiInit;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.doorlock.LockHouseBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.pub.InnerBrowserActivity;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 描述: 授权
 */
@EActivity(R.layout.activity_lock_auth)
public class LockAuthActivity extends BaseActivity {

    /**
     * Opened in the in-app browser when the help text is tapped, titled with the help button's
     * string resource.
     */
    private static final String helpUrl = ApiInit.ZHINENG_LOCK_BZ;  // 帮助活动页面

    @ViewById(R.id.activity_lock_auth_help_text)      /** 描述 */
    TextView helpTextView;

    @ViewById(R.id.activity_lock_auth_person_mobile_text)    /** 对方手机号 */
    EditText mobileEdit;

    @ViewById(R.id.activity_lock_auth_house_address_text)       /** 选择门锁 */
    TextView houseAddressView;

    @ViewById(R.id.activity_lock_auth_house_address_rl)       /** 选择门锁 */
    RelativeLayout houseAddressLayout;

    @ViewById(R.id.activity_lock_auth_password_mobile_text)    /** 密码 */
    EditText passwordEdit;

    @ViewById(R.id.activity_lock_auth_password_mobile_confirm_text)    /** 对比密码 */
    EditText passwordConfirmEdit;

    @ViewById(R.id.toolbar_define_view)
    RelativeLayout toolbarLayout;

    /**
     * Rebuilt every time the lock dialog opens; the dialog's select button reads its selected
     * position.
     */
    private LockAuthListSelectAdapter listAdapter;
    /**
     * Assigned only in onCreate from the "lock_house_list_bean" extra, and not changed afterwards
     * in this class.
     */
    private ArrayList<LockHouseBean.LockHouseListBean> houseList;    // 门锁列表
    /**
     * Recomputed from houseList on each dialog open; submitForm reads it with selectedIndex, so
     * the index must come from this same filtered list.
     */
    private ArrayList<LockHouseBean.LockHouseListBean> ownedHouseList;    // 拥有管理权限的门锁
    /**
     * Indexes ownedHouseList, not houseList; -1 means no lock has been confirmed yet.
     */
    private int selectedIndex = -1;     // 门锁列表已弹框选择的索引

    /** 点击事件 */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // One listener serves every clickable view and branches on view id; the
            // NBSEventTraceEngine enter and exit calls bracket the whole handler, including clicks
            // that match no branch.
            NBSEventTraceEngine.onClickEventEnter(view, this);
            if (isActivityValid()) {
                if (view.getId() == R.id.activity_lock_auth_help_text) {
                    InnerBrowserActivity.start(LockAuthActivity.this, LockAuthActivity.this.getResources().getText(R.string.lock_auth_help_button_text).toString(), helpUrl,
                            1);
                } else if (view.getId() == R.id.tv_define_right_title_ll) {
                    // The right toolbar title acts as the confirm button and starts validation.
                    submitForm();
                } else if (view.getId() == R.id.tv_define_ll) {
                    // The left toolbar area closes the screen without submitting anything.
                    LockAuthActivity.this.finish();
                } else if (view.getId() == R.id.activity_lock_auth_house_address_rl) {   /** 选择门锁 */
                    // A new dialog, list and adapter are built on every tap of the address row.
                    final Dialog dialog = new Dialog(LockAuthActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    View view2 = LayoutInflater.from(LockAuthActivity.this).inflate(R.layout.lock_auth_select_dialog, null);
                    dialog.setContentView(view2, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    ListView listView = (ListView) view2.findViewById(R.id.lock_auth_select_dialog_listview);
                    // Single choice mode; the select button treats a getSelectedPosition of -1 as
                    // nothing chosen.
                    listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

                    // Only owner entries are offered, so dialog positions differ from houseList:
                    // with [A owner, B not, C owner] the dialog shows A and C, and position 1
                    // means C.
                    ownedHouseList = filterOwnedHouses(houseList);
                    listAdapter = new LockAuthListSelectAdapter(LockAuthActivity.this, ownedHouseList);
                    listView.setAdapter(listAdapter);
                    TextView selectButton = (TextView) view2.findViewById(R.id.lock_auth_select_button);
                    selectButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View listContentView) {
                            NBSEventTraceEngine.onClickEventEnter(listContentView, this);
                            int position = listAdapter.getSelectedPosition();
                            // Nothing chosen, so the dialog stays open and a toast asks for a
                            // lock.
                            if (position == -1) {
                                Toast.makeText(LockAuthActivity.this, LockAuthActivity.this.getResources().getText(R.string.lock_auth_select_house_text).toString(), Toast.LENGTH_SHORT).show();
                            } else {
                                // The index and the address text are set together; submitForm
                                // treats non-empty address text as proof that selectedIndex points
                                // into ownedHouseList.
                                selectedIndex = position;
                                houseAddressView.setText(ownedHouseList.get(selectedIndex).getAddress().toString());
                                dialog.dismiss();
                            }
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                    dialog.show();
                }
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            // Runs before the view fields are bound (see LockAuthActivity_), so only intent data
            // is read here.
            houseList = getIntent().getExtras().getParcelableArrayList("lock_house_list_bean");
        }
    }

    /**
     * Called after the view fields are assigned; listeners can't be attached in onCreate because
     * those fields are still null at that point.
     */
    @AfterViews
    void initAfterViews() {
        /** 初始化绑定事件 */
        bindClickListeners();
        showHelpText();
    }

    /** 初始化绑定事件 */
    private void bindClickListeners() {
        // setupToolbar attaches the submit and back handlers; the help text and address row then
        // get the same shared listener.
        setupToolbar();
        helpTextView.setOnClickListener(clickListener);
        houseAddressLayout.setOnClickListener(clickListener);
    }

    /** 网络提交授权 */
    private void submitLockAuth(String userLockId, String phoneNum, String password) {
        //应该在这里显示进度框
        showLoadingProgress();
        /** 请求接口 */
        HaofangApi.getInstance().assginLockAuthListEntity(app.getUserId(), app.getToken(), userLockId, phoneNum, password, new PaJsonResponseCallback() {
            @Override
            public void onSuccess(int i, String s, Object data, PaHttpResponse paHttpResponse) {
                // Casts the payload to BaseBean and hands it on; only the result code is acted on.
                handleSuccess(i, s, (BaseBean) data, paHttpResponse);
            }

            @Override
            public void onFailure(int i, String s, PaHttpException ex) {
                // Shows the failure message passed to the callback as a short toast.
                if (LockAuthActivity.this != null) {
                    Toast.makeText(LockAuthActivity.this, s, Toast.LENGTH_SHORT)
                            .show();
                }
            }

            @Override
            public void onFinal() {
                // Closes the progress opened at the start of submitLockAuth, after success and
                // failure alike.
                super.onFinal();
                LockAuthActivity.this.closeLoadingProgress();
            }

            public void handleSuccess(int code, String desp,
                                      BaseBean entity,
                                      PaHttpResponse res) {
                // Code 0 closes the screen; any other code leaves the form filled in and shows no
                // message.
                if (code == 0) {
                    LockAuthActivity.this.finish();
                }
            }
        });
    }

    /** 是否全是数字 */
    private boolean isDigitsOnly(String str) {
        // Returns true for an empty string, which is why callers test for emptiness first;
        // Character.isDigit accepts any Unicode decimal digit, not only ASCII 0-9.
        boolean flag = true;
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                flag = false;
                break;
            }
        }
        return flag;
    }

    /** 给帮助显示的文字单独设置颜色 */
    private void showHelpText() {
        if (isActivityValid()) {
            String text = this.getResources().getText(R.string.lock_auth_help_text).toString();
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            // Colours only the last two characters: for a 12-character string the span covers
            // indices 10 up to 12.
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_map_zf_count)), text.length() - 2, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helpTextView.setText(style);
        }

    }

    /**
     * 验证表单
     */
    private void submitForm() {
        if (isActivityValid()) {

            // The checks run in order (mobile, chosen lock, password, confirmation), and only the
            // first failure is reported.
            if (TextUtils.isEmpty(mobileEdit.getText()) || !ValidateUtil.isChinesePhoneNumber(mobileEdit.getText().toString())) { // "对方手机号"或的是无效信息，请检查
                Toast.makeText(this, LockAuthActivity.this.getResources().getText(R.string.lock_auth_mobile_tips).toString(), Toast.LENGTH_SHORT).show();
            } else if(TextUtils.isEmpty(houseAddressView.getText())) {   // "选择门锁"为空，请检查

                Toast.makeText(this, LockAuthActivity.this.getResources().getText(R.string.lock_auth_house_tips).toString(), Toast.LENGTH_SHORT).show();

            }else if (TextUtils.isEmpty(passwordEdit.getText()) || passwordEdit.getText().toString().length() != 6 || !isDigitsOnly(passwordEdit.getText().toString())) {    // 密码为空，请检查

                // Reached when the password isn't exactly six digits, e.g. "12345" (too short) or
                // "12a456" (not all digits).
                Toast.makeText(this, LockAuthActivity.this.getResources().getText(R.string.lock_auth_password_tips).toString(), Toast.LENGTH_SHORT).show();

            } else if (TextUtils.isEmpty(passwordConfirmEdit.getText()) || passwordConfirmEdit.getText().toString().length() != 6 || !isDigitsOnly(passwordConfirmEdit.getText().toString()) || !passwordEdit.getText().toString().equals(passwordConfirmEdit.getText().toString())) {    // 确认密码为空，请检查

                // The confirmation must also be six digits and equal the password; "123456"
                // against "123465" lands here.
                Toast.makeText(this, LockAuthActivity.this.getResources().getText(R.string.lock_auth_compare_password_tips).toString(), Toast.LENGTH_SHORT).show();

            } else {
                // Sends the id of the owned lock at selectedIndex together with the entered mobile
                // number and password.
                submitLockAuth(ownedHouseList.get(selectedIndex).getUserLockID(), mobileEdit.getText().toString(), passwordEdit.getText().toString());
            }
        }
    }

    private void setupToolbar() {
        if (isActivityValid()) {
            // The toolbar may be missing from the layout, in which case no toolbar listeners are
            // attached.
            if (toolbarLayout != null) {
                TextView textView = (TextView) toolbarLayout.findViewById(R.id.tv_define_right_title);
                textView.setText((LockAuthActivity.this.getResources().getText(R.string.lock_auth_confirm_text)).toString());
                toolbarLayout.findViewById(R.id.tv_define_right_title_ll).setOnClickListener(clickListener);
                toolbarLayout.findViewById(R.id.tv_define_ll).setOnClickListener(clickListener);
            }
        }
    }

    private boolean isActivityValid() {
        return LockAuthActivity.this != null;
    }

    /** 把拥有权限的门锁找出來 */
    private ArrayList<LockHouseBean.LockHouseListBean> filterOwnedHouses(ArrayList<LockHouseBean.LockHouseListBean> houseList) {
        // Returns null, not an empty list, for null input; otherwise keeps entries with isOwner ==
        // 1 in their original order.
        ArrayList<LockHouseBean.LockHouseListBean> ownedHouseList = null;

        if (houseList != null) {
            ownedHouseList = new ArrayList<LockHouseBean.LockHouseListBean>();

            for (int i = 0; i < houseList.size(); i++) {
                if (houseList.get(i).getIsOwner() == 1) {
                    ownedHouseList.add(houseList.get(i));
                }
            }
        }

        return ownedHouseList;
    }
}
