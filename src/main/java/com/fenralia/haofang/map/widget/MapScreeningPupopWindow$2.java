/*
 * Area counterpart of the price range listener. It writes selectedText, minArea and maxArea into
 * the popup and sets the area value and range labels. Edge labels arrive with empty bounds, so the
 * bound on the labelled side is taken from the label's digits and the other side is set to null.
 */
package com.fenralia.haofang.map.widget;

class MapScreeningPupopWindow$2 implements MapScreeningSeekBar.OnProgressChangedListener {
    final MapScreeningPupopWindow popupWindow;

    MapScreeningPupopWindow$2(MapScreeningPupopWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onRangeChanged(String selectedText, String minText, String maxText) {
        popupWindow.selectedText = selectedText;
        popupWindow.minArea = popupWindow.extractDigits(minText);
        popupWindow.maxArea = popupWindow.extractDigits(maxText);
        if (popupWindow.selectedText.contains("不限")) {
            popupWindow.selectedText = null;
        } else if (popupWindow.selectedText.contains("以下")) {
            // On the 20–300 m² bar with span 2, progress 0 gives "20m²以下". extractDigits drops the
            // superscript two, so maxArea becomes "20" and the display "20m²".
            String values = popupWindow.extractDigits(popupWindow.selectedText) + "m²";
            popupWindow.areaValueText.setText(values);
            popupWindow.minArea = null;
            popupWindow.maxArea = popupWindow.extractDigits(popupWindow.selectedText);
            popupWindow.areaRangeText.setText("以下");
        } else if (popupWindow.selectedText.contains("以上")) {
            String values2 = popupWindow.extractDigits(popupWindow.selectedText) + "m²";
            popupWindow.areaValueText.setText(values2);
            popupWindow.minArea = popupWindow.extractDigits(popupWindow.selectedText);
            popupWindow.maxArea = null;
            popupWindow.areaRangeText.setText("以上");
        } else {
            popupWindow.areaValueText.setText(popupWindow.selectedText);
        }
    }
}
