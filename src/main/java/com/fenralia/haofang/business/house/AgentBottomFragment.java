/*
 * Shows a listing agent's name, avatar, auth badge and either a formatted phone number or lead and
 * deal counts, in a strip at the bottom of a house page, and turns taps into a dial or an agent
 * detail screen. setAgentData must be called before the views are bound, because setupViews reads
 * the stored entity and runs bindIcons, bindContent and then loadAvatar. The avatar is fetched off
 * the main thread and handed to showAvatar, and the bitmap is kept in a field so onDestroy can
 * recycle it. type and isSpecial pick the layout and the analytics labels used by both click
 * handlers.
 */
package com.fenralia.haofang.business.house;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norronia.android.library.helper.ImageHelper;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.norronia.android.library.widget.CircleImageView;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.house.AgentEntity;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.house.agent.AgentDetailActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.statics.HaofangStatisProxy;

import java.io.IOException;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_agentbottom)
public class AgentBottomFragment extends BaseFragment {
    @ViewById(R.id.agent_icon)
    CircleImageView agentIcon;
    @ViewById(R.id.agent_layout)
    LinearLayout agentLayout;
    @ViewById(R.id.agent_name)
    TextView agentName;
    @ViewById(R.id.agent_tips)
    TextView agentTips;
    @ViewById(R.id.agent_phoneIcon)
    TextView agentPhoneIcon;
    @ViewById(R.id.agent_auth)
    TextView agentAuth;
    @ViewById(R.id.agent_guid)
    TextView agentGuid;
    @ViewById(R.id.agent_agree)
    TextView agentAgree;

    private String mobile;

    private AgentEntity agentEntity;
    //3二手,1租房
    private int type;
    //特价房
    private boolean isSpecial;

    private Bitmap avatarBitmap;

    private final int count = 4;


    public AgentBottomFragment() {
    }

    /**
     * Only stores the values. If the views are bound before this is called, setupViews sees a null
     * entity and leaves the layout unfilled.
     */
    public void setAgentData(AgentEntity agentEntity, int typeId, boolean isSpecial) {
        this.agentEntity = agentEntity;
        this.type = typeId;
        this.isSpecial = isSpecial;
    }


    @AfterViews
    void setupViews() {
        // Without an entity nothing is bound, so the layout keeps its default contents.
        if (agentEntity != null) {
            bindIcons();
            bindContent();
            loadAvatar();
        }
    }

    void bindContent() {
        agentName.setText(agentEntity.getsName());
        if (type == 3 && isSpecial) {//如果是二手房且是特价房，显示经纪人获客量，成交量，和经纪人保障
            agentGuid.setText(agentEntity.getsTakeConut() + "");
            IconfontUtil.addIconLeft(getActivity(), agentGuid, "#ffffff", 20, HaofangIcon.ROB_HOUSE_LEAD);
            agentAgree.setText(agentEntity.getsAgreeCount() + "");
            IconfontUtil.addIconLeft(getActivity(), agentAgree, "#ffffff", 20, HaofangIcon.ROB_HOUSE_TRADE);
            // The special resale case uses agentTips for the guarantee text at the smaller size.
            // Every other case uses it for the phone number at the larger size.
            agentTips.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_smaller_dimen));
            agentTips.setText(agentEntity.getsSafeTips());
        } else {
            // Rental listings hide the auth badge, while plain resale listings keep it.
            if (type == 1) {
                agentAuth.setVisibility(View.GONE);
            }
            agentTips.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_larger_dimen));
            bindMobile();
        }
    }

    @Background
    void loadAvatar() {
        try {
            // Decodes the image at 100 by 100 pixels. An IOException is only logged, so the avatar
            // view keeps whatever it already shows.
            avatarBitmap = ImageHelper.getInstance(getActivity()).loadImage(agentEntity.getsImg(), 100, 100);
            // The bitmap is passed on rather than set here, because views may only be touched on
            // the main thread.
            showAvatar(avatarBitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @UiThread
    void showAvatar(Bitmap avatarBitmap) {
        // A null result leaves the current image in place.
        if (avatarBitmap != null) {
            agentIcon.setImageBitmap(avatarBitmap);
        }
    }

    void bindMobile() {
        mobile = agentEntity.getsMobile();
        // Numbers starting with "1" are grouped 3-4-rest, so "13812345678" becomes "138 1234
        // 5678".
        if (mobile.startsWith("1")) {
            agentTips.setText(mobile.substring(0, 3) + " " + mobile.substring(3, 7)
                    + " " + mobile.substring(7, mobile.length()));
        } else if (mobile.startsWith("400")) {
            agentTips.setText(mobile.substring(0, 3) + " " + mobile.substring(3, 6)
                    + " " + mobile.substring(6, mobile.length()));
        } else {
            agentTips.setText(mobile);
        }
    }

    @Click(R.id.agent_phoneIcon)
    void onCallClick() {
        // Logs an event whose label depends on type and isSpecial, then dials the agent. A type
        // other than 1 or 3 dials without logging.
        if (type == 3) {
            if (isSpecial) {
                HaofangStatisProxy.onEvent(getActivity(), "ESf_prop_trans", "ESf_prop_dj_wykf_agent_phone");
            } else {
                HaofangStatisProxy.onEvent(getActivity(), "ESf_prop_trans", "ESf_prop_all_agent_phone");
            }
        } else if (type == 1) {
            HaofangStatisProxy.onEvent(getActivity(), "Zf_prop_trans", "Zf_prop_agent_phone");
        }
        ((BaseActivity) getActivity()).tel(agentEntity.getsMobile());
    }

    @Click(R.id.agent_layout)
    void onDetailClick() {
        // Resale listings log an event and open the agent detail screen for the agent's user id.
        // Rental listings behave like a tap on the phone icon, so they log the call event and
        // dial. Any other type does nothing.
        if (type == 3) {
            if (isSpecial) {
                HaofangStatisProxy.onEvent(getActivity(), "ESf_prop_trans", "ESf_prop_dj_wykf_agent");
            } else {
                HaofangStatisProxy.onEvent(getActivity(), "ESf_prop_trans", "ESf_prop_all_agent");
            }
            AgentDetailActivity.launch(getActivity(), agentEntity.getiUserID(), true);
        } else if (type == 1) {
            onCallClick();
        }
    }

    void bindIcons() {
        IconfontUtil.addIcon(getActivity(), agentPhoneIcon, new Icon[]{HaofangIcon.IC_CALL});
        IconfontUtil.addIcon(getActivity(), agentAuth, new Icon[]{HaofangIcon.IC_AGENT_AUTH});
        // An approve status of 4 gets a white badge, and every other value gets dark grey.
        if (agentEntity.getiApproveStatus() == 4) {
            agentAuth.setTextColor(getResources().getColor(R.color.white));
        } else {
            agentAuth.setTextColor(getResources().getColor(R.color.dark_grey));
        }

        // Both counts start hidden, so they only appear for a special resale listing whose value
        // is non-empty.
        agentGuid.setVisibility(View.GONE);
        agentAgree.setVisibility(View.GONE);

        if (type == 3 && isSpecial) {
            if (!TextUtils.isEmpty(agentEntity.getsTakeConut())) {
                agentGuid.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(agentEntity.getsAgreeCount())) {
                agentAgree.setVisibility(View.VISIBLE);
            }
        }


    }

    @Override
    public void onDestroy() {
        // Skips the recycle when no avatar was loaded or it was already recycled. Recycling frees
        // the pixel memory when the fragment goes away.
        if (avatarBitmap != null && !avatarBitmap.isRecycled()) {
            avatarBitmap.recycle();
        }
        super.onDestroy();
    }
}
