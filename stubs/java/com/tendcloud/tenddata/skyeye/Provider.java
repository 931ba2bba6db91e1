// Stand-in for the TalkingData SkyEye SDK's data provider type (no real SDK here).
package com.tendcloud.tenddata.skyeye;

interface Provider {
}
