/*
 * Fills a caller-supplied FrameLayout with one of three result panels: ID card front, ID card back
 * or bank card. Each show method empties the container, inflates the matching layout straight into
 * it, then copies the result's text fields into the TextViews found by id inside that container.
 */
package com.pingan.ocft.ocrlib.result;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pingan.ocft.ocrlib.R;
import com.pingan.ocft.ocrlib.bean.BankCardResult;
import com.pingan.ocft.ocrlib.bean.IDCardOppositeResult;
import com.pingan.ocft.ocrlib.bean.IDCardPositiveResult;

/**
 * 结果面板渲染工具
 */
public class ResultViewRenderer {

    /**
     * Every panel is inflated into this container and looked up from it, so each show call
     * replaces whatever it held before.
     */
    private FrameLayout container;

    public ResultViewRenderer(FrameLayout container) {
        this.container = container;
    }

    public void clear() {
        container.removeAllViews();
    }

    public void showIdOpposite(IDCardOppositeResult oppositeResult) {
        // A null result returns before removeAllViews, so the previous panel stays visible.
        if (oppositeResult == null) { return; }
        container.removeAllViews();
        // Passing the container as root attaches the inflated layout to it, which is why the
        // lookup below searches the container itself rather than a returned child.
        LayoutInflater.from(container.getContext()).inflate(R.layout.result_idcard_opposite,
                container);
        View view = container;
        bindIdOpposite(view, oppositeResult);
    }

    public void showIdPositive(IDCardPositiveResult positiveResult) {
        if (positiveResult == null) return;
        container.removeAllViews();
        LayoutInflater.from(container.getContext()).inflate(R.layout.result_idcard_positive,
                container);
        View view = container;
        bindIdPositive(view, positiveResult);
    }

    public void showBankCard(BankCardResult cardResult) {
        if (cardResult == null) return;
        container.removeAllViews();
        LayoutInflater.from(container.getContext()).inflate(R.layout.result_bankcard, container);
        View view = container;
        bindBankCard(view, cardResult);
    }

    /**
     * Requires result_idcard_positive to be the inflated layout, with each of these ids present as
     * a TextView.
     */
    private void bindIdPositive(View v, IDCardPositiveResult result) {
        ((TextView) v.findViewById(R.id.result_idpositive_name)).setText(result.name);
        ((TextView) v.findViewById(R.id.result_idpositive_sex)).setText(result.sex);
        ((TextView) v.findViewById(R.id.result_idpositive_nation)).setText(result.nation);
        ((TextView) v.findViewById(R.id.result_idpositive_birthday)).setText(result.birthday);
        ((TextView) v.findViewById(R.id.result_idpositive_address)).setText(result.address);
        ((TextView) v.findViewById(R.id.result_idpositive_no)).setText(result.cardNo);
    }

    /**
     * Requires result_idcard_opposite to be inflated; only the issuing organization and the
     * validity period are shown.
     */
    private void bindIdOpposite(View v, IDCardOppositeResult result) {
        ((TextView) v.findViewById(R.id.result_idopposite_signing)).setText(result.issuingOrganization);
        ((TextView) v.findViewById(R.id.result_idopposite_validPeriod)).setText(result.validPeriod);
    }

    /**
     * Requires result_bankcard to be inflated; shows the bank name and card number.
     */
    private void bindBankCard(View v, BankCardResult result) {
        ((TextView) v.findViewById(R.id.result_bankcard_name)).setText(result.bankName);
        ((TextView) v.findViewById(R.id.result_bankcard_no)).setText(result.cardNo);
    }

}
