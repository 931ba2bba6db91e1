/*
 * Mutable payload carrying one public int, applyId, with no behaviour of its own.
 */
package com.fenralia.haofang.business.hfloan;

public class CancelHfloanApplyEvent {

    public int applyId;
}
