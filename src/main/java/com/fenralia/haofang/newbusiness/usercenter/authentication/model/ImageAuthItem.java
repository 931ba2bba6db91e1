/*
 * Public-field holder for one image entry's icon, type, name, url and error text.
 */
package com.fenralia.haofang.newbusiness.usercenter.authentication.model;

public class ImageAuthItem {
	public int icon_res;
	public int type;
	public String type_name;
	public String url;
	public String errString;
}
