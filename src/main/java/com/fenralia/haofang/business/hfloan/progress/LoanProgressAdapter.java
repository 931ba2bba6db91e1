/*
 * Renders each loan progress step as a timeline row: a circle, connecting lines above and below, a
 * title, an optional dated description and an optional amount line. getView recycles rows through
 * a ViewHolder kept in the view's tag. It picks colors from three things: the step's own result,
 * the next step's result, and the loan status that updateProgress stores in progressStatus. Every
 * redraw reads that shared field, so updateProgress must set it before the data refresh.
 */
package com.fenralia.haofang.business.hfloan.progress;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norronia.android.library.base.HBaseAdapter;
import com.norronia.android.library.util.DateUtil;
import com.norronia.android.library.util.UIUtil;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.hfloan.LoanProgress;

import java.util.ArrayList;

public class LoanProgressAdapter extends HBaseAdapter<LoanProgress> {

	/**
	 * Loan status last passed to updateProgress. It starts at -1, so rows draw in the grey style
	 * until a status of 1 arrives.
	 */
	private int progressStatus = -1;

	public LoanProgressAdapter(Activity context, ArrayList<LoanProgress> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final LoanProgress progress = mList.get(position);

		ViewHolder holder;
		// Inflation and the findViewById lookups happen only for a new row. Recycled rows reuse
		// the holder from the tag, so a property set in one branch below must also be set in the
		// other, or a reused row keeps the previous step's look.
		if (null == convertView) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_loan_progress, null);
			holder = new ViewHolder();

			holder.titleText = (TextView) convertView
					.findViewById(R.id.loan_title);
			holder.descText = (TextView) convertView
					.findViewById(R.id.loan_desc);
			holder.amountText = (TextView) convertView
					.findViewById(R.id.loan_amount_month);
			holder.lineTop = (TextView) convertView.findViewById(R.id.line_top);
			holder.lineBottom = (TextView) convertView
					.findViewById(R.id.line_bottom);
			holder.circleImage = (ImageView) convertView
					.findViewById(R.id.circle);
			holder.divider = convertView.findViewById(R.id.divider);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// any status other than 1 is drawn in the grey "cancelled" style
		boolean isCancelProgress = progressStatus != 1;

		holder.titleText.setText(progress.getsTitle());

		// Result 1 shows the date line and a 15dp-high top line. Any other result hides the
		// description and stretches the top line to 25dp.
		if (progress.getiProgressResult() == 1) {
			holder.titleText.setTextColor(mContext.getResources().getColor(
					R.color.green_normal_color));

			StringBuilder stringBuilder = new StringBuilder();
			// The timestamp is multiplied by 1000L in long arithmetic, so a value such as
			// 1,500,000,000 becomes 1,500,000,000,000 without int overflow. Four spaces then
			// separate the date from the info text.
			stringBuilder.append(DateUtil.getDateString(
					progress.getiTimeStamp() * 1000L, "yyyy.MM.dd")
					+ "    ");
			stringBuilder.append(progress.getsInfo());
			holder.descText.setText(stringBuilder.toString());
			holder.descText.setVisibility(View.VISIBLE);
			holder.lineTop.setLayoutParams(new LinearLayout.LayoutParams(UIUtil.dip2px(
					mContext, 2), UIUtil.dip2px(mContext, 15)));

		} else {
			holder.titleText.setTextColor(mContext.getResources().getColor(
					R.color.default_text_focus_color));
			holder.descText.setVisibility(View.GONE);
			holder.lineTop.setLayoutParams(new LinearLayout.LayoutParams(UIUtil.dip2px(
					mContext, 2), UIUtil.dip2px(mContext, 25)));
		}

		// The amount line needs all three conditions: result 1, index 2 or later, and a non-empty
		// amount. Rows 0 and 1 never show it.
		if (progress.getiProgressResult() == 1 && position > 1
				&& !TextUtils.isEmpty(progress.getsAmount())) {
			holder.amountText.setText(mContext.getString(
					R.string.loan_amount_month, progress.getsAmount(),
					progress.getsMonths()));
			holder.amountText.setVisibility(View.VISIBLE);
		} else {
			holder.amountText.setVisibility(View.GONE);
		}

		// INVISIBLE keeps the line's space, unlike GONE; the first row has no step above it.
		if (position == 0) {
			holder.lineTop.setVisibility(View.INVISIBLE);
		} else {
			holder.lineTop.setVisibility(View.VISIBLE);
		}

		if (position == getCount() - 1) {
			holder.lineBottom.setVisibility(View.INVISIBLE);
			holder.divider.setVisibility(View.GONE);
		} else {
			holder.lineBottom.setVisibility(View.VISIBLE);
			holder.divider.setVisibility(View.VISIBLE);
		}

		// The bottom line takes the next step's color. On the last row the index clamps to itself,
		// e.g. with 4 rows, position 3 reads row 3, which avoids an out-of-range get.
		int nextPosition = (position + 1) < getCount() ? position + 1 : position;
		LoanProgress nextProgress = mList.get(nextPosition);
		if (nextProgress.getiProgressResult() == 1) {
			holder.lineBottom.setBackgroundColor(mContext.getResources()
					.getColor(isCancelProgress ? R.color.loan_cancel_light_dark_line
							: R.color.green_normal_color));
		} else {
			holder.lineBottom.setBackgroundColor(mContext.getResources()
					.getColor(isCancelProgress ? R.color.loan_cancel_light_dark_line
							: R.color.light_grey));
		}

		// The top line and circle follow this row's own result. In the grey style, a result-1 row
		// gets bold focus-colored text and the other rows get normal dark grey text.
		if (position >= 0 && mList.get(position).getiProgressResult() == 1) {
			holder.lineTop.setBackgroundColor(mContext.getResources()
					.getColor(isCancelProgress ? R.color.loan_cancel_light_dark_line
							: R.color.green_normal_color));
			holder.circleImage
					.setBackgroundResource(isCancelProgress ? R.drawable.circle_gray
							: R.drawable.circle_green);
			if (isCancelProgress) {
				holder.titleText.setTextColor(mContext.getResources().getColor(
						R.color.default_text_focus_color));
				holder.descText.setTextColor(mContext.getResources().getColor(
						R.color.default_text_focus_color));
				holder.amountText.setTextColor(mContext.getResources().getColor(
						R.color.default_text_focus_color));
				holder.titleText.setTypeface(null, Typeface.BOLD);
				holder.descText.setTypeface(null, Typeface.BOLD);
				holder.amountText.setTypeface(null, Typeface.BOLD);
			}
		} else {
			holder.lineTop.setBackgroundColor(mContext.getResources()
					.getColor(isCancelProgress ? R.color.loan_cancel_light_dark_line
							: R.color.light_grey));
			holder.circleImage
					.setBackgroundResource(isCancelProgress ? R.drawable.circle_cancel_gray
							: R.drawable.circle_gray);
			if (isCancelProgress) {
				holder.titleText.setTextColor(mContext.getResources().getColor(
						R.color.dark_grey));
				holder.descText.setTextColor(mContext.getResources().getColor(
						R.color.dark_grey));
				holder.amountText.setTextColor(mContext.getResources().getColor(
						R.color.dark_grey));
				holder.titleText.setTypeface(null, Typeface.NORMAL);
				holder.descText.setTypeface(null, Typeface.NORMAL);
				holder.amountText.setTypeface(null, Typeface.NORMAL);
			}
		}
		return convertView;
	}

	/**
	 * The status is stored before the refresh so that the redraw triggered by notifyDataSetChanged
	 * reads the new value.
	 */
	public void updateProgress(ArrayList<LoanProgress> progressList,
			int loanStatus) {
		progressStatus = loanStatus;
		super.notifyDataSetChanged(progressList);
	}

	public static class ViewHolder {
		public TextView titleText;
		public TextView descText;
		public TextView amountText;
		public TextView lineTop;
		public TextView lineBottom;
		public ImageView circleImage;
		public View divider;
	}

}
