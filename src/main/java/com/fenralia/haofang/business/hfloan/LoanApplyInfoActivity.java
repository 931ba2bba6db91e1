/*
 * Collects a loan application for one loupan. The activity reads the loupan id and title from its
 * launch intent, fetches a loan configuration from the server, and uses it to default the loan
 * type, loan time and mortgage type. The user can change each of these in a DataDictionActivity
 * picker, whose result comes back through onActivityResult. The fields loanTypeId, loanTimeType
 * and mortgageTypeId use -1 for "unselected" and are shared by the fill methods, validation and
 * submission. On submit the loan and lender fields are validated, and the application is sent with
 * the user's id and token; the outcome is shown as a toast or opens a result screen.
 */
package com.fenralia.haofang.business.hfloan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.util.IconfontUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.hfd.HFDCommitEntity;
import com.fenralia.haofang.api.entity.hfd.HFDCommitInfo;
import com.fenralia.haofang.api.entity.hfd.HFDConfigInfo;
import com.fenralia.haofang.api.entity.hfd.HFDLoanTimeBean;
import com.fenralia.haofang.api.entity.hfd.HFDLoanTypeBean;
import com.fenralia.haofang.api.entity.hfd.HFDMortgageBean;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.BaseHfbActivity;
import com.fenralia.haofang.business.haofangbao.HfbCommonActivity_;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.BackgroundExecutor;

@NBSInstrumented
@EActivity(R.layout.activity_hfd_loan_apply)
public class LoanApplyInfoActivity extends BaseActivity
		implements View.OnClickListener {
	/*Request Code*/
	private static final int REQ_OF_APPLY_TYPE = 1;
	/**
	 * Request codes are passed to DataDictionActivity and matched in onActivityResult and in each
	 * DictionData callback, so they must stay distinct.
	 */
	private static final int REQ_OF_TIME_TYPE = 2;
	private static final int REQ_OF_MOTGAGE_TYPE = 3;

	/**
	 * The extras are stored under the keys that initViews reads back. FLAG_ACTIVITY_CLEAR_TOP
	 * closes any activities above an instance of this screen that is already running, rather than
	 * stacking a new copy.
	 */
	public static void start(BaseActivity activity, int loupanId, String loupan) {
		Intent intent = new Intent();
		intent.setClass(activity, LoanApplyInfoActivity_.class);
		intent.putExtra("loupan_id", loupanId);
		intent.putExtra("loupan", loupan);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}

	@ViewById(R.id.loan_info_page_label_tv)
	TextView pageLabelTv;
	@ViewById(R.id.loan_info_back_tv)
	TextView backTv;
	@ViewById(R.id.hfb_loan_submit)
	Button submitBtn;
	@ViewById(R.id.loan_info_section_mortgage_type)
	RelativeLayout mortgageTypeSection;
	@ViewById(R.id.loupan_next)
	TextView loupanNextTv;
	@ViewById(R.id.apply_type_next)
	TextView applyTypeNextTv;
	@ViewById(R.id.mortgage_type_next)
	TextView mortgageTypeNextTv;
	@ViewById(R.id.loan_time_next)
	TextView loanTimeNextTv;
	@ViewById(R.id.calculate_next)
	TextView calculateNextTv;
	@ViewById(R.id.loupan_name)
	TextView loupanNameTv;
	@ViewById(R.id.apply_type_value)
	TextView applyTypeValueTv;
	@ViewById(R.id.mortgage_type_value)
	TextView mortgageTypeValueTv;
	@ViewById(R.id.loan_amount_value)
	EditText loanAmountEt;
	@ViewById(R.id.loan_time_value)
	TextView loanTimeValueTv;
	@ViewById(R.id.lender_name_value)
	EditText lenderNameEt;
	@ViewById(R.id.lender_card_value)
	EditText lenderCardEt;
	@ViewById(R.id.lender_phone_value)
	EditText lenderPhoneEt;

	/**
	 * Stays null until the first non-null config response, and loadConfig keeps requesting while
	 * it is null, so the config is fetched successfully at most once per instance.
	 */
	private HFDConfigInfo configInfo;


	//传过来楼盘id
	private int loupanId;
	private String loupanTitle;

	/**
	 * -1 marks a choice as unselected; refreshSelections, validateLoanInfo and openLoanTimePicker
	 * all test for it.
	 */
	private int loanTypeId = -1;
	private int loanTimeType = -1;
	private int mortgageTypeId = -1;

	/**
	 * Set only by validateLoanInfo, to the entered amount multiplied by 10000 and kept as text;
	 * submitApply and openCalculate read it after validation.
	 */
	private String loanAmount;
	/**
	 * The lender values are copied from the edit texts in validateLenderInfo just before
	 * submission, and lenderPhone is also prefilled in onResume.
	 */
	private String lenderName;
	private String lenderCard;
	private String lenderPhone;

	@AfterViews
	void initViews() {
		Intent intent = getIntent();

		if (intent != null) {
			// A missing extra gives -1, which the check below rejects.
			loupanId = intent.getIntExtra("loupan_id", -1);
			loupanTitle = intent.getStringExtra("loupan");
		}

		// finish() does not return from this method, so the view setup below still runs before the
		// activity closes.
		if (loupanId <= 0) {
			this.showToast(getString(R.string.warning_error_data));
			this.finish();
		}

		pageLabelTv.setText(getString(R.string.hfb_loan_info_apply_title));
		loupanNameTv.setText(loupanTitle);

		IconfontUtil.setIcon(this, backTv, HaofangIcon.IC_BACK);
		IconfontUtil.setIcon(this, loupanNextTv, HaofangIcon.NEXT);
		IconfontUtil.setIcon(this, applyTypeNextTv, HaofangIcon.NEXT);
		IconfontUtil.setIcon(this, mortgageTypeNextTv, HaofangIcon.NEXT);
		IconfontUtil.setIcon(this, loanTimeNextTv, HaofangIcon.NEXT);
		IconfontUtil.setIcon(this, calculateNextTv, HaofangIcon.NEXT);

		backTv.setOnClickListener(this);
		submitBtn.setOnClickListener(this);
	}

	/**
	 * REUSE runs the body directly when the caller is already on the UI thread and posts it
	 * otherwise; the config callback calls it.
	 */
	@UiThread(propagation = UiThread.Propagation.REUSE)
	void refreshSelections() {
		String unSelectedTips = getString(R.string.hfb_loan_info_un_selected_tips);
		// Without config, only unselected fields get the placeholder, so choices already made are
		// left alone.
		if (configInfo == null) {
			if (loanTypeId == -1) {
				applyTypeValueTv.setText(unSelectedTips);
			}

			if (mortgageTypeId == -1) {
				mortgageTypeValueTv.setText(unSelectedTips);
			}

			if (loanTimeType == -1) {
				loanTimeValueTv.setText(unSelectedTips);
			}
		} else {
			//申请类型
			fillLoanType();
			//贷款时间
			fillLoanTime();
			//抵押类型
			fillMortgageType();
		}
	}

	@UiThread(propagation = UiThread.Propagation.REUSE)
	void fillLoanType() {
		if (configInfo == null)
			return;

		List<HFDLoanTypeBean> loanTypes = configInfo.getLoanType();
		if (loanTypes == null) {
			return;
		}

		for (HFDLoanTypeBean bean : loanTypes) {
			if (bean == null) {
				continue;
			}
			//默认显示服务器返回的第一个
			loanTypeId = bean.getiLoanID();
			applyTypeValueTv.setText(bean.getsLoanName());
			break;
		}
	}

	@UiThread(propagation = UiThread.Propagation.REUSE)
	void fillLoanTime() {
		if (configInfo == null)
			return;

		List<HFDLoanTypeBean> loanTypes = configInfo.getLoanType();
		if (loanTypes == null) {
			return;
		}

		// The labelled break leaves both loops after the first non-null time of the matching type.
		// If that type has no time list, the loan time is reset to unselected.
		outer:
		for (HFDLoanTypeBean bean : loanTypes) {
			if (bean == null) {
				continue;
			}

			// Only the loan type whose id equals loanTypeId is searched; if no type matches, the
			// current loan time is kept unchanged.
			if (bean.getiLoanID() == loanTypeId) {
				List<HFDLoanTimeBean> loanTimes = bean.getLoanTime();
				if (loanTimes == null) {
					loanTimeType = -1;
					loanTimeValueTv.setText(getString(R.string.hfb_loan_info_un_selected_tips));
					return;
				}
				for (HFDLoanTimeBean time : loanTimes) {
					if (time == null) {
						continue;
					}

					loanTimeType = time.getiLtType();
					loanTimeValueTv.setText(time.getsLtName());
					break outer;
				}
			}
		}
	}

	@UiThread(propagation = UiThread.Propagation.REUSE)
	void fillMortgageType() {
		// The mortgage row appears only when the loan type id is 1, and it then defaults to the
		// first mortgage entry. For example, with loan types [id 2, id 1], fillLoanType picks 2
		// and the row is hidden.
		if (configInfo != null && loanTypeId == 1) {
			List<HFDMortgageBean> mortgageTypes = configInfo.getMortgageType();
			if (mortgageTypes != null) {
				for (HFDMortgageBean mortgageBean : mortgageTypes) {
					mortgageTypeId = mortgageBean.getiMtID();
					//默认选中返回的第一个
					mortgageTypeValueTv.setText(mortgageBean.getsMtName());
					break;
				}
			}

			mortgageTypeSection.setVisibility(View.VISIBLE);
		} else {
			mortgageTypeSection.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Cancels and interrupts any background tasks with the id "getHFDConfig" before a new
		// config request may start.
		BackgroundExecutor.cancelAll("getHFDConfig", true);

		// The phone is prefilled only while the field is empty, so anything the user typed
		// survives a resume.
		if (app.isLoggedIn() && lenderPhoneEt != null) {
			String userMobile = app.getUserInfo().getsMobile().trim();
			String editMobile = lenderPhoneEt.getText().toString().trim();
			if (TextUtils.isEmpty(editMobile) && !TextUtils.isEmpty(userMobile)) {
				lenderPhoneEt.setText(userMobile);
				lenderPhone = userMobile;
			}

		}

		loadConfig();
	}

	/**
	 * loadConfig only starts a request here; the list is built from the config already held. The
	 * first picker may therefore be empty until the response arrives. The method returns an empty
	 * list when there is no config, and null when the config has no loan type list.
	 */
	private ArrayList<ChooseBean> buildLoanTypeChoices() {
		loadConfig();

		ArrayList<ChooseBean> loanTypeChoices = new ArrayList<ChooseBean>();
		if (configInfo == null) {
			return loanTypeChoices;
		}

		List<HFDLoanTypeBean> loanTypeBeans = configInfo.getLoanType();
		if (loanTypeBeans == null) {
			return null;
		}

		for (int i = 0; i < loanTypeBeans.size(); i++) {
			HFDLoanTypeBean loanTypeBean = loanTypeBeans.get(i);

			ChooseBean loanTypeChoice = new ChooseBean();
			loanTypeChoice.setCode(loanTypeBean.getiLoanID());
			loanTypeChoice.setName(loanTypeBean.getsLoanName());
			loanTypeChoice.setRemark(loanTypeBean.getsLoanDes());

			loanTypeChoices.add(loanTypeChoice);
		}

		return loanTypeChoices;
	}

	/**
	 * Builds the mortgage choices the same way, with no remark, and has the same empty-versus-null
	 * returns.
	 */
	private ArrayList<ChooseBean> buildMortgageTypeChoices() {
		loadConfig();

		ArrayList<ChooseBean> mortgageTypeChoices = new ArrayList<ChooseBean>();
		if (configInfo == null) {
			return mortgageTypeChoices;
		}

		List<HFDMortgageBean> mortgageBeans = configInfo.getMortgageType();
		if (mortgageBeans == null) {
			return null;
		}

		for (int i = 0; i < mortgageBeans.size(); i++) {
			HFDMortgageBean mortgageBean = mortgageBeans.get(i);

			ChooseBean mortgageTypeChoice = new ChooseBean();
			mortgageTypeChoice.setCode(mortgageBean.getiMtID());
			mortgageTypeChoice.setName(mortgageBean.getsMtName());

			mortgageTypeChoices.add(mortgageTypeChoice);
		}

		return mortgageTypeChoices;
	}

	/**
	 * Copies the time list of the first loan type whose id matches. The result is empty when no
	 * type matches or the matching type has no times.
	 */
	private List<HFDLoanTimeBean> getLoanTimes(int loanTypeId) {
		loadConfig();

		List<HFDLoanTimeBean> loanTimes = new ArrayList<HFDLoanTimeBean>();
		if (configInfo == null) {
			return loanTimes;
		}

		List<HFDLoanTypeBean> loanTypeBeans = configInfo.getLoanType();
		if (loanTypeBeans == null) {
			return null;
		}

		for (int i = 0; i < loanTypeBeans.size(); i++) {
			HFDLoanTypeBean loanTypeBean = loanTypeBeans.get(i);
			if (loanTypeBean.getiLoanID() == loanTypeId) {
				if (loanTypeBean.getLoanTime() != null) {
					loanTimes.addAll(loanTypeBean.getLoanTime());
				}
				break;
			}
		}

		return loanTimes;
	}

	/**
	 * Each time entry becomes a choice, with its type code and name.
	 */
	private ArrayList<ChooseBean> buildLoanTimeChoices(int loanTypeId) {
		loadConfig();

		ArrayList<ChooseBean> loanTimeChoices = new ArrayList<ChooseBean>();
		if (configInfo == null) {
			return loanTimeChoices;
		}

		List<HFDLoanTimeBean> loanTimeBeans = getLoanTimes(loanTypeId);
		for (int i = 0; i < loanTimeBeans.size(); i++) {
			HFDLoanTimeBean loanTimeBean = loanTimeBeans.get(i);

			ChooseBean loanTimeChoice = new ChooseBean();
			loanTimeChoice.setCode(loanTimeBean.getiLtType());
			loanTimeChoice.setName(loanTimeBean.getsLtName());

			loanTimeChoices.add(loanTimeChoice);
		}

		return loanTimeChoices;
	}


	/**
	 * 加载配置，集中加载
	 */
	void loadConfig() {
		// A request is sent only while the config is missing. A failure is ignored and leaves
		// configInfo null, so the next call retries.
		if (configInfo == null) {
			app.getApi().getHFDConfig(loupanId, SpProxy.getCityId(LoanApplyInfoActivity.this),
					new PaJsonResponseCallback<HFDConfigInfo>() {
						@Override
						public void onSuccess(int statusCode, String msg, HFDConfigInfo response, PaHttpResponse rsp) {
							onConfigReceived(statusCode, msg, response, rsp);
						}

						@Override
						public void onFailure(int statusCode, String msg, PaHttpException e) {

						}

						// A non-null response is stored first, then the selections are refilled
						// from it.
						public void onConfigReceived(int statusCode, String msg, HFDConfigInfo response, PaHttpResponse rsp) {
							if (response != null) {
								configInfo = response;
								refreshSelections();
							}
						}
					}
			);
		}
	}


	@Override
	public void onClick(View clickView) {
		NBSEventTraceEngine.onClickEventEnter(clickView, this);
		if (clickView == backTv) {
			onBackPressed();
		} else if (clickView == submitBtn && this.validateLenderInfo()) {
			if (!app.isLoggedIn()) {
				jumpToLoginActivity();
			} else {
				showLoadingProgress("applyLoan");
				submitApply();
			}
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * 退出申请页面提示
	 */
	@Override
	public void onBackPressed() {
		// Leaving asks for confirmation; the activity finishes only on the positive button, and
		// cancel just dismisses the dialog.
		new AlertDialog.Builder(this)
				.setTitle(R.string.warning)
				.setMessage(R.string.hfb_loan_info_goback_tips)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						LoanApplyInfoActivity.this.finish();
					}
				})
				.setNegativeButton(R.string.cancel, null)
				.show();
	}

	/**
	 * Login is checked again here, as well as in onClick. The loading progress that onClick opened
	 * under "applyLoan" is closed on every path: directly on the local error paths, and in onFinal
	 * after a request.
	 */
	void submitApply() {
		if (app.isLoggedIn()) {
			final UserInfo userInfo = app.getUserInfo();
			if (loupanId > 0) {
				// commitEntity is filled by onSuccess or onFailure and handed to
				// handleCommitResult in onFinal. A success with a null body leaves it empty, so
				// its status decides the message shown.
				final HFDCommitEntity commitEntity = new HFDCommitEntity();

				app.getApi().applyHFDConfig(loupanId, userInfo.getiUserID(), userInfo.getsToken(),
						loanTypeId, mortgageTypeId, loanAmount, loanTimeType,
						lenderName, lenderCard, lenderPhone,
						new PaJsonResponseCallback<HFDCommitInfo>() {
							@Override
							public void onSuccess(int statusCode, String msg, HFDCommitInfo response, PaHttpResponse rsp) {
								onCommitReceived(statusCode, msg, response, rsp);
							}

							@Override
							public void onFailure(int statusCode, String msg, PaHttpException e) {
								commitEntity.setCode(statusCode);
								commitEntity.setMsg(msg);
							}

							public void onCommitReceived(int statusCode, String msg, HFDCommitInfo response, PaHttpResponse rsp) {
								if (response != null) {
									commitEntity.setCode(statusCode);
									commitEntity.setMsg(msg);

									commitEntity.setData(response);
								}
							}

							@Override
							public void onFinal() {
								super.onFinal();

								handleCommitResult(commitEntity);
								closeLoadingProgress();
							}
						}
				);
			} else {
				showToast(getString(R.string.warning_error_data));
				closeLoadingProgress();
			}
		} else {
			jumpToLoginActivity();
			closeLoadingProgress();
		}
	}

	@UiThread(propagation = UiThread.Propagation.REUSE)
	void handleCommitResult(HFDCommitEntity result) {
		// The response may arrive after the user has left, and nothing is shown then.
		if (this.isFinishing()) {
			return;
		}

		// The server message is preferred, and the generic commit error text is the fallback when
		// it is empty.
		if (result == null || !result.isOk()) {
			String msg = getString(R.string.hfb_loan_info_commit_error);
			if (result == null || TextUtils.isEmpty(result.getMsg())) {
				showToast(msg);
			} else {
				showToast(result.getMsg());
			}
		} else {
			HFDCommitInfo commitInfo = result.getData();
			// A transport-level OK is not enough; the body must also report iStatus equal to 1.
			if (commitInfo == null || commitInfo.getiStatus() != 1) {
				String msg = getString(R.string.hfb_loan_info_commit_error);
				if (TextUtils.isEmpty(result.getMsg())) {
					showToast(msg);
				} else {
					showToast(result.getMsg());
				}
			} else {/*申请成功*/
				// Posts commitInfo to EventBus subscribers. It then opens the common activity with
				// the result fragment flag, the loupan title and the whole entity, and finishes
				// this screen.
				EventBus.getDefault().post(commitInfo);
				Intent intent = new Intent(this, HfbCommonActivity_.class);
				intent.putExtra("hfb_fragment_flag", BaseHfbActivity.FragmentFlag.HFD_RESULT.toString());

				Bundle bundle = new Bundle();
				bundle.putString("hfb_fragment_flag", BaseHfbActivity.FragmentFlag.HFD_RESULT.toString());
				bundle.putString("hfd_fragment_extra_flag", loupanTitle);
				bundle.putParcelable("hfd_fragment_apply_result", result);

				intent.putExtras(bundle);
				startActivity(intent);

				finish();
			}
		}
	}

	/**
	 * Loan info is checked first, then name, card and phone in that order. Only the first empty
	 * field gets a toast, an inline error and focus.
	 */
	private boolean validateLenderInfo() {
		if (!this.validateLoanInfo()) {
			return false;
		}

		String unSelectedTips = getString(R.string.hfb_loan_info_un_selected_tips);
		String unFillingTips = getString(R.string.hfb_loan_info_un_fill_in_tips);

		boolean result = false;
		lenderName = lenderNameEt.getText().toString().trim();
		lenderCard = lenderCardEt.getText().toString().trim();
		lenderPhone = lenderPhoneEt.getText().toString().trim();
		if (TextUtils.isEmpty(lenderName)) {
			showToast(unFillingTips + getString(R.string.hfb_loan_info_item_lender_name));

			lenderNameEt.setError(Html.fromHtml("<font color=#ff0000>"
					+ unFillingTips + getString(R.string.hfb_loan_info_item_lender_name) + "</font>"));
			lenderNameEt.requestFocus();
		} else if (TextUtils.isEmpty(lenderCard)) {
			showToast(unFillingTips + getString(R.string.hfb_loan_info_item_lender_card));

			lenderCardEt.setError(Html.fromHtml("<font color=#ff0000>"
					+ unFillingTips + getString(R.string.hfb_loan_info_item_lender_card) + "</font>"));
			lenderCardEt.requestFocus();
		} else if (TextUtils.isEmpty(lenderPhone)) {
			showToast(unFillingTips + getString(R.string.hfb_loan_info_item_lender_phone));

			lenderPhoneEt.setError(Html.fromHtml("<font color=#ff0000>"
					+ unFillingTips + getString(R.string.hfb_loan_info_item_lender_phone) + "</font>"));
			lenderPhoneEt.requestFocus();
		} else {
			result = true;
		}

		return result;
	}

	/**
	 * The checks run in this order: loan type, then mortgage type (only when the type id is 1),
	 * then loan time, then amount, and only the first failure is reported.
	 */
	private boolean validateLoanInfo() {
		String unSelectedTips = getString(R.string.hfb_loan_info_un_selected_tips);
		String unFillingTips = getString(R.string.hfb_loan_info_un_fill_in_tips);
		String unCheckTips = getString(R.string.hfb_loan_info_un_check_in_tips);

		boolean result = false;

		String amount = loanAmountEt.getText().toString().trim();
		if (loanTypeId == -1) {
			showToast(unSelectedTips + getString(R.string.hfb_loan_info_item_apply_type));
		} else if (loanTypeId == 1 && mortgageTypeId == -1) {
			showToast(unSelectedTips + getString(R.string.hfb_loan_info_item_mortgage_type));
		} else if (loanTimeType == -1) {
			showToast(unSelectedTips + getString(R.string.hfb_loan_info_item_loan_time));
		} else {/*贷款金额只能是数字*/
			try {
				// The amount must be an integer. Empty text, letters or "35.5" throw
				// NumberFormatException and show the inline error. A valid "35" becomes the text
				// "350000".
				int iAmount = Integer.parseInt(amount);

				loanAmount = String.valueOf(iAmount * 10000);

				result = true;
			} catch (NumberFormatException e) {
				//提示用户输入金额不符合规则
				showToast(unCheckTips + getString(R.string.hfb_loan_info_item_loan_amount));

				loanAmountEt.setError(Html.fromHtml("<font color=#ff0000>"
						+ unCheckTips + getString(R.string.hfb_loan_info_item_loan_amount) + "</font>"));
				loanAmountEt.requestFocus();
			}
		}

		return result;
	}

	/**
	 * Opens the detail route through ARouter, passing the loupan id under "_id".
	 */
	@Click(R.id.loupan_section)
	void openLoupanDetail() {
		ARouter.getInstance()
				.build("/view/newHouseDetail")
				.withInt("_id", loupanId).navigation(this);
	}

	@Click(R.id.apply_type_section)
	void openApplyTypePicker() {
		// The picker receives the current id as its preselection. Its DictionData callback builds
		// choices only for the matching request code and returns null for any other.
		DataDictionActivity.start(this,
				getResources().getString(R.string.hfb_loan_info_item_apply_type),
				loanTypeId, REQ_OF_APPLY_TYPE, null,
				new DataDictionActivity.DictionData() {
					@Override
					public List<ChooseBean> loadChooseBeans(int requestCode) {
						if (REQ_OF_APPLY_TYPE == requestCode) {
							return buildLoanTypeChoices();
						}
						return null;
					}
				}
		);
	}

	@Click(R.id.loan_info_section_mortgage_type)
	void openMortgageTypePicker() {
		DataDictionActivity.start(this,
				getResources().getString(R.string.hfb_loan_info_item_mortgage_type),
				mortgageTypeId, REQ_OF_MOTGAGE_TYPE, null,
				new DataDictionActivity.DictionData() {
					@Override
					public List<ChooseBean> loadChooseBeans(int requestCode) {
						if (REQ_OF_MOTGAGE_TYPE == requestCode) {
							return buildMortgageTypeChoices();
						}
						return null;
					}
				}
		);
	}

	@Click(R.id.loan_info_section_loan_time)
	void openLoanTimePicker() {
		// Loan times belong to a loan type, so the picker is refused until a type is chosen.
		if (loanTypeId == -1) {
			this.showToast("请先选择" + getString(R.string.hfb_loan_info_item_apply_type));
			return;
		}

		DataDictionActivity.start(this,
				getResources().getString(R.string.hfb_loan_info_item_loan_time),
				loanTimeType, REQ_OF_TIME_TYPE, null,
				new DataDictionActivity.DictionData() {
					@Override
					public List<ChooseBean> loadChooseBeans(int requestCode) {
						if (REQ_OF_TIME_TYPE == requestCode) {
							return buildLoanTimeChoices(loanTypeId);
						}
						return null;
					}
				}
		);
	}

	@Click(R.id.loan_info_section_calculate)
	void openCalculate() {
		// Validation sets loanAmount, so the calculator receives the amount already multiplied by
		// 10000, parsed as a float.
		if (!this.validateLoanInfo()) {
			return;
		}

		HFDCalculateActivity_.start(this, loupanId,
				loanTypeId,
				mortgageTypeId,
				Float.parseFloat(loanAmount),
				loanTimeType
		);
	}

	@Override
	protected void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data);

		// Only OK results that carry data are handled; the picked item arrives under
		// "key_of_selected_bean".
		if (Activity.RESULT_OK != resultCode) {
			return;
		}

		if (data == null) {
			return;
		}

		ChooseBean bean = data.getParcelableExtra("key_of_selected_bean");
		switch (reqCode) {
			case REQ_OF_APPLY_TYPE:
				if (bean != null) {
					String beanName = bean.getName();
					String beanRemarkIfAny = bean.getRemark();
					// A remark is appended in parentheses: the name "A" with the remark "B" is
					// displayed as "A(B)", and this combined text is what gets compared with the
					// current label.
					if (!TextUtils.isEmpty(beanRemarkIfAny)) {
						beanName = beanName + "(" + beanRemarkIfAny + ")";
					}

					String currentLoanTypeValue = applyTypeValueTv.getText().toString().trim();

					//已选过贷款时间且贷款类型有变化时，重新填充贷款时间和抵押类型
					if (loanTimeType == -1 || currentLoanTypeValue.equals(beanName)) {
						applyTypeValueTv.setText(beanName);

						loanTypeId = bean.getCode();
						if (!currentLoanTypeValue.equals(beanName)) {
							fillMortgageType();
						}
					} else {
						applyTypeValueTv.setText(beanName);

						loanTypeId = bean.getCode();

						//贷款时间信息
						fillLoanTime();

						//抵押类型
						fillMortgageType();
					}
				}
				break;
			case REQ_OF_MOTGAGE_TYPE:
				if (bean != null) {
					// The mortgage name and code are taken straight from the picked item.
					mortgageTypeValueTv.setText(bean.getName());

					mortgageTypeId = bean.getCode();
				}
				break;
			case REQ_OF_TIME_TYPE:
				if (bean != null) {
					// The loan time name and code are taken straight from the picked item, with no
					// check against the current loan type.
					loanTimeValueTv.setText(bean.getName());

					loanTimeType = bean.getCode();
				}
				break;
			default:
				break;
		}
	}
}
