/*
 * Defines the contract between a remaining-loan calculator screen and its presenter. The view
 * pushes loan type, amounts, terms, rates and dates into the presenter and then calls calculate.
 * It gets rate lists, split amounts, errors and the two results back through View.
 */
package com.fenralia.haofang.business.calculator.presenters;

import com.fenralia.haofang.api.entity.calculator.RemainLoanResultBean;

import java.util.ArrayList;

public interface RemainLoanPresenter {
    void setLoanType(int loanType);

    void setInputRate(int loanType, double rate);

    void setFundAmount(int loanType, CharSequence text);

    void updateTotal();

    void selectDiscount(int loanType, int position);

    void setCommercialAmount(int loanType, CharSequence text);

    void showInterestResult();

    void showPrincipalResult();

    void setLoanYears(int loanType, int year);

    void setStartDate(int... dates);

    void setEndDate(int... dates);

    void setDateRange(int... dates);

    void calculate();

    /**
     * Callbacks the presenter drives; the presenter also reads the raw amount text back through
     * the two getters when it calculates.
     */
    interface View {
        void showRateList(int loanType, ArrayList<String> rates);

        void showInterestResult(RemainLoanResultBean result);

        void showError(String error);
        void showToast(String error);

        void setEnabled(boolean on);

        void showPrincipalResult(RemainLoanResultBean result);

        void showSplitAmounts(int loanType, String... amounts);

        String getFundAmountText();

        String getCommercialAmountText();

        void showResult();

    }
}
