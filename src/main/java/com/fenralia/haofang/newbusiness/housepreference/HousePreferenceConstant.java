/*
 * Declares an empty public class with no fields or methods.
 */
package com.fenralia.haofang.newbusiness.housepreference;

public class HousePreferenceConstant {
}
