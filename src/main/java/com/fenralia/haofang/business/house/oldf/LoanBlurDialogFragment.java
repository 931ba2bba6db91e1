/*
 * Dialog fragment with a blurred backdrop that shows a loan amount, a rate and a list of per-term
 * payments taken from an EsfTaxInfoData. Callers build it with newDefaultInstance or newInstance,
 * which put the blur settings into the arguments Bundle for the base class. They then call
 * showWithListener, which stores the listener and tax data before showing. onCreateDialog reads
 * taxInfo when it builds the view, so the data must be set before the dialog is created. Tapping
 * the loan button notifies the listener and then dismisses the dialog.
 */
package com.fenralia.haofang.business.house.oldf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norronia.android.library.util.ViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.house.Esf.EsfTaxInfoData;
import com.fenralia.haofang.viewlibrary.widget.blurdialogfragment.BaseBlurDialogFragment;

import java.util.List;

public class LoanBlurDialogFragment extends BaseBlurDialogFragment {
    private View loanButton;
    /**
     * May stay null; the loan button then only dismisses.
     */
    HfBlurDialogCreateListener listener;
    /**
     * Held only in this field, not in the arguments Bundle.
     */
    private EsfTaxInfoData taxInfo;

    public static LoanBlurDialogFragment newDefaultInstance() {
        // Defaults: blur radius 8, downscale factor 5, dimming on, debug off.
        return newInstance(8,5F,true,false);
    }

    public static LoanBlurDialogFragment newInstance(int blurRadius, float downScaleFactor, boolean dimmingEffect, boolean debugEffect) {
        LoanBlurDialogFragment fragment = new LoanBlurDialogFragment();

        // The settings travel in the arguments Bundle under these keys rather than through
        // constructor parameters.
        Bundle args = new Bundle();
        args.putInt("bundle_key_blur_radius", blurRadius);
        args.putFloat("bundle_key_down_scale_factor", downScaleFactor);
        args.putBoolean("bundle_key_dimming_effect", dimmingEffect);
        args.putBoolean("bundle_key_debug_effect", debugEffect);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // No parent is passed because the AlertDialog supplies the container through setView.
        final View loanPop = getActivity().getLayoutInflater().inflate(R.layout.esf_loan_pop, null);
        loanButton = loanPop.findViewById(R.id.to_Loan);
        loanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                onLoanClicked();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Amount and rate are filled only when both taxInfo and its loan_details exist; otherwise
        // the layout's own text stays.
        if (taxInfo != null && taxInfo.loan_details != null) {
            ((TextView)loanPop.findViewById(R.id.tv_amount)).setText(taxInfo.loan_details.amount);
            ((TextView)loanPop.findViewById(R.id.tv_rate)).setText(taxInfo.loan_details.rate);
        }

        ListView lv = (ListView) loanPop.findViewById(R.id.lv);
        // A null list is allowed here because MonthAdapter counts it as zero rows.
        List<EsfTaxInfoData.LoanItem> loanItems = (taxInfo != null && taxInfo.loan_details != null) ? taxInfo.loan_details.list : null;
        MonthAdapter monthAdapter = new MonthAdapter(getActivity(), loanItems);
        lv.setAdapter(monthAdapter);

        // Use the Builder class for convenient dialog construction
        builder.setView(loanPop);

        // Create the AlertDialog object and return it
        return builder.create();
    }

    /**
     * The listener runs before dismiss, so it still sees the dialog attached.
     */
    public void onLoanClicked() {
        if (listener != null)
            listener.onConfirm();
        dismiss();
    }

    public void setTaxInfo(EsfTaxInfoData taxInfo){
        this.taxInfo = taxInfo;
    }

    /**
     * A null listener keeps any listener already set, but taxInfo is always replaced, even by
     * null. The simple class name serves as the fragment tag.
     */
    public void showWithListener(FragmentManager fm, HfBlurDialogCreateListener listener, EsfTaxInfoData taxInfo) {
        if (null != listener){
            this.listener = listener;
        }
        setTaxInfo(taxInfo);
        super.show(fm, getClass().getSimpleName());
    }

    public class MonthAdapter extends BaseAdapter
    {

        private List<EsfTaxInfoData.LoanItem> items;
        private Context context;

        public MonthAdapter(Context context, List<EsfTaxInfoData.LoanItem> items)
        {
            this.items = items;
            this.context = context;
        }

        @Override
        public int getCount()
        {
            // A null list yields zero rows, so getItem and getView are never asked for a row of a
            // null list.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position)
        {
            return items.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            // Every row reports id 0, so rows have no distinct ids.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // Reuses the recycled row view when the ListView offers one and inflates a new one
            // only otherwise.
            if (convertView == null)
                convertView = LayoutInflater.from(context).inflate(R.layout.item_esfdetail_taxinfo_moth_payment, parent, false);
            EsfTaxInfoData.LoanItem loanItem = (EsfTaxInfoData.LoanItem) getItem(position);
            ((TextView)ViewHolder.get(convertView, R.id.tv_years)).setText(""+loanItem.years);
            ((TextView)ViewHolder.get(convertView, R.id.tv_month_payment)).setText(""+loanItem.month_payment);
            ((TextView)ViewHolder.get(convertView, R.id.tv_interest)).setText(""+loanItem.interest);
            return convertView;
        }
    }

    /**
     * Called when the loan button in the dialog is tapped.
     */
    public interface HfBlurDialogCreateListener{
       void onConfirm();
    }
}
