/*
 * Holds the app and trade number that CashierDeskMainModelImpl$1 reads to request cashier desk
 * info.
 */
package com.fenralia.haofang.ananzu.cashierdesk.main.model;

import com.fenralia.haofang.App;

public class CashierDeskMainModelImpl {

    App app;

    String tradeNo;


}
