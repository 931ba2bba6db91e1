/*
 * Handles touch and progress events for the area slider. A touch sets the area touched flag for
 * types 1 and 2 and rebuilds the slider, and each progress change refreshes the area labels from
 * that flag.
 */
package com.fenralia.haofang.map.widget;

import android.widget.SeekBar;

class MapScreeningPupopWindow$4 implements SeekBar.OnSeekBarChangeListener {
    final MapScreeningPupopWindow popupWindow;

    MapScreeningPupopWindow$4(MapScreeningPupopWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Type 0 has no area flag, so a touch there only calls refreshAreaSlider, which acts only
        // for types 1 and 2.
        switch (MapScreeningPupopWindow.currentType) {
            case 1:
                MapScreeningSeekBar.areaTouchedType1 = true;
                break;
            case 2:
                MapScreeningSeekBar.areaTouchedType2 = true;
                break;
        }
        popupWindow.refreshAreaSlider();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (MapScreeningPupopWindow.currentType) {
            case 1:
                popupWindow.updateAreaLabel(MapScreeningSeekBar.areaTouchedType1);
                return;
            case 2:
                popupWindow.updateAreaLabel(MapScreeningSeekBar.areaTouchedType2);
                return;
            default:
        }
    }
}
