/*
 * Filter popup for the map with three modes chosen by the static currentType: 0 has a price slider
 * in 元 plus price options, 1 uses 万 and adds an area slider, and 2 adds room, direction and tag
 * options. The slider listeners write the chosen range into the package-visible fields, and the
 * radio groups hold the option choices. Confirm turns these into codes and passes them to
 * OnScreeningDataListener. Reset clears the UI and MapScreeningSeekBar's touched flags and
 * notifies OnScreeningResetListener. refreshPriceSlider and refreshAreaSlider branch on
 * currentType, so it must be set before they run.
 */
package com.fenralia.haofang.map.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.R;

import java.util.regex.Pattern;

@NBSInstrumented
public class MapScreeningPupopWindow extends PopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener {

	// 范围说明文字（不限/左右/以下/以上）
	TextView priceRangeText, areaRangeText;
	// 选中的范围文字
	String selectedText;
	// 选中的最小值
	String minPrice, minArea;
	// 选中的最大值
	String maxPrice, maxArea;
	// 选中的分类
	String selectedCategory;
	// 显示选中范围的文字
	TextView priceValueText, areaValueText;

	/**
	 * Static, so every popup and the slider listeners share one mode. Reset copies it into
	 * MapScreeningSeekBar.currentType, which that bar's onDraw reads.
	 */
	public static int currentType = 0;
	LinearLayout sliderLayout;
	private LinearLayout extraLayout;

	private MapScreeningSeekBar priceSeekBar, areaSeekBar;

    /**
     * Progress restored when a slider is rebuilt; a value of 0 or below starts the bar at 0.
     */
    private int initialPriceProgress, initialAreaProgress;

	private OnScreeningResetListener resetListener;

	private OnScreeningDataListener dataListener;

	private RadioButton priceOption1, priceOption2, priceOption3, priceOption4, priceOption5;
	private RadioGroup priceGroup, roomGroup, orientationGroup, floorGroup, decorationGroup;

	/**
	 * Codes saved by the last confirm. The refresh methods re-check the matching radio buttons
	 * from them, and clearAllSelections sets them to null.
	 */
	private String priceCode, roomCode, tagCode, directionCode;

	@Override
	public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.tv_map_screening_confirm:
			switch (currentType) {
			case 0:
				// Types 0 and 1 map the sixth price option to "10", while type 2 maps it to "6".
				// The progress values passed on are slider indexes, not prices.
				priceCode = getPriceCode();
				if (dataListener != null) {
					dataListener.onPriceSelected(minPrice, maxPrice, priceCode, priceSeekBar.getProgress());
				}
				break;
			case 1:
				priceCode = getPriceCode();
				if (dataListener != null) {
					dataListener.onPriceAreaSelected(minPrice, maxPrice, minArea, maxArea, priceCode, priceSeekBar.getProgress(),
							areaSeekBar.getProgress());
				}
				break;
			case 2:
				priceCode = getPriceCodeType2();
				roomCode = getRoomCode();
				tagCode = getTagCode();
				directionCode = getDirectionCode();
				if (dataListener != null) {
					dataListener.onAllSelected(minPrice, maxPrice, priceCode, priceSeekBar.getProgress(),
							roomCode, directionCode, tagCode);
				}
				break;
			}
			// The popup is dismissed for every type, even when no data listener is set.
			dismiss();
			break;
		case R.id.tv_map_screening_reset:
			clearAllSelections();
			// SeekBar ignores setProgress with the current value, so stepping to 1 first makes the
			// move to 0 a real change and redraw, even for a bar already at 0.
			priceSeekBar.setProgress(1);
	        areaSeekBar.setProgress(1);
	        priceSeekBar.setProgress(0);
	        areaSeekBar.setProgress(0);
			priceRangeText.setText("不限");
			areaRangeText.setText("不限");
			priceValueText.setVisibility(View.GONE);
			areaValueText.setVisibility(View.GONE);
			MapScreeningSeekBar.currentType = currentType;

			// Only the current type's touched flags are cleared. Other types keep theirs, so their
			// sliders still show a range when that type is opened again.
			switch (currentType) {
			case 0:
				MapScreeningSeekBar.priceTouchedType0 = false;
				break;
			case 1:
				MapScreeningSeekBar.priceTouchedType1 = false;
				MapScreeningSeekBar.areaTouchedType1 = false;
				break;
			case 2:
				MapScreeningSeekBar.areaTouchedType2 = false;
				MapScreeningSeekBar.priceTouchedType2 = false;
				break;
			default:
				break;
			}

			if (resetListener != null) {
				resetListener.onReset(currentType);
			}
			break;
		// A tap on the popup root closes it, just like the close button.
		case R.id.map_screening_popup:
		case R.id.tv_map_screening_close:
			dismiss();
			break;
		}
        NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * There is one callback per mode: onPriceSelected for type 0, onPriceAreaSelected for 1 and
	 * onAllSelected for 2. Bounds are digit strings, or null for an open side.
	 */
	public static interface OnScreeningDataListener {

		void onPriceSelected(String priceFrom, String priceTo, String code, int selectIndex);

		void onPriceAreaSelected(String priceFrom, String priceTo, String areaFrom, String areaTo, String code, int priceSelectIndex,
				int areaSelectIndex);

		void onAllSelected(String priceFrom, String priceTo, String code, int selectIndex, String room, String direction,
				String tag);
	}

	public static interface OnScreeningResetListener {

		void onReset(int type);
	}

	public static interface OnScreeningCloseListener {

	}

	/**
	 * Click handler for category buttons. categoryCode must be set before a click because equals
	 * is called on it. Codes 1–3 clear the room group and codes 4–6 clear the price group, so
	 * picking one kind drops the other.
	 */
	@NBSInstrumented
	class BtnSelected implements View.OnClickListener {
		public String categoryCode;

		@Override
		public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
			selectedCategory = categoryCode;
			if (categoryCode.equals("1") || categoryCode.equals("2") || categoryCode.equals("3")) {
				roomGroup.clearCheck();
			}

			if (categoryCode.equals("4") || categoryCode.equals("5") || categoryCode.equals("6")) {
				priceGroup.clearCheck();
			}
            NBSEventTraceEngine.onClickEventExit();
		}
	}

	/**
	 * 初始化价格范围seekbar
	 */
	final void refreshPriceSlider() {

		if (currentType == 0) {

			// Type 0 uses 5000–85000 元 in steps of 1000 with span 3, which gives a max of 76, and
			// hides sliderLayout.
			priceSeekBar.setData(85000, 5000, 1000, "元", 3);
			priceSeekBar.setProgress(initialPriceProgress > 0 ? initialPriceProgress : 0);
            if (priceCode != null) {
                applyPriceSelection(priceCode);
            }
			sliderLayout.setVisibility(View.GONE);
			// The touched flag, not the progress, decides whether the label reads "不限" or "左右"
			// with the value shown.
			if (!MapScreeningSeekBar.priceTouchedType0) {
				priceRangeText.setText("不限");
				priceValueText.setVisibility(View.GONE);
			} else {
				priceRangeText.setText("左右");
				priceValueText.setVisibility(View.VISIBLE);
			}

		} else if (currentType == 1) {

			// Type 1 uses 20–600 万 in steps of 20 with span 3, which gives a max of 25.
			priceSeekBar.setData(600, 20, 20, "万", 3);
			priceSeekBar.setProgress(initialPriceProgress > 0 ? initialPriceProgress : 0);
            if (priceCode != null) {
                applyPriceSelection(priceCode);
            }
			if (!MapScreeningSeekBar.priceTouchedType1) {
				priceRangeText.setText("不限");
				priceValueText.setVisibility(View.GONE);
			} else {
				priceRangeText.setText("左右");
				priceValueText.setVisibility(View.VISIBLE);
			}

		} else if (currentType == 2) {
			// Type 2 uses 500–10000 元 in steps of 500 with span 2, which gives a max of 17, and
			// also restores the room, direction and tag choices.
			priceSeekBar.setData(10000, 500, 500, "元", 2);
			priceSeekBar.setProgress(initialPriceProgress > 0 ? initialPriceProgress : 0);
            if (priceCode != null) {
                applyPriceSelectionType2(priceCode);
            }
            if (roomCode != null) {
                applyRoomSelection(roomCode);
            }
            if (directionCode != null) {
                applyDirectionSelection(directionCode);
            }
            if (tagCode != null) {
                applyTagSelection(tagCode);
            }
			if (!MapScreeningSeekBar.priceTouchedType2) {
				priceRangeText.setText("不限");
				priceValueText.setVisibility(View.GONE);
			} else {
				priceRangeText.setText("左右");
				priceValueText.setVisibility(View.VISIBLE);
			}
		}
	}

    /**
     * Only codes "3" and "2" have a tag button; any other value checks nothing.
     */
    private void applyTagSelection(String value) {
        switch (value) {
            case "3":
                tagOption3.setChecked(true);
                break;
            case "2":
                tagOption2.setChecked(true);
                break;
        }
    }
    private void applyDirectionSelection(String value) {
        switch (value) {
            case "1":
                directionOption1.setChecked(true);
                break;
            case "2":
                directionOption2.setChecked(true);
                break;
        }
    }
    /**
     * Room codes "1" to "3" each check one button; other values leave the group as it is.
     */
    private void applyRoomSelection(String value) {
        switch (value) {
            case "1":
                roomOption1.setChecked(true);
                break;
            case "2":
                roomOption2.setChecked(true);
                break;
            case "3":
                roomOption3.setChecked(true);
                break;
        }
    }

	/**
	 * 初始化面积范围seekbar
	 */
	final void refreshAreaSlider() {

		if (currentType == 1) {

			// Both area modes use 20–300 m² in steps of 10 with span 2, which gives a max of 26.
			areaSeekBar.setData(300, 20, 10, "m²", 2);
			areaSeekBar.setProgress(initialAreaProgress > 0 ? initialAreaProgress : 0);
            if (priceCode != null) {
                applyPriceSelection(priceCode);
            }
			if (!MapScreeningSeekBar.areaTouchedType1) {
				areaRangeText.setText("不限");
				areaValueText.setVisibility(View.GONE);
			} else {
				areaRangeText.setText("左右");
				areaValueText.setVisibility(View.VISIBLE);
			}

		} else if (currentType == 2) {

			areaSeekBar.setData(300, 20, 10, "m²", 2);
			areaSeekBar.setProgress(initialAreaProgress > 0 ? initialAreaProgress : 0);
			// Type 2 hides sliderLayout and shows extraLayout in its place.
			sliderLayout.setVisibility(View.GONE);
			extraLayout.setVisibility(View.VISIBLE);
            if (priceCode != null) {
                applyPriceSelection(priceCode);
            }
		}
	}

    /**
     * Called on every progress change with the current type's touched flag. The value text itself
     * is set by the range listener.
     */
    public void updatePriceLabel(boolean touched) {
		if (!touched) {
			priceRangeText.setText("不限");
			priceValueText.setVisibility(View.GONE);
		} else {
			priceRangeText.setText("左右");
			priceValueText.setVisibility(View.VISIBLE);
		}
	}

    public void updateAreaLabel(boolean touched) {
		if (!touched) {
			areaRangeText.setText("不限");
			areaValueText.setVisibility(View.GONE);
		} else {
			areaRangeText.setText("左右");
			areaValueText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Clears the radio groups, saved codes and range fields, but not the sliders or touched flags;
	 * the reset click handles those.
	 */
	public void clearAllSelections() {
		priceGroup.clearCheck();
		roomGroup.clearCheck();
		orientationGroup.clearCheck();
		floorGroup.clearCheck();
		decorationGroup.clearCheck();

		priceCode = null;
		roomCode = null;
		directionCode = null;
		tagCode = null;

		selectedText = null;
		minPrice = null;
		maxPrice = null;
		minArea = null;
		maxArea = null;
	}

	/**
	 * Returns the first checked price option in order 1 to 6, with the sixth mapped to "10", or
	 * null when none is checked.
	 */
	private String getPriceCode() {
		return priceOption1.isChecked() ? "1" : priceOption2.isChecked() ? "2" : priceOption3.isChecked() ? "3" : priceOption4
				.isChecked() ? "4" : priceOption5.isChecked() ? "5" : priceOption6.isChecked() ? "10" :null;
	}

	private String getPriceCodeType2() {
		return priceOption1.isChecked() ? "1" : priceOption2.isChecked() ? "2" : priceOption3.isChecked() ? "3" : priceOption4
				.isChecked() ? "4" : priceOption5.isChecked() ? "5" : priceOption6.isChecked() ? "6" : null;
	}

	private String getRoomCode() {
		return roomOption1.isChecked() ? "1" : roomOption2.isChecked() ? "2" : roomOption3.isChecked() ? "3"  : null;
	}

	private String getDirectionCode() {
		return directionOption1.isChecked() ? "1" : directionOption2.isChecked() ? "2"  : null;
	}

	/**
	 * Tag option 3 is checked before option 2.
	 */
	private String getTagCode() {
		return tagOption3.isChecked() ? "3" : tagOption2.isChecked() ? "2"  : null;
	}
	@Override
	public void onDismiss() {

	}
	private RadioButton roomOption1, roomOption2, roomOption3;
	private RadioButton directionOption1, directionOption2;
	private RadioButton tagOption3;
	private RadioButton tagOption2;
	private RadioButton priceOption6;

    /**
     * A code may be a comma list. Option 1 matches only "1" alone or a leading "1,", because "10"
     * also contains a 1. For example, "10" checks only option 6, while "1" checks only option 1.
     * Codes 2–5 match anywhere by contains.
     */
    private void applyPriceSelection(String value) {
        boolean multi = value.length() > 1;
        if (multi ? value.startsWith("1,") : value.equals("1"))
            priceOption1.setChecked(true);

        if (value.contains("2"))
            priceOption2.setChecked(true);

        if (value.contains("3"))
            priceOption3.setChecked(true);

        if (value.contains("4"))
            priceOption4.setChecked(true);

        if (value.contains("5"))
            priceOption5.setChecked(true);

        if (value.endsWith("10"))
            priceOption6.setChecked(true);
    }
    /**
     * Type 2 form of applyPriceSelection: the sixth option matches a trailing "6" instead of "10".
     */
    private void applyPriceSelectionType2(String value) {
        boolean multi = value.length() > 1;
        if (multi ? value.startsWith("1,") : value.equals("1"))
            priceOption1.setChecked(true);

        if (value.contains("2"))
            priceOption2.setChecked(true);

        if (value.contains("3"))
            priceOption3.setChecked(true);

        if (value.contains("4"))
            priceOption4.setChecked(true);

        if (value.contains("5"))
            priceOption5.setChecked(true);

        if (value.endsWith("6"))
            priceOption6.setChecked(true);
    }

    /**
     * Removes every character that is not an ASCII digit. For example, "5000元以下" gives "5000",
     * "20m²" gives "20" and "" stays "". A decimal point is removed too, so "1.5" becomes "15".
     * raw must be non-null.
     */
    public String extractDigits(String raw) {
        return Pattern.compile("[^0-9]").matcher(raw).replaceAll("").trim();
    }

}
