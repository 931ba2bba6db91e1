/*
 * Declares an empty Constants class with no fields or methods.
 */
package com.fenralia.haofang.sns.config;

public class Constants {
}
