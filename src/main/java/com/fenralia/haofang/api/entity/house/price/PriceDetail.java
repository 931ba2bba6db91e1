package com.fenralia.haofang.api.entity.house.price;

import com.fenralia.haofang.api.entity.house.price.PriceDetail;

import java.util.List;

public class PriceDetail {
    private PriceDetail.Chart chart;
    private float gainsNumeric;
    private List<PriceDetail.GainsRank> gainsRank;
    private String month;
    private int onrent;
    private int onsale;
    private int price;
    private List<PriceDetail.PriceRank> priceRank;
    private String updateTime;
    private int volume;
    private List<PriceDetail.VolumeRank> volumeRank;

    public PriceDetail.Chart getChart() {
        return chart;
    }

    public void setChart(PriceDetail.Chart chart) {
        this.chart = chart;
    }

    public float getGainsNumeric() {
        return gainsNumeric;
    }

    public void setGainsNumeric(float gainsNumeric) {
        this.gainsNumeric = gainsNumeric;
    }

    public List<PriceDetail.GainsRank> getGainsRank() {
        return gainsRank;
    }

    public void setGainsRank(List<PriceDetail.GainsRank> gainsRank) {
        this.gainsRank = gainsRank;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public int getOnrent() {
        return onrent;
    }

    public void setOnrent(int onrent) {
        this.onrent = onrent;
    }

    public int getOnsale() {
        return onsale;
    }

    public void setOnsale(int onsale) {
        this.onsale = onsale;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public List<PriceDetail.PriceRank> getPriceRank() {
        return priceRank;
    }

    public void setPriceRank(List<PriceDetail.PriceRank> priceRank) {
        this.priceRank = priceRank;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public List<PriceDetail.VolumeRank> getVolumeRank() {
        return volumeRank;
    }

    public void setVolumeRank(List<PriceDetail.VolumeRank> volumeRank) {
        this.volumeRank = volumeRank;
    }

    public static class Chart {
        private List<PriceDetail.ChartData> data;
        private int maxPrice;
        private int maxVolume;
        private float[] priceAxis;
        private int priceStart;
        private String priceUnit;
        private int[] volumeAxis;
        private int volumeStart;

        public List<PriceDetail.ChartData> getData() {
            return data;
        }

        public void setData(List<PriceDetail.ChartData> data) {
            this.data = data;
        }

        public int getMaxPrice() {
            return maxPrice;
        }

        public void setMaxPrice(int maxPrice) {
            this.maxPrice = maxPrice;
        }

        public int getMaxVolume() {
            return maxVolume;
        }

        public void setMaxVolume(int maxVolume) {
            this.maxVolume = maxVolume;
        }

        public float[] getPriceAxis() {
            return priceAxis;
        }

        public void setPriceAxis(float[] priceAxis) {
            this.priceAxis = priceAxis;
        }

        public int getPriceStart() {
            return priceStart;
        }

        public void setPriceStart(int priceStart) {
            this.priceStart = priceStart;
        }

        public String getPriceUnit() {
            return priceUnit;
        }

        public void setPriceUnit(String priceUnit) {
            this.priceUnit = priceUnit;
        }

        public int[] getVolumeAxis() {
            return volumeAxis;
        }

        public void setVolumeAxis(int[] volumeAxis) {
            this.volumeAxis = volumeAxis;
        }

        public int getVolumeStart() {
            return volumeStart;
        }

        public void setVolumeStart(int volumeStart) {
            this.volumeStart = volumeStart;
        }
    }

    public static class ChartData {
        private String month;
        private int price;
        private int volume;

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getVolume() {
            return volume;
        }

        public void setVolume(int volume) {
            this.volume = volume;
        }
    }

    public static class GainsRank {
        private float gainsNumeric;
        private int id;
        private String name;
        private String price;

        public float getGainsNumeric() {
            return gainsNumeric;
        }

        public void setGainsNumeric(float gainsNumeric) {
            this.gainsNumeric = gainsNumeric;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    public static class PriceRank {
        private float gainsNumeric;
        private int id;
        private String name;
        private int price;

        public float getGainsNumeric() {
            return gainsNumeric;
        }

        public void setGainsNumeric(float gainsNumeric) {
            this.gainsNumeric = gainsNumeric;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }
    }

    public static class VolumeRank {
        private int id;
        private String name;
        private String price;
        private int volume;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getVolume() {
            return volume;
        }

        public void setVolume(int volume) {
            this.volume = volume;
        }
    }
}
