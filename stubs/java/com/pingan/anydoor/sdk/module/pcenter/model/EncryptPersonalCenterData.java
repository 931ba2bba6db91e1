// Stand-in for the any-door SDK's EncryptPersonalCenterData: the encrypted personal-centre reply (no real SDK here).
package com.pingan.anydoor.sdk.module.pcenter.model;

public class EncryptPersonalCenterData {
    public String data;
}
