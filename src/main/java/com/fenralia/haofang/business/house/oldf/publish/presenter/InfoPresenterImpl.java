/*
 * Turns values in the entity returned by EsfPublishEntity.publish() into zero-based wheel-picker
 * positions, so each wheel opens on what is already stored. Counts are mapped by arithmetic.
 * Direction, decoration and house type are found by comparing a stored id with each WheelItem's
 * numeric key, and fall back to position 0 when nothing matches.
 */
package com.fenralia.haofang.business.house.oldf.publish.presenter;

import com.norronia.android.library.widget.wheelView.WheelItem;
import com.fenralia.haofang.api.entity.house.Esf.EsfPublishEntity;
import com.fenralia.haofang.business.house.oldf.publish.view.InfoView;

import java.util.ArrayList;

public class InfoPresenterImpl implements InfoPresenter {

    private InfoView view;
    private EsfPublishEntity publishEntity;

    public InfoPresenterImpl(InfoView view) {
        this.view = view;
        this.publishEntity = EsfPublishEntity.publish();
    }

    @Override
    public int[] getFloorIndexes() {
        int[] indexes = new int[2];
        // Floors count from 1, so floor 5 maps to index 4; zero or negative values fall back to
        // index 0.
        indexes[0] = publishEntity.getFloor() > 0 ? publishEntity.getFloor() - 1 : 0;
        indexes[1] = publishEntity.getFloor_max() > 0 ? publishEntity.getFloor_max() - 1 : 0;
        return indexes;
    }

    @Override
    public int[] getRoomIndexes() {
        int[] indexes = new int[3];
        indexes[0] = publishEntity.getBedroom() > 0 ? publishEntity.getBedroom() - 1 : 0;
        // Living room and bathroom counts are used as indexes unchanged, so a count of 0 selects
        // the first row, unlike bedrooms, which are shifted down by one.
        indexes[1] = publishEntity.getLivingroom();
        indexes[2] = publishEntity.getBashroom();
        return indexes;
    }

    @Override
    public int findDirectionIndex(ArrayList<WheelItem> list) {
        int id = publishEntity.getDirection_id();
        // An id of 0 or less means nothing has been chosen yet, so the first wheel row is selected
        // without scanning.
        if (null == list || id <= 0) {
            return 0;
        }
        for (int i = 0, n = list.size(); i < n; i++) {
            if (Integer.parseInt(list.get(i).getWheelKey()) == id) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public int findDecorationIndex(ArrayList<WheelItem> list) {
        int id = publishEntity.getDecoration_id();
        if (null == list || id <= 0) {
            return 0;
        }
        for (int i = 0, n = list.size(); i < n; i++) {
            if (Integer.parseInt(list.get(i).getWheelKey()) == id) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public int findHouseTypeIndex(ArrayList<WheelItem> list) {
        int id = publishEntity.getHouse_type_id();
        if (null == list || id <= 0) {
            return 0;
        }
        for (int i = 0, n = list.size(); i < n; i++) {
            if (Integer.parseInt(list.get(i).getWheelKey()) == id) {
                return i;
            }
        }
        return 0;
    }


}
