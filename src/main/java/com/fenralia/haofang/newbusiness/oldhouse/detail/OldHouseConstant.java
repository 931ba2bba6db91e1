/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.fenralia.haofang.newbusiness.oldhouse.detail;

public class OldHouseConstant {

}
