/*
 * Declares an empty utility class with no members.
 */
package com.pingan.im.imlibrary.util;

public class MD5Util {
}
