package com.pingan.yztlogin.library.hfendecrypt;

/**
 * Declares no members, so it holds no state and offers nothing to call.
 */
public class AESCoder {
}
