/*
 * Declares an empty class with no fields or methods.
 */
package com.fenralia.haofang.api.entity;

public class Test {
}
