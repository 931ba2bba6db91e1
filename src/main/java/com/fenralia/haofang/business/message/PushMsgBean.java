package com.fenralia.haofang.business.message;

import com.android.xutils.db.annotation.Table;

/**
 * 本地保存的推送消息，存于 t_push_data 表
 */
@Table(name = "t_push_data")
public class PushMsgBean extends com.fenralia.haofang.api.entity.message.PushMsgBean {
}
