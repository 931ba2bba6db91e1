/*
 * Lets the user pick one asset from a spinner and enter a positive whole-number value, then passes
 * the result back through EventBus. The asset list arrives as an intent extra and is split into
 * parallel id and name lists. An optional existing bean prefills the form for editing. The spinner
 * listener records the chosen position; the title bar's right action validates the input, fills
 * the bean from that position and the entered text, posts it and closes the screen.
 */
package com.fenralia.haofang.business.hfd;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.hfd.replenishInfo.ProductBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.hfd.utils.FormattingUtils;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.widget.component.PaTitleView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_hfd_finance_product)
public class AddFinanceProductActivity extends BaseActivity {

    @ViewById(R.id.et_value)
    EditText valueEdit;
    @ViewById(R.id.spinner)
    Spinner productSpinner;

    @Extra("productbean")
    ProductBean productBean;
    @Extra("Assets")
    ArrayList<ProductBean> assets;
    @Extra("AssetsList")
    ArrayList<ProductBean> assetsList;

    private ArrayList<String> assetIds;
    private ArrayList<String> assetNames;
    private String selectedAssetName;
    private int selectedIndex;

    /**
     * Wires the title bar, then builds the name list before creating the adapter, because the
     * adapter is backed by assetNames.
     */
    @AfterViews
    void setupViews() {
        initPaLeftTitle(this, -1, null, -1, -1, HaofangIcon.IC_BACK);
        initPaTitle(this, R.string.add_new_product, null, -1);
        initPaRightTitle(this, R.string.finish, null, -1, R.color.hfstd_color_text, null);
        initPaListener(new PaTitleView.OnTitleClickListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                submitProduct();
            }
        });

        setupSpinnerListener();
        loadAssetLists();

        productSpinner.setAdapter(new ArrayAdapter<>(this, R.layout.item_hfd_select_product, assetNames));

        // When editing, the stored price is shown after conversion by FormattingUtils, and the
        // spinner moves to the position whose id matches the bean's asset id.
        if (productBean != null) {
            valueEdit.setText(FormattingUtils.toScaledLongString(productBean.getsAssetPrice()));
            productSpinner.setSelection(assetIds.indexOf(productBean.getsAssetId()));
        }
    }

    /**
     * assetIds and assetNames keep the same order as assets, so one index refers to the same asset
     * in all three lists.
     */
    private void loadAssetLists() {
        if (assets != null) {
            assetIds = new ArrayList<>();
            assetNames = new ArrayList<>();
            for (int i = 0; i < assets.size(); i++) {
                assetIds.add(assets.get(i).getsAssetId());
                assetNames.add(assets.get(i).getsAssetName());
            }
        }
    }

    private void setupSpinnerListener() {
        productSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemSelectedEnter(view, position, this);
                // Both the name and the index are kept: the name is the "something is selected"
                // check in submitProduct, and the index picks the id and name in fillProduct.
                selectedAssetName = assets.get(position).getsAssetName();
                selectedIndex = position;
                NBSEventTraceEngine.onItemSelectedExit();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Checks run in order and stop at the first failure: empty text, then a value that is not a
     * positive int (the field is then cleared), then no selection.
     */
    private void submitProduct() {
        if (TextUtils.isEmpty(valueEdit.getText())) {
            showToast(getString(R.string.input_info_value));
        } else if (isNotPositiveInt(valueEdit.getText().toString())) {
            showToast(getString(R.string.illegal_value));
            valueEdit.setText(null);
        } else if (TextUtils.isEmpty(selectedAssetName)) {
            showToast(getString(R.string.pick_product));
        } else {
            // Editing fills the bean received as an extra; otherwise a new one is created and
            // filled.
            ProductBean bean = productBean != null ? productBean : new ProductBean();
            fillProduct(bean);
            finish();
        }
    }


    /**
     * True for anything Integer.valueOf rejects or that parses to zero or less: "12" gives false,
     * "0" and "-3" give true, and "1.5" and "3000000000" throw NumberFormatException and give
     * true.
     */
    private static boolean isNotPositiveInt(String text) {
        try {
            return Integer.valueOf(text) <= 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /**
     * The id comes from assets and the name from assetNames at the same index, which holds because
     * the two lists are built in step. The price text is converted by FormattingUtils before the
     * bean is posted to the default EventBus.
     */
    private void fillProduct(ProductBean bean) {
        bean.setsAssetId(assets.get(selectedIndex).getsAssetId());
        bean.setsAssetPrice(FormattingUtils.toMillionScaled(valueEdit.getText().toString()));
        bean.setsAssetName(assetNames.get(selectedIndex));
        EventBus.getDefault().post(bean);
    }
}
