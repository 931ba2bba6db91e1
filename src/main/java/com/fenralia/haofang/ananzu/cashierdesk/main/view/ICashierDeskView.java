/*
 * Marker interface for the cashier desk view; it declares no methods.
 */
package com.fenralia.haofang.ananzu.cashierdesk.main.view;

public interface ICashierDeskView {
}
