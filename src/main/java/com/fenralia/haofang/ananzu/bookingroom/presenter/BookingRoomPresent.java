/*
 * Empty interface with no methods; BookingRoomPresentImp implements it.
 */
package com.fenralia.haofang.ananzu.bookingroom.presenter;

public interface BookingRoomPresent {
}
