/*
 * Declares an empty class with no fields or methods.
 */
package com.fenralia.haofang.business;

public class SearchTabType {

}
