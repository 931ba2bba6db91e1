/*
 * Mutable bean for one positioned entry: image coordinates, a title, sale status text and a sale
 * type code, a list of BuildingDetailsMensionInfoItem details and a selection flag. It has no
 * logic beyond accessors.
 */
package com.fenralia.haofang.api.entity.house.xf;

import java.util.ArrayList;

public class BuildingDetailsMensionItem {
    /**
     * Stored as float, so digits beyond about seven significant figures are rounded. Both
     * coordinates read 0 when never set.
     */
    private float imgCoordinateX;
    private float imgCoordinateY;
    private String title;
    private String saleStatus;
    private int saleType;
    private ArrayList<BuildingDetailsMensionInfoItem> detail;
    
    /**
     * 是否选中
     */
    private boolean isSelect;


    public float getImgCoordinateX() {
        return imgCoordinateX;
    }

    public void setImgCoordinateX(float imgCoordinateX) {
        this.imgCoordinateX = imgCoordinateX;
    }

    public float getImgCoordinateY() {
        return imgCoordinateY;
    }

    public void setImgCoordinateY(float imgCoordinateY) {
        this.imgCoordinateY = imgCoordinateY;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(String saleStatus) {
        this.saleStatus = saleStatus;
    }

    public ArrayList<BuildingDetailsMensionInfoItem> getDetail() {
        return detail;
    }

    public void setDetail(ArrayList<BuildingDetailsMensionInfoItem> detail) {
        this.detail = detail;
    }

    public int getSaleType() {
        return saleType;
    }

    public void setSaleType(int saleType) {
        this.saleType = saleType;
    }

    /**
     * The accessor pair is isSelect/setSelect, so JavaBeans-style mappers see this as the property
     * select, not isSelect. It defaults to false.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
