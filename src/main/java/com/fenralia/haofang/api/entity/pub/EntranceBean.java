/*
 * Public-field holder used as the element type of the EntranceData and EntranceListData lists.
 */
package com.fenralia.haofang.api.entity.pub;

public class EntranceBean {

	public int entrance_id;
	public String entrance_name;
	public String jump_url;
	public String icon_url;
}
