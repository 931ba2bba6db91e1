/*
 * Shows a repayment schedule as a list. `launch` puts an array of per-period amounts into an
 * Intent aimed at the subclass `PaybackDetailActivity_`. Once the views are bound, `setupViews`
 * reads that array back and hands it to `PaybackDetailAdapter`, which turns each entry into one
 * numbered row. The extra's key string must match in `launch` and `setupViews`, or the list comes
 * up empty.
 */
package com.fenralia.haofang.business.calculator;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norronia.android.library.util.ViewHolder;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_calculator_payback_detail)
public class PaybackDetailActivity extends BaseActivity {

    /**
     * The target is the subclass `PaybackDetailActivity_` because that subclass assigns the view
     * fields and calls `setupViews`; without it `detailListView` would stay null.
     */
    public static void launch(Context mContext,double[] results){
        Intent intent = new Intent();
        intent.setClass(mContext, PaybackDetailActivity_.class);
        intent.putExtra("key_of_calculator_result",results);
        mContext.startActivity(intent);
    }

    @ViewById(R.id.detail_listview)
    ListView detailListView;

    @ViewById(R.id.title_pagelabel_tv)
    TextView pageLabelView;

    @AfterViews
    void setupViews() {
        initPaLeftTitle(this, -1, null, -1, -1, HaofangIcon.IC_BACK);
        initPaTitle(this, R.string.calculator_payment_detail, null, -1);
        Intent intent = getIntent();
        // If the extra is absent, `getDoubleArrayExtra` returns null, and the adapter then reports
        // zero rows instead of failing.
        if (intent != null) {
            double[] results = intent.getDoubleArrayExtra("key_of_calculator_result");
            PaybackDetailAdapter adapter = new PaybackDetailAdapter(results,this);
            detailListView.setAdapter(adapter);
        }
    }
    /**
     * Read-only adapter over the amounts array: row count equals the array length, and each row's
     * text comes from `formatItem`.
     */
    private class PaybackDetailAdapter extends BaseAdapter {

        private double[] results;
        private Context context;
        public PaybackDetailAdapter(double[] results, Context context) {
            this.context = context;
            this.results = results;
        }

        @Override
        public int getCount() {
            // A null array counts as empty, so a launch without results shows an empty list.
            return results != null ? results.length : 0;
        }

        // Amounts are stored in units of ten thousand
        public String formatItem(int position) {
            // Builds a 1-based row from the template, scaling by 10000 and rounding to two
            // decimals. For example, position 0 holding 0.35 gives index 1 and "3500.00". A null
            // array or an out-of-range position yields "0".
            return results != null && position < results.length ? getString(R.string.calculator_result_repay_item_template,(position + 1),String.format("%.2f",results[position]*10000)) : "0";
        }

        @Override
        public Object getItem(int position) {
            return formatItem(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A new row is inflated only when no recycled view is offered; otherwise the old
                // row is reused and only its text is replaced.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_choose_type, parent, false);
            }
            ((TextView) ViewHolder.get(convertView, R.id.choose_description)).setText(formatItem(position));
            return convertView;
        }
    }
}
