/*
 * Copies the price slider's reported range into the popup's shared fields (selectedText, minPrice,
 * maxPrice) and into its price value and range labels. For a one-sided edge label the slider sends
 * empty bounds, so here the bounds are rebuilt from the digits in the label itself.
 */
package com.fenralia.haofang.map.widget;

class MapScreeningPupopWindow$1 implements MapScreeningSeekBar.OnProgressChangedListener {
    final MapScreeningPupopWindow popupWindow;

    MapScreeningPupopWindow$1(MapScreeningPupopWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onRangeChanged(String selectedText, String minText, String maxText) {
        popupWindow.selectedText = selectedText;
        popupWindow.minPrice = popupWindow.extractDigits(minText);
        popupWindow.maxPrice = popupWindow.extractDigits(maxText);
        if (popupWindow.selectedText.contains("不限")) {
            popupWindow.selectedText = null;
        } else if (popupWindow.selectedText.contains("以下")) {
            // Example for type 0 at progress 0: the label is "5000元以下" and both bounds are empty.
            // The display becomes "5000元", minPrice becomes null and maxPrice becomes "5000". Type
            // 1 appends "万" instead of "元".
            String values = popupWindow.extractDigits(popupWindow.selectedText);
            values = MapScreeningPupopWindow.currentType == 1 ? values + "万" : values + "元";
            popupWindow.priceValueText.setText(values);
            popupWindow.minPrice = null;
            popupWindow.maxPrice = popupWindow.extractDigits(popupWindow.selectedText);
            popupWindow.priceRangeText.setText("以下");
        } else if (popupWindow.selectedText.contains("以上")) {
            String values2 = popupWindow.extractDigits(popupWindow.selectedText);
            values2 = MapScreeningPupopWindow.currentType == 1 ? values2 + "万" : values2 + "元";
            popupWindow.priceValueText.setText(values2);
            popupWindow.minPrice = popupWindow.extractDigits(popupWindow.selectedText);
            popupWindow.maxPrice = null;
            popupWindow.priceRangeText.setText("以上");
        } else {
            // In the middle case the label is the centre value, such as "8000元", and the bounds
            // set above stay as sent, such as "5000" and "11000".
            popupWindow.priceValueText.setText(popupWindow.selectedText);
        }
    }
}
