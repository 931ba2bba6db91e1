/*
 * Holds the data shown for a rental contract as public fields, with int constants that name the
 * codes stored in user_type, contract_status and agent_mode; nothing in the class checks that a
 * field holds one of these codes.
 */
package com.fenralia.haofang.api.entity.house.zfcontract;

public class ContractWillShowData {
    public String show_url;
    public int contract_id;
    public int user_type;//1租客 2业主
    public String pay_type;//支付类型
    public int contract_status;
    public String ownner_name;
    public String renter_name;
    public String address;
    public String price;
    public String start_time;
    public int month;
    public String agent_company;
    public String loupan_name;
    public String agent_name;
    public String address_add;
    public String intelligent_url;//智能录入页地址
    public int is_sign;//我是否签过约 0:没有 1：是
    public int agent_mode;//合同类型 0=个人；1=经纪

    public static final int USERTYPE_CUSTOMER = 1;
    public static final int USERTYPE_LANDLORD = 2;

    /**
     * Status codes are not contiguous: 4, 6 and 10 have no constant here, so compare
     * contract_status against these names rather than by numeric range.
     */
    public static final int CONTRACTSTATUS_TOENTER = 0;
    public static final int CONTRACTSTATUS_TOCONFIRM = 1;
    public static final int CONTRACTSTATUS_EFFECTTIVE = 2;
    public static final int CONTRACTSTATUS_REJECT = 3;
    public static final int CONTRACTSTATUS_TIMEOUT = 5;
    public static final int CONTRACTSTATUS_TOREVOKE = 7;
    public static final int CONTRACTSTATUS_REVOKE = 8;
    public static final int CONTRACTSTATUS_DONE = 9;
    public static final int CONTRACTSTATUS_CLOSE = 11;

    public static final int AGENT_MODE_PERSONAL = 0;//个人
    public static final int AGENT_MODE_AGENT = 1;//经纪
    /**
     * AGENT_MODE_NOAGENT adds a third value, 2, beyond the two listed at the agent_mode field.
     */
    public static final int AGENT_MODE_NOAGENT = 2;
}
