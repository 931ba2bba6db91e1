/*
 * Shows a mortgage form fragment, bound by AndroidAnnotations, that builds one MortgageBean.
 * initDefaults creates the bean once the views are bound and fills in default codes. Each chooser
 * dialog writes its choice into the bean as an integer code and updates its label. Some choosers
 * also show or hide dependent rows. validateInput walks the form in a fixed order and parses the
 * typed amounts into the bean. A caller should run validateInput before reading getMortgageBean if
 * it needs price, area and loan amounts.
 */
package com.fenralia.haofang.business.mortgageloans.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norronia.android.library.widget.choosedialog.ChooseDialog;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.mortgage.MortgageBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.BaseFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_apply_house)
public class ApplyHouseFromFragment extends BaseFragment {

	//戶籍
	@ViewById(R.id.id_click_text_hj)
	TextView hukouText;

	//婚姻狀況
	@ViewById(R.id.id_click_text_hy)
	TextView maritalText;

//	配偶戶口
	@ViewById(R.id.id_click_text_po)
	TextView spouseHukouText;

	//在滬現有住房
	@ViewById(R.id.id_click_text_zf)
	TextView existingHouseText;

	//未結清貸款住房
	@ViewById(R.id.id_click_text_loan_ing)
	TextView unsettledLoanHouseText;

//	購買樓盤所在區域
	@ViewById(R.id.id_click_text_area)
	TextView areaText;

	//建築年代
	@ViewById(R.id.id_click_text_year)
	TextView buildYearText;

	//貸款類型
	@ViewById(R.id.id_click_text_loan)
	TextView loanTypeText;

	//年齡
	@ViewById(R.id.id_click_text_age)
	TextView ageText;

	/**
	 * Spouse hukou row, shown only when hukou code and marital code are both 2.
	 */
	@ViewById(R.id.id_wrap_po)
	RelativeLayout spouseHukouWrap;

	/**
	 * Provident-fund amount row, shown only after the second loan type is chosen.
	 */
	@ViewById(R.id.id_wrap_gjj)
	RelativeLayout fundWrap;

	//房屋總價
	@ViewById(R.id.id_mortgage_house_price)
	EditText housePriceEdit;

	//房屋面積
	@ViewById(R.id.id_mortgage_floor_space)
	EditText floorSpaceEdit;

	//商貸
	@ViewById(R.id.id_mortgage_loan_business)
	EditText businessLoanEdit;

	//公積金
	@ViewById(R.id.id_mortgage_loan_gjj)
	EditText fundLoanEdit;

	/**
	 * Location row for unsettled-loan housing, shown only when that status code is above 1.
	 */
	@ViewById (R.id.id_rel_loan__place_ing)
	RelativeLayout unsettledLoanLocationWrap;

	@ViewById(R.id. id_click_text_loan__place_ing)
	TextView unsettledLoanLocationText;



	/**
	 * Null until initDefaults runs. Every dialog callback and validateInput then update this same
	 * instance.
	 */
	private MortgageBean mortgageBean;

	/**
	 * Defaults line up with the dialogs' first options under the id + 1 rule used below. For
	 * example, hukou 1 matches "上海", and build date 0 matches "未竣工".
	 */
	@AfterViews
	void initDefaults() {

		mortgageBean = new MortgageBean();
		mortgageBean.setiHouseType(1);

		//默認為上海
		mortgageBean.setiHukouType(1);
		//默認為單身
		mortgageBean.setiMaritalStatus(1);

		//默認为上海户口
		mortgageBean.setiSpouseHukouType(1);


		//默認為無房屋
		mortgageBean.setiPropertyStatus(1);

		//默認為無
		mortgageBean.setiMortgagePropertyStatus(1);

		//購買樓盤所在區域 內環內
		mortgageBean.setiAreaType(1);

		//建築年代 未竣工
		mortgageBean.setiBuildDate(0);

		//貸款類型 純商貸
		mortgageBean.setiMortgageType(1);

//		年齡
		mortgageBean.setiAge(1);

		mortgageBean.setiMortgageLocation(1);
	}

	@Override
	public void onResume() {
		super.onResume();
	}


	@Click(R.id.id_rel_hj)
	void showHukouDialog() {
		//初期化一个弹窗对象
		ChooseDialog chooseDialog = new ChooseDialog(getActivity(), "户籍选择", new String[]{"上海", "非上海"});
		chooseDialog.showDialog(new ChooseDialog.DialogCallback() {
			@Override
			public void getId(int id, String name) {
				hukouText.setText(name);
				// The code stores id + 1, so id 0 becomes 1, the same value initDefaults set.
				int houseType = id + 1;
				mortgageBean.setiHukouType(houseType);

				// The spouse row depends on both hukou and marital status, so it is rechecked
				// after either one changes.
				updateSpouseHukouVisibility();
			}
		});


	}


	/**
	 * Returns the live bean. Price, area and loan amounts are filled in only by a validateInput
	 * call that gets past those fields.
	 */
	public MortgageBean getMortgageBean() {
		return mortgageBean;
	}


	@Click(R.id.id_rel_hy)
	void showMaritalDialog() {
		//初期化一个弹窗对象
		ChooseDialog chooseDialog = new ChooseDialog(getActivity(), "婚姻状况", new String[]{"单身", "已婚"});
		chooseDialog.showDialog(new ChooseDialog.DialogCallback() {
			@Override
			public void getId(int id, String name) {
				maritalText.setText(name);
				int martial = id + 1;
				mortgageBean.setiMaritalStatus(martial);

				// Marital code 2 together with hukou code 2 makes the spouse row visible.
				updateSpouseHukouVisibility();
			}
		});

	}


	@Click(R.id.id_rel_po)
	void showSpouseHukouDialog(){
		//初期化一个弹窗对象
		ChooseDialog chooseDialog = new ChooseDialog(getActivity(), "配偶户籍选择", new String[]{"上海", "非上海"});
		chooseDialog.showDialog(new ChooseDialog.DialogCallback() {
			@Override
			public void getId(int id, String name) {
				spouseHukouText.setText(name);

				int spouseHukouType = id + 1;
				mortgageBean.setiSpouseHukouType(spouseHukouType);
			}
		});
	}

	@Click(R.id.id_rel_zf)
	void showExistingHouseDialog() {
		//初期化一个弹窗对象
		ChooseDialog chooseDialog = new ChooseDialog(getActivity(), "在沪现有住房", new String[]{"无", "1套", "2套及以上"});
		chooseDialog.showDialog(new ChooseDialog.DialogCallback() {
			@Override
			public void getId(int id, String name) {
				existingHouseText.setText(name);
				int houseType = id + 1;
				mortgageBean.setiPropertyStatus(houseType);
			}
		});


	}

	@Click(R.id.id_rel_loan_ing)
	void showUnsettledLoanHouseDialog() {
		//初期化一个弹窗对象
		ChooseDialog chooseDialog = new ChooseDialog(getActivity(), "未结清贷款住房", new String[]{"无", "1套", "2套及以上"});
		chooseDialog.showDialog(new ChooseDialog.DialogCallback() {
			@Override
			public void getId(int id, String name) {
				unsettledLoanHouseText.setText(name);
				int houseType = id + 1;
				mortgageBean.setiMortgagePropertyStatus(houseType);

				// Code 2 or 3 (one set or more) shows the location row, and code 1 hides it.
				updateUnsettledLoanLocationVisibility();
			}
		});

	}

	@Click(R.id.id_rel_loan__place_ing)
	void showUnsettledLoanLocationDialog() {
		// 未结清贷款住房所在地
		ChooseDialog chooseDialog = new ChooseDialog(getActivity(), "未结清贷款所在地", new String[]{"上海", "非上海"});
		chooseDialog.showDialog(new ChooseDialog.DialogCallback() {
			@Override
			public void getId(int id, String name) {
				unsettledLoanLocationText.setText(name);
				mortgageBean.setiMortgageLocation(id + 1);
			}
		});
	}

	@Click(R.id.id_rel_area)
	void showAreaDialog() {
		ChooseDialog chooseDialog = new ChooseDialog(getActivity(), "购买楼盘所在区域", new String[]{"内环内", "内外环之间", "外环外"});
		chooseDialog.showDialog(new ChooseDialog.DialogCallback() {
			@Override
			public void getId(int id, String name) {
				areaText.setText(name);
				int areaType = id + 1;
				mortgageBean.setiAreaType(areaType);
			}
		});

	}


	@Click(R.id.id_rel_year)
	void showBuildYearDialog() {
		// Index 0 is the not-yet-completed option, and the rest are years in descending order.
		String[] years = {"未竣工", "2017", "2016", "2015", "2014", "2013", "2012", "2011", "2010", "2009", "2008", "2007", "2006", "2005", "2004", "2003", "2002", "2001", "2000", "1999", "1998", "1997", "1996", "1995", "1994", "1993", "1992", "1991", "1990", "1989", "1988", "1987", "1986", "1985", "1984", "1983", "1982", "1981", "1980"};

		ChooseDialog chooseDialog = new ChooseDialog(getActivity(), "建筑年代", years);
		chooseDialog.showDialog(new ChooseDialog.DialogCallback() {
			@Override
			public void getId(int id, String name) {
				buildYearText.setText(name);
				// Id 0 is stored as 0. Any other choice stores its label parsed as a number, for
				// example "2009" gives 2009.
				if (id == 0) {
					mortgageBean.setiBuildDate(0);
				} else {
					mortgageBean.setiBuildDate(Integer.parseInt(name));
				}

			}
		});
	}

	@Click(R.id.id_rel_loan)
	void showLoanTypeDialog() {
		ChooseDialog chooseDialog = new ChooseDialog(getActivity(), "贷款类型", new String[]{"纯商贷", "商贷+公积金"});
		chooseDialog.showDialog(new ChooseDialog.DialogCallback() {
			@Override
			public void getId(int id, String name) {
				loanTypeText.setText(name);

				int loanType = id + 1;
				mortgageBean.setiMortgageType(loanType);
				// Id 1 ("商贷+公积金") shows the fund row. Any other choice hides it and resets the
				// fund price to 0, so an old amount is not kept.
				if (id == 1) {
					fundWrap.setVisibility(View.VISIBLE);
				} else {
					fundWrap.setVisibility(View.GONE);

					mortgageBean.setiFundPrice(0);
				}
			}
		});
	}

	@Click(R.id.id_rel_age)
	void showAgeDialog() {
		// Index 0 is "小于18", indices 1 to 48 are the ages 18 to 65, and index 49 is "65以上".
		String[] ages = new String[]{"小于18", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31", "32", "33", "34", "35", "36", "37", "38", "39", "40", "41", "42", "43", "44", "45", "46", "47", "48", "49", "50", "51", "52", "53", "54", "55", "56", "57", "58", "59", "60", "61", "62", "63", "64", "65", "65以上"};
		ChooseDialog chooseDialog = new ChooseDialog(getActivity(), "选择年龄", ages);
		chooseDialog.showDialog(new ChooseDialog.DialogCallback() {
			@Override
			public void getId(int id, String name) {
				ageText.setText(name);

				// The two open-ended choices map to fixed values: index 0 becomes 1 and index 49
				// becomes 100. Any other index parses its label, for example "30" gives 30.
				if (id == 0) {
					mortgageBean.setiAge(1);
				} else if (id == 49) {
					mortgageBean.setiAge(100);
				} else {
					mortgageBean.setiAge(Integer.parseInt(name));

				}
			}
		});
	}


	/**
	 * AndroidAnnotations runs this method on the UI thread, so it may touch views from any caller.
	 */
	@UiThread
	void updateSpouseHukouVisibility() {
		if (mortgageBean.getiHukouType() == 2 && mortgageBean.getiMaritalStatus() == 2) {
			spouseHukouWrap.setVisibility(View.VISIBLE);
		} else {
			spouseHukouWrap.setVisibility(View.GONE);
		}
	}

	@UiThread
	void updateUnsettledLoanLocationVisibility() {
		// The status codes are 1 for none, 2 for one set and 3 for two or more, so a value above 1
		// means there is at least one unsettled loan.
		if (mortgageBean.getiMortgagePropertyStatus() > 1) {
			unsettledLoanLocationWrap.setVisibility(View.VISIBLE);
		} else {
			unsettledLoanLocationWrap.setVisibility(View.GONE);
		}
	}

	/**
	 * Checks fields in a fixed order, and the first failure shows a toast and returns false. A
	 * chooser counts as unset only when its label reads exactly "请选择". The method also writes the
	 * house price, area and loan amounts into the bean as it passes them. A failure later in the
	 * order can therefore leave earlier amounts already stored.
	 */
	public boolean validateInput() {
		// The spouse choice is required only for a married applicant whose own hukou code is 2.
		if (mortgageBean != null
				&& mortgageBean.getiHukouType() == 2
				&& mortgageBean.getiMaritalStatus() == 2
				&& !TextUtils.isEmpty(spouseHukouText.getText().toString().trim())
				&& spouseHukouText.getText().toString().equals("请选择")) {
			((BaseActivity) getActivity()).showToast("请选择配偶户籍");
			return false;
		} else if (!TextUtils.isEmpty(hukouText.getText().toString().trim())
				&& hukouText.getText().toString().equals("请选择")) {
			((BaseActivity) getActivity()).showToast("请选择户籍");
			return false;
		} else if (!TextUtils.isEmpty(maritalText.getText().toString().trim())
				&& maritalText.getText().toString().equals("请选择")) {
			((BaseActivity) getActivity()).showToast("请选择婚姻状况");
			return false;
		} else if (!TextUtils.isEmpty(ageText.getText().toString().trim())
				&& ageText.getText().toString().equals("请选择")) {
			((BaseActivity) getActivity()).showToast("请选择年龄");
			return false;
		} else if (!TextUtils.isEmpty(existingHouseText.getText().toString().trim())
				&& existingHouseText.getText().toString().equals("请选择")) {
			((BaseActivity) getActivity()).showToast("请选择在沪现有住房");
			return false;
		}else if (!TextUtils.isEmpty(unsettledLoanHouseText.getText().toString().trim())
				&& unsettledLoanHouseText.getText().toString().equals("请选择")) {
			((BaseActivity) getActivity()).showToast("请选择未结清贷款住房");
			return false;
		} else if (!TextUtils.isEmpty(areaText.getText().toString().trim())
				&& areaText.getText().toString().equals("请选择")) {
			((BaseActivity) getActivity()).showToast("请选择购买楼盘所在区域");
			return false;
		} else if (TextUtils.isEmpty(housePriceEdit.getText().toString().trim())) {
			((BaseActivity) getActivity()).showToast("请输入房屋总价");
			return false;
		} else if (housePriceEdit.getText().toString().trim().substring(0, 1).equals("0")) {
			((BaseActivity) getActivity()).showToast("房屋总价输入有误,请重新输入!");
			return false;
		} else {
			mortgageBean.setiHousePrice(Integer.parseInt(housePriceEdit.getText().toString().trim()));
		}
		// House area follows the same rules as price: it must be non-empty and must not start with
		// "0".
		if (TextUtils.isEmpty(floorSpaceEdit.getText().toString().trim())) {
			((BaseActivity) getActivity()).showToast("请输入房屋面积");
			return false;
		} else if (floorSpaceEdit.getText().toString().trim().substring(0, 1).equals("0")) {
			((BaseActivity) getActivity()).showToast("房屋面积输入有误,请重新输入!");
			return false;
		} else {
			mortgageBean.setiHouseArea(Integer.parseInt(floorSpaceEdit.getText().toString().trim()));
		}
		if (!TextUtils.isEmpty(buildYearText.getText().toString().trim())
				&& buildYearText.getText().toString().equals("请选择")) {
			((BaseActivity) getActivity()).showToast("请选择建筑年代");
			return false;
		} else if (!TextUtils.isEmpty(loanTypeText.getText().toString().trim())
				&& loanTypeText.getText().toString().equals("请选择")) {
			((BaseActivity) getActivity()).showToast("请选择贷款类型");
			return false;
		} else if (TextUtils.isEmpty(businessLoanEdit.getText().toString().trim())) {
			((BaseActivity) getActivity()).showToast("请输入商贷金额");
			return false;
		} else if (businessLoanEdit.getText().toString().trim().substring(0, 1).equals("0")) {
			((BaseActivity) getActivity()).showToast("商贷金额输入有误,请重新输入!");
			return false;
		} else {
			mortgageBean.setiMortgagePrice((Integer.parseInt(businessLoanEdit.getText().toString().trim())));
		}
		// The fund amount is checked and stored only for loan type 2. For other types it stays at
		// the 0 set when the first loan type was chosen, or at its initial value.
		if (mortgageBean.getiMortgageType() == 2) {
			if (TextUtils.isEmpty(fundLoanEdit.getText().toString().trim())) {
				((BaseActivity) getActivity()).showToast("请输入公积金贷款金额");
				return false;
			} else if (fundLoanEdit.getText().toString().trim().substring(0, 1).equals("0")) {
				((BaseActivity) getActivity()).showToast("公积金贷款金额输入有误,请重新输入!");
				return false;
			} else {
				mortgageBean.setiFundPrice((Integer.parseInt(fundLoanEdit.getText().toString().trim())));
			}

		}
		// Reached only after every check above has passed and every required amount is stored.
		return true;
	}

}
