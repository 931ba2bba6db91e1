/*
 * Groups a page of LayoutBean records with a total count and share data as a plain
 * getter-and-setter holder. iTotalNum is stored apart from list, so it need not equal list.size(),
 * and the class itself is not Parcelable.
 */
package com.fenralia.haofang.api.entity.xf;

import com.fenralia.haofang.api.entity.zf.ShareBean;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class LayoutListBean
{
    private int iTotalNum;
    private ArrayList<LayoutBean> list;
    private ShareBean share;
    public int getiTotalNum()
    {
        return iTotalNum;
    }

    public void setiTotalNum( int iTotalNum )
    {
        this.iTotalNum = iTotalNum;
    }

    public ArrayList<LayoutBean> getList()
    {
        return list;
    }

    public void setList( ArrayList<LayoutBean> list )
    {
        this.list = list;
    }

    public ShareBean getShare() {
        return share;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }
}
