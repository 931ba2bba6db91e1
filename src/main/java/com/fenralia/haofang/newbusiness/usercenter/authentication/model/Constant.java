package com.fenralia.haofang.newbusiness.usercenter.authentication.model;

/**
 * The numbers repeat across groups, because each group belongs to a different interface field. For
 * example, -2 means both "examining" (UPLOAD_SUCCESS_AND_EXAMINING) and "cancelled, can
 * re-authenticate" (ID_AUTHENTICATE_CANCEL_CAN_AUTH). Compare a value only with constants from the
 * group for the field it came from.
 */
public class Constant {
    /**
     * 用户实名认证 账号状态
     */
    //未实名认证
    public static final int STATUS_REAL_PERSON_NO = 0;//ID5接口
    public static final int ID_UN_UPLOAD_CERTIFICATION = 0;//身份证认证上传接口
    public static final int PHOTO_UN_UPLOAD = 0;//证件上传接口
    public static final int ID_CERTIFICATE_CROSS__NO = 0;//证件是否交叉验证
    public static final int ID_CERTIFICATION_ADVANCED_YES = 0;//是否先做了身份证认证
    public static final int ID_AUTHENTICATE_NOT = 0;//证件未认证

    //已实名认证
    public static final  int STATUS_REAL_PERSON_YES = 1;//ID5接口
    public static final  int ID_UPLOAD_AND_EXAMING = 1;//身份证认证上传接口
    public static final  int PHOTO_HAS_UPLOAD = 1;//证件上传接口
    public static final  int ID_CERTIFICATE_CROSS_YES = 1;//证件是否交叉验证
    public static final  int ID_CERTIFICATION_ADVANCED_NO = 1;//是否先做了身份证认证
    public static final  int ID_AUTHENTICATE_PASS = 1;//证件已通过
    public static final  int UPLOAD_SUCCESS_AND_PASS = 1;//文件上传成功并且通过


    //账号异常(可以重新认证）
    public static final int ACCOUNT_WARNING = -1;//ID5接口
    public static final int UPLOAD_SUCCESS_AND_EXAMINING = -2;//审核中, 文件上传成功
    public static final int ID_AUTHENTICATE_CANCEL_CAN_AUTH = -2;//证件认证已取消，可重新认证
    public static final int ID_AUTHENTICATE_WARNING = -1;//证件未通过
    public static final  int ID_UPLOAD_FIALED_TO_PASS = -1;//文件上传失败，不通过，需重新上传图片
    public static final int HAS_PROVIDE_UNBIND_MSG = -4;//已提供解绑信息

    //用户认证 跳转选择

    public static final int NEED_UPLOAD_ID = -3;//ID5接口 需先上传身份证
    /**
     * Shares -3 with NEED_UPLOAD_ID, which belongs to a different interface.
     */
    public static final int ID_AUTHENTICATE_CANCEL_CANNOT_AUTH = -3;//证件认证已取消，不可认证
    public static final int ID_UPLOAD_PASS = 2;//文件上传并审核通过


    //ID5认证通过数量
    public static final int ID5_BTWEEN_TWO_AND_FIVE_AUTHEN = 1;//二至五个认证通过
    public static final int ID5_ONLY_ONE_AUTHEN = 0;//只有一个认证通过
    public static final int ID5_ABOVE_SIX_AUTHEN = 2;//六个及以上认证通过
}
