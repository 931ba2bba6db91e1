/*
 * Declares an empty class with no members.
 */
package com.fenralia.haofang.business.hfd.utils;

public class HfdContants {
}
