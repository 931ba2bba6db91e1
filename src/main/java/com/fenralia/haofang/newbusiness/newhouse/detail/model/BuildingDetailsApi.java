/*
 * Empty interface: it declares no methods, constants or state.
 */
package com.fenralia.haofang.newbusiness.newhouse.detail.model;

public interface BuildingDetailsApi {
}
