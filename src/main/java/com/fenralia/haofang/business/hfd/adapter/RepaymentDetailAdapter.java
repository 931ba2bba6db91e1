/*
 * Supplies an AdapterView with one row per RepaymentDetailBean, showing name, date and a formatted
 * loan amount, and reuses rows through a GetView holder kept in the view's tag. Unlike the process
 * adapter it accepts null data: the list then stays null and getCount reports zero rows.
 */
package com.fenralia.haofang.business.hfd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.hfd.sercured.myhfd.RepaymentDetailBean;
import com.fenralia.haofang.api.entity.hfd.sercured.myhfd.RepaymentDetailData;

import java.util.ArrayList;

public class RepaymentDetailAdapter extends BaseAdapter {

    Context context;
    ArrayList<RepaymentDetailBean> beanList;

    @Override
    public Object getItem(int position) {
        return getBean(position);
    }

    public RepaymentDetailAdapter(Context context, RepaymentDetailData repaymentDetailData) {
        // With null data getaList is never called, so beanList keeps its default null.
        if (repaymentDetailData != null) {
            this.beanList = repaymentDetailData.getaList();
        }
        this.context = context;
    }

    @Override
    public int getCount() {
        // the list stays null when no repayment data was passed in
        return beanList == null ? 0 : beanList.size();
    }

    public RepaymentDetailBean getBean(int position) {
        // Returns null when no list is held or when position equals the size; a negative or larger
        // position still reaches ArrayList.get and throws.
        if (this.beanList != null && position != this.beanList.size()) {
            return  this.beanList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GetView getView = null;
        if (convertView == null) {
            // Inflating with a null parent means the item layout's root layout params are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hfd_repayment_detail, null);
            getView = new GetView();
            getView.repayNameView = (TextView) convertView.findViewById(R.id.tv_repayment_name);
            getView.repayDateView = (TextView) convertView.findViewById(R.id.tv_repayment_date);
            getView.loanAmountView = (TextView) convertView.findViewById(R.id.tv_repayment_loan_amount);
            // Storing the holder in the tag lets recycled rows skip the three findViewById
            // lookups.
            convertView.setTag(getView);
        } else {
            getView = (GetView) convertView.getTag();
        }

        getView.repayNameView.setText(getBean(position).getsRepayName());
        getView.repayDateView.setText(getBean(position).getsRepayDate());
        // The amount is treated as hundredths: 12345 times 0.01 gives 123.45, shown as "123.45元";
        // %.2f rounds to two places and uses the default locale's decimal separator.
        getView.loanAmountView.setText(String.format("%.2f元", getBean(position).getiLoanAmount() * 0.01d));
        return convertView;
    }

    /**
     * Holder for the three text views of one row, created once per inflated view.
     */
    class GetView {
        TextView repayNameView;
        TextView repayDateView;
        TextView loanAmountView;
    }
}
