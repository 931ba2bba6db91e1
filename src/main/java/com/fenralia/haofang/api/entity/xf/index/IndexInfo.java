/*
 * Models an index page payload as a tree of plain objects. IndexInfo holds a sales summary, a
 * price distribution bar chart, a list of trend timelines, a regional map card and regional
 * rankings. Every nested class is a static holder with only getters and setters, so values reach
 * callers exactly as stored. No type here checks ranges or keeps related fields consistent, such
 * as an axis range and its points. There is no explicit constructor, so every field starts null
 * until a setter runs.
 */
package com.fenralia.haofang.api.entity.xf.index;

import com.fenralia.haofang.api.entity.xf.index.billboard.RegionalBillboardStatsBean;

import java.util.List;

public class IndexInfo {

    private HousingSalesStatsBean housingSalesStats;//销售概况分板块
    private HousePriceDistributingBarStatsBean housePriceDistributingBarStats;//分布率
    /**
     * A list, so several trend charts can be carried side by side. Each element pairs a
     * timeLineName with a complete chart of its own. The list is null until set.
     */
    private List<HousePriceTrendingStatsTimeLineListBean> housePriceTrendingStatsTimeLineList;//走势板块
    private RegionalPricingMapBean regionalPricingMap;//地区板块
    /**
     * This type comes from the billboard package. It is not BlockRank's nested class of the same
     * simple name, so objects of the two types cannot stand in for each other.
     */
    private RegionalBillboardStatsBean regionalBillboardStats;//地区榜单分板块

    public HousingSalesStatsBean getHousingSalesStats() {
        return housingSalesStats;
    }

    public void setHousingSalesStats(HousingSalesStatsBean housingSalesStats) {
        this.housingSalesStats = housingSalesStats;
    }

    public HousePriceDistributingBarStatsBean getHousePriceDistributingBarStats() {
        return housePriceDistributingBarStats;
    }

    public void setHousePriceDistributingBarStats(HousePriceDistributingBarStatsBean housePriceDistributingBarStats) {
        this.housePriceDistributingBarStats = housePriceDistributingBarStats;
    }

    public RegionalPricingMapBean getRegionalPricingMap() {
        return regionalPricingMap;
    }

    public void setRegionalPricingMap(RegionalPricingMapBean regionalPricingMap) {
        this.regionalPricingMap = regionalPricingMap;
    }

    public RegionalBillboardStatsBean getRegionalBillboardStats() {
        return regionalBillboardStats;
    }

    public void setRegionalBillboardStats(RegionalBillboardStatsBean regionalBillboardStats) {
        this.regionalBillboardStats = regionalBillboardStats;
    }

    public List<HousePriceTrendingStatsTimeLineListBean> getHousePriceTrendingStatsTimeLineList() {
        return housePriceTrendingStatsTimeLineList;
    }

    public void setHousePriceTrendingStatsTimeLineList(List<HousePriceTrendingStatsTimeLineListBean> housePriceTrendingStatsTimeLineList) {
        this.housePriceTrendingStatsTimeLineList = housePriceTrendingStatsTimeLineList;
    }

    /**
     * 走势板块
     */
    public static class HousePriceTrendingStatsTimeLineListBean {

        /**
         * Stored as free text, for example "2015" or "5月", so it is shown as given and not parsed
         * into a date.
         */
        private String timeLineName;//名称，年份 或月份 例如 2015  5月
        private HousePriceTrendingStatsBean housePriceTrendingStats;

        public String getTimeLineName() {
            return timeLineName;
        }

        public void setTimeLineName(String timeLineName) {
            this.timeLineName = timeLineName;
        }

        public HousePriceTrendingStatsBean getHousePriceTrendingStats() {
            return housePriceTrendingStats;
        }

        public void setHousePriceTrendingStats(HousePriceTrendingStatsBean housePriceTrendingStats) {
            this.housePriceTrendingStats = housePriceTrendingStats;
        }

        /**
         * Describes one line chart. The axis bounds are ints and the tick labels are a separate
         * list of strings. Nothing here ties the label count or text to the bounds, or keeps each
         * point's yValue inside yAxisMinValue to yAxisMaxValue.
         */
        public static class HousePriceTrendingStatsBean {
            private String title;//标题
            private String yAxisTitle;//y轴单位
            /**
             * Defaults to 0 when the source omits it, the same as a real minimum of 0.
             */
            private int yAxisMinValue;//Y轴起始刻度值
            private int yAxisMaxValue;//y轴最大刻度值
            /**
             * Null until set, and possibly empty. Callers that index into it need to check its
             * size first.
             */
            private List<String> yAxisLabels;//y轴刻度值
            /**
             * Element type is PointsBeanX, not the bar chart's PointsBean, so the two point lists
             * cannot be swapped.
             */
            private List<PointsBeanX> points;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getYAxisTitle() {
                return yAxisTitle;
            }

            public void setYAxisTitle(String yAxisTitle) {
                this.yAxisTitle = yAxisTitle;
            }

            public int getYAxisMinValue() {
                return yAxisMinValue;
            }

            public void setYAxisMinValue(int yAxisMinValue) {
                this.yAxisMinValue = yAxisMinValue;
            }

            public int getYAxisMaxValue() {
                return yAxisMaxValue;
            }

            public void setYAxisMaxValue(int yAxisMaxValue) {
                this.yAxisMaxValue = yAxisMaxValue;
            }

            public List<PointsBeanX> getPoints() {
                return points;
            }

            public void setPoints(List<PointsBeanX> points) {
                this.points = points;
            }

            public List<String> getYAxisLabels() {
                return yAxisLabels;
            }

            public void setYAxisLabels(List<String> yAxisLabels) {
                this.yAxisLabels = yAxisLabels;
            }

            /**
             * One point on a trend line. Besides the int yValue and String xValue shared with the
             * bar chart's PointsBean, it adds dateTime and detainInfo text that PointsBean lacks.
             */
            public static class PointsBeanX {

                /**
                 * An int, so a fractional reading such as 8220.5 cannot be held here without
                 * losing the fraction.
                 */
                private int yValue;//y轴刻度值
                private String dateTime;//日期，年份和月份 例如 2015  8月
                /**
                 * A String, unlike yValue, so any numeric use requires parsing, and that parse can
                 * fail on text that is not a number.
                 */
                private String xValue;//数值
                private String detainInfo;//详细时间

                public int getYValue() {
                    return yValue;
                }

                public void setYValue(int yValue) {
                    this.yValue = yValue;
                }

                public String getDateTime() {
                    return dateTime;
                }

                public void setDateTime(String dateTime) {
                    this.dateTime = dateTime;
                }

                public String getXValue() {
                    return xValue;
                }

                public void setXValue(String xValue) {
                    this.xValue = xValue;
                }

                public String getDetainInfo() {
                    return detainInfo;
                }

                public void setDetainInfo(String detainInfo) {
                    this.detainInfo = detainInfo;
                }
            }
        }
    }

    /**
     * 地区板块
     */
    public static class RegionalPricingMapBean {

        /**
         * All four fields are strings, so imgUrl and QRImg are carried as text and nothing here
         * loads or validates them.
         */
        private String title;
        private String imgUrl;
        private String detailDescription;
        private String QRImg;//二维码图片

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getDetailDescription() {
            return detailDescription;
        }

        public void setDetailDescription(String detailDescription) {
            this.detailDescription = detailDescription;
        }

        public String getQRImg() {
            return QRImg;
        }

        public void setQRImg(String QRImg) {
            this.QRImg = QRImg;
        }
    }

    /**
     * 分布率
     */
    public static class HousePriceDistributingBarStatsBean {

        /**
         * Describes one bar chart with the same axis fields as the trend chart but a simpler point
         * type.
         */
        private String title;//标题
        private String yAxisTitle;//y轴单位
        /**
         * Because an unset int is 0, a bean built with no data reports both yAxisMinValue and
         * yAxisMaxValue as 0, which is an empty range.
         */
        private int yAxisMinValue;//Y轴起始刻度值,默认为0
        private int yAxisMaxValue;//Y轴最大刻度值
        /**
         * The ordering described above is up to whoever fills the list; nothing here sorts it.
         */
        private List<String> yAxisLabels;//y轴刻度值，按数值大小排列从下到上顺序
        private List<PointsBean> points;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getYAxisTitle() {
            return yAxisTitle;
        }

        public void setYAxisTitle(String yAxisTitle) {
            this.yAxisTitle = yAxisTitle;
        }

        public int getYAxisMinValue() {
            return yAxisMinValue;
        }

        public void setYAxisMinValue(int yAxisMinValue) {
            this.yAxisMinValue = yAxisMinValue;
        }

        public int getYAxisMaxValue() {
            return yAxisMaxValue;
        }

        public void setYAxisMaxValue(int yAxisMaxValue) {
            this.yAxisMaxValue = yAxisMaxValue;
        }

        public List<String> getYAxisLabels() {
            return yAxisLabels;
        }

        public void setYAxisLabels(List<String> yAxisLabels) {
            this.yAxisLabels = yAxisLabels;
        }

        public List<PointsBean> getPoints() {
            return points;
        }

        public void setPoints(List<PointsBean> points) {
            this.points = points;
        }

        /**
         * One bar, pairing an int yValue with a String xValue. It has no date or detail text,
         * which only PointsBeanX carries.
         */
        public static class PointsBean {

            private int yValue;
            private String xValue;

            public int getYValue() {
                return yValue;
            }

            public void setYValue(int yValue) {
                this.yValue = yValue;
            }

            public String getXValue() {
                return xValue;
            }

            public void setXValue(String xValue) {
                this.xValue = xValue;
            }
        }
    }

    /**
     * 销售概况分板块
     */
    public static class HousingSalesStatsBean {

        private String updatedDate;//更新时间
        /**
         * Kept as a String, for example "8220", while currentSellingNewHouseUnits is an int, so
         * averaging or comparing prices means parsing this text first.
         */
        private String averagePrice;//全市均价 例如8220
        private String averagePriceUnit;//全市均价单位 例如 元/平方米
        private int currentSellingNewHouseUnits;//全市在售楼盘 例如 435
        /**
         * Text only. Whether the change is up or down is stored separately in
         * monthlyIncreasingState, so the two fields need to be read together.
         */
        private String monthlyIncreasingRate;//全市环比月环比
        /**
         * An unset bean also reads 0 here, so a missing value looks the same as a real drop. Any
         * value other than 0 or 1 passes through unchecked.
         */
        private int monthlyIncreasingState;//状态，1为上涨，0为下跌
        /**
         * Stored independently of decreasingRegionNumbers. Nothing derives one count from the
         * other or checks their sum.
         */
        private int increasingRegionNumbers;//上涨区域数量
        private int decreasingRegionNumbers;//下跌区域数量

        public String getUpdatedDate() {
            return updatedDate;
        }

        public void setUpdatedDate(String updatedDate) {
            this.updatedDate = updatedDate;
        }

        public String getAveragePrice() {
            return averagePrice;
        }

        public void setAveragePrice(String averagePrice) {
            this.averagePrice = averagePrice;
        }

        public String getAveragePriceUnit() {
            return averagePriceUnit;
        }

        public void setAveragePriceUnit(String averagePriceUnit) {
            this.averagePriceUnit = averagePriceUnit;
        }

        public int getCurrentSellingNewHouseUnits() {
            return currentSellingNewHouseUnits;
        }

        public void setCurrentSellingNewHouseUnits(int currentSellingNewHouseUnits) {
            this.currentSellingNewHouseUnits = currentSellingNewHouseUnits;
        }

        public int getMonthlyIncreasingState() {
            return monthlyIncreasingState;
        }

        public void setMonthlyIncreasingState(int monthlyIncreasingState) {
            this.monthlyIncreasingState = monthlyIncreasingState;
        }

        public String getMonthlyIncreasingRate() {
            return monthlyIncreasingRate;
        }

        public void setMonthlyIncreasingRate(String monthlyIncreasingRate) {
            this.monthlyIncreasingRate = monthlyIncreasingRate;
        }

        public int getIncreasingRegionNumbers() {
            return increasingRegionNumbers;
        }

        public void setIncreasingRegionNumbers(int increasingRegionNumbers) {
            this.increasingRegionNumbers = increasingRegionNumbers;
        }

        public int getDecreasingRegionNumbers() {
            return decreasingRegionNumbers;
        }

        public void setDecreasingRegionNumbers(int decreasingRegionNumbers) {
            this.decreasingRegionNumbers = decreasingRegionNumbers;
        }
    }

}
