/*
 * Plain holder for a contract not yet launched, with public fields and no accessors, parceling or
 * validation.
 */
package com.fenralia.haofang.api.entity.house.zfcontract;

/**
 * 待发起合同列表内容
 */
public class ContractWillLaunchData {
    public int room_id;
    public int house_id;
    public String address;
    public String louhao;
    public String show_url;
    public String loupan_name;
    public String ownner_name;//房东姓名
    public String renter_name;//租客姓名
    /**
     * pay_type is an int here, unlike the String pay_type in ContractData.
     */
    public int pay_type;//1押二付一
    public String price;
    public long start_time;
}
