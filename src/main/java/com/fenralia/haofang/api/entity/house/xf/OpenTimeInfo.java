package com.fenralia.haofang.api.entity.house.xf;

public class OpenTimeInfo {

    public static class OpeningRecord {
        private String dateString;
        private String detailInfo;
        private String yearString;

        public String getDateString() {
            return dateString;
        }

        public void setDateString(String dateString) {
            this.dateString = dateString;
        }

        public String getDetailInfo() {
            return detailInfo;
        }

        public void setDetailInfo(String detailInfo) {
            this.detailInfo = detailInfo;
        }

        public String getYearString() {
            return yearString;
        }

        public void setYearString(String yearString) {
            this.yearString = yearString;
        }
    }
}
