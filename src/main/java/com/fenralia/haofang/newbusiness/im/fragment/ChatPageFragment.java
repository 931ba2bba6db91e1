/*
 * Chat room fragment for ordinary conversations, supplying the hooks that
 * AbsBaseChatPageFragmentNew calls. It swaps icon-font glyphs on the input toggles, builds the
 * extra panel with gallery and camera buttons, and turns lists of houses into house-card messages.
 * It creates a ChatPagePresenterImpl bound to the host activity and a single HFChatPageAdapter.
 * The host must be a ChatPageActivity, since some hooks cast to it. Clicking a house card opens
 * the second-hand detail page and sets detailOpened, which the host can read and reset.
 */
package com.fenralia.haofang.newbusiness.im.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.house.HouseOldfBean;
import com.fenralia.haofang.api.entity.im.bean.IMAddressBean;
import com.fenralia.haofang.api.entity.im.bean.IMHouseInfoBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;
import com.fenralia.haofang.newbusiness.im.activity.ChatPageActivity;
import com.fenralia.haofang.newbusiness.im.adapter.HFChatPageAdapter;
import com.fenralia.haofang.newbusiness.im.adapter.LibAbsChatPageAdapterNew;
import com.fenralia.haofang.newbusiness.im.presenter.ChatPagePresenterImpl;
import com.fenralia.haofang.newbusiness.im.presenter.IChatPagePresenter;
import com.fenralia.haofang.statics.HaofangStatisProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 普通类型聊天室
 */
public class ChatPageFragment extends AbsBaseChatPageFragmentNew {

    /**
     * Created once by createAdapter and reused on every later call.
     */
    HFChatPageAdapter chatAdapter;
    /**
     * Set true when a house card opens the detail page, and cleared only through setDetailOpened.
     */
    private boolean detailOpened = false;

    @Override
    protected void onRoomError() {

    }

    /**
     * Each toggle hook sets one icon-font glyph on the given text view. Showing and selecting both
     * use the emotions glyph, while deselecting falls back to the send-more glyph.
     */
    @Override
    protected void showTextView(TextView textView) {
        IconFontUtil.setIconText(getActivity(), textView, new int[]{R.string.string_icon_emotions});
    }

    @Override
    protected void hideTextView(TextView textView) {
        IconFontUtil.setIconText(getActivity(), textView, new int[]{R.string.string_icon_keyboard});
    }

    @Override
    protected void selectTextView(TextView textView) {
        IconFontUtil.setIconText(getActivity(), textView, new int[]{R.string.string_icon_emotions});
    }

    @Override
    protected void deselectTextView(TextView textView) {

        IconFontUtil.setIconText(getActivity(), textView, new int[]{R.string.string_icon_send_more});

    }

    @Override
    protected void hideVoiceText(TextView textView) {

        IconFontUtil.setIconText(getActivity(), textView, new int[]{R.string.string_icon_voice});
    }

    /**
     * Ends the host's active session, so the host must be a ChatPageActivity or the cast fails.
     */
    @Override
    protected void onTalkFinished() {
        ((ChatPageActivity) getActivity()).setSessionActive(false);
    }

    /**
     * Inflated with a null root, so the root's layout attributes are not turned into layout params
     * here. Each button logs the click to CrashTrail before it acts.
     */
    @Override
    protected View createBottomView() {
        View moreLayout = getActivity().getLayoutInflater().inflate(R.layout.layout_chat_more, null);
        View pictureButton = moreLayout.findViewById(R.id.btn_gallery_chat_more);
        View photoButton = moreLayout.findViewById(R.id.btn_take_photo_chat_more);

        pictureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ChatPageFragment.class);
                openPictureChooser();
            }
        });
        photoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ChatPageFragment.class);
                p();
            }
        });
        return moreLayout;
    }

    @Override
    protected void showStatusText(String text) {
    }

    @Override
    protected void onRoomJoinFailed() {
        // The activity may already be gone when the join fails, so the null check guards both the
        // cast and the progress close.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).closeLoadingProgress();
        }
    }


    @Override
    protected IChatPagePresenter createPresenter() {
        return new ChatPagePresenterImpl(getActivity());
    }

    @Override
    protected LibAbsChatPageAdapterNew createAdapter() {
        // Lazy creation keeps one adapter per fragment, so repeated createAdapter calls return the
        // same instance.
        if (chatAdapter == null) {
            chatAdapter = new HFChatPageAdapter(this, new ArrayList<>(), this, this);
        }
        return chatAdapter;
    }

    @Override
    public void onAvatarClick() {
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * The id and house message type must be numeric strings, because both are parsed to int for
     * the route extras. For example, the id "123" set by sendHouseMessage becomes the int 123.
     */
    @Override
    public void onHouseClick(String chatID, IMHouseInfoBean houseInfo) {
        detailOpened = true;
        ARouter.getInstance().build("/view/secondHandDetail")
                .withInt("_id", Integer.valueOf(houseInfo.getId()).intValue())
                .withInt("_type", Integer.valueOf(houseInfo.getHouseMsgType()).intValue())
                .withString("im_chat_id",chatID)
                .navigation(getActivity());
    }

    @Override
    public void onAddressClick(IMAddressBean addressBean) {

    }


    @Override
    public void sendHouseMessage(Object obj) {
        // Anything other than a List is ignored. The cast is unchecked, so each element is assumed
        // to be a HouseOldfBean.
        if (obj instanceof List) {
            List<HouseOldfBean> bList = (List<HouseOldfBean>) obj;
            // Each house becomes its own message of type "2" with an empty H5 url. Its iAutoID is
            // turned into the string id that onHouseClick later parses back to int.
            for (HouseOldfBean b : bList) {
                IMHouseInfoBean infoBean = new IMHouseInfoBean();
                infoBean.setType("2");
                infoBean.setRegion(b.getsDistrictName());
                infoBean.setPrice(b.getsPriceUnit());
                infoBean.setHouseType(b.getsRoomInfo());
                infoBean.setArea(b.getsSpace());
                infoBean.setH5Url("");
                infoBean.setImgUrl(b.getsImage());
                infoBean.setTitle(b.getsTitle());
                infoBean.setId(String.valueOf(b.getiAutoID()));
                sendHouseInfo(infoBean);
            }
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    public boolean isDetailOpened() {
        return detailOpened;
    }

    public void setDetailOpened(boolean detailOpened) {
        this.detailOpened = detailOpened;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the statistics IDENTIFY parameter from the inherited chatType. Types 1 and 4 give
        // "2", types 2 and 5 give "1", and any other type leaves the previous value in place.
        if (chatType == 1 || chatType == 4) {
            HaofangStatisProxy.putParam("IDENTIFY", "2");
        } else if (chatType == 2 || chatType == 5) {
            HaofangStatisProxy.putParam("IDENTIFY", "1");
        }
    }
}
