/*
 * Marker interface for the booking presenter; it declares no methods.
 */
package com.fenralia.haofang.newbusiness.renthouse.bookingroom.presenter;

public interface BookingRoomPresent {
}
