/*
 * Groups home page content into four public fields: a current-news block, a list of special topics
 * and two banner lists. Each nested type is a plain holder with public fields, and some also
 * expose getters and setters over those same fields. Only NewsDetailBean initializes anything,
 * giving its news list an empty ArrayList; every other list or object field starts null.
 */
package com.fenralia.haofang.api.entity;

import java.util.ArrayList;
import java.util.List;

public class HomePageDataEntity {

    public NewsDetailBean aCurrentNewsDetail;

    public List<ASpecialTopicListEntity> aSpecialTopicList;

    public List<BannerListEntity> banner_grid_list ;

    /**
     * Both banner lists use the same BannerListEntity type.
     */
    public List<BannerListEntity> banner_horizontal_list;
    //banner 实体类
    public static class BannerListEntity{
		/**
		 * These fields are public, so callers may bypass the accessors; both routes read and write
		 * the same storage.
		 */
		public String subtitle;
		public String image_url;
		public String title;
		public String url;

		public String getSubtitle() {
			return subtitle;
		}

		public void setSubtitle(String subtitle) {
			this.subtitle = subtitle;
		}

		public String getImage_url() {
			return image_url;
		}

		public void setImage_url(String image_url) {
			this.image_url = image_url;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}


    public static class ASpecialTopicListEntity {

        /**
         * Prints the tab title and the list, whose elements print through AListEntity.toString; a
         * null title or list prints as "null".
         */
        @Override
        public String toString() {
            return "ASpecialTopicListEntity{" +
                    "sTabTitle='" + sTabTitle + '\'' +
                    ", aList=" + aList +
                    '}';
        }

        public String sTabTitle;

        public List<AListEntity> aList;

        public void setSTabTitle(String sTabTitle) {
            this.sTabTitle = sTabTitle;
        }

        public void setAList(List<AListEntity> aList) {
            this.aList = aList;
        }

        public String getSTabTitle() {
            return sTabTitle;
        }

        public List<AListEntity> getAList() {
            return aList;
        }


        /**
         * This is a non-static inner class, so instances need an enclosing ASpecialTopicListEntity
         * and are created as topic.new AListEntity().
         */
        public class AListEntity {
            public String sTopicImgUrl;
            public String sTopicUrl;

            @Override
            public String toString() {
                return "AListEntity{" +
                        "sTopicImgUrl='" + sTopicImgUrl + '\'' +
                        ", sTopicUrl='" + sTopicUrl + '\'' +
                        '}';
            }

            public void setSTopicImgUrl(String sTopicImgUrl) {
                this.sTopicImgUrl = sTopicImgUrl;
            }

            public void setSTopicUrl(String sTopicUrl) {
                this.sTopicUrl = sTopicUrl;
            }

            public String getSTopicImgUrl() {
                return sTopicImgUrl;
            }

            public String getSTopicUrl() {
                return sTopicUrl;
            }
        }

    }

    public static class NewsDetailBean {

        public String aCurrentNewsH5Url;

        public List<ACurrentNewsListEntity> aCurrentNewsList;

        /**
         * Starts with an empty list so callers can add to or iterate aCurrentNewsList without a
         * null check, unless the field is later set to null.
         */
        public NewsDetailBean() {
            this.aCurrentNewsList = new ArrayList<>();
        }

    }

    public static class ACurrentNewsListEntity {
        /**
         * iID is a primitive int, so an unset id reads as 0; sDataTime is kept as a String and
         * never parsed.
         */
        public int iID;
        public String sTag;
        public String sMainTitle;
        public String sDataTime;
        public String sSource;
        public String sImgUrl;
        public String sH5Url;
    }
}
