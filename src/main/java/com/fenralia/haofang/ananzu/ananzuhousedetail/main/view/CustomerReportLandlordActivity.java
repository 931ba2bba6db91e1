/*
 * Shows a report screen for a rental house: a summary card of the house the caller passed in, a
 * server-fetched list of report reasons the user ticks on and off, and a free-text description.
 * Reasons arrive in loadReportReasons and go to setReasonList on the UI thread, where MyAdapter
 * renders them. Its click handler keeps the shared selectedReasons map in step with the ticks.
 * onSubmitClick reads that map, joins the chosen reason ids and sends them with the description
 * through submitReport2. The house detail must arrive as an intent extra, or the screen closes at
 * once.
 */
package com.fenralia.haofang.ananzu.ananzuhousedetail.main.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norronia.android.library.util.IconfontUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.model.ReportBean;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.model.ReportReasonBean;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.model.ZuFangDetailBean;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.presenter.FullyLinearLayoutManager;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_report_landlord)
public class CustomerReportLandlordActivity extends BaseActivity {

    @ViewById(R.id.title_back_tv)
    public TextView backTitleView;
    @ViewById(R.id.title_pagelabel_tv)
    public TextView titlePageLabel;
    @ViewById(R.id.house_name)
    TextView houseName;
    @ViewById(R.id.house_price)
    TextView housePrice;
    @ViewById(R.id.price_unit)
    TextView priceUnit;
    @ViewById(R.id.house_address)
    TextView houseAddress;
    @ViewById(R.id.house_description)
    TextView houseDescription;
    @ViewById(R.id.house_img)
    ImageView houseImage;
    @ViewById(R.id.img_player_icon)
    TextView playerIcon;
    @ViewById(R.id.houose_info_ll)
    LinearLayout houseInfoLayout;
    @ViewById(R.id.report_description)
    EditText reportDescription;
    /**
     * Length at which the description watcher starts showing a hint; the text itself is not cut
     * here.
     */
    private final int maxDescriptionLength =50;
    private RecyclerView.Adapter adapter;
    /**
     * loadReportReasons replaces this with the server's list, and the adapter is given that same
     * list object.
     */
    private ArrayList<ReportReasonBean.ReasonDeailBean> reasonList =  new ArrayList<>();
    private RecyclerView reasonRecyclerView;
    /**
     * Selected reasons keyed by reason id. The value is always true, so only a key's presence
     * matters, and unticking removes the key. HashMap order is unspecified, so submitted ids need
     * not follow list order.
     */
    private HashMap<Integer,Boolean> selectedReasons = new HashMap<>();
    private int pageIndex= 1;
    /**
     * Stays 0 until setupViews copies the id from the detail bean; submitReport2 sends it.
     */
    private int houseId= 0;
    /**
     * Injected from the "houseBean" extra, then replaced in setupViews by the "data" extra. start
     * puts the same bean under both keys.
     */
    @Extra("houseBean")
    ZuFangDetailBean houseDetail;
    @Extra("chatId")
    String chatId;
    private Context context;

    /**
     * Puts the detail bean under both "data" and "houseBean" and the chat id under "chatId", then
     * starts the generated activity.
     */
    public static void start(BaseActivity context, String chatId, ZuFangDetailBean detailBean) {
        Intent intent = new Intent(context, CustomerReportLandlordActivity_.class);
        Bundle bundle = new Bundle();
        intent.putExtra("data", detailBean);

        intent.putExtra("houseBean", detailBean);
        intent.putExtra("chatId", chatId);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs after the generated subclass has bound the views, so the view fields can be used here.
     */
    @AfterViews
    void setupViews() {
        context = this;
        initPaLeftTitle(this, -1, null, -1.0F, -1, HaofangIcon.IC_BACK);
        initPaTitle(this, R.string.zf_house_detail_report_title, null, -1);

        Bundle bundle = getIntent().getExtras();
        // Whenever extras exist, the "data" value replaces the injected bean, even when that value
        // is null.
        if(bundle != null){
            houseDetail = (ZuFangDetailBean) bundle.getParcelable("data");
        }
        // Without a bean there is nothing to show or report, so the screen warns and closes. The
        // return keeps the code below from dereferencing null.
        if (houseDetail == null) {
            showToast(getString(R.string.warning_error_data));
            finish();
            return;
        }
        // The cover image loads only when a URL is present, with a placeholder shown meanwhile.
        if (!TextUtils.isEmpty(houseDetail.getVideo_default_img())) {
            Picasso.get().load(houseDetail.getVideo_default_img()).placeholder(R.mipmap.default_video_img).into(houseImage);
        }
        houseId =  houseDetail.getHouse_id();
        houseName.setText(houseDetail.getLoupan_name());
        // The price is shown as monthly rent, e.g. a price of 3500 gets the per-month unit
        // appended.
        housePrice.setText(houseDetail.getPrice()+"元/月");
        houseAddress.setText(houseDetail.getRegion_plate()+" "+houseDetail.getLoupan_address());
        houseDescription.setText(houseDetail.getHouse_type()+" | "+houseDetail.getSpace()+" | "+houseDetail.getDecoration());
        houseInfoLayout.setVisibility(View.VISIBLE);
        reasonRecyclerView = (RecyclerView) this.findViewById(R.id.report_reason_recycler_view);
        // After the rows are drawn, a light-gray line is drawn along the bottom edge of each
        // visible child, so the divider sits on top of item content. The paint is created once and
        // reused on every frame.
        reasonRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration(){
            Paint dividerPaint = new Paint();
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }
            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDrawOver(c, parent, state);
                dividerPaint.setColor(Color.LTGRAY);
                int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = parent.getChildAt(i);
                    c.drawLine(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom(), dividerPaint);
                }
            }

        });
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        reasonRecyclerView.setLayoutManager(linearLayoutManager);
        // Reasons are requested only after the list has its layout manager, because setReasonList
        // attaches the adapter as soon as they arrive.
        loadReportReasons();
        reportDescription.addTextChangedListener(descriptionWatcher);
    }



    /**
     * Fetches the reason list with the app token. The progress shown here is closed in onFinal.
     */
    void loadReportReasons(){
        showLoadingProgress();
        HaofangApi.getInstance().getReportReason(app.getToken(),new PaJsonResponseCallback<ReportReasonBean>(){

            @Override
            public void onSuccess(int statusCode, String responseString, ReportReasonBean resObj, PaHttpResponse response) {
                handleReasons(statusCode,responseString,resObj,response);
            }

            public void handleReasons(int statusCode, String responseString, ReportReasonBean resObj, PaHttpResponse response) {
                // A null response or an empty list leaves the adapter unset, so the list stays
                // blank.
                if(resObj!=null){
                    reasonList = resObj.getaList();
                    if(reasonList!=null&&reasonList.size()>0){
                        setReasonList(reasonList);
                    }
                }
            }

            @Override
            public void onFailure(int rawStatusCode, String errorString, PaHttpException error) {

            }

            @Override
            public void onFinal() {
                closeLoadingProgress();
            }
        });
    }


    /**
     * REUSE runs the body at once if already on the UI thread and otherwise posts it there, so the
     * network callback can call it from any thread.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void setReasonList(ArrayList<ReportReasonBean.ReasonDeailBean> reasonList){
        // A new adapter is built on each load, and it keeps the list passed in rather than a copy.
        adapter = new MyAdapter(reasonList);
        reasonRecyclerView.setAdapter(adapter);
    }

    /**
     * At least one reason must be ticked; the description may be empty.
     */
    @Click(R.id.report_submit)
    void onSubmitClick(){
        String description = reportDescription.getText().toString();
        if(selectedReasons.size()>0){
            StringBuilder reasonIds = new StringBuilder();
            // Each id gets a trailing comma, e.g. keys 3 and 7 give "3,7,". The substring then
            // drops the last comma and sends "3,7". The size check above guarantees there is a
            // comma to drop.
            Iterator reasonMap = selectedReasons.keySet().iterator();

            while(reasonMap.hasNext()){
                Object key = reasonMap.next();
                reasonIds.append(key).append(",");
            }
            submitReport2(description,reasonIds.substring(0,reasonIds.length()-1));
        } else {
            showToast(getString(R.string.zf_house_detail_report_reason_hint));
        }
    }

    /**
     * Sends the report for houseId with the comma-joined reason ids and the description. The user
     * id must be numeric text, since Integer.parseInt throws NumberFormatException otherwise.
     */
    void submitReport2(String content, String resIds){
        showLoadingProgress();
        HaofangApi.getInstance().submitReport(app.getToken(),0,null,
                Integer.parseInt(app.getUserId()),houseId,
                resIds,content,new PaJsonResponseCallback<ReportBean>(){

                    @Override
                    public void onSuccess(int statusCode, String responseString, ReportBean resObj, PaHttpResponse response) {
                        handleReport(statusCode,responseString,resObj,response);

                    }

                    public void handleReport(final int statusCode, String responseString, final ReportBean resObj, PaHttpResponse response) {
                        // The progress is closed and the confirmation toast shown only when a
                        // response object came back.
                        if(resObj!=null){
                            closeLoadingProgress();
                            showToast(getString(R.string.zf_house_detail_report_submit_hint));

                        }
                    }
                    @Override
                    public void onFailure(int rawStatusCode, String errorString, PaHttpException error) {
                        // Shows the server's error text in a warning dialog, or a fixed fallback
                        // when that text is null. The progress stays up until the dialog's button
                        // is pressed.
                        showWarningDialog(getString(R.string.zf_house_detail_dialog_title),
                                (errorString == null) ? "未知错误！" : errorString,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        closeLoadingProgress();
                                        closeWarningDialog();
                                    }
                                });
                    }
                });


    }

    /**
     * Renders one row per reason and writes ticks into the activity's selectedReasons map, which
     * outlives row recycling.
     */
    public class MyAdapter  extends RecyclerView.Adapter {

        private ArrayList<ReportReasonBean.ReasonDeailBean> reasons;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindReason((ViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        public MyAdapter(ArrayList<ReportReasonBean.ReasonDeailBean> beans) {
            super();
            reasons = beans;
        }

        public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View relyDetailView = inflater.inflate(
                    R.layout.item_report_recycler_view, parent, false);
            ViewHolder viewHolder = new ViewHolder(relyDetailView);
            return viewHolder;
        }

        /**
         * Sets the row text and a click handler that captures this bind's position. The tick
         * colour is recomputed from selectedReasons on each bind, so a recycled row shows the
         * state of its current reason.
         */
        public void bindReason(ViewHolder holder, final int position) {
            holder.reasonText.setText(reasons.get(position).getReason_name());
            holder.checkBoxContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // These tracing calls bracket the handler body, and the exit call runs after
                    // either branch.
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // The listener sits on the container, so the checkbox is looked up inside the
                    // clicked view.
                    CheckedTextView view = (CheckedTextView) v.findViewById(R.id.loan_reason_checkbox);
                    // Unticking removes the reason id and greys the box; ticking puts the id back
                    // with true and turns the box orange.
                    if(view.isChecked()){
                        view.setChecked(false);
                        IconfontUtil.setIcon(CustomerReportLandlordActivity.this,view,28,HaofangIcon.IC_SELEDTED);
                        view.setTextColor(Color.parseColor("#c2c2c2"));
                        selectedReasons.remove(reasons.get(position).getReason_id());
                    }else{
                        view.setChecked(true);
                        selectedReasons.put(reasons.get(position).getReason_id(),true);
                        IconfontUtil.setIcon(CustomerReportLandlordActivity.this,view,28,HaofangIcon.IC_SELEDTED);
                        view.setTextColor(Color.parseColor("#ff7800"));
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            IconfontUtil.setIcon(CustomerReportLandlordActivity.this,holder.checkBox,28,(selectedReasons.get(reasons.get(position).getReason_id())!=null)?HaofangIcon.IC_SELEDTED:HaofangIcon.IC_SELEDTED);
            // Orange when the reason id is in the map, gray otherwise.
            holder.checkBox.setTextColor((selectedReasons.get(reasons.get(position).getReason_id())!=null)? Color.parseColor("#ff7800"):Color.parseColor("#c2c2c2"));

        }


        /**
         * Reads the list given to the constructor, which is the same object as reasonList, so
         * clearing that field in onDestroy empties this count too.
         */
        @Override
        public int getItemCount() {
            return reasons.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            public TextView reasonText;
            public CheckedTextView checkBox;
            public FrameLayout checkBoxContainer;

            /**
             * Looks up the reason text, its checkbox and the frame that receives clicks.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                reasonText = (TextView) itemView.findViewById(R.id.reason_text);
                checkBox = (CheckedTextView) itemView.findViewById(R.id.loan_reason_checkbox);
                checkBoxContainer = (FrameLayout) itemView.findViewById(R.id.fl_reason_checkbox);


            }
        }
    }

    /**
     * Checks the length after each edit. Once the text reaches maxDescriptionLength, every further
     * change shows the hint again, e.g. typing the 50th and then the 51st character each shows it.
     */
    TextWatcher descriptionWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if(reportDescription.getText().length()>=maxDescriptionLength){
                showToast(getString(R.string.zf_house_detail_report_condition_hint));
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both collections are cleared and then nulled after the base teardown. Clearing
        // reasonList also empties the adapter's rows.
        if(reasonList!=null){
            reasonList.clear();
            reasonList=null;
        }
        if(selectedReasons!=null){
            selectedReasons.clear();
            selectedReasons=null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
