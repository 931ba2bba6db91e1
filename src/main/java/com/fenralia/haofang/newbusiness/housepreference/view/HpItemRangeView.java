/*
 * Shows a two-thumb price filter whose thumbs move over a fixed index table rather than raw
 * prices: with range data, type 1 uses indices 0 to 41 in 万 and type 2 uses 0 to 33 with no unit.
 * The constructor picks the layout and gap, inflates the view, turns the starting price selection
 * into indices with priceToIndex, then loads the bar. Each drag is snapped, checked against
 * lastMin/lastMax and the minimum gap, and written back to the bar. The upper thumb sits minGap
 * indices above the price it stands for, so getText and getKeysData convert selectedMax - minGap
 * back through indexToPrice.
 */
package com.fenralia.haofang.newbusiness.housepreference.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bonree.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.housepreference.HousePreferenceBean;
import com.fenralia.haofang.newbusiness.housepreference.contract.HousePreferenceContract;
import com.fenralia.haofang.widget.conditionwidget.RangeSeekBar;

/**
 * 范围SeekBar自定义view
 */
@Instrumented
public class HpItemRangeView extends FrameLayout implements HousePreferenceContract.HpItemView,RangeSeekBar.OnRangeSeekBarChangeListener<Integer>{

    /**
     * Used for inflating in initViews, whose own parameter named context is a price bean and hides
     * nothing of this field only because the code writes this.context.
     */
    private Context context;

    HousePreferenceContract.HpItemView.onEverChangedListener changeListener; // 滑动seekbar发生变化时回调
    private TextView priceInfoView; // 价格文字显示
    private TextView titleView; // 筛选条目文字
    private RangeSeekBar<Integer> priceSeekBar; // 范围滑动条

    /**
     * Set by setStyleAndType; a style other than 0 or 1 keeps 20.
     */
    private int layoutStyle = 20; // 布局地点：10 弹出层，20 活动页
    private int priceType = 1; // 展示的类型：1 或 2

    private int rangeMin; // 最小范围
    private int rangeMax; // 最大范围
    private int step; // 步长
    private int selectedMin; // 最小选中值
    private int selectedMax; // 最大选中值
    /**
     * Also the index offset added to the upper thumb; setStyleAndType sets 5 for type 1 and 4 for
     * type 2.
     */
    private int minGap = 5; // 滑动的最小梯度
    /**
     * Last accepted thumb indices; a drag that leaves the thumbs too close is rolled back to
     * these, and a collision is resolved by seeing which thumb did not move.
     */
    private int lastMin;
    private int lastMax;

    /**
     * Appended after each price in getText; set to 万 for type 1 and empty for type 2 once range
     * data is read.
     */
    private String unit;

    // 相关逻辑控制变量
    private boolean hasEverChanged = false; // 记录在初始化之后是否发生过变化
    /**
     * Only its presence is checked later: getKeysData returns values when this is set even if the
     * user never dragged.
     */
    HousePreferenceBean.HpPriceBean initialBean; // 初始化的原状态bean

    /**
     * 构造方法，完成必要的初始化
     * @param context 上下文
     * @param type 初始化面板状态类型
     * @param bean 相应的准备初始化展示的bean
     * @param initialBean 初始化状态bean 使得进入页面时有默认的选择状态，为空时状态从零找start
     * @param style 所在页面的类型
     */
    public HpItemRangeView(Context context, int type, HousePreferenceBean.HpPriceBean bean,HousePreferenceBean.HpPriceBean initialBean, int style) {
        super(context);
        this.context = context;
        // Style and type must be set before initViews, because the layout choice, minGap and the
        // index table all depend on them.
        setStyleAndType(style,type);

        this.initialBean = initialBean;
        // The range bean goes first and the selection bean second, matching initViews' parameters
        // despite their names.
        initViews(bean,initialBean);
    }

    /**
     *
     * 该函数决定了布局是用哪种方式，以及加载哪种面板
     * @param style 0 表示弹出层入口，1 表示活动页入口
     * @param type 面板类型
     */
    private void setStyleAndType(int style,int type){
        // Maps the entry style to a layout code: 0 gives 10, 1 gives 20.
        switch (style){
            case 0:
                this.layoutStyle = 10;
                break;
            case 1:
                this.layoutStyle = 20;
                break;
        }
        this.priceType = type;
        // The gap lets the top index minus the gap land on each table's cap: 41 - 5 = 36 and 33 -
        // 4 = 29.
        switch (priceType){
            case 1:
                this.minGap = 5;
                break;
            case 2:
                this.minGap = 4;
                break;
        }
    }

    /**
     * 初始化自定义控件
     * 包括标题文字，价格展示文字和拖动条seekbar
     * @param initialBean 范围数据
     * @param context 初始化选中状态
     */
    private void initViews(HousePreferenceBean.HpPriceBean initialBean,HousePreferenceBean.HpPriceBean context) {
        // 加载不同布局
        if (layoutStyle == 10){
            LayoutInflater.from(this.context).inflate(R.layout.item_house_preference_dialog_range, this);
        }else if (layoutStyle == 20){
            LayoutInflater.from(this.context).inflate(R.layout.item_house_preference_activity_range, this);
        }

        // These ids must exist in both layouts, since lookups run the same way whichever one was
        // inflated.
        this.priceInfoView = (TextView) findViewById(R.id.tv_house_preference_item_price_info);
        this.titleView = (TextView) findViewById(R.id.tv_house_preference_item_title);
        this.priceSeekBar = (RangeSeekBar) findViewById(R.id.bar_house_preference_price);

        // Ranges must be filled in before bindSeekBar, which pushes them into the bar and seeds
        // lastMin and lastMax.
        initRange(initialBean,context);
        bindSeekBar();
    }

    /**
     * 数据初始化
     * 获取滑动条的最大和最小范围以及当前滑动截至位置
     * @param initialBean 范围数据
     * @param context 初始化选中状态
     */
    private void initRange(HousePreferenceBean.HpPriceBean initialBean,HousePreferenceBean.HpPriceBean context) {
        if (initialBean != null){
            this.step = initialBean.getStep(); // 步长
            this.rangeMin = initialBean.getMin() - step; // 左边@0表示第一个 因此最小范围要减一
            this.rangeMax = initialBean.getMax() + step; // 右边@0作为无限大值 因此最大范围要加一
            this.unit = initialBean.getUnit();

            this.selectedMin = this.rangeMin; // 默认选中值为最小范围
            this.selectedMax = this.rangeMax; // 默认选中值为最大范围

            // 接口给出的范围随即被固定的索引表覆盖
            this.step = 1;
            this.rangeMin = 0;
            // Only types 1 and 2 have tables; another type keeps a minimum of 0, step 1, and the
            // maximum derived from the bean.
            if (this.priceType == 1){
                this.rangeMax = 41;
                this.unit = "万";
            } else if (this.priceType == 2){
                this.rangeMax = 33;
                this.unit = "";
            }
            this.selectedMin = this.rangeMin; // 默认选中值为最小范围
            this.selectedMax = this.rangeMax; // 默认选中值为最大范围

        }

        // 确定筛选默认数据，-1 表示不限
        if (context != null){
            // -1 means unlimited and maps to the range edge; other prices round down to the lower
            // tick, e.g. type 1 price 215 gives index 16, which is 200.
            this.selectedMin = (context.getMin() == -1) ? this.rangeMin : this.priceToIndex(context.getMin());
            this.selectedMax = (context.getMax() == -1) ? this.rangeMax : this.priceToIndex(context.getMax());
            // 当价格相对应的索引下标相同时，使得两者分开一个gap结果，具体的思路是谁小往谁那推一步，但是上限为value上限
            if (this.selectedMin == this.selectedMax){
                // At the top edge the lower index steps down instead, since the upper one cannot
                // grow.
                if (this.selectedMin == this.rangeMax){
                    this.selectedMin = this.selectedMin-1;
                }else{
                    // Example for type 1: a maximum under 50 with an unlimited minimum gives both
                    // 0, so the upper becomes 1, then 1 + 5 = 6, shown as ¥0～¥50万.
                    this.selectedMax = this.selectedMax+1;
                }
            }
            // Shifts the upper thumb so selectedMax - minGap is the chosen price index; for type 1
            // and a saved range 100 to 300, indices 6 and 21 become 6 and 26.
            this.selectedMax = this.selectedMax+this.minGap;
            // Clamping catches the unlimited maximum, which would otherwise sit minGap past the
            // edge, e.g. 41 + 5 = 46 back to 41.
            if (this.selectedMin < this.rangeMin){this.selectedMin = this.rangeMin;}
            if (this.selectedMax > this.rangeMax){this.selectedMax = this.rangeMax;}
        }
        // 绑定文字显示
        this.priceInfoView.setText(getText());
        this.titleView.setText(R.string.prefer_price_range);
    }

    /**
     * 绑定SeekBar控件的相关属性，显示seekbar滑动条
     */
    private void bindSeekBar() {
        // Registers this view as the bar's listener with dragging notifications switched on; the
        // range is set first, then the selected values.
        this.priceSeekBar.setCircleImage(BitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.slider_circle_house_preference));//设置圆点图片
        this.priceSeekBar.setOnRangeSeekBarChangeListener(this);
        this.priceSeekBar.setNotifyWhileDragging(true);
        this.priceSeekBar.setRangeValues(this.rangeMin, this.rangeMax);
        this.priceSeekBar.setSelectedMinValue(this.selectedMin);
        this.priceSeekBar.setSelectedMaxValue(this.selectedMax);
        // Seeds the rollback state so the first drag compares against the starting thumbs.
        this.lastMin = this.selectedMin;
        this.lastMax = this.selectedMax;
    }

    /**
     * 滑动条回调函数
     * 记录seekbar拖动数据，并且触发每一次的价格范围有限变化
     * 当前滑动不足最小滑动梯度时，不发生变化到下一个位置
     * 当 到达第一次有滑动时可确立changed为true
     * 当前滑动在小于步长的情况下倾向于1个step
     * @param rangeSeekBar 滑动条
     * @param minValue 当前最小值
     * @param maxValue 当前最大值
     */
    @Override
    public void onRangeSeekBarValuesChanged(RangeSeekBar<?> rangeSeekBar, Integer minValue, Integer maxValue) {
        // With the fixed tables step is 1, so snapping leaves indices unchanged.
        int selectMin = snapToStep(rangeMin,step,minValue);
        int selectMax = snapToStep(rangeMin,step,maxValue);
        // 如果选中在同一个位置，向最大的那一方推进一格
        if (selectMin == selectMax){
            // If the lower thumb stayed put, the upper one was dragged onto it and is pushed up a
            // step; if the upper stayed put, the lower one is pushed down.
            if (lastMin == selectMin){
                selectMax = selectMax+step;
            }else if(lastMax == selectMax){
                selectMin = selectMin-step;
            }
        }
        this.selectedMin = selectMin;
        this.selectedMax = selectMax;
        // 如果选中的间隔不足最小梯度则默认不发生变化
        if (selectedMax - selectedMin <= minGap){
            // Rolled back values are still written to the bar below, which moves a thumb back to
            // its last accepted place.
            selectedMin = lastMin;
            selectedMax = lastMax;
        }

        priceInfoView.setText(getText());

        this.priceSeekBar.setSelectedMinValue(this.selectedMin);
        this.priceSeekBar.setSelectedMaxValue(this.selectedMax);

        this.lastMin = this.selectedMin;
        this.lastMax = this.selectedMax;

        // 当前滑动发生了改变
        if (!hasEverChanged){
            hasEverChanged = true;
            if (changeListener != null){
                changeListener.onChanged();
            }
        }
    }

    /**
     * 滑动的位置对齐到最近的梯度step的位置
     * @param rangeMin 开始范围
     * @param step 步长
     * @param value 即被确定的数值
     * @return 最近你的符合条件的数值
     */
    private static int snapToStep(int rangeMin,int step,int value){
        // Rounds the offset from rangeMin to the nearest multiple of step, e.g. rangeMin 0, step
        // 5, value 13: two whole steps give 10, round(3/5) adds one step, giving 15.
        int delta = value - rangeMin;
        int snappedValue = ((delta / step) * step) + (Math.round((float)(delta % step) / step) * step);
        return  rangeMin + snappedValue;
    }

    /**
     * 滑动时价格变化逻辑处理
     * 根据最大值，最小值和当前点，返回字符串信息。
     * 分为四种情况：
     * 1.两端都在范围边界
     * 2.左侧帽子
     * 3.右侧帽子
     * 4.区间
     * @return String的描述
     */
    public String getText(){
        String priceInfo = "";

        // The 价格范围 prefix appears only in the activity layout.
        if (this.layoutStyle == 20){
            priceInfo = "价格范围  ";
        }
        // A top at rangeMax gets a trailing + as open-ended; with type 1 and both thumbs at the
        // edges, index 41 - 5 = 36 maps to 1000, giving ¥0～¥1000万+.
        if (selectedMin == rangeMin && selectedMax == rangeMax){
            priceInfo = priceInfo + String.format("¥0～¥%d%s+",indexToPrice(rangeMax - minGap),unit);
        }else if (selectedMin > rangeMin && selectedMax == rangeMax){
            priceInfo = priceInfo + String.format("¥%d%s～¥%d%s+",indexToPrice(selectedMin),unit,indexToPrice(rangeMax - minGap),unit);
        }else if (selectedMin == rangeMin && selectedMax < rangeMax){
            priceInfo = priceInfo + String.format("¥0～¥%d%s",indexToPrice(selectedMax - minGap),unit);
        }else{
            priceInfo = priceInfo + String.format("¥%d%s～¥%d%s",indexToPrice(selectedMin),unit,indexToPrice(selectedMax - minGap),unit);
        }
        return priceInfo;
    }

    /**
     * 获得是否已经改变过了的布尔值
     * @return 初始化之后是否发生过变化
     */
    public boolean getHasEverChanged() {
        return this.hasEverChanged;
    }

    /**
     * 获取筛选的键值
     * 首先确认该筛选项是否被改变过或者初始值不为空
     * 获得的值由逗号分开，其中-1为不限
     * @return 筛选键值
     */
    @Override
    public String getKeysData() {
        // Nothing is sent while the view is untouched and had no starting selection.
        if (!hasEverChanged && initialBean == null){
            return "";
        }
        // Example for type 1 with thumbs at 6 and 26: 6 maps to 100 and 26 - 5 = 21 maps to 300,
        // giving 100,300; thumbs at 0 and 41 give -1,-1.
        return String.format("%d,%d",(selectedMin == rangeMin) ? -1 : indexToPrice(selectedMin),(selectedMax != rangeMax) ? indexToPrice(selectedMax-minGap) : -1);
    }

    /**
     * 设置改变监听器
     * @param listener 首次改变时的回调
     */
    public void setOnEverChangedListener(HousePreferenceContract.HpItemView.onEverChangedListener listener) {
        this.changeListener = listener;
    }


    /**
     * 根据价格获得索引下标
     * 说明：价格刻度并不均匀，虽然拖动是均匀的但是换算的数字分段不同
     * 因此该函数的主要作用是将传递的价格数字，反推出相对应的下标。
     * 用于初始化seekbar控件的起始位置。
     * 价格分为多个段，每段之间的间隔有所不同。
     * @param value 相关的价格
     * @return value相对应的下标
     */
    private int priceToIndex(int value){
        // Each band divides by its tick size and adds the index where the band starts, so band
        // ends land on a tick: for type 1, 200 gives 16, 400 gives 26, 700 gives 32, 1000 gives
        // 35, anything above gives 36.
        if (this.priceType == 1){
            // Prices below 50 give 0, while 50 itself gives 1.
            if (value <= 50){
                return value/50+0;
            }else if (value <= 200){
                return (value-50)/10+1;
            }else if (value <= 400){
                return (value-200)/20+16;
            }else if (value <= 700){
                return (value-400)/50+26;
            }else if (value <= 1000){
                return (value-700)/100+32;
            }else{
                return 36;
            }
        }else if (this.priceType == 2){
            // For type 2, band ends give 2000 → 16, 6000 → 24, 10000 → 28, and prices above give
            // 29.
            if (value <= 500){
                return value/500+0;
            }else if (value<=2000){
                return (value-500)/100+1;
            }else if (value<=6000){
                return (value-2000)/500+16;
            }else if (value<=10000){
                return (value-6000)/1000+24;
            }else{
                return 29;
            }
        }
        // Other types map every price to index 0.
        return 0;
    }

    /**
     * 根据索引下标获取价格
     * 说明：价格为单调增序列，各段取值间隔不一，因此不是等差的。
     * 价格分为多个段，每段之间的间隔有所不同。
     * 返回的数值为对应的真实价格。
     * @param index 下标
     * @return 对应的价格
     */
    private int indexToPrice(int index){
        // Inverse of priceToIndex on the ticks; for type 1, index 35 and anything above both give
        // 1000, and index 0 or below gives 0.
        if (this.priceType == 1){
            if (index <= 0){
                return 0;
            }else if (index <= 16){
                return (index - 1)*10+50;
            }else if (index <= 26){
                return (index - 16)*20+200;
            }else if (index <= 32){
                return (index - 26)*50+400;
            }else if (index <= 35){
                return (index - 32)*100+700;
            }else {
                return 1000;
            }
        }else if (this.priceType == 2){
            // For type 2, index 28 and anything above both give 10000.
            if (index <= 0){
                return 0;
            }else if (index <= 16){
                return (index - 1)*100+500;
            }else if (index <= 24){
                return (index - 16)*500+2000;
            }else if (index <= 28){
                return (index - 24)*1000+6000;
            }else{
                return 10000;
            }
        }
        // Other types give 0 for every index.
        return 0;
    }
}
