/*
 * Integer codes for the entry points NpsManager can select; NONE blocks showing.
 */
package com.fenralia.haofang.nps;

public class NpsTypes {
    public static final int NONE = 0;
    public static final int TYPE_HOUSE_DETAIL = 5;
    public static final int TYPE_SEARCH = 3;
    public static final int TYPE_MAP = 4;
    public static final int TYPE_IM = 2;

}
