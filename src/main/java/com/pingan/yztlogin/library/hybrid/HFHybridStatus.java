package com.pingan.yztlogin.library.hybrid;

/**
 * Hybrid状态码定义
 */
public class HFHybridStatus {

}
