/*
 * Supplies the rate tables for the loan calculator. The cached RateEntity is returned when its
 * commercial, discount and funder lists all hold items; otherwise the bundled rate.json asset is
 * parsed and its text is written back into the cache under "rate". isRateComplete walks the nested
 * objects and returns false at the first null or empty level.
 */
package com.fenralia.haofang.business.calculator;

import com.norronia.android.library.util.FileUtil;
import com.norronia.android.library.util.JsonUtil;
import com.fenralia.haofang.App;
import com.fenralia.haofang.api.entity.calculator.RateBean;
import com.fenralia.haofang.api.entity.calculator.RateEntity;
import com.fenralia.haofang.business.pub.util.ConfigDataCacheProxy;

import java.util.List;

/**
 * 房贷计算器的缓存数据操作
 *
 */
public class ProfitCacheOperateUtils {

    /**
     * Being static synchronized, two callers cannot run the check, parse and save at the same
     * time.
     */
    public static synchronized RateEntity loadRateEntity(App app) {

        RateEntity rateEntity = ConfigDataCacheProxy.getRateEntity(app);
        if (isRateComplete(rateEntity)) {
            return rateEntity;
        }

        // 缓存不完整时读取 assets 中的默认利率并写回缓存
        String jsonStr = FileUtil.getFromAssets(app, "rate" + ".json");

        // The parsed asset is returned without the completeness check that the cached copy had to
        // pass.
        rateEntity = JsonUtil.parseObject(jsonStr, RateEntity.class);
        ConfigDataCacheProxy.saveCacheData(app, "rate", jsonStr);
        return rateEntity;
    }

    /**
     * List<?> 是否可以取出元素
     *
     * @param objects
     * @return
     */
    public static boolean isNotEmpty(List<?> objects) {

        if (objects == null) {
            return false;
        } else if (objects.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 利率数据是否完整
     *
     * @param rateEntity
     * @return
     */
    private static boolean isRateComplete(RateEntity rateEntity) {

        if (rateEntity == null) {
            return false;
        }

        if (rateEntity.getData() == null) {
            return false;
        }

        RateBean rateBean = rateEntity.getData().getRate();
        if (rateBean == null) {
            return false;
        }

        // A cache missing any one of the three lists counts as incomplete and falls back to the
        // asset.
        if (isNotEmpty(rateBean.getCommercialrate()) && isNotEmpty(rateBean.getDiscount())
                && isNotEmpty(rateBean.getFunderrate())) {
            return true;
        } else {
            return false;
        }
    }
}
