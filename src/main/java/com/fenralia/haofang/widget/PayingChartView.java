/*
 * Renders a payment breakdown as a ring-shaped pie chart with a legend row, an amount text and a
 * coloured dot for each of four parts, a total inside the ring and a separate monthly amount. The
 * constructors inflate the layout and set up the chart through initView, so the view fields are
 * filled before any setData call. setData turns each amount string into a number with parseAmount.
 * Each amount that parses becomes a slice and shows its text with its unit appended, while a
 * missing or unreadable one shows a dash placeholder and adds no slice.
 */
package com.fenralia.haofang.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.Utils;
import com.fenralia.haofang.R;

import java.util.ArrayList;
import java.util.List;

public class PayingChartView extends FrameLayout {

	/**
	 * Filled by initView from the inflated layout and read by setData; each TextView group holds
	 * one view per payment part.
	 */
	private PieChart pieChart;
	private TextView firstPayValue, loanValue, interestValue, taxValue;
	private TextView firstPayLegend, loanLegend, interestLegend, taxLegend;
	private TextView firstPayForm, loanForm, interestForm, taxForm;
	private TextView monthPay;

	public PayingChartView(Context context) {
		super(context);
		initView();
	}

	public PayingChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public PayingChartView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	private void initView() {
		// The two-argument inflate with this as root attaches the layout as children of this
		// FrameLayout, so the findViewById calls below search it.
		LayoutInflater.from(getContext()).inflate(R.layout.layout_paying_chart, this);

		pieChart = findViewById(R.id.pie_paying_chart);

		firstPayValue = findViewById(R.id.tv_first_pay_paying_chart);
		loanValue = findViewById(R.id.tv_loan_paying_chart);
		interestValue = findViewById(R.id.tv_interest_paying_chart);
		taxValue = findViewById(R.id.tv_tax_paying_chart);

		firstPayLegend = findViewById(R.id.tv_first_pay_legend_paying_chart);
		loanLegend = findViewById(R.id.tv_loan_legend_paying_chart);
		interestLegend = findViewById(R.id.tv_interest_legend_paying_chart);
		taxLegend = findViewById(R.id.tv_tax_legend_paying_chart);

		firstPayForm = findViewById(R.id.tv_first_pay_form_paying_chart);
		loanForm = findViewById(R.id.tv_loan_form_paying_chart);
		interestForm = findViewById(R.id.tv_interest_form_paying_chart);
		taxForm = findViewById(R.id.tv_tax_form_paying_chart);

		monthPay = findViewById(R.id.tv_month_pay_paying_chart);

		pieChart.setTouchEnabled(true);

		pieChart.setDrawHoleEnabled(true);
		pieChart.setDrawCenterText(true);
		pieChart.setDrawEntryLabels(false);

		pieChart.getDescription().setEnabled(false);
		// A transparent circle radius of 0 and a hole of 88 percent of the radius leave a thin
		// ring, with the centre text drawn inside the hole.
		pieChart.setTransparentCircleRadius(0f);
		pieChart.setHoleRadius(88f);
		// Touch stays enabled, but tapping does not select or highlight a slice.
		pieChart.setHighlightPerTapEnabled(false);
	}

	/**
	 * Takes six value and unit pairs; a unit is only appended to its text and never parsed. Slices
	 * are sized against each other, not against the total: firstPay "30" with loan "70" gives a
	 * 30/70 split whatever totalStr holds. For example, firstPayStr "30" with firstPayUnit "万"
	 * adds a 30f slice and shows "30万", while null, "" or "abc" shows "————" and adds no slice.
	 */
	public void setData(String firstPayStr, String firstPayUnit,
						String loanStr, String loanUnit,
						String interestStr, String interestUnit,
						String taxStr, String taxUnit,
						String monthPayStr, String monthPayUnit,
						String totalStr, String totalUnit) {
		Float firstPay = parseAmount(firstPayStr);
		Float loan = parseAmount(loanStr);
		Float interest = parseAmount(interestStr);
		Float tax = parseAmount(taxStr);
		Float monthPay = parseAmount(monthPayStr);
		Float total = parseAmount(totalStr);

		List<PieEntry> entries = new ArrayList<>();
		// entries and colors are appended in pairs, so the i-th colour always belongs to the i-th
		// slice even when some parts are skipped.
		List<Integer> colors = new ArrayList<>();

		int blue = getResources().getColor(R.color.hfstd_color_misc_blue);
		firstPayLegend.setText("首付");
		// The label and dot are set even when the amount is missing, so the legend row keeps its
		// colour while only its value shows the placeholder.
		firstPayForm.setBackground(createDotDrawable(blue));
		if (firstPay != null) {
			entries.add(new PieEntry(firstPay, "首付"));
			colors.add(blue);
			firstPayValue.setText(firstPayStr + firstPayUnit);
		} else {
			firstPayValue.setText("————");
		}

		int red = getResources().getColor(R.color.hfstd_color_misc_red);
		loanLegend.setText("贷款");
		loanForm.setBackground(createDotDrawable(red));
		if (loan != null) {
			entries.add(new PieEntry(loan, "贷款"));
			colors.add(red);
			loanValue.setText(loanStr + loanUnit);
		} else {
			loanValue.setText("————");
		}

		int yellow = getResources().getColor(R.color.hfstd_color_misc_yellow);
		interestLegend.setText("利息");
		interestForm.setBackground(createDotDrawable(yellow));
		if (interest != null) {
			entries.add(new PieEntry(interest, "利息"));
			colors.add(yellow);
			interestValue.setText(interestStr + interestUnit);
		} else {
			interestValue.setText("————");
		}

		int gray = getResources().getColor(R.color.hfstd_color_text_hints);
		taxLegend.setText("税");
		taxForm.setBackground(createDotDrawable(gray));
		if (tax != null) {
			entries.add(new PieEntry(tax, "税"));
			colors.add(gray);
			taxValue.setText(taxStr + taxUnit);
		} else {
			taxValue.setText("————");
		}

		if (total != null) {
			// total is parsed only to choose between its text and the placeholder; it feeds no
			// slice.
			pieChart.setCenterText(buildCenterText("共需支付\n" + totalStr + totalUnit));
		} else {
			pieChart.setCenterText(buildCenterText("共需支付\n————"));
		}

		// monthPay is parsed only to decide whether the raw text or the placeholder is shown.
		if (monthPay != null) {
			this.monthPay.setText(monthPayStr + monthPayUnit);
		} else {
			this.monthPay.setText("————");
		}

		// When no amount parses, entries is empty and the chart receives a data set with no
		// slices; the empty label goes with the disabled chart legend below.
		PieDataSet set = new PieDataSet(entries, "");
		set.setDrawValues(false);
		set.setHighlightEnabled(false);
		set.setColors(colors);

		PieData pieData = new PieData();
		pieData.setDrawValues(false);
		pieData.setHighlightEnabled(false);
		pieData.setDataSet(set);

		pieChart.setData(pieData);
		pieChart.getLegend().setEnabled(false);
		// Forces a redraw with the new data and centre text.
		pieChart.invalidate();
	}

	/**
	 * Returns null for null or empty input, and also when Float.parseFloat throws
	 * NumberFormatException. For example, "12.5" gives 12.5f and "12,5" gives null.
	 */
	private static Float parseAmount(String amount) {
		Float value = null;
		if (!TextUtils.isEmpty(amount)) {
			try {
				value = Float.parseFloat(amount);
			} catch (NumberFormatException ignore) {
			}
		}
		return value;
	}

	/**
	 * The spans assume the text begins with the four characters 共需支付 followed by a newline at
	 * index 4. Both callers build it that way, so 0 to 4 styles the caption and 5 to the end
	 * styles the amount or placeholder. Both parts are 14dp and differ only in colour.
	 */
	private SpannableString buildCenterText(String text) {
		SpannableString centerText = new SpannableString(text);
		centerText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.hfstd_color_text_minor)),
				0, 4, 0);
		centerText.setSpan(new AbsoluteSizeSpan((int) Utils.convertDpToPixel(14f)),
				0, 4, 0);

		centerText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.hfstd_color_text_highlight)),
				5, centerText.length(), 0);
		centerText.setSpan(new AbsoluteSizeSpan((int) Utils.convertDpToPixel(14f)),
				5, centerText.length(), 0);
		return centerText;
	}

	/**
	 * A filled oval with no intrinsic size, so as a background it stretches to the bounds of the
	 * form view that holds it.
	 */
	private ShapeDrawable createDotDrawable(int color) {
		ShapeDrawable drawable = new ShapeDrawable();
		drawable.setShape(new OvalShape());
		drawable.getPaint().setColor(color);
		drawable.getPaint().setStyle(Paint.Style.FILL);
		return drawable;
	}
}
