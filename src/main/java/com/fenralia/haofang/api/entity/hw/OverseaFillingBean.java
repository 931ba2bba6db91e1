/*
 * Holds the option lists for a filing form and moves them through a Parcel: countries as
 * SonOfFilingDictBean, and budgets, property types and purposes as HftRegion. The country list
 * uses the typed-list calls and the other three use the generic list calls, so the Parcel
 * constructor must mirror writeToParcel in both order and method.
 */
package com.fenralia.haofang.api.entity.hw;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.api.entity.HftRegion;
import com.fenralia.haofang.api.entity.SonOfFilingDictBean;

import java.util.ArrayList;
import java.util.List;

public class OverseaFillingBean implements Parcelable{
    private List<SonOfFilingDictBean> aCountrys; //国家
    private List<HftRegion>  aBudgets;//预算
    private List<HftRegion>  aWuyes;//物业
    private List<HftRegion>  aPurposes;//目的

    public OverseaFillingBean() {
    }

    public List<SonOfFilingDictBean> getaCountrys() {
        return aCountrys;
    }

    public void setaCountrys(List<SonOfFilingDictBean> aCountrys) {
        this.aCountrys = aCountrys;
    }

    public List<HftRegion> getaBudgets() {
        return aBudgets;
    }

    public void setaBudgets(List<HftRegion> aBudgets) {
        this.aBudgets = aBudgets;
    }

    public List<HftRegion> getaWuyes() {
        return aWuyes;
    }

    public void setaWuyes(List<HftRegion> aWuyes) {
        this.aWuyes = aWuyes;
    }

    public List<HftRegion> getaPurposes() {
        return aPurposes;
    }

    public void setaPurposes(List<HftRegion> aPurposes) {
        this.aPurposes = aPurposes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList relies on SonOfFilingDictBean being Parcelable and writes no class name
        // per element. writeList tags each element's type, so readList can rebuild it with the
        // given class loader.
        dest.writeTypedList(aCountrys);

        dest.writeList(aBudgets);
        dest.writeList(aWuyes);
        dest.writeList(aPurposes);
    }

    private OverseaFillingBean(Parcel in) {


        // Each list is created empty before reading because readTypedList and readList append into
        // an existing list; a list that was null when written comes back as an empty list here.
        aCountrys = new ArrayList<>();
        in.readTypedList(aCountrys, SonOfFilingDictBean.CREATOR);
        aBudgets = new ArrayList<>();
        in.readList(aBudgets, HftRegion.class.getClassLoader());

        aWuyes = new ArrayList<>();
        in.readList(aWuyes, HftRegion.class.getClassLoader());
        aPurposes = new ArrayList<>();
        in.readList(aPurposes, HftRegion.class.getClassLoader());
    }

    public static Creator<OverseaFillingBean> CREATOR = new Creator<OverseaFillingBean>() {
        @Override
        public OverseaFillingBean createFromParcel(Parcel source) {
            return new OverseaFillingBean(source);
        }

        @Override
        public OverseaFillingBean[] newArray(int size) {
            return new OverseaFillingBean[size];
        }
    };
}
