/*
 * Models a finance page response. BaseEntity holds the envelope, and the public data field holds a
 * FinaceData with a house-loan rate block and a list of banners. The rate block carries an update
 * date string and per-bank entries whose first and second rates are text. Each banner has an int
 * id, name, image URL and link. Nested fields are public and also have getters and setters, so
 * both paths reach the same value.
 */
package com.fenralia.haofang.api.entity.finance;

import com.fenralia.haofang.api.entity.BaseEntity;

import java.util.List;

public class FinaceBean extends BaseEntity {

    /**
     * Only a getter exists at this level, so assigning data means writing the public field
     * directly.
     */
    public FinaceData data;

    public FinaceBean() {
    }

    /**
     * Passes the response text to the BaseEntity constructor; this class does no parsing of its
     * own.
     */
    public FinaceBean(String res) {
        super(res);
    }

    public FinaceData getData() {
        return data;
    }

    /**
     * Static, so a FinaceData can exist without an enclosing FinaceBean.
     */
    public static class FinaceData {

        public HouseLoanRateEntity houseLoanRate;
        public List<BannerListEntity> bannerList;

        public void setHouseLoanRate(HouseLoanRateEntity houseLoanRate) {
            this.houseLoanRate = houseLoanRate;
        }

        public void setBannerList(List<BannerListEntity> bannerList) {
            this.bannerList = bannerList;
        }

        public HouseLoanRateEntity getHouseLoanRate() {
            return houseLoanRate;
        }

        public List<BannerListEntity> getBannerList() {
            return bannerList;
        }

        /**
         * A non-static inner class: each HouseLoanRateEntity belongs to an enclosing FinaceData,
         * and each RateListEntity to a HouseLoanRateEntity. Creating either in code therefore
         * needs an outer instance, as in outer.new HouseLoanRateEntity().
         */
        public class HouseLoanRateEntity {
            public String sUpdateDate;
            public List<RateListEntity> rateList;

            public void setSUpdateDate(String sUpdateDate) {
                this.sUpdateDate = sUpdateDate;
            }

            public void setRateList(List<RateListEntity> rateList) {
                this.rateList = rateList;
            }

            public String getSUpdateDate() {
                return sUpdateDate;
            }

            public List<RateListEntity> getRateList() {
                return rateList;
            }

            public class RateListEntity {
                public String sBankName;
                public String sFirstRate;
                public String sSecondRate;

                public void setSBankName(String sBankName) {
                    this.sBankName = sBankName;
                }

                public void setSFirstRate(String sFirstRate) {
                    this.sFirstRate = sFirstRate;
                }

                public void setSSecondRate(String sSecondRate) {
                    this.sSecondRate = sSecondRate;
                }

                public String getSBankName() {
                    return sBankName;
                }

                public String getSFirstRate() {
                    return sFirstRate;
                }

                public String getSSecondRate() {
                    return sSecondRate;
                }
            }
        }

        /**
         * Also non-static, so a BannerListEntity is created through a FinaceData instance.
         */
        public class BannerListEntity {

            public int iId;
            public String sName;
            public String sImageUrl;
            public String sLink;

            public void setIId(int iId) {
                this.iId = iId;
            }

            public void setSName(String sName) {
                this.sName = sName;
            }

            public void setSImageUrl(String sImageUrl) {
                this.sImageUrl = sImageUrl;
            }

            public void setSLink(String sLink) {
                this.sLink = sLink;
            }

            public int getIId() {
                return iId;
            }

            public String getSName() {
                return sName;
            }

            public String getSImageUrl() {
                return sImageUrl;
            }

            public String getSLink() {
                return sLink;
            }
        }
    }
}
