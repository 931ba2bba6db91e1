/*
 * One page of LouPanItem results, with the total count, page number and page size.
 */
package com.fenralia.haofang.api.entity.brandhall;

import java.util.ArrayList;

public class BrandHallLoupanData {

    public int iTotal;
    public int iPage;
    public int iPageSize;
    public ArrayList<LouPanItem> loupan_list;
}
