/*
 * Declares lookups that turn stored listing values into zero-based wheel-picker positions: two
 * floor indexes, three room indexes, and list positions found by numeric key.
 */
package com.fenralia.haofang.business.house.oldf.publish.presenter;

import com.norronia.android.library.widget.wheelView.WheelItem;

import java.util.ArrayList;

public interface InfoPresenter {
    int[] getFloorIndexes();
    int[] getRoomIndexes();
    int findDirectionIndex(ArrayList<WheelItem> list);
    int findDecorationIndex(ArrayList<WheelItem> list);
    int findHouseTypeIndex(ArrayList<WheelItem> list);
}
