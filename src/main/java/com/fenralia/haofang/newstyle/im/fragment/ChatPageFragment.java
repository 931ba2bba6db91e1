/*
 * Customizes the library chat screen with iconfont glyphs for the input-bar buttons, an
 * extra-actions panel, and its own presenter and adapter, and turns user actions into outgoing
 * messages or navigation. House lists delivered to showData become house-info messages, sent one
 * at a time. A click on a house card opens the old-house detail route and sets houseInfoSent,
 * which callers read through sendUserInfo and reset with setHouseInfoSent. A result with request
 * code 123 sends the stored DNA info for the current city. The app field is filled by
 * ChatPageFragment_ before onCreate runs.
 */
package com.fenralia.haofang.newstyle.im.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pingan.im.imlibrary.bean.IMAddressBean;
import com.pingan.im.imlibrary.bean.IMHouseInfoBean;
import com.pingan.im.imlibrary.bean.IMHouseInfoMoreBean;
import com.pingan.im.imlibrary.bean.IMOldHouseInfoBean;
import com.pingan.im.imlibrary.presenter.IChatPagePresenter;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.house.HouseOldfBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.newstyle.im.ChatPagePresenterImpl;
import com.fenralia.haofang.newstyle.im.adapter.HFChatPageAdapter;
import com.fenralia.haofang.newstyle.im.adapter.LibAbsChatPageAdapterNew;
import com.fenralia.haofang.statics.HaofangStatisProxy;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EFragment;

/**
 * 描述：客户端聊天界面（主要处理逻辑业务代码在这里面）
 *
 */
@EFragment
public class ChatPageFragment extends AbsBaseChatPageFragmentNew {

    @App
    com.fenralia.haofang.App app;

    @Override
    protected void styleEmoticonsNormal(TextView v) {
        IconfontUtil.setIcon(getActivity(), v, new Icon[]{HaofangIcon.ICON_EMOTIONS});
    }

    @Override
    protected void hideSendVoice(TextView v) {
        IconfontUtil.setIcon(getActivity(), v, new Icon[]{HaofangIcon.ICON_KEYBOARD});
    }

    @Override
    protected void styleEmoticonsChecked(TextView v) {
        // The checked and normal emoticon states use the same glyph, so the icon does not change
        // between them.
        IconfontUtil.setIcon(getActivity(), v, new Icon[]{HaofangIcon.ICON_EMOTIONS});
    }

    @Override
    protected void styleMoreType(TextView v) {
        IconfontUtil.setIcon(getActivity(), v, new Icon[]{HaofangIcon.ICON_SEND_MORE});
    }

    @Override
    protected void styleSendVoice(TextView v) {
        IconfontUtil.setIcon(getActivity(), v, new Icon[]{HaofangIcon.ICON_VOICE});
    }

    @Override
    protected View createMoreView() {
        // Inflated with no parent. All three buttons looked up below must exist in
        // layout_chat_more, because their listeners are set without null checks.
        View layout = getActivity().getLayoutInflater().inflate(R.layout.layout_chat_more, null);
        View galleryView = layout.findViewById(R.id.btn_gallery_chat_more);
        View photoView = layout.findViewById(R.id.btn_take_photo_chat_more);
        View houseInfoView = layout.findViewById(R.id.btn_test_house_msg);

        galleryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                pickImageFromGallery();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                takePhoto();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        houseInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Builds a house-info-more message with message type 5 and sop type 2, holding a
                // single old-house entry with fixed field values, then passes it to
                // sendHouseInfoMore.
                IMHouseInfoMoreBean moreInfo = new IMHouseInfoMoreBean();
                moreInfo.setMsgType(5);
                moreInfo.setSopType(2);
                IMOldHouseInfoBean info = new IMOldHouseInfoBean();
                info.setHouseID("1");
                info.setTitle("房源标题");
                info.setRoomNo("RoomNo");
                info.setArea("房源面积");
                info.setHouseType("房源户型");
                info.setCurrentFloor("6");
                info.setTotalFloor("12");
                info.setTotalPrice("3500000");
                info.setTotalPriceUnit("元");
                info.setImgUrl("http");
                info.setResourceType(1);
                List<IMOldHouseInfoBean> infoList = new ArrayList<>();
                infoList.add(info);

                moreInfo.setList(infoList);

                sendHouseInfoMore(moreInfo);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        return layout;
    }

    @Override
    protected void sendText(String content) {

    }

    @Override
    protected void handleRoomUnavailable() {
        // getActivity returns null once the fragment is detached, hence the guard. The cast
        // requires the host to be a BaseActivity.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showLoadingProgress();
        }
    }

    @Override
    protected void dismissChatPanel() {
    }

    @Override
    protected IChatPagePresenter createPresenter() {
        return new ChatPagePresenterImpl(getActivity());
    }

    HFChatPageAdapter adapter;
    @Override
    protected LibAbsChatPageAdapterNew createAdapter() {
        // The adapter is created once and reused, so repeated createAdapter calls return the same
        // instance with its message list. The fragment itself fills three constructor arguments,
        // so it must match each of those parameter types.
        if (adapter == null) {
            adapter = new HFChatPageAdapter(this, new ArrayList(), this, this);
        }
        return adapter;
    }

    @Override
    public void showToast(String str) {
        Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT).show();
    }

    private boolean houseInfoSent = false;
    @Override
    public void onHouseClick(String imChatId, IMHouseInfoBean bean) {
        // Set before navigation. sendUserInfo reports this flag and setHouseInfoSent can clear it.
        houseInfoSent = true;
        // The id and the house message type arrive as strings and are parsed with Integer.valueOf,
        // which throws NumberFormatException for null or non-numeric text. For example, id "1024"
        // becomes the int extra 1024.
        ARouter.getInstance()
                .build("/oldHouse/detailInfo")
                .withInt("id", Integer.valueOf(bean.getId()))
                .withInt("type", Integer.valueOf(bean.getHouseMsgType()))
                .withString("im_chat_id", imChatId)
                .navigation(getActivity());
    }

    @Override
    public void onAddressClick(IMAddressBean bean) {

    }

    @Override
    public void onAvatarClick() {

    }

    @Override
    public void showData(Object object) {
        // Only List payloads are handled, and any other object is ignored. The unchecked cast
        // means the elements must be HouseOldfBean, or the loop throws ClassCastException.
        if (object instanceof List) {
            List<HouseOldfBean> list = (List) object;
            for (HouseOldfBean bean : list) {
                IMHouseInfoBean infoBean = new IMHouseInfoBean();
                // Every bean is mapped with type "2" and an empty H5 url. The numeric auto id
                // becomes the string id, so 1024 becomes "1024".
                infoBean.setType("2");
                infoBean.setRegion(bean.getsDistrictName());
                infoBean.setPrice(bean.getsPriceUnit());
                infoBean.setHouseType(bean.getsRoomInfo());
                infoBean.setArea(bean.getsSpace());
                infoBean.setH5Url("");
                infoBean.setImgUrl(bean.getsImage());
                infoBean.setTitle(bean.getsTitle());
                infoBean.setId(String.valueOf(bean.getiAutoID()));

                // One message is sent per element, in list order; an empty list sends nothing.
                sendHouseInfo(infoBean);
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base handler runs first for every result, so its own request codes are still
        // processed.
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 123 combined with RESULT_OK triggers the DNA send; cancelled or other
        // results do nothing more here.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            HaofangStatisProxy.onEvent(getContext(), "PA:CLICK_IM_HFZXFS", "");
            // The city id comes from app and is parsed to int; a null app sends city 0, and a
            // non-numeric city id throws NumberFormatException.
            sendDnaInfo(SpProxy.getDnaInfo(getContext()), app != null ? Integer.parseInt(app.getCityId()) : 0);
            Toast.makeText(getActivity(), "好房智选已发送给经纪人", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns houseInfoSent, which onHouseClick sets to true and setHouseInfoSent can reset.
     */
    public boolean sendUserInfo() {
        return houseInfoSent;
    }

    public void setHouseInfoSent(boolean houseInfoSent) {
        this.houseInfoSent = houseInfoSent;
    }
}
