/*
 * Builds an order-detail card by inflating one layout that holds five stacked sections (head, one,
 * two, three and footer) and keeping references to their child views. Construction always runs
 * initViews first. The two XML constructors then run readAttributes, which sets texts and
 * visibility from the styleable; the one-argument constructor skips that step, so every section
 * keeps whatever the layout declares. After construction, the public setters change texts and the
 * two arrows, and onClick forwards taps on section one, section two, the button and the footer to
 * whichever optional listener is set for each.
 */
package com.fenralia.haofang.business.zujindai.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.UIUtil;
import com.norronia.android.library.util.icon.Icon;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.business.iconfont.HaofangIcon;

/** 订单详情自定义View包括 head，one，two，three，foot 五个部分
 * 1.默认不显示 head
 */
@NBSInstrumented
public class OrderDetailBaseView extends RelativeLayout implements View.OnClickListener{

    /**
     * Inflated layout; every other view field is looked up inside it, so it must be assigned
     * before any findTextView call.
     */
    private View rootView;      // 总布局
    private View headLayout;    // 头部布局 ll
    private TextView headIconTv; // icon
    private TextView headTitleTv;   // title，比如：房屋
    private TextView headUnitTv;// 单位：2室1厅
    private TextView headPriceTv;// 租金：500/月
    private View headLine;// 分隔线

    private View oneLayout;// one布局
    private TextView oneLabelTv;// 标签
    private TextView oneTitleTv;// 标题
    private TextView oneSubTitleTv;// 子标题
    private TextView oneContentTv;// 正文
    private TextView oneArrowIcon;// 箭头
    private View oneLine;

    private View twoLayout;// two布局
    private TextView twoLabelTv;// 标签
    private TextView twoTitleTv;// 标题
    private TextView twoSubTitleTv;// 子标题
    private TextView twoContentTv;// 正文
    private TextView twoArrowIcon;// 箭头

    /**
     * Divider below section two; readAttributes is the only code here that changes its visibility,
     * and it ties that to sections three and footer.
     */
    private View twoLine;

    private View threeLayout;// three布局
    private Button threeButton;// 按钮

    private View footerLayout;// footer布局
    private TextView footerLabelTv;// 标签
    private TextView footerTitleTv;// 标题
    private TextView footerContentTv;// 正文
    private TextView footerIcon;// 图标

    /**
     * All four listeners may stay null, and a tap on that part is then dropped; onClick reads the
     * field on each tap, so a listener can be set or replaced at any time.
     */
    private OnClickOneLayoutListener oneLayoutListener;
    private OnClickTwoLayoutListener twoLayoutListener;
    private OnClickThreeButtonListener threeButtonListener;
    private OnClickFooterLayoutListener footerLayoutListener;


    /**
     * Code-only constructor: with no AttributeSet, readAttributes is not called, so texts, arrows
     * and section visibility all come from the inflated layout as declared.
     */
    public OrderDetailBaseView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * initViews must run before readAttributes, because readAttributes writes into the child views
     * that initViews looks up.
     */
    public OrderDetailBaseView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        readAttributes(context, attrs);
    }

    public OrderDetailBaseView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
        readAttributes(context, attrs);
    }

    /**
     * Inflates the layout, caches its children, attaches it at full width and wires icons and
     * clicks; every setter relies on the fields filled here.
     */
    private void initViews(Context context) {
        // Inflating with a null root ignores the layout root's own layout params, which is why
        // explicit params are passed to addView below.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_zjd_order_detail_base, null);
        headLayout = rootView.findViewById(R.id.view_zjd_order_detail_base_head_ll);
        headIconTv = findTextView(R.id.view_zjd_order_detail_base_head_icon);
        headTitleTv = findTextView(R.id.view_zjd_order_detail_base_head_title_tv);
        headUnitTv = findTextView(R.id.view_zjd_order_detail_base_head_unit_tv);
        headPriceTv = findTextView(R.id.view_zjd_order_detail_base_head_price_tv);
        headLine = rootView.findViewById(R.id.head_line);


        oneLayout = rootView.findViewById(R.id.view_zjd_order_detail_base_one_ll);
        oneLabelTv = findTextView(R.id.one_title_label_tv);
        oneTitleTv = findTextView(R.id.one_title_tv);
        oneSubTitleTv = findTextView(R.id.one_sub_title_tv);
        oneContentTv = findTextView(R.id.one_content_tv);
        oneArrowIcon = findTextView(R.id.one_arrow_icon);
        oneLine = rootView.findViewById(R.id.one_line);

        twoLayout = rootView.findViewById(R.id.view_zjd_order_detail_base_two_ll);
        twoLabelTv = findTextView(R.id.two_title_label_tv);
        twoTitleTv = findTextView(R.id.two_title_tv);
        twoSubTitleTv = findTextView(R.id.two_sub_title_tv);
        twoContentTv = findTextView(R.id.two_content_tv);
        twoArrowIcon = findTextView(R.id.two_arrow_icon);
        twoLine = rootView.findViewById(R.id.two_line);

        threeLayout = rootView.findViewById(R.id.view_zjd_order_detail_base_three_ll);
        threeButton = (Button) rootView.findViewById(R.id.three_btn);

        footerLayout = rootView.findViewById(R.id.view_zjd_order_detail_base_footer_ll);
        footerLabelTv = (TextView) rootView.findViewById(R.id.footer_label_tv);
        footerTitleTv = (TextView) rootView.findViewById(R.id.footer_title_tv);
        footerContentTv = (TextView) rootView.findViewById(R.id.footer_content_tv);
        footerIcon = (TextView) rootView.findViewById(R.id.footer_icon);

        // The height given here does not last: setSize right below rewrites rootView's params to
        // MATCH_PARENT by WRAP_CONTENT.
        RelativeLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, UIUtil.dip2px(context, -2.0F));
        addView(rootView, params);
        // The view takes full width and its height follows the content. This view has no params
        // yet, so applySize creates them.
        setSize(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Runs last because it needs the icon text views and the four clickable views found above.
        initIconsAndListeners(context);
    }

    /**
     * Renders iconfont glyphs into the four icon TextViews and registers this view as the single
     * click handler for four parts, so onClick has to tell them apart by id.
     */
    private void initIconsAndListeners(Context context) {
        IconfontUtil.addIcon(context, headIconTv, new Icon[]{HaofangIcon.HOME});
        IconfontUtil.addIcon(context, oneArrowIcon, new Icon[]{HaofangIcon.NEXT});
        IconfontUtil.addIcon(context, twoArrowIcon, new Icon[]{HaofangIcon.NEXT});
        IconfontUtil.addIcon(context, footerIcon, new Icon[]{HaofangIcon.IC_POINT});

        oneLayout.setOnClickListener(this);
        twoLayout.setOnClickListener(this);
        threeButton.setOnClickListener(this);
        footerLayout.setOnClickListener(this);
    }

    /**
     * Applies the XML attributes. Boolean flags default to false, so a head, arrow, button row or
     * footer whose flag is absent ends up GONE; string attributes override the layout text only
     * when non-empty.
     */
    private void readAttributes(Context context, AttributeSet attrs) {

        // All values are copied into locals first so the TypedArray can be recycled before any
        // view is touched.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.OrderDetailBaseViewAttr);
        // 读取 attrs 值
        boolean orderDetailBaseViewAttrIsShowHeadView = typedArray.getBoolean(0, false);
        String orderDetailBaseViewAttrOneLabelTv = typedArray.getString(1);
        String orderDetailBaseViewAttrOneTitleTv = typedArray.getString(2);
        String orderDetailBaseViewAttrOneSubTitleTv = typedArray.getString(3);
        String orderDetailBaseViewAttrOneContentTv = typedArray.getString(4);
        boolean orderDetailBaseViewAttrIsShowOneArrow = typedArray.getBoolean(5, false);

        String orderDetailBaseViewAttrTwoLabelTv = typedArray.getString(6);
        String orderDetailBaseViewAttrTwoTitleTv = typedArray.getString(7);
        String orderDetailBaseViewAttrTwoSubTitleTv = typedArray.getString(8);
        String orderDetailBaseViewAttrTwoContentTv = typedArray.getString(9);
        boolean orderDetailBaseViewAttrIsShowTwoArrow = typedArray.getBoolean(10, false);

        boolean orderDetailBaseViewAttrIsShowThree = typedArray.getBoolean(11, false);
        String orderDetailBaseViewAttrButtonText = typedArray.getString(12);

        boolean orderDetailBaseViewAttrIsShowFooter = typedArray.getBoolean(13, false);
        String orderDetailBaseViewAttrFooterText = typedArray.getString(14);
        typedArray.recycle();

        /** 给控件赋值 */
        // head
        if (orderDetailBaseViewAttrIsShowHeadView) {
            headLayout.setVisibility(View.VISIBLE);
            headLine.setVisibility(View.VISIBLE);
        } else {
            headLayout.setVisibility(View.GONE);
            headLine.setVisibility(View.GONE);
        }
        // one
        if (!TextUtils.isEmpty(orderDetailBaseViewAttrOneLabelTv)) {
            oneLabelTv.setText(orderDetailBaseViewAttrOneLabelTv);
        }
        if (!TextUtils.isEmpty(orderDetailBaseViewAttrOneTitleTv)) {
            oneTitleTv.setText(orderDetailBaseViewAttrOneTitleTv);
        }

        if (!TextUtils.isEmpty(orderDetailBaseViewAttrOneSubTitleTv)) {
            oneSubTitleTv.setText(orderDetailBaseViewAttrOneSubTitleTv);
        }
        if (!TextUtils.isEmpty(orderDetailBaseViewAttrOneContentTv)) {
            oneContentTv.setText(orderDetailBaseViewAttrOneContentTv);
        }

        if (orderDetailBaseViewAttrIsShowOneArrow) {
            oneArrowIcon.setVisibility(View.VISIBLE);
        } else {
            oneArrowIcon.setVisibility(View.GONE);
        }

        // two
        if (!TextUtils.isEmpty(orderDetailBaseViewAttrTwoLabelTv)) {
            twoLabelTv.setText(orderDetailBaseViewAttrTwoLabelTv);
        }
        if (!TextUtils.isEmpty(orderDetailBaseViewAttrTwoTitleTv)) {
            twoTitleTv.setText(orderDetailBaseViewAttrTwoTitleTv);
        }
        if (!TextUtils.isEmpty(orderDetailBaseViewAttrTwoSubTitleTv)) {
            twoSubTitleTv.setText(orderDetailBaseViewAttrTwoSubTitleTv);
        }
        if (!TextUtils.isEmpty(orderDetailBaseViewAttrTwoContentTv)) {
            twoContentTv.setText(orderDetailBaseViewAttrTwoContentTv);
        }
        if (orderDetailBaseViewAttrIsShowTwoArrow) {
            twoArrowIcon.setVisibility(View.VISIBLE);
        } else {
            twoArrowIcon.setVisibility(View.GONE);
        }

        // three
        if (orderDetailBaseViewAttrIsShowThree) {
            threeLayout.setVisibility(View.VISIBLE);
        } else {
            threeLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(orderDetailBaseViewAttrButtonText)) {
            threeButton.setText(orderDetailBaseViewAttrButtonText);
        }

        // footer
        if (orderDetailBaseViewAttrIsShowFooter) {
            footerLayout.setVisibility(View.VISIBLE);
        } else {
            footerLayout.setVisibility(View.GONE);
        }
        // The footer attribute text fills the label view, not the title or content view.
        if (!TextUtils.isEmpty(orderDetailBaseViewAttrFooterText)) {
            footerLabelTv.setText(orderDetailBaseViewAttrFooterText);
        }
        // 线，每行只要是显示，都要显示线
        if (orderDetailBaseViewAttrIsShowThree || orderDetailBaseViewAttrIsShowFooter) {
            twoLine.setVisibility(View.VISIBLE);
        } else {
            twoLine.setVisibility(View.GONE);
        }
    }

    /**
     * Searches only inside rootView, so an id outside the inflated layout returns null.
     */
    private TextView findTextView(final int id) {
        return (TextView) rootView.findViewById(id);
    }

    /**
     * Set the size of the inflated layout and of this view itself
     */
    public void setSize(final int width, final int height) {
        // Also public, so callers can resize both together later; values are pixels or the
        // MATCH_PARENT/WRAP_CONTENT constants, e.g. setSize(MATCH_PARENT, 200) gives both views a
        // 200-pixel height.
        applySize(rootView, width, height);
        applySize(this, width, height);
    }

    /**
     * Reuses existing params when present, so rules and margins on them survive, and the cast
     * requires them to be RelativeLayout params. setLayoutParams is called in both branches so the
     * new size is applied.
     */
    private void applySize(final View view, final int width, final int height) {
        RelativeLayout.LayoutParams params = (LayoutParams) view.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    /** set方法开始 */
    /** 头部 */
    public void setHeadTitle(String text) {
        headTitleTv.setText(text);
    }
    public void setHeadUnit(String text) {
        headUnitTv.setText(text);
    }
    public void setHeadPriceTV(String text) {
        headPriceTv.setText(text);
    }

    public void setOneLabel(String text){
        oneLabelTv.setText(text);
    }
    public void setOneTitle(String text){
        oneTitleTv.setText(text);
    }
    public void setOneSubTitle(String text){
        oneSubTitleTv.setText(text);
    }
    public void setOneContentTV(String text){
        oneContentTv.setText(text);
    }
    /**
     * GONE rather than INVISIBLE, so a hidden arrow frees its space in the row.
     */
    public void setOneArrowIsDisplay(boolean isDisplay){
        if (isDisplay) {
            oneArrowIcon.setVisibility(VISIBLE);
        } else {
            oneArrowIcon.setVisibility(GONE);
        }
    }

    public void setTwoLabel(String text){
        twoLabelTv.setText(text);
    }
    public void setTwoTitle(String text){
        twoTitleTv.setText(text);
    }
    public void setTwoSubTitle(String text){
        twoSubTitleTv.setText(text);
    }
    public void setTwoContentTV(String text){
        twoContentTv.setText(text);
    }
    public void setTwoArrowIsDisplay(boolean isDisplay){
        if (isDisplay) {
            twoArrowIcon.setVisibility(VISIBLE);
        } else {
            twoArrowIcon.setVisibility(GONE);
        }
    }

    /**
     * The three footer setters target three separate views, while readAttributes only ever fills
     * the label.
     */
    public void setFooterTitleTV(String title){
        footerTitleTv.setText(title);
    }
    public void setFooterLabelTV(String title){
        footerLabelTv.setText(title);
    }
    public void setFooterContentTV(String content){
        footerContentTv.setText(content);
    }


    @Override
    public void onClick(View view) {
        // The trace enter and exit calls bracket the whole dispatch for the instrumentation agent;
        // no branch returns early, so the exit call is always reached.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Dispatch is by id because all four views share this one listener; the first matching
        // branch wins.
        if (view.getId() == oneLayout.getId()) {
            if (null != oneLayoutListener) {
                oneLayoutListener.onClick(view);
            }
        } else if (view.getId() == twoLayout.getId()) {
            if (null != twoLayoutListener) {
                twoLayoutListener.onClick(view);
            }
        }else if (view.getId() == threeButton.getId()) {
            if (null != threeButtonListener) {
                threeButtonListener.onClick(view);
            }
        }else if (view.getId() == footerLayout.getId()) {
            if (null != footerLayoutListener) {
                footerLayoutListener.onClick(view);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * one
     */
    public OnClickOneLayoutListener getOneLayoutListener() {
        return oneLayoutListener;
    }
    public void setOneLayoutListener(OnClickOneLayoutListener Listener) {
        this.oneLayoutListener = Listener;
    }
    /**
     * Each of the four interfaces receives the view that was tapped: the section layout, or the
     * button for three.
     */
    public interface OnClickOneLayoutListener{
        void onClick(View v);
    }
    /**
     * two
     */
    public OnClickTwoLayoutListener getTwoLayoutListener() {
        return twoLayoutListener;
    }
    public void setTwoLayoutListener(OnClickTwoLayoutListener Listener) {
        this.twoLayoutListener = Listener;
    }
    public interface OnClickTwoLayoutListener{
        void onClick(View v);
    }

    /**
     * three
     */
    public OnClickThreeButtonListener getThreeButtonListener() {
        return threeButtonListener;
    }
    public void setThreeButtonListener(OnClickThreeButtonListener Listener) {
        this.threeButtonListener = Listener;
    }
    public interface OnClickThreeButtonListener{
        void onClick(View v);
    }

    /**
     * footer
     */
    public OnClickFooterLayoutListener getFooterLayoutListener() {
        return footerLayoutListener;
    }
    public void setFooterLayoutListener(OnClickFooterLayoutListener Listener) {
        this.footerLayoutListener = Listener;
    }
    public interface OnClickFooterLayoutListener{
        void onClick(View v);
    }
}
