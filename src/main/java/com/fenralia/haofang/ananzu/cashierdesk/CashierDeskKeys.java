/*
 * Declares an empty public class with no fields or methods.
 */
package com.fenralia.haofang.ananzu.cashierdesk;

public class CashierDeskKeys {
}
