/*
 * Result step of the withdrawal flow: shows a success or failure icon with a main message and an
 * optional sub message taken from the arguments. On success it also fetches survey data that may
 * open an NpsPopup. setupContent drives this once the views are bound. loadNpsData's callback
 * stores npsData, which showNpsPopup then reads on the main thread.
 */
package com.fenralia.haofang.business.usercenter.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.nps.NpsEntity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.widget.NpsPopup;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_rent_withdraw_step3)
public class RentWithdrawStep3Fragment extends RentWithdrawFragment
{

    @ViewById(R.id.tv_icon_fragment_rent_withdraw_step3)
    TextView iconView;
    private NpsEntity.NpsData npsData;
    @ViewById(R.id.tv_sub_msg_fragment_rent_withdraw_step3)
    TextView subMsgView;
    @ViewById(R.id.tv_main_msg_fragment_rent_withdraw_step3)
    TextView mainMsgView;

    public RentWithdrawStep3Fragment()
    {
    }

    @AfterViews
    void setupContent()
    {
        // The arguments must hold "type" and "mainMsg", and type must be non-null since equals is
        // called on it. "succeed" and "failed" pick different icons and colours; any other type
        // leaves the icon unset.
        final Bundle args = getArguments();
        final String type = args.getString("type");
        final String mainMsg = args.getString("mainMsg");
        String subMsg = args.getString("subMsg");
        if(type.equals("succeed"))
            IconfontUtil.setIcon(getActivity(), iconView, "#8CBD70", new Icon[] {HaofangIcon.ICON_SUCCEED});
        else
            if(type.equals("failed"))
                IconfontUtil.setIcon(getActivity(), iconView, "#FF8447", new Icon[] {HaofangIcon.ICON_FAILED});
        mainMsgView.setText(mainMsg);
        // A missing subMsg hides the line with GONE, so it takes no space in the layout.
        if(subMsg != null)
        {
            subMsgView.setVisibility(View.VISIBLE);
            subMsgView.setText(subMsg);
        } else
        {
            subMsgView.setVisibility(View.GONE);
        }
        // Only the success result asks for survey data.
        if(type.equals("succeed"))
            loadNpsData();
    }

    @Click(value = 2131757913)
    void onOkClick()
    {
        // Reports to the host listener with no bundle.
        listener.onWithdrawConfirmed(this, null);
    }

    public void onStart()
    {
        super.onStart();
        if(listener != null)
            listener.onSetTitle(this, getString(R.string.rent_account_withdraw_application));
    }

 void loadNpsData()
    {
       HaofangApi.getInstance().getNpsData(app.getUserInfo().getiUserID(), 3, new PaJsonResponseCallback() {
           public void onSuccess(int i, String s, Object data, PaHttpResponse response) {
               onNpsLoaded(i, s, (NpsEntity.NpsData)data, response);
           }
    public void onNpsLoaded(int i, String s, NpsEntity.NpsData data, PaHttpResponse response)
    {
        // A null payload, or any is_show value other than 1, leaves the popup closed; request
        // failures are ignored below.
        if(data != null)
        {
            npsData = data;
            if(npsData.getIs_show() == 1)
                showNpsPopup();
        }
    }
    public void onFailure(int i, String s, PaHttpException e)
    {
    }
});
    }

    /**
     * Must run on the main thread: the subclass calls it directly there and posts it from other
     * threads, so the network callback may call it from either.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void showNpsPopup()
    {
        (new NpsPopup(getActivity())).show(3, getActivity(), npsData);
    }
}
