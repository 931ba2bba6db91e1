/*
 * Declares the view/presenter pair for the message center and IM list. The presenter loads data,
 * deletes a category, marks messages read and loads the IM list. The view receives system messages
 * with the message list, IM list refreshes, and failure, empty and progress states.
 */
package com.fenralia.haofang.business.message.newmsg;

import com.fenralia.haofang.App;
import com.fenralia.haofang.api.entity.message.MessageBean;
import com.fenralia.haofang.api.entity.message.MessageCenterEntity;
import com.fenralia.haofang.base.IBaseView;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 消息中心及IM列表协议
 */
public class MessageContract {
    public interface View extends IBaseView {
        void updateView(MessageCenterEntity.SystemMsg sysmsgs, List<MessageBean> msgs);
        void updateImList(boolean isUnload);
        void getDataFailed();
        void hideProgressBar();
        void showNoDateView();
        void setPresenter(Presenter presenter);

        /**
         * Lets the presenter obtain the user's chat ID as an RxJava Flowable from the view side.
         */
        Flowable<String> createUserChatIDSource();
    }

    public interface Presenter {
        void getData(App Location);
        void deleteMsg(App app, int categoryId);

        /**
         * 把某类（及某楼盘）的消息全部设为已读
         */
        void setMsgRead(App app, int category, int communityId);
        void getImListData();
    }
}
