/*
 * Plain holder pairing a map location with a type code and extras.
 */
package com.fenralia.haofang.map.bean;

import android.os.Bundle;

public class MarkerInfo {
    public Location location;
    public int type;
    public Bundle extras;
}
