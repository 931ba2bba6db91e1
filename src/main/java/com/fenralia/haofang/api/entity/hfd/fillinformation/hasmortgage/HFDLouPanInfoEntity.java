/*
 * Models a response holding two lists. One holds month entries with per-repayment-method loan
 * terms and their method/rate pairs; the other holds sales entries, each pairing an iAutoID with a
 * name. DataEntity owns both lists, and the outer class, DataEntity, AListEntity and
 * ASalesListEntity override toString. It extends BaseEntity, offers both an empty and a
 * response-string constructor, and is not Parcelable.
 */
package com.fenralia.haofang.api.entity.hfd.fillinformation.hasmortgage;

import com.fenralia.haofang.api.entity.BaseEntity;

import java.util.List;

public class HFDLouPanInfoEntity extends BaseEntity {


    private DataEntity data;

    public HFDLouPanInfoEntity(String responseString) {
        super(responseString);
    }

    public HFDLouPanInfoEntity() {

    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Delegates to DataEntity.toString, so a null data prints as data=null and a filled one prints
     * its nested lists.
     */
    @Override
    public String toString() {
        return "HFDLouPanInfoEntity{" +
                "data=" + data +
                '}';
    }

    public static class DataEntity {

        /**
         * Either list is null until its setter runs. The getters return the stored reference, so
         * changes to a returned list show up in this entity.
         */
        private List<AListEntity> aList;
        /**
         * iAutoID : 通知销售id
         */

        private List<ASalesListEntity> aSalesList;

        public void setAList(List<AListEntity> aList) {
            this.aList = aList;
        }

        public void setASalesList(List<ASalesListEntity> aSalesList) {
            this.aSalesList = aSalesList;
        }

        public List<AListEntity> getAList() {
            return aList;
        }

        public List<ASalesListEntity> getASalesList() {
            return aSalesList;
        }

        /**
         * List fields print through List.toString, which calls each element's toString. An empty
         * list shows [] and a null one shows null.
         */
        @Override
        public String toString() {
            return "DataEntity{" +
                    "aList=" + aList +
                    ", aSalesList=" + aSalesList +
                    '}';
        }

        public static class AListEntity {
            private int iMonth;

            private List<ALoanTermsEntity> aLoanTerms;

            public void setIMonth(int iMonth) {
                this.iMonth = iMonth;
            }

            public void setALoanTerms(List<ALoanTermsEntity> aLoanTerms) {
                this.aLoanTerms = aLoanTerms;
            }

            public int getIMonth() {
                return iMonth;
            }

            public List<ALoanTermsEntity> getALoanTerms() {
                return aLoanTerms;
            }

            /**
             * ALoanTermsEntity has no toString of its own, so its elements appear here in Object's
             * default class-name-and-hash form rather than field by field.
             */
            @Override
            public String toString() {
                return "AListEntity{" +
                        "iMonth=" + iMonth +
                        ", aLoanTerms=" + aLoanTerms +
                        '}';
            }

            /**
             * Same shape as the loan-term class in XfDownPaymentLoanBean but a separate type, so
             * an object of one cannot be assigned to the other.
             */
            public static class ALoanTermsEntity {
                private int iRepayMethodId;
                private String sRepayMethodName;

                private List<ARatesEntity> aRates;

                public void setIRepayMethodId(int iRepayMethodId) {
                    this.iRepayMethodId = iRepayMethodId;
                }

                public void setSRepayMethodName(String sRepayMethodName) {
                    this.sRepayMethodName = sRepayMethodName;
                }

                public void setARates(List<ARatesEntity> aRates) {
                    this.aRates = aRates;
                }

                public int getIRepayMethodId() {
                    return iRepayMethodId;
                }

                public String getSRepayMethodName() {
                    return sRepayMethodName;
                }

                public List<ARatesEntity> getARates() {
                    return aRates;
                }

                public static class ARatesEntity {
                    private int iLoanMethod;
                    /**
                     * iRate is an int and holds only whole values; iLoanMethod is kept as received
                     * with no range check.
                     */
                    private int iRate;

                    public void setILoanMethod(int iLoanMethod) {
                        this.iLoanMethod = iLoanMethod;
                    }

                    public void setIRate(int iRate) {
                        this.iRate = iRate;
                    }

                    public int getILoanMethod() {
                        return iLoanMethod;
                    }

                    public int getIRate() {
                        return iRate;
                    }
                }
            }
        }

        public static class ASalesListEntity {
            private int iAutoID;
            private String sName;

            public void setIAutoID(int iAutoID) {
                this.iAutoID = iAutoID;
            }

            public void setSName(String sName) {
                this.sName = sName;
            }

            public int getIAutoID() {
                return iAutoID;
            }

            public String getSName() {
                return sName;
            }

            @Override
            public String toString() {
                // sName is wrapped in single quotes, so an empty name prints as '' while a null
                // one prints as 'null'.
                return "ASalesListEntity{" +
                        "iAutoID=" + iAutoID +
                        ", sName='" + sName + '\'' +
                        '}';
            }
        }
    }
}
