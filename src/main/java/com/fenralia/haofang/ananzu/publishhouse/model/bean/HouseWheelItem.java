/*
 * Adapts a numeric code and a display name to the WheelItem interface so a wheel picker can show
 * them, with an optional list of child items forming a nested level. The wheel key is the code as
 * text, the shown value is the name, and the children are the stored sub-list as it was given.
 */
package com.fenralia.haofang.ananzu.publishhouse.model.bean;

import com.norronia.android.library.widget.wheelView.WheelItem;

import java.util.ArrayList;

public class HouseWheelItem implements WheelItem {

	private Integer value;

	private String name;

	private ArrayList<WheelItem> subList;

	public HouseWheelItem() {

	}

	public HouseWheelItem(Integer value, String name, ArrayList<WheelItem> subList) {
		super();
		this.value = value;
		this.name = name;
		this.subList = subList;
	}

	public Integer getValue() {
		return value;
	}

	public void setValue(Integer value) {
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<WheelItem> getSubList() {
		return subList;
	}

	public void setSubList(ArrayList<WheelItem> subList) {
		this.subList = subList;
	}

	@Override
	public String getWheelKey() {
		// String.valueOf(Object) turns a null value into the text "null", so an item built with
		// the no-argument constructor reports that key.
		return String.valueOf(value);
	}

	@Override
	public String getWheelValue() {
		return name;
	}

	@Override
	public ArrayList<? extends WheelItem> getWheelChildren() {
		// Returns the stored list itself, so it is null when no sub-list was given.
		return subList;
	}

}
