/*
 * Shows a star-rating feedback dialog for one house, built in onCreateDialog from the arguments
 * set by newInstance. Each rating change asks the presenter for that score's bean, rebuilds the
 * tag list and title, and reveals or hides the tag layout with a circular animation. Commit turns
 * the selected tags' values into a comma-terminated string and sends it through the presenter,
 * which reports back through the IPhoneScoreView methods here. showDelayed waits two seconds and
 * then adds the fragment with a state-loss-tolerant transaction. The lifecycle overrides wrap the
 * super calls with ActivityInfo tracing hooks.
 */
package com.fenralia.haofang.newbusiness.phonescore.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatDialogFragment;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.Toast;

import com.norronia.android.library.util.DensityUtil;
import com.norronia.android.library.util.RxLifecycleUtils;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.zf.CallFeedbackInfo;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.newbusiness.phonescore.contract.PhoneScoreContract;
import com.fenralia.haofang.newbusiness.phonescore.presenter.PhoneScorePresenterImpl;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.widget.flowlayout.FlowLayout;
import com.fenralia.haofang.widget.flowlayout.TagAdapter;
import com.fenralia.haofang.widget.flowlayout.TagFlowLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class PhoneScoreDialogFragment extends AppCompatDialogFragment
        implements View.OnClickListener, RatingBar.OnRatingBarChangeListener, PhoneScoreContract.IPhoneScoreView {
    private AppCompatTextView titleTv;
    private AppCompatEditText messageEdit;
    private TagFlowLayout tagFlowLayout;
    private List<CallFeedbackInfo.CallFeedbackBean.ListBean.TagListBean> tagList;
    private AppCompatRatingBar ratingBar;
    private AppCompatButton commitButton;
    private AppCompatTextView cancelTv;
    private AppCompatTextView nameTv;
    private String houseName;
    private Dialog dialog;
    private int houseId;
    private int houseType;
    @Nullable
    protected BaseActivity hostActivity;
    private PhoneScoreContract.IPhoneScorePresenter presenter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof BaseActivity) {
            hostActivity = (BaseActivity) activity;
        }
    }

    /**
     * The Bundle keys written here are read back in onCreateDialog, so they must match exactly.
     */
    public static PhoneScoreDialogFragment newInstance(int houseId, int housType, String houseName) {
        PhoneScoreDialogFragment fragment = new PhoneScoreDialogFragment();
        Bundle b = new Bundle();
        b.putInt("HOUSE_ID", houseId);
        b.putInt("HOUSE_TYPE", housType);
        b.putString("HOUSE_NAME", houseName);
        fragment.setArguments(b);
        return fragment;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with a null parent because the Dialog created below becomes the owner through
        // setContentView.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_phone_score_dialog, null);
        titleTv = (AppCompatTextView) view.findViewById(R.id.title_tv);
        nameTv = (AppCompatTextView) view.findViewById(R.id.name_tv);
        tagFlowLayout = (TagFlowLayout) view.findViewById(R.id.tag_flow_layout);
        ratingBar = (AppCompatRatingBar) view.findViewById(R.id.ratingBar);
        messageEdit = (AppCompatEditText) view.findViewById(R.id.msg_edt);
        commitButton = (AppCompatButton) view.findViewById(R.id.commit_btn);
        cancelTv = (AppCompatTextView) view.findViewById(R.id.cancel_tv);
        Bundle arguments = getArguments();
        houseId = arguments.getInt("HOUSE_ID");
        houseType = arguments.getInt("HOUSE_TYPE");
        houseName = arguments.getString("HOUSE_NAME");
        // This statistics event fires every time the dialog is built, with the id and type sent as
        // strings.
        HaofangStatisProxy.onEvent("PA:CLICK_ZF_PHONO_SURE", "FYID", houseId + "", "TYPE", houseType + "");
        if (!TextUtils.isEmpty(houseName)) {
            nameTv.setText(houseName);
        }
        ratingBar.setOnRatingBarChangeListener(this);
        commitButton.setOnClickListener(this);
        cancelTv.setOnClickListener(this);

        // The rating listener hides the cursor when it requests focus, so tapping the field is
        // what makes the cursor visible again.
        messageEdit.setOnClickListener(v -> {
            CrashTrail.getInstance().onClickEventEnter(v, PhoneScoreDialogFragment.class);
            messageEdit.setCursorVisible(true);
        });

        messageEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This only warns: nothing here cuts the text, and the toast repeats on every
                // change while the length stays at 100 or more.
                if (s.length() >= 100) {
                    showToast(getString(R.string.number_words_reached_upper_limit));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // tagList has not been set yet at this point; onRatingChanged replaces this adapter with
        // one built from the score's tags.
        tagFlowLayout.setAdapter(new FeedBackTagAdapter(tagList));
        // The cast needs the host to be a BaseActivity, because the presenter takes that
        // activity's app field.
        presenter = new PhoneScorePresenterImpl(this, ((BaseActivity) this.getActivity()).app);
        // Loading starts before the dialog is returned, so the model can hold the feedback list by
        // the time the user picks a rating.
        presenter.loadFeedbackList(houseId);
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_fragment_theme);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        return dialog;
    }


    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The rating is truncated, so 3.5 stars counts as 3 and shows the message box, while 4.0
        // hides it.
        if ((int) rating > 3) {
            messageEdit.setVisibility(View.GONE);
        } else {
            messageEdit.setVisibility(View.VISIBLE);
            //当评分不高于三颗星的时候，才要获取焦点。
            messageEdit.requestFocus();
            messageEdit.setCursorVisible(false);
        }
        // A null bean, for example at 0 stars, clears both the tags and the title.
        CallFeedbackInfo.CallFeedbackBean.ListBean listBean = presenter.getFeedbackBean((int) rating);
        if (listBean != null) {
            tagList = new ArrayList<>();
            for (CallFeedbackInfo.CallFeedbackBean.ListBean.TagListBean tagListBean : listBean.getTagList()) {
                // Tags without a name or a value are dropped, because the name is the label and
                // the value is what commit sends.
                if (!TextUtils.isEmpty(tagListBean.getSName()) && !TextUtils.isEmpty(tagListBean.getSValue())) {
                    tagList.add(tagListBean);
                }
            }
            titleTv.setText(listBean.getTitle());
        } else {
            tagList = null;
            titleTv.setText("");
        }
        // The adapter is replaced on every change, so earlier tag selections are discarded and
        // selected indexes always refer to the current tagList.
        tagFlowLayout.setAdapter(new FeedBackTagAdapter(tagList));
        // The circular reveal exists only from API 21; on older versions the layout's visibility
        // is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 获取中心点坐标
            int cx = tagFlowLayout.getWidth() / 2;
            int cy = tagFlowLayout.getHeight() / 2;

            // 获取最终的半径
            if (tagList != null && !tagList.isEmpty()) {
                // The radius reaches from the centre to a corner: a 300 by 200 px layout gives cx
                // 150 and cy 100, so the radius is about 180.3.
                float finalRadius = (float) Math.hypot(cx, cy);
                Animator anim = ViewAnimationUtils.createCircularReveal(tagFlowLayout, cx, cy, 0f, finalRadius);
                tagFlowLayout.setVisibility(View.VISIBLE);
                anim.start();
            } else {
                float finalRadius = (float) Math.hypot(cx, cy);
                // The reverse animation shrinks to zero, and the view is set to INVISIBLE only
                // when it ends, so it keeps its space in the layout.
                Animator anim = ViewAnimationUtils.createCircularReveal(tagFlowLayout, cx, cy, finalRadius, 0f);
                anim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        tagFlowLayout.setVisibility(View.INVISIBLE);
                    }
                });
                anim.start();
            }
        }
    }

    /**
     * Inflates one checkable text view per tag, sets its margins and text size, and, when the tag
     * has a select colour, colours its border and text by checked state.
     */
    public class FeedBackTagAdapter extends TagAdapter<CallFeedbackInfo.CallFeedbackBean.ListBean.TagListBean> {
        public FeedBackTagAdapter(List<CallFeedbackInfo.CallFeedbackBean.ListBean.TagListBean> mTagDatas) {
            super(mTagDatas);
        }

        @Override
        public View getView(FlowLayout parent, int position, CallFeedbackInfo.CallFeedbackBean.ListBean.TagListBean t) {
            Context context = parent.getContext();
            AppCompatTextView tv = (AppCompatTextView) LayoutInflater.from(context).inflate(R.layout.view_phone_score_tag, tagFlowLayout, false);
            //给标签外层添加边距
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tv.getLayoutParams();
            // Positions 0, 3, 6 and so on get no left margin and the others get 6dp, and every tag
            // gets a 16dp top margin.
            if (position % 3 == 0) {
                layoutParams.setMargins(0, DensityUtil.dip2px(context, 16), 0, 0);
            } else {
                layoutParams.setMargins(DensityUtil.dip2px(context, 6), DensityUtil.dip2px(context, 16), 0, 0);
            }
            tv.setLayoutParams(layoutParams);
            //文字大小
            String sName = t.getSName();
            if (!TextUtils.isEmpty(sName) && sName.length() > 5) {
                // Names longer than five characters shrink with integer division: a length of 6
                // gives 65/6 = 10sp and a length of 13 gives 5sp, while shorter names keep the
                // size from the layout.
                tv.setTextSize(65 / sName.length());
            }
            if (!TextUtils.isEmpty(t.getSelectColor())) {
                // The colour arrives as hex without a leading '#', which is added here; parseColor
                // throws if the result is not a valid colour.
                int selectColor = Color.parseColor('#' + t.getSelectColor());
                int normalColor = Color.parseColor("#FF666666");
                //未选中背景
                GradientDrawable backgroundNormal = new GradientDrawable();
                //选中的背景
                GradientDrawable backgroundChecked = new GradientDrawable();
                //背景选择器
                StateListDrawable stateListDrawable = new StateListDrawable();
                backgroundNormal.setCornerRadius(DensityUtil.dip2px(context, 16));
                backgroundNormal.setColor(0);
                backgroundNormal.setStroke(DensityUtil.dip2px(context, 0.5f), normalColor);
                backgroundChecked.setCornerRadius(DensityUtil.dip2px(context, 16));
                backgroundChecked.setColor(0);
                backgroundChecked.setStroke(DensityUtil.dip2px(context, 0.5f), selectColor);
                // StateListDrawable uses the first state that matches, so the checked state must
                // be added before the empty catch-all state.
                stateListDrawable.addState(new int[]{android.R.attr.state_checked}, backgroundChecked);
                stateListDrawable.addState(new int[]{}, backgroundNormal);
                tv.setBackgroundDrawable(stateListDrawable);
                ColorStateList csl = new ColorStateList(
                        new int[][]{{android.R.attr.state_checked}, {0}}, new int[]{selectColor, normalColor});
                tv.setTextColor(csl);
            }
            tv.setText(sName);
            return tv;
        }
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.cancel_tv) {
            HaofangStatisProxy.onEvent("PA:CLICK_ZF_PHONO_NOT", "FYID", houseId + "", "TYPE", houseType + "");
            dismiss();
        } else if (id == R.id.commit_btn) {
            HaofangStatisProxy.onEvent("PA:CLICK_ZF_PHONO_YES", "FYID", houseId + "", "TYPE", houseType + "");
            // The rating is truncated here too, and 0 stars stops the submission with a prompt.
            int score = (int) ratingBar.getRating();
            if (score == 0) {
                showToast(getString(R.string.make_a_point_for_the_housekeeper));
                return;
            }
            StringBuilder tagIdSb = new StringBuilder("");
            // Selected indexes point into tagList, which stays in line with the adapter because
            // onRatingChanged replaces both together; tags with values 11 and 13 give "11,13,"
            // with the trailing comma kept.
            for (Integer index : tagFlowLayout.getSelectedList()) {
                tagIdSb.append(tagList.get(index).getSValue()).append(",");
            }
            String tagIdStr = tagIdSb.toString();
            // The message falls back to an empty string when the field has no Editable.
            String message = messageEdit.getText() != null ? messageEdit.getText().toString() : "";
            presenter.submitFeedback(score, tagIdStr, houseId, houseType, message);
        }
    }

    public void showDelayed(FragmentManager manager, String tag) {
        // new Handler() binds to the calling thread's looper, so show runs on that thread 2000 ms
        // later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                show(manager, tag);
            }
        }, 2000);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (dialog == null || !dialog.isShowing()) {
            // commitAllowingStateLoss lets the add go through even after the host has saved its
            // state, instead of throwing.
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }
    }

    //IPhoneScoreView
    @Override
    public void showLoading() {
        // Returns silently when the fragment is detached or the activity is finishing, so late
        // callbacks do not touch a dying activity.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        ((BaseActivity) getActivity()).showLoading();
    }

    @Override
    public void closeLoading() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        ((BaseActivity) getActivity()).closeLoading();
    }

    @Override
    public void showToast(String msg) {
        // getActivity supplies the toast's context.
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }


    @Override
    public boolean isActivityEffective() {
        // Activity.isDestroyed exists only from API 17.
        return hostActivity != null && (!hostActivity.isFinishing() && !hostActivity.isDestroyed());
    }

    @Override
    public <T> AutoDisposeConverter<T> bindLifecycle() {
        // AutoDispose disposes the stream at the lifecycle event that
        // RxLifecycleUtils.CUSTOM_CORRESPONDING_EVENTS pairs with the fragment's current state.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, RxLifecycleUtils.CUSTOM_CORRESPONDING_EVENTS));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The trace start and end calls wrap super.onCreate so that they time only the framework
        // work.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(),getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(getClass().getSimpleName());
        super.onStart();
        ActivityInfo.endStartTrace(getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        // The stop trace is recorded after the framework has finished stopping the fragment.
        ActivityInfo.stopActivity();
    }

}
