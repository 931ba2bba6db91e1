/*
 * Gathers an applicant's supplementary loan details: marital status, reserved-house address and
 * area, chosen asset products, and many lists of certification images. The images are split into
 * shared documents, applicant documents and spouse documents. The whole bean travels through an
 * Android Parcel: writeToParcel writes every field in a fixed order, and the Parcel constructor
 * reads them back in exactly that order. Assets go through the typed-list calls keyed on
 * ProductBean.CREATOR, while each image list goes through the generic writeList and readList pair.
 */
package com.fenralia.haofang.api.entity.hfd.replenishInfo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ReplenishInfoBean implements Parcelable {
    /**
     * A plain int with no range checked in this class; any value set is parceled as written.
     */
    private int iMaritalstatus;  //婚姻情况
    private String sReservedHouseAddress;//预留房地址
    private String sReservedHouseArea; //预留房
    /**
     * This is the only list parceled with writeTypedList, so it can come back as null after
     * unparceling when it was null when written.
     */
    private ArrayList<ProductBean> sAssets;//资金产品
    //CERTIFICATION IMAGE
    private ArrayList<CertificationImageBean> sIDCardImages;//身份证
    private ArrayList<CertificationImageBean> sResidenceBookletImages;//户口簿
    private ArrayList<CertificationImageBean> sMarriageCertImages;//结婚证
    private ArrayList<CertificationImageBean> sDivorceAgreementImages;//离婚协议
    private ArrayList<CertificationImageBean> sSpouseIDCardImages;//配偶身份证
    private ArrayList<CertificationImageBean> sSpouseResidenceBookletImages;//配偶户口簿
    private ArrayList<CertificationImageBean> sMortgageHouseCertImages;//抵押房证件

    //申请人 Applicant
    private ArrayList<CertificationImageBean> sIncomeCertImages;//收入证明
    private ArrayList<CertificationImageBean> sReservedHouseCertImages;//预留房证件
    private ArrayList<CertificationImageBean> sAssetCertImages;//资金证件
    private ArrayList<CertificationImageBean> sDetailCreditReportImages;//个人信用报告
    private ArrayList<CertificationImageBean> sCarImages;//车辆信息
    private ArrayList<CertificationImageBean> sOtherFinancialImages;//其他资金证件

    //配偶
    private ArrayList<CertificationImageBean> sSpouseDetailCreditReportImages;//配偶个人信用报告
    private ArrayList<CertificationImageBean> sSpouseIncomeCertImages;//配偶收入证明
    private ArrayList<CertificationImageBean> sSpouseCarImages;//配偶车辆信息
    private ArrayList<CertificationImageBean> sSpouseOtherFinancialImages;//配偶其他资金证件

    /**
     * Returns the stored code unchanged; this bean applies no default, so it reads 0 until a value
     * is set or unparceled.
     */
    public int getiMaritalstatus() {
        return iMaritalstatus;
    }

    public void setiMaritalstatus(int iMaritalstatus) {
        this.iMaritalstatus = iMaritalstatus;
    }

    public String getsReservedHouseAddress() {
        return sReservedHouseAddress;
    }

    public void setsReservedHouseAddress(String sReservedHouseAddress) {
        this.sReservedHouseAddress = sReservedHouseAddress;
    }

    public String getsReservedHouseArea() {
        return sReservedHouseArea;
    }

    public void setsReservedHouseArea(String sReservedHouseArea) {
        this.sReservedHouseArea = sReservedHouseArea;
    }

    /**
     * May return null on a bean built with the no-argument constructor, or after an unparceled
     * round trip of a null list.
     */
    public ArrayList<ProductBean> getsAssets() {
        return sAssets;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up here and in the next
     * writeToParcel.
     */
    public void setsAssets(ArrayList<ProductBean> sAssets) {
        this.sAssets = sAssets;
    }

    /**
     * Like every list getter here, returns the stored list itself, so callers who edit it change
     * this bean directly.
     */
    public ArrayList<CertificationImageBean> getsIDCardImages() {
        return sIDCardImages;
    }

    /**
     * A null argument is accepted. After a parcel round trip, this field and every other image
     * list come back non-null, because the Parcel constructor always creates a new ArrayList
     * first.
     */
    public void setsIDCardImages(ArrayList<CertificationImageBean> sIDCardImages) {
        this.sIDCardImages = sIDCardImages;
    }

    public ArrayList<CertificationImageBean> getsResidenceBookletImages() {
        return sResidenceBookletImages;
    }

    public void setsResidenceBookletImages(ArrayList<CertificationImageBean> sResidenceBookletImages) {
        this.sResidenceBookletImages = sResidenceBookletImages;
    }

    public ArrayList<CertificationImageBean> getsMarriageCertImages() {
        return sMarriageCertImages;
    }

    public void setsMarriageCertImages(ArrayList<CertificationImageBean> sMarriageCertImages) {
        this.sMarriageCertImages = sMarriageCertImages;
    }

    public ArrayList<CertificationImageBean> getsDivorceAgreementImages() {
        return sDivorceAgreementImages;
    }

    public void setsDivorceAgreementImages(ArrayList<CertificationImageBean> sDivorceAgreementImages) {
        this.sDivorceAgreementImages = sDivorceAgreementImages;
    }

    /**
     * The spouse fields follow the same getter and setter pattern as the applicant fields, and
     * none of them depend on iMaritalstatus in this class.
     */
    public ArrayList<CertificationImageBean> getsSpouseIDCardImages() {
        return sSpouseIDCardImages;
    }

    public void setsSpouseIDCardImages(ArrayList<CertificationImageBean> sSpouseIDCardImages) {
        this.sSpouseIDCardImages = sSpouseIDCardImages;
    }

    public ArrayList<CertificationImageBean> getsSpouseResidenceBookletImages() {
        return sSpouseResidenceBookletImages;
    }

    public void setsSpouseResidenceBookletImages(ArrayList<CertificationImageBean> sSpouseResidenceBookletImages) {
        this.sSpouseResidenceBookletImages = sSpouseResidenceBookletImages;
    }

    public ArrayList<CertificationImageBean> getsMortgageHouseCertImages() {
        return sMortgageHouseCertImages;
    }

    public void setsMortgageHouseCertImages(ArrayList<CertificationImageBean> sMortgageHouseCertImages) {
        this.sMortgageHouseCertImages = sMortgageHouseCertImages;
    }

    /**
     * The income, reserved-house, asset, credit-report, car and other-financial lists each have a
     * spouse counterpart except reserved-house and asset; both groups are parceled after the
     * shared documents.
     */
    public ArrayList<CertificationImageBean> getsIncomeCertImages() {
        return sIncomeCertImages;
    }

    public void setsIncomeCertImages(ArrayList<CertificationImageBean> sIncomeCertImages) {
        this.sIncomeCertImages = sIncomeCertImages;
    }

    public ArrayList<CertificationImageBean> getsReservedHouseCertImages() {
        return sReservedHouseCertImages;
    }

    public void setsReservedHouseCertImages(ArrayList<CertificationImageBean> sReservedHouseCertImages) {
        this.sReservedHouseCertImages = sReservedHouseCertImages;
    }

    public ArrayList<CertificationImageBean> getsAssetCertImages() {
        return sAssetCertImages;
    }

    public void setsAssetCertImages(ArrayList<CertificationImageBean> sAssetCertImages) {
        this.sAssetCertImages = sAssetCertImages;
    }

    public ArrayList<CertificationImageBean> getsDetailCreditReportImages() {
        return sDetailCreditReportImages;
    }

    public void setsDetailCreditReportImages(ArrayList<CertificationImageBean> sDetailCreditReportImages) {
        this.sDetailCreditReportImages = sDetailCreditReportImages;
    }

    public ArrayList<CertificationImageBean> getsCarImages() {
        return sCarImages;
    }

    public void setsCarImages(ArrayList<CertificationImageBean> sCarImages) {
        this.sCarImages = sCarImages;
    }

    public ArrayList<CertificationImageBean> getsOtherFinancialImages() {
        return sOtherFinancialImages;
    }

    public void setsOtherFinancialImages(ArrayList<CertificationImageBean> sOtherFinancialImages) {
        this.sOtherFinancialImages = sOtherFinancialImages;
    }

    /**
     * The last four lists in parcel order are the spouse financial documents, starting with this
     * credit-report list.
     */
    public ArrayList<CertificationImageBean> getsSpouseDetailCreditReportImages() {
        return sSpouseDetailCreditReportImages;
    }

    public void setsSpouseDetailCreditReportImages(ArrayList<CertificationImageBean> sSpouseDetailCreditReportImages) {
        this.sSpouseDetailCreditReportImages = sSpouseDetailCreditReportImages;
    }

    public ArrayList<CertificationImageBean> getsSpouseIncomeCertImages() {
        return sSpouseIncomeCertImages;
    }

    public void setsSpouseIncomeCertImages(ArrayList<CertificationImageBean> sSpouseIncomeCertImages) {
        this.sSpouseIncomeCertImages = sSpouseIncomeCertImages;
    }

    public ArrayList<CertificationImageBean> getsSpouseCarImages() {
        return sSpouseCarImages;
    }

    public void setsSpouseCarImages(ArrayList<CertificationImageBean> sSpouseCarImages) {
        this.sSpouseCarImages = sSpouseCarImages;
    }

    public ArrayList<CertificationImageBean> getsSpouseOtherFinancialImages() {
        return sSpouseOtherFinancialImages;
    }

    /**
     * As with the other setters, this field is written last by writeToParcel and read last by the
     * Parcel constructor.
     */
    public void setsSpouseOtherFinancialImages(ArrayList<CertificationImageBean> sSpouseOtherFinancialImages) {
        this.sSpouseOtherFinancialImages = sSpouseOtherFinancialImages;
    }

    /**
     * Leaves every field at its Java default: 0 for the marital status and null for the strings
     * and all lists.
     */
    public ReplenishInfoBean() {
    }

    /**
     * Returns 0, which reports that no file descriptors are among the parceled contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is a contract with the Parcel constructor. Adding, removing or moving a
        // field means changing both places the same way, or later reads pick up the wrong values.
        dest.writeInt(this.iMaritalstatus);
        dest.writeString(this.sReservedHouseAddress);
        dest.writeString(this.sReservedHouseArea);
        // Written with writeTypedList so the reader can use ProductBean.CREATOR directly, without
        // resolving classes by name.
        dest.writeTypedList(this.sAssets);
        // Each image list goes through writeList, so every element must be a value that
        // Parcel.writeValue can marshal.
        dest.writeList(this.sIDCardImages);
        dest.writeList(this.sResidenceBookletImages);
        dest.writeList(this.sMarriageCertImages);
        dest.writeList(this.sDivorceAgreementImages);
        dest.writeList(this.sSpouseIDCardImages);
        dest.writeList(this.sSpouseResidenceBookletImages);
        dest.writeList(this.sMortgageHouseCertImages);
        dest.writeList(this.sIncomeCertImages);
        dest.writeList(this.sReservedHouseCertImages);
        dest.writeList(this.sAssetCertImages);
        dest.writeList(this.sDetailCreditReportImages);
        dest.writeList(this.sCarImages);
        dest.writeList(this.sOtherFinancialImages);
        // The spouse financial lists close the stream in the same order their fields are declared.
        dest.writeList(this.sSpouseDetailCreditReportImages);
        dest.writeList(this.sSpouseIncomeCertImages);
        dest.writeList(this.sSpouseCarImages);
        dest.writeList(this.sSpouseOtherFinancialImages);
    }

    /**
     * Used only by CREATOR, and it must mirror writeToParcel step by step. For example, if a
     * string were read before iMaritalstatus, the int and the string data would be misread.
     */
    protected ReplenishInfoBean(Parcel in) {
        this.iMaritalstatus = in.readInt();
        this.sReservedHouseAddress = in.readString();
        this.sReservedHouseArea = in.readString();
        // Rebuilds the ProductBean list through its CREATOR. Unlike the image lists below, this
        // field is not pre-created, so it mirrors a null written list.
        this.sAssets = in.createTypedArrayList(ProductBean.CREATOR);
        // Each image list is created before readList because readList fills a given list instead
        // of returning one.
        this.sIDCardImages = new ArrayList<>();
        // readList resolves the element classes through CertificationImageBean's class loader.
        in.readList(this.sIDCardImages, CertificationImageBean.class.getClassLoader());
        this.sResidenceBookletImages = new ArrayList<>();
        in.readList(this.sResidenceBookletImages, CertificationImageBean.class.getClassLoader());
        this.sMarriageCertImages = new ArrayList<>();
        in.readList(this.sMarriageCertImages, CertificationImageBean.class.getClassLoader());
        this.sDivorceAgreementImages = new ArrayList<>();
        in.readList(this.sDivorceAgreementImages, CertificationImageBean.class.getClassLoader());
        this.sSpouseIDCardImages = new ArrayList<>();
        in.readList(this.sSpouseIDCardImages, CertificationImageBean.class.getClassLoader());
        this.sSpouseResidenceBookletImages = new ArrayList<>();
        in.readList(this.sSpouseResidenceBookletImages, CertificationImageBean.class.getClassLoader());
        this.sMortgageHouseCertImages = new ArrayList<>();
        in.readList(this.sMortgageHouseCertImages, CertificationImageBean.class.getClassLoader());
        this.sIncomeCertImages = new ArrayList<>();
        in.readList(this.sIncomeCertImages, CertificationImageBean.class.getClassLoader());
        this.sReservedHouseCertImages = new ArrayList<>();
        in.readList(this.sReservedHouseCertImages, CertificationImageBean.class.getClassLoader());
        this.sAssetCertImages = new ArrayList<>();
        in.readList(this.sAssetCertImages, CertificationImageBean.class.getClassLoader());
        this.sDetailCreditReportImages = new ArrayList<>();
        in.readList(this.sDetailCreditReportImages, CertificationImageBean.class.getClassLoader());
        this.sCarImages = new ArrayList<>();
        in.readList(this.sCarImages, CertificationImageBean.class.getClassLoader());
        this.sOtherFinancialImages = new ArrayList<>();
        in.readList(this.sOtherFinancialImages, CertificationImageBean.class.getClassLoader());
        this.sSpouseDetailCreditReportImages = new ArrayList<>();
        in.readList(this.sSpouseDetailCreditReportImages, CertificationImageBean.class.getClassLoader());
        this.sSpouseIncomeCertImages = new ArrayList<>();
        in.readList(this.sSpouseIncomeCertImages, CertificationImageBean.class.getClassLoader());
        this.sSpouseCarImages = new ArrayList<>();
        in.readList(this.sSpouseCarImages, CertificationImageBean.class.getClassLoader());
        this.sSpouseOtherFinancialImages = new ArrayList<>();
        // This is the last read, matching the last write in writeToParcel; any field added after
        // it must also be written after the spouse other-financial list.
        in.readList(this.sSpouseOtherFinancialImages, CertificationImageBean.class.getClassLoader());
    }

    /**
     * Lets Parcel, and containers that hold this bean, rebuild it through the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<ReplenishInfoBean> CREATOR = new Parcelable.Creator<ReplenishInfoBean>() {
        @Override
        public ReplenishInfoBean createFromParcel(Parcel source) {
            return new ReplenishInfoBean(source);
        }

        @Override
        public ReplenishInfoBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new ReplenishInfoBean[size];
        }
    };
}
