package com.fenralia.haofang.business.uc;

import com.android.xutils.db.annotation.Table;
import com.fenralia.haofang.base.BaseDbEntity;

/**
 * 已拨打过电话的房源：type 为房源类型，dataId 为房源id
 */
@Table(name = "callregister")
public class CallRegister extends BaseDbEntity {
    private int type;
    private int dataId;

    public int getType() {
        return type;
    }

    public int getDataId() {
        return dataId;
    }
}
