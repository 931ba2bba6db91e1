/*
 * An empty class that declares no fields, constants or methods.
 */
package com.fenralia.haofang.business.hfd.fragment.applyinfofragment;

public class MortgageConstant {
}
