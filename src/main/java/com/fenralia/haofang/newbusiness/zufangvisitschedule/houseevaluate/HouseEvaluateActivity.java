/*
 * Lets a user rate a house visit on two star bars, one for the house and one for the service, with
 * an optional comment of up to 500 characters for each, and submit the result. onCreate looks up
 * the widgets, attaches listeners to them, then reads orderId and houseId from the launching
 * intent and creates the presenter. Submitting logs a statistics event and hands the values to the
 * presenter, which later calls back showSaveSuccess or showSaveFailure.
 */
package com.fenralia.haofang.newbusiness.zufangvisitschedule.houseevaluate;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.widget.IconFontView;

/**
 * 房子邀约评价
 */

@Route(path = "/view/rentHouseVisitScheduleFeedback")
@Instrumented
public class HouseEvaluateActivity extends BaseActivity implements HouseEvaluateContract.HouseEvaluateView {

    IconFontView backButton;

    RatingBar houseRatingBar;
    TextView houseDescView;
    EditText houseEditText;
    TextView houseCountView;


    RatingBar serviceRatingBar;
    TextView serviceDescView;
    EditText serviceEditText;
    TextView serviceCountView;

    Button submitButton;

    /**
     * Read from the intent extras; either is null when its extra is absent, and is sent on as is.
     */
    private String orderId;
    private String houseId;

    HouseEvaluateContract.HouseEvaluatePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_evaluate);

        // Order matters: the listeners attach to the fields that findViews fills, so findViews
        // must run first.
        findViews();
        bindListeners();
        initData();
    }

    private void initData() {
        orderId = getIntent().getStringExtra("orderId");
        houseId = getIntent().getStringExtra("houseId");

        presenter = new HouseEvaluatePresenterImpl(this);
    }

    private void bindListeners() {
        // 返回按钮
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HouseEvaluateActivity.this.finish();
            }
        });

        // 房子星级
        houseRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The float rating is truncated, so a half star such as 3.5 shows the text for 3,
                // and clearing the bar to 0 shows an empty string.
                houseDescView.setText(getRateText((int) rating));
            }
        });

        // 服务星级
        serviceRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                serviceDescView.setText(getRateText((int) rating));
            }
        });

        // 房子评价
        houseEditText.addTextChangedListener(new TextWatcher() {

            // Snapshot of the text taken before a change that may bring it to 500 characters or
            // past them, used to undo that change.
            String previousText = null;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //输入将达到500字时，保存现在输入框里面的文本

                if (s.length() + after >= 500) {
                    // s.length() + after is never less than the new length, so any change that
                    // ends above 500 has saved a snapshot first, and previousText is set whenever
                    // the undo branch runs.
                    previousText = s.toString();
                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int leftCount = 500 - s.length();

                if (leftCount >= 0) {
                    houseCountView.setText(String.format(getResources().getString(R.string.setting_user_feedback_letters_left), leftCount));
                    return;
                } else {
                    // Undo: for example, 498 characters plus a 5-character paste gives 503 and
                    // leftCount -3, so the 498-character snapshot is restored; setText re-enters
                    // this watcher, which refreshes the counter for the restored text.
                    houseEditText.setText(previousText);
                    // start is where the edit began, so the cursor returns to the paste point;
                    // capping it at 500 keeps it within the limit.
                    houseEditText.setSelection(start > 500 ? 500 : start);
                    showToast(getResources().getString(R.string.warning_feedback_length_is_enough));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // 服务评价
        serviceEditText.addTextChangedListener(new TextWatcher() {

            // Same 500-character guard as the house comment, with its own separate snapshot.
            String previousText = null;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //输入将达到500字时，保存现在输入框里面的文本

                if (s.length() + after >= 500) {
                    previousText = s.toString();
                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int leftCount = 500 - s.length();

                if (leftCount >= 0) {
                    serviceCountView.setText(String.format(getResources().getString(R.string.setting_user_feedback_letters_left), leftCount));
                    return;
                } else {
                    serviceEditText.setText(previousText);
                    serviceEditText.setSelection(start > 500 ? 500 : start);
                    showToast(getResources().getString(R.string.warning_feedback_length_is_enough));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // 提交评价
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both star ratings must be above 0; the text comments may be empty.
                if (houseRatingBar.getRating() <= 0 || serviceRatingBar.getRating() <= 0) {
                    showToast(getResources().getString(R.string.evaluate_blank_tips));
                    return;
                }

                submitEvaluate();
            }
        });
    }

    private void submitEvaluate() {
        // Logged before the request, so it is counted even when saving fails.
        HaofangStatisProxy.onEvent("PA:PUBLIC_CLICK_EVALUATE_SUBMIT",
                "FYID", houseId,
                "ID", orderId);


        // Ratings are truncated to ints and comments trimmed of surrounding whitespace before
        // sending.
        presenter.saveEvaluate(houseId, orderId, app.getUserId(), (int) houseRatingBar.getRating(), houseEditText.getText().toString().trim(), (int) serviceRatingBar.getRating(), serviceEditText.getText().toString().trim());
    }


    /**
     * 根据评价星级获取描述文字
     */
    private String getRateText(int rating) {
        // Values outside 1 to 5, including 0 when a bar is cleared, fall through to the empty
        // string.
        switch (rating) {
            case 1:
                return getResources().getString(R.string.evaluate_rate_1);
            case 2:
                return getResources().getString(R.string.evaluate_rate_2);
            case 3:
                return getResources().getString(R.string.evaluate_rate_3);
            case 4:
                return getResources().getString(R.string.evaluate_rate_4);
            case 5:
                return getResources().getString(R.string.evaluate_rate_5);
        }
        return "";
    }

    protected void findViews() {
        backButton = (IconFontView) findViewById(R.id.ifv_house_evaluate_back);

        houseRatingBar = (RatingBar) findViewById(R.id.rb_house_evaluate);
        houseDescView = (TextView) findViewById(R.id.tv_house_evaluate_desc);
        houseEditText = (EditText) findViewById(R.id.et_house_evaluate);
        houseCountView = (TextView) findViewById(R.id.tv_house_evaluate_count);

        serviceRatingBar = (RatingBar) findViewById(R.id.rb_service_evaluate);
        serviceDescView = (TextView) findViewById(R.id.tv_service_evaluate_desc);
        serviceEditText = (EditText) findViewById(R.id.et_service_evaluate);
        serviceCountView = (TextView) findViewById(R.id.tv_service_evaluate_count);

        submitButton = (Button) findViewById(R.id.btn_house_evaluate_submit);
    }


    @Override
    public void showSaveSuccess() {
        showToast(getResources().getString(R.string.evaluate_success));
        // The screen closes only on success; after a failure it stays open with the entered values
        // so the user can submit again.
        this.finish();
    }

    @Override
    public void showSaveFailure() {
        showToast(getResources().getString(R.string.evaluate_failure));
    }
}
