/*
 * Groups EntranceBean entries into two separate lists, buyHouse and rentHouse, each null until
 * set.
 */
package com.fenralia.haofang.api.entity.pub;

import java.util.List;

public class EntranceData {
	private List<EntranceBean> buyHouse;
	private List<EntranceBean> rentHouse;

	public List<EntranceBean> getBuyHouse() {
		return buyHouse;
	}

	public void setBuyHouse(List<EntranceBean> buyHouse) {
		this.buyHouse = buyHouse;
	}

	public List<EntranceBean> getRentHouse() {
		return rentHouse;
	}

	public void setRentHouse(List<EntranceBean> rentHouse) {
		this.rentHouse = rentHouse;
	}

	@Override
	public String toString() {
		// Element text comes from List.toString. EntranceBean has no toString of its own, so each
		// entry prints as its class name and hash.
		return "EntranceData{" + "buyHouse=" + buyHouse + ", rentHouse=" + rentHouse + '}';
	}
}
