// Stand-in for the TalkingData SkyEye SDK's provider registry: its one provider holds nothing (no real SDK here).
package com.tendcloud.tenddata.skyeye;

final class ProviderRegistry {

    private static final Provider DEFAULT = new Provider() {
    };

    static Provider getDefault() {
        return DEFAULT;
    }
}
