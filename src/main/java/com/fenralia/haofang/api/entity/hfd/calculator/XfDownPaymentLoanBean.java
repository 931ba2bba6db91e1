/*
 * Models a response whose data is a nested tree: a list of month entries, each with loan terms per
 * repayment method, and each term holding a list of loan-method/rate pairs. It extends BaseEntity
 * but, unlike the Parcelable calculator beans in this package, is not Parcelable. The static
 * nested classes are plain holders filled through their setters.
 */
package com.fenralia.haofang.api.entity.hfd.calculator;

import com.fenralia.haofang.api.entity.BaseEntity;

import java.util.List;

public class XfDownPaymentLoanBean extends BaseEntity {

    private XfDownPaymentLoanData data;

    public XfDownPaymentLoanBean() {
    }

    public XfDownPaymentLoanBean(String responseString) {
        super(responseString);
    }

    public XfDownPaymentLoanData getData() {
        return data;
    }

    public void setData(XfDownPaymentLoanData data) {
        this.data = data;
    }

    public static class XfDownPaymentLoanData {

        private List<AListEntity> aList;

        public void setAList(List<AListEntity> aList) {
            this.aList = aList;
        }

        public List<AListEntity> getAList() {
            return aList;
        }

        /**
         * This nested AListEntity shadows the same-named type in the package. Inside
         * XfDownPaymentLoanData the name refers to this class, not to the one
         * CalculationResultData lists.
         */
        public static class AListEntity {
            private int iMonth;

            /**
             * Lists start as null and stay null until set. Getters hand back the stored list
             * itself, so callers should null-check before iterating.
             */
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
                     * iRate is an int, so it can hold only whole values; no scaling is applied
                     * here.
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
    }
}
