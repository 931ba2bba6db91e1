/*
 * Holds the entries for a personal center page as three lists of UcContent, one per section, set
 * and read through plain getters and setters on a BaseBean subclass. Each UcContent describes a
 * single entry with its title, subtitle, icon, link, how it opens, a type and new or hot tag
 * flags. No list is created here, so each getter returns null until its setter has been called.
 */
package com.fenralia.haofang.api.entity.main.bean;

import com.fenralia.haofang.api.entity.BaseBean;

import java.util.ArrayList;

/**
 * 个人中心入口数据
 */
public class UcEnterBean extends BaseBean {



    /**
     * 产权交易服务
     */
    private ArrayList<UcContent> mainEntranceArr;
    /**
     * 功能入口
     */
    private ArrayList<UcContent> functionEntranceArr;
    /**
     * 服务指南
     */
    private ArrayList<UcContent> serviceEntranceArr;


    /**
     * Returns the stored list itself, not a copy, so a caller's changes to it are seen by this
     * bean; the other two getters behave the same way.
     */
    public ArrayList<UcContent> getMainEntranceArr() {
        return mainEntranceArr;
    }

    public void setMainEntranceArr(ArrayList<UcContent> mainEntranceArr) {
        this.mainEntranceArr = mainEntranceArr;
    }

    public ArrayList<UcContent> getFunctionEntranceArr() {
        return functionEntranceArr;
    }

    public void setFunctionEntranceArr(ArrayList<UcContent> functionEntranceArr) {
        this.functionEntranceArr = functionEntranceArr;
    }

    public ArrayList<UcContent> getServiceEntranceArr() {
        return serviceEntranceArr;
    }

    public void setServiceEntranceArr(ArrayList<UcContent> serviceEntranceArr) {
        this.serviceEntranceArr = serviceEntranceArr;
    }

    /**
     * Describes one entry; every numeric field defaults to 0 until set, a value outside the
     * documented 1 or 2 for open and type.
     */
    public static class UcContent {

        private int open;
        private int title;
        private String subTitle;
        /**
         * iconfont is stored as an int, like title, while subTitle and link are strings.
         */
        private int iconfont;
        private String link;
        private int type;
        /**
         * Both tag flags are plain int values; the class only stores and returns them and gives
         * them no further meaning.
         */
        private int showNewTag;
        private int showHotTag;



        /**
         *  打开方式 1：webview 2：native
         * @return
         */
        public int getOpen() {
            return open;
        }

        /**
         * 打开方式
         * @param open  1：webview 2：native
         */
        public void setOpen(int open) {
            this.open = open;
        }

        public int getTitle() {
            return title;
        }

        public void setTitle(int title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public int getIconfont() {
            return iconfont;
        }

        public void setIconfont(int iconfont) {
            this.iconfont = iconfont;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        /**
         * 判断 是新房还是二手房 1新房 2二手房
         * @return
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getShowNewTag() {
            return showNewTag;
        }

        public void setShowNewTag(int showNewTag) {
            this.showNewTag = showNewTag;
        }

        public int getShowHotTag() {
            return showHotTag;
        }

        public void setShowHotTag(int showHotTag) {
            this.showHotTag = showHotTag;
        }
    }




}
