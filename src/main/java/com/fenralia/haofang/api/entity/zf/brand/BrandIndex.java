package com.fenralia.haofang.api.entity.zf.brand;

import com.fenralia.haofang.api.entity.zf.brand.BrandIndex;
import com.fenralia.haofang.api.entity.zf.publish.RentHouseItemBean;

import java.util.List;

public class BrandIndex {
    private List<BrandIndex.AdDataBean> adData;
    private BrandIndex.BannerListBean bannerList;
    private BrandIndex.NewsInfoListBean newsInfo;
    private BrandIndex.PageListBean pageList;
    private BrandIndex.RecommendListBean recommend;
    private List<BrandIndex.TagBean> tagList;

    public List<BrandIndex.AdDataBean> getAdData() {
        return adData;
    }

    public void setAdData(List<BrandIndex.AdDataBean> adData) {
        this.adData = adData;
    }

    public BrandIndex.BannerListBean getBannerList() {
        return bannerList;
    }

    public void setBannerList(BrandIndex.BannerListBean bannerList) {
        this.bannerList = bannerList;
    }

    public BrandIndex.NewsInfoListBean getNewsInfo() {
        return newsInfo;
    }

    public void setNewsInfo(BrandIndex.NewsInfoListBean newsInfo) {
        this.newsInfo = newsInfo;
    }

    public BrandIndex.PageListBean getPageList() {
        return pageList;
    }

    public void setPageList(BrandIndex.PageListBean pageList) {
        this.pageList = pageList;
    }

    public BrandIndex.RecommendListBean getRecommend() {
        return recommend;
    }

    public void setRecommend(BrandIndex.RecommendListBean recommend) {
        this.recommend = recommend;
    }

    public List<BrandIndex.TagBean> getTagList() {
        return tagList;
    }

    public void setTagList(List<BrandIndex.TagBean> tagList) {
        this.tagList = tagList;
    }

    public static class AdDataBean {
        private String link;
        private String picUrl;

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }

    public static class BannerListBean {
        private String headline;
        private List<BrandIndex.BannerListBean.BannerBean> list;

        public String getHeadline() {
            return headline;
        }

        public void setHeadline(String headline) {
            this.headline = headline;
        }

        public List<BrandIndex.BannerListBean.BannerBean> getList() {
            return list;
        }

        public void setList(List<BrandIndex.BannerListBean.BannerBean> list) {
            this.list = list;
        }

        public static class BannerBean {
            private String link;
            private String picUrl;

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }
        }
    }

    public static class NewsInfoListBean {
        private String headline;
        private List<BrandIndex.NewsInfoListBean.NewsInfoBean> list;

        public String getHeadline() {
            return headline;
        }

        public void setHeadline(String headline) {
            this.headline = headline;
        }

        public List<BrandIndex.NewsInfoListBean.NewsInfoBean> getList() {
            return list;
        }

        public void setList(List<BrandIndex.NewsInfoListBean.NewsInfoBean> list) {
            this.list = list;
        }

        public static class NewsInfoBean {
            private String desc;
            private String link;
            private String picUrl;
            private String title;

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }

    public static class PageListBean {
        private List<BrandIndex.PageListBean.PageBean> list;

        public List<BrandIndex.PageListBean.PageBean> getList() {
            return list;
        }

        public void setList(List<BrandIndex.PageListBean.PageBean> list) {
            this.list = list;
        }

        public static class PageBean {
            private String link;
            private String picUrl;
            private String title;

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }

    public static class RecommendListBean {
        private List<RentHouseItemBean> list;

        public List<RentHouseItemBean> getList() {
            return list;
        }

        public void setList(List<RentHouseItemBean> list) {
            this.list = list;
        }
    }

    public static class TagBean {
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
