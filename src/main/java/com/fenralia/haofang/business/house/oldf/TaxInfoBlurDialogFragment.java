/*
 * Shows a second-hand house's tax breakdown as a dialog over a blurred backdrop. newInstance
 * stores the blur settings in the fragment arguments; showTaxInfo stores the tax data and then
 * shows the dialog, and onCreateDialog inflates esf_taxes_pop and fills it from that data. The
 * data has to be set before the dialog is created, since onCreateDialog reads it directly.
 */
package com.fenralia.haofang.business.house.oldf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.house.Esf.EsfTaxInfoData;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.viewlibrary.widget.blurdialogfragment.BaseBlurDialogFragment;

public class TaxInfoBlurDialogFragment extends BaseBlurDialogFragment {

    /**
     * Kept only in this field, not in the arguments bundle, and read when the dialog is built.
     */
    private EsfTaxInfoData taxInfo;

    /**
     * create a default TaxInfoBlurDialogFragment with down scale factor = 5.0f ,
     * blur radius = 8 and dimming effect = true
     *
     * @return a TaxInfoBlurDialogFragment
     */
    public static TaxInfoBlurDialogFragment newInstance() {
        return newInstance(8, 5.0f, true, false);
    }

    /**
     * create a TaxInfoBlurDialogFragment
     *
     * @param blurRadius      : the radius of effect
     * @param downScaleFactor : the ratio to reduce the bitmap
     * @param dimming         : true to draw semi-transparent black above bitmap
     * @param debug           : true to output debug information
     */
    public static TaxInfoBlurDialogFragment newInstance(int blurRadius, float downScaleFactor, boolean dimming, boolean debug) {
        TaxInfoBlurDialogFragment blurDialogFragment = new TaxInfoBlurDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_key_blur_radius", blurRadius);
        bundle.putFloat("bundle_key_down_scale_factor", downScaleFactor);
        bundle.putBoolean("bundle_key_dimming_effect", dimming);
        bundle.putBoolean("bundle_key_debug_effect", debug);
        // setArguments keeps these blur settings with the fragment when it is recreated.
        blurDialogFragment.setArguments(bundle);
        return blurDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // The layout is inflated without a parent; each tax line below appends 元 to its amount and
        // is set to null text when reference_tax is null.
        View layout = inflater.inflate(R.layout.esf_taxes_pop, null);


        ((TextView) layout.findViewById(R.id.tv_taxation)).setText(taxInfo.taxation);
        ((TextView) layout.findViewById(R.id.tv_deedtax)).setText(taxInfo.reference_tax == null ? null : taxInfo.reference_tax.deedtax + "元");
        ((TextView) layout.findViewById(R.id.tv_value_added_tax)).setText(taxInfo.reference_tax == null ? null : taxInfo.reference_tax.value_added_tax + "元");
        ((TextView) layout.findViewById(R.id.tv_personal_income_tax)).setText(taxInfo.reference_tax == null ? null : taxInfo.reference_tax.personal_income_tax + "元");
        // The landed-price row shows only for a value other than the exact string "0": "0" hides
        // both the text and view_landed_content, while "0.00" still appears as "0.00元".
        if (taxInfo.reference_tax != null && !taxInfo.reference_tax.landed_price.contentEquals("0")) {
            ((TextView) layout.findViewById(R.id.tv_landed_price)).setText(taxInfo.reference_tax != null ? (taxInfo.reference_tax.landed_price + "元") : null);
        } else {
            layout.findViewById(R.id.tv_landed_price).setVisibility(View.GONE);
            layout.findViewById(R.id.view_landed_content).setVisibility(View.GONE);
        }


        final TextView infoIcon = (TextView) layout.findViewById(R.id.info_icon);
        // Draws the info icon in grey #999999 at size 10.
        IconfontUtil.setIcon(getActivity(), infoIcon, "#999999", 10, new Icon[]{HaofangIcon.ICON_INFO});

        builder.setView(layout);

        return builder.create();
    }

    public void setTaxInfo(EsfTaxInfoData taxInfo) {
        this.taxInfo = taxInfo;
    }

    /**
     * Sets the data first because show schedules the dialog's creation, where taxInfo is read; the
     * tag passed is the simple class name, TaxInfoBlurDialogFragment.
     */
    public void showTaxInfo(FragmentManager fm, EsfTaxInfoData taxInfoData) {
        setTaxInfo(taxInfoData);
        super.show(fm, getClass().getSimpleName());
    }
}
