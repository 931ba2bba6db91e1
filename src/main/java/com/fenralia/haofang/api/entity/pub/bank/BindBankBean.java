package com.fenralia.haofang.api.entity.pub.bank;

import com.fenralia.haofang.api.entity.BaseEntity;

public class BindBankBean extends BaseEntity {
}
