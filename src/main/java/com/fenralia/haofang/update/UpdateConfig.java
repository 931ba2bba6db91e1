/*
 * Declares an empty public class in the update package with no fields or methods.
 */
package com.fenralia.haofang.update;

public class UpdateConfig {
}
