/*
 * Shows an agent's profile plus the agent's second-hand and rental listings in one list, for the
 * agent id passed as the "id" extra. setUpViews builds the header icons and the list adapter, then
 * finishes the screen on a missing intent or an id of 0. Otherwise it shows a loading progress and
 * requests the details. The success callback passes the data to showAgentDetail on the UI thread,
 * which fills the header, formats the mobile number and merges both listing lists, marking each
 * item with home type 1 or 2. bindView and onItemClick branch on that type to choose the row
 * fields and the detail screen to open.
 */
package com.fenralia.haofang.business.house.agent;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.ViewHolder;
import com.norronia.android.library.util.icon.Icon;
import com.norronia.android.library.widget.RoundImageView;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.view.ZuFangHouseDetailActivity_;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.house.AgentDetailData;
import com.fenralia.haofang.api.entity.house.AgentDetailListBean;
import com.fenralia.haofang.api.entity.house.AgentDetailTag;
import com.fenralia.haofang.base.AndAdapter;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.house.oldf.SecondHandHouseDetailActivity_;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.pub.util.ListItemInitUtils;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Acts as its own list item listener, so onItemClick receives taps on the merged listings.
 */
@NBSInstrumented
@EActivity(R.layout.activity_agent_detail)
public class AgentDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @ViewById(R.id.agent_detail_lv)
    ListView listView;
    @ViewById(R.id.hotline_call_ic)
    TextView hotlineIcon;
    @ViewById(R.id.call_tv)
    TextView callText;
    @ViewById(R.id.call_title)
    TextView callTitle;
    @ViewById(R.id.hotline_ll)
    LinearLayout hotlineLayout;
    @ViewById(R.id.layout_null_ll)
    LinearLayout emptyLayout;
    @ViewById(R.id.agent_detail_call_layout)
    LinearLayout callLayout;
    @ViewById(R.id.view_agent_detail_info_riv)
    RoundImageView avatarImage;
    @ViewById(R.id.view_agent_detail_name_tv)
    TextView nameText;
    @ViewById(R.id.view_agent_detail_rz_icon)
    TextView authIcon;
    @ViewById(R.id.view_agent_detail_rz_tv)
    TextView authText;
    @ViewById(R.id.view_agent_detail_company_tv)
    TextView companyText;
    @ViewById(R.id.view_agent_detail_level_tv)
    TextView levelText;
    @ViewById(R.id.comment_ll)
    LinearLayout commentLayout;
    @ViewById(R.id.commet_edge_iv)
    ImageView edgeImage;
    @ViewById(R.id.comment_good_tv)
    TextView goodText;
    @ViewById(R.id.comment_mid_tv)
    TextView middleText;
    @ViewById(R.id.comment_bad_tv)
    TextView badText;
    /**
     * Read from the "id" extra. A value of 0 means the extra was absent, and the screen closes.
     */
    private int agentId;
    private AgentDetailData agentData;
    /**
     * The agent's number after formatting. It stays null until the details load, and it is the
     * value the call button passes to tel.
     */
    private String mobile;
    /**
     * Holds the merged listings. Rows and clicks read each item's home type, which showAgentDetail
     * sets.
     */
    private AndAdapter<AgentDetailListBean> adapter;

    /**
     * The adapter and item listener are set before the request starts, so the list that
     * showHouseList later supplies has somewhere to go.
     */
    @AfterViews
    void setUpViews() {
        initPaLeftTitle(this, -1, null, -1, -1, HaofangIcon.IC_BACK);
        initPaTitle(this, R.string.agent_detail_msg, null, -1);
        setHotlineIcon();
        setEdgeBackground();
        // Rows use item_house_list. Each field is set on every bind so recycled rows show no stale
        // values, except the three type-specific fields, which stay untouched when the home type
        // is neither 1 nor 2.
        adapter = new AndAdapter<AgentDetailListBean>(this, R.layout.item_house_list) {
            @Override
            protected void bindView(AgentDetailListBean item, View view, int position) {
                // identify 1 shows the badge. Any other value hides it, which also resets a
                // recycled row.
                if (1 == item.getIdentify()) {
                    view.findViewById(R.id.item_house_list_pa_auth_tv).setVisibility(View.VISIBLE);
                } else {
                    view.findViewById(R.id.item_house_list_pa_auth_tv).setVisibility(View.GONE);
                }
                ImageView imageView = (ImageView) view.findViewById(R.id.item_house_list_iv);
                // A missing URL falls back to the default image directly. Other URLs load at 200
                // by 200 with the same placeholder.
                if (!TextUtils.isEmpty(item.getImgurl())) {
                    AgentDetailActivity.this.app.getImageLoader().loadImage(imageView, item.getImgurl(), R.drawable.default_img, 200, 200);
                } else {
                    imageView.setImageResource(R.drawable.default_img);
                }
                ((TextView)view.findViewById(R.id.item_house_list_title_tv)).setText(item.getTitle());
                ((TextView)view.findViewById(R.id.item_house_list_area_tv)).setText(item.getDistrict());
                ((TextView)view.findViewById(R.id.item_house_list_comm_tv)).setText(item.getName());
                // 二手房
                if (1 == item.getHomeType()) {
                    ((TextView)view.findViewById(R.id.item_house_list_zzhz_tv)).setText(item.getRoom_info());
                    ((TextView)view.findViewById(R.id.item_house_list_house_type_tv)).setText(item.getRoom_space());
                    ((TextView)view.findViewById(R.id.item_house_list_price_tv)).setText(item.getTotalprice());

                }
                //  租房
                else if (2 == item.getHomeType()) {
                    ((TextView)view.findViewById(R.id.item_house_list_zzhz_tv)).setText(item.getsRentType());
                    ((TextView)view.findViewById(R.id.item_house_list_house_type_tv)).setText(item.getRoom_info());
                    ((TextView)view.findViewById(R.id.item_house_list_price_tv)).setText(item.getPrice());

                }
                ((TextView)view.findViewById(R.id.item_house_list_price_unit_tv)).setText(item.getPriceunit());

                List<AgentDetailTag> taList = item.getaTag();
                TextView label1 = (TextView) ViewHolder.get(view, R.id.item_house_list_label_1_tv);
                TextView label2 = (TextView) ViewHolder.get(view, R.id.item_house_list_label_2_tv);
                TextView label3 = (TextView) ViewHolder.get(view, R.id.item_house_list_label_3_tv);
                // All three labels are cleared and hidden first, so a recycled row keeps none of
                // its old tags.
                label1.setText("");
                label2.setText("");
                label3.setText("");
                label1.setVisibility(View.GONE);
                label2.setVisibility(View.GONE);
                label3.setVisibility(View.GONE);
                // Only the first three tags are shown. With two tags, label1 and label2 become
                // visible and label3 stays hidden.
                if (taList != null) {
                    int len = taList.size();
                    if (len > 0) {
                        if (len >= 1) {
                            ListItemInitUtils.initLabel(label1, taList.get(0).getsName(), taList.get(0).getsBgColor());
                            label1.setVisibility(View.VISIBLE);
                        }
                        if (len >= 2) {
                            ListItemInitUtils.initLabel(label2, taList.get(1).getsName(), taList.get(1).getsBgColor());
                            label2.setVisibility(View.VISIBLE);
                        }
                        if (len >= 3) {
                            ListItemInitUtils.initLabel(label3, taList.get(2).getsName(), taList.get(2).getsBgColor());
                            label3.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        // A missing intent, or an id of 0 (the default when "id" is absent), shows an error and
        // closes the screen.
        if (getIntent() == null) {
            showToast(R.string.data_error);
            finish();
        } else {
            agentId = getIntent().getIntExtra("id", 0);
            getIntent().getBooleanExtra("key_status", true);
            if (agentId == 0) {
                showToast(R.string.data_error);
                finish();
            } else {
                // The progress opened here is closed in the request's onFinal.
                showLoadingProgress(R.string.warning_loading);
                loadAgentDetail();
            }
        }
    }

    void setEdgeBackground() {
        // The edge bitmap repeats horizontally only, so its pattern tiles across the view's width.
        Bitmap agentBmp = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.agent_detail_edge);
        final BitmapDrawable bd = new BitmapDrawable(this.getResources(), agentBmp);
        bd.setTileModeX(Shader.TileMode.REPEAT);
        edgeImage.setBackground(bd);
    }

    void loadAgentDetail() {
        // The int id is sent to the API as a string.
        app.getApi().getAgentDetail(String.valueOf
                (agentId), new PaJsonResponseCallback() {
            @Override
            public void onSuccess(int i, String s, Object o, PaHttpResponse response) {
                // Casts the result to AgentDetailData before handing it on.
                handleSuccess(i, s, (AgentDetailData) o, response);
            }

            public void handleSuccess(int i, String s, AgentDetailData agentDetailData, PaHttpResponse paHttpResponse) {
                showAgentDetail(agentDetailData);
            }

            @Override
            public void onFailure(int statusCode, String error, PaHttpException e) {
                // Shows the error text from the request, and the screen keeps its empty fields.
                showToast(error);
            }

            @Override
            public void onFinal() {
                super.onFinal();
                closeLoadingProgress();
            }
        });
    }

    /**
     * Runs on the UI thread because it touches views and is called from the network callback. Null
     * data leaves the screen unchanged.
     */
    @UiThread
    void showAgentDetail(AgentDetailData agentDetailData) {
        if (agentDetailData != null) {
            agentData = agentDetailData;
            mobile = agentData.getsMobile();
            // Only numbers of exactly 11 characters are grouped 3-4-4, so "12345678901" becomes
            // "123 4567 8901". Numbers of any other length are kept as received.
            if (mobile != null && mobile.length() == 11) {
                mobile = mobile.substring(0, 3) + " " + mobile.substring(3, 7) + " " + mobile.substring(7, 11);
            }

            app.getImageLoader().loadImage(avatarImage, agentData.getsImgUrl(), R.drawable.default_avtar);
            nameText.setText(agentData.getsName());
            // Approval status 1 draws the auth icon in orange with the approved text. Any other
            // value uses gray and the unapproved text.
            if (1 == agentData.getiApproveStatus()) {
                IconfontUtil.addIcon(this, authIcon, "#fa5728", new Icon[]{ HaofangIcon.IC_AGENT_AUTH });
                authText.setText("(已认证)");
                authText.setTextColor(getResources().getColor(R.color.default_orange_color));
            } else {
                IconfontUtil.addIcon(this, authIcon, "#999999", new Icon[]{ HaofangIcon.IC_AGENT_AUTH });
                authText.setText("(未认证)");
                authText.setTextColor(getResources().getColor(R.color.default_gray));
            }
            levelText.setText(String.format("专业级别:\t%s", agentData.getsLevel()));
            companyText.setText(String.format("所属公司:\t%s", agentData.getsCompany()));
            // Appending "" turns the int into a string. TextView.setText(int) would treat the
            // number as a resource id.
            goodText.setText(agentData.getiGoodComment() + "");
            middleText.setText(agentData.getiMiddleComment() + "");
            badText.setText(agentData.getiBadComment() + "");
            // Catches null as well as an empty number, and hides the call area when there is no
            // number.
            if (TextUtils.isEmpty(mobile)) {
                callLayout.setVisibility(View.GONE);
            } else {
                callLayout.setVisibility(View.VISIBLE);
                callText.setText(mobile);
            }
            // Second-hand items go first, then rentals. Each bean's home type is overwritten with
            // 1 or 2, which decides both the row layout and the click target.
            List<AgentDetailListBean> houseList = new ArrayList<>();
            if (agentDetailData.getShList() != null) {
                for (AgentDetailListBean bean : agentDetailData.getShList()) {
                    bean.setHomeType(1);
                    houseList.add(bean);
                }
            }
            if (agentDetailData.getaRentList() != null) {
                for (AgentDetailListBean bean : agentDetailData.getaRentList()) {
                    bean.setHomeType(2);
                    houseList.add(bean);
                }
            }

            showHouseList(houseList);
        }
    }

    @UiThread
    void showHouseList(List<AgentDetailListBean> houseList) {
        // An empty list shows the empty state and leaves the adapter's items as they were.
        if (houseList == null || houseList.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            adapter.replaceAll(houseList);
        }
    }

    /**
     * Starts AgentDetailActivity_, the subclass that binds the annotated views. The "id" and
     * "key_status" extras match the keys setUpViews reads.
     */
    public static void launch(Context context, int agentId, boolean liveStatus) {
        Intent intent = new Intent(context, AgentDetailActivity_.class);
        intent.putExtra("id", agentId);
        intent.putExtra("key_status", liveStatus);
        context.startActivity(intent);
    }

    @Click(R.id.view_pipe_layout)
    void onCallClick() {
        // Passes the spaced display form of the number, or null if the details have not loaded
        // yet.
        tel(mobile);
    }

    @UiThread
    void setHotlineIcon() {
        IconfontUtil.addIcon(this, hotlineIcon, new Icon[]{HaofangIcon.IC_CALL});
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The enter and exit trace calls wrap the whole handler, so the exit call has to stay
        // last.
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        Intent intent = null;

        // 二手房
        if (adapter.getItem(position).getHomeType() == 1) {
            intent = new Intent(this, SecondHandHouseDetailActivity_.class);
        }
        // 租房
        else if (adapter.getItem(position).getHomeType() == 2) {
            // 跳转到租房详情
            intent = new Intent(this, ZuFangHouseDetailActivity_.class);
        }
        // Items whose home type is neither 1 nor 2 open nothing.
        if (intent != null) {
            // Both detail screens receive the listing's housing id under the "id" key.
            intent.putExtra("id", adapter.getItem(position).getHousing_id());
            this.startActivity(intent);
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
