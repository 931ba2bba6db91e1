package com.fenralia.haofang.widget;

/**
 * 满意度调查弹窗
 */

public class NpsPopup extends LayerMaskPopupWindow {
    /**
     * Set by the join button and read, then cleared, when the popup is dismissed.
     */
    boolean joinedSurvey;

    protected NpsPopup() {
        super(null);
    }
}
