/*
 * Callback contract for the web view screen's title-bar back and right buttons.
 */
package com.fenralia.haofang.pawebview;

import android.view.View;

import java.io.Serializable;

public interface PaWebInterface extends Serializable {
    void onBackClick(View view);

    void onRightClick(View view);

}
