/*
 * One feature tag on a LouPanItem: its label text and its background color.
 */
package com.fenralia.haofang.api.entity.brandhall;

public class FeatureTagItem {
    public String key_name;

    public String bg_color;
}
