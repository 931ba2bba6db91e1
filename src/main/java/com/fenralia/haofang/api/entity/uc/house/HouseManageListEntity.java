/*
 * Holds one page of ZfHouseBean records. The entity carries the BaseEntity fields plus one
 * HouseManageListBean, whose page number, row count, total count and list are read and written
 * only through accessors.
 */
package com.fenralia.haofang.api.entity.uc.house;

import com.fenralia.haofang.api.entity.BaseEntity;
import com.fenralia.haofang.api.entity.zf.ZfHouseBean;

import java.util.ArrayList;

public class HouseManageListEntity extends BaseEntity {
    private HouseManageListBean data;

    public HouseManageListEntity() {
    }

    /**
     * Forwards the message to BaseEntity and leaves data null.
     */
    public HouseManageListEntity(String detailMessage) {
        super(detailMessage);
    }

    public HouseManageListBean getData() {
        return data;
    }

    public void setData(HouseManageListBean data) {
        this.data = data;
    }

    /**
     * This is a non-static inner class, so each instance holds a reference to an enclosing
     * HouseManageListEntity and cannot be created without one.
     */
    public class HouseManageListBean {
        private int iPage;
        private int iRows;
        private int iTotalNum;
        private ArrayList<ZfHouseBean> list;

        public int getiTotalNum() {
            return iTotalNum;
        }

        public void setiTotalNum(int iTotalNum) {
            this.iTotalNum = iTotalNum;
        }

        public int getiPage() {
            return iPage;
        }

        public void setiPage(int iPage) {
            this.iPage = iPage;
        }

        public int getiRows() {
            return iRows;
        }

        public void setiRows(int iRows) {
            this.iRows = iRows;
        }

        public ArrayList<ZfHouseBean> getList() {
            return list;
        }

        public void setList(ArrayList<ZfHouseBean> list) {
            this.list = list;
        }
    }
}
