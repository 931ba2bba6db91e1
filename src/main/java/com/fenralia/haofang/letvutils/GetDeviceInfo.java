/*
 * Declares a public class GetDeviceInfo that has no fields or methods.
 */
package com.fenralia.haofang.letvutils;

public class GetDeviceInfo {
}
