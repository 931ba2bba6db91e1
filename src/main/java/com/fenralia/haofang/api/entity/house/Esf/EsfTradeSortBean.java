/*
 * Holds one ranking entry as eight strings, readable through getters and setters and passed
 * between components as a Parcelable. Numbers such as price, average_price and sale_num stay
 * strings, so any arithmetic needs parsing first. writeToParcel and the Parcel constructor use one
 * fixed field order.
 */
package com.fenralia.haofang.api.entity.house.Esf;

import android.os.Parcel;
import android.os.Parcelable;

public class EsfTradeSortBean implements Parcelable {
 /**
  * Two naming sets coexist here: cummunity_name, average_price and sale_num, and community,
  * communityId, price and num. Each field is stored and parceled on its own, and none is derived
  * from another.
  */
 private String cummunity_name;
 private String average_price;

 private String sale_num;
 /**
  * The field name is capitalized. setOrder assigns it without this. and still works because its
  * parameter is the lowercase order.
  */
 private String Order;
 private String community;
 private String communityId;
 private String price;
 private String num;

 public String getCommunity() {
  return community;
 }

 public void setCommunity(String community) {
  this.community = community;
 }

 public String getCommunityId() {
  return communityId;
 }

 public void setCommunityId(String communityId) {
  this.communityId = communityId;
 }

 public String getPrice() {
  return price;
 }

 public void setPrice(String price) {
  this.price = price;
 }

 public String getNum() {
  return num;
 }

 public void setNum(String num) {
  this.num = num;
 }

 public String getCummunity_name() {
  return cummunity_name;
 }

 public void setCummunity_name(String cummunity_name) {
  this.cummunity_name = cummunity_name;
 }

 public String getAverage_price() {
  return average_price;
 }

 public void setAverage_price(String average_price) {
  this.average_price = average_price;
 }

 public String getSale_num() {
  return sale_num;
 }

 public void setSale_num(String sale_num) {
  this.sale_num = sale_num;
 }

 public String getOrder() {
  return Order;
 }

 public void setOrder(String order) {
  Order = order;
 }

 /**
  * Leaves all eight strings null.
  */
 public EsfTradeSortBean() {
 }

 @Override
 public int describeContents() {
   return 0;
 }

 @Override
 public void writeToParcel(Parcel dest, int flags) {
   // The Parcel constructor reads these eight strings back in this same order. Values are
   // positional, so a new field must be added at the same position on both sides.
   dest.writeString(this.cummunity_name);
   dest.writeString(this.average_price);
   dest.writeString(this.sale_num);
   dest.writeString(this.Order);
   dest.writeString(this.community);
   dest.writeString(this.communityId);
   dest.writeString(this.price);
   dest.writeString(this.num);
 }

 protected EsfTradeSortBean(Parcel in) {
   this.cummunity_name = in.readString();
   this.average_price = in.readString();
   this.sale_num = in.readString();
   this.Order = in.readString();
   this.community = in.readString();
   this.communityId = in.readString();
   this.price = in.readString();
   this.num = in.readString();
 }

 public static final Creator<EsfTradeSortBean> CREATOR = new Creator<EsfTradeSortBean>() {
   @Override
   public EsfTradeSortBean createFromParcel(Parcel source) {
     return new EsfTradeSortBean(source);
   }

   @Override
   public EsfTradeSortBean[] newArray(int size) {
     return new EsfTradeSortBean[size];
   }
 };
}
