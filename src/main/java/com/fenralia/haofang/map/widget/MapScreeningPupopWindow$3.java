/*
 * Handles touch and progress events for the price slider. The first touch marks the current type's
 * price as touched in MapScreeningSeekBar's static flags and rebuilds the slider. Each progress
 * change then redraws the range label from that type's flag.
 */
package com.fenralia.haofang.map.widget;

import android.widget.SeekBar;

class MapScreeningPupopWindow$3 implements SeekBar.OnSeekBarChangeListener {
    final MapScreeningPupopWindow popupWindow;

    MapScreeningPupopWindow$3(MapScreeningPupopWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        switch (MapScreeningPupopWindow.currentType) {
            case 0:
                MapScreeningSeekBar.priceTouchedType0 = true;
                break;
            case 1:
                MapScreeningSeekBar.priceTouchedType1 = true;
                break;
            case 2:
                MapScreeningSeekBar.priceTouchedType2 = true;
                break;
        }
        // Runs after the flag is set, so refreshPriceSlider shows "左右" and the value label instead
        // of "不限".
        popupWindow.refreshPriceSlider();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // For a type outside 0–2 the labels are left unchanged.
        switch (MapScreeningPupopWindow.currentType) {
            case 0:
                popupWindow.updatePriceLabel(MapScreeningSeekBar.priceTouchedType0);
                return;
            case 1:
                popupWindow.updatePriceLabel(MapScreeningSeekBar.priceTouchedType1);
                return;
            case 2:
                popupWindow.updatePriceLabel(MapScreeningSeekBar.priceTouchedType2);
                return;
            default:
                return;
        }
    }
}
