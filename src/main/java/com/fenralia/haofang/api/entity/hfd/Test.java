/*
 * Declares an empty public class with no fields or methods.
 */
package com.fenralia.haofang.api.entity.hfd;

public class Test {
}
