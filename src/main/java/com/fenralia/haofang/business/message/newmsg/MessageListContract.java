/*
 * Declares the view/presenter pair for a single message list. The presenter loads one page of a
 * category for a community and type, deletes a message by id and marks a category read. The view
 * shows the loaded category data or a failure.
 */
package com.fenralia.haofang.business.message.newmsg;

import com.fenralia.haofang.App;
import com.fenralia.haofang.api.entity.message.MessageListEntity;
import com.fenralia.haofang.base.IBaseView;

/**
 * 消息列表协议
 */
public class MessageListContract {

    public interface View extends IBaseView {
        void updateView(MessageListEntity.CategoryData categoryData);

        void getDataFailed();

        void setPresenter(Presenter presenter);
    }

    public interface Presenter {
        void getData(App app, int categoryId, int page, int communityId, int type);

        void deleteMsg(App app, int messageId);

        /**
         * 把全部推送消息的设置为已读
         */
        void setMsgRead(App app, int category);
    }
}
