/*
 * Lets the user set a commute target (work address, traffic mode, travel time and monthly rent
 * range) and then opens the commute house list with those values. Once the view is bound,
 * loadCommuteParams fetches the city's traffic modes and time scale from the server. On success,
 * the saved settings are read back from one preference string and applied in turn to the address,
 * the traffic-mode rows, the rent range bar and the time bar. The chosen values live in fields
 * that the row clicks, the bar listeners and onAddressSelected update. Pressing find works only
 * once an address is set; it writes those fields back to the preference string and navigates with
 * them as extras.
 */
package com.fenralia.haofang.newbusiness.commutehouse.settarget;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.helper.SharedPreferencesHelper;
import com.norronia.android.library.util.DevUtil;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.constant.RouterPath;
import com.fenralia.haofang.api.RentHouseApi;
import com.fenralia.haofang.api.entity.commute.CommutePramsEntity;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.newbusiness.commutehouse.widget.TrafficTimeSeekBar;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;
import com.fenralia.haofang.widget.conditionwidget.RangeSeekBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通勤找房设置目标Fragment
 */
@Instrumented
public class SetTargetFragment extends BaseFragment implements View.OnClickListener {
    private TextView addressText;// 地址文本
    private TextView priceText;// 价格范围文本
    private RangeSeekBar<Integer> priceRangeBar;// 价格选择范围
    private TextView backText;// 返回按钮
    private Button findButton;// 找房按钮
    private LinearLayout trafficGroup;// 交通方式的父容器
    private TrafficTimeSeekBar trafficTimeBar;// 交通时间条件选择器

    /**
     * Parallel lists: entry i of trafficViews, trafficIcons and trafficTexts all belong to the
     * i-th traffic type from the server, which is how selectTrafficType finds the views for an
     * index.
     */
    private List<View> trafficViews;// 所有交通方式布局视图
    private List<TextView> trafficIcons;// 所有交通方式图标视图
    private List<TextView> trafficTexts;// 所有交通方式文字视图

    /**
     * Set only when a non-empty saved address is restored or onAddressSelected runs; the find
     * button refuses to search while it is false.
     */
    private boolean hasAddress;// 是否已设定住址
    private double latitude;// 最终选定的纬度
    private double longitude;// 最终选定的经度
    private String address;// 最终选定的地址
    private int trafficTypeId;// 最终选定的交通方式id
    /**
     * Minutes sent as "time"; keeps 15 unless a saved value is restored or the time bar listener
     * sets it.
     */
    private int trafficTime = 15;// 最终选定的交通时间（分钟）
    private int timeMinIndex;// 交通时间的最小值index
    private int timeGranularity;// 交通时间刻度

    /**
     * Thumb positions snap to multiples of this many indexes; applyPriceRange sets it to 1.
     */
    private int priceStep;// 月租价格选择器的step
    private int selectedMinPrice = 0;// 最终选定的月租最小价格
    /**
     * Price that indexToPrice gives for index 29 and above, the top of the scale shown as
     * "10000+".
     */
    private final int maxPriceLimit = 10500;// 最大价格的限制
    private int selectedMaxPrice = maxPriceLimit;// 最终选定的月租最大价格
    /**
     * Thumb positions on the range bar, which runs 0 to 33: the min thumb is a price index itself,
     * while the max thumb is a price index plus 4, so 33 stands for index 29.
     */
    private int selectedMinValue;// 当前序列模型选定值
    private int selectedMaxValue;// 当前序列模型选定值
    /**
     * Last accepted positions, used to tell which thumb moved and restored when a drag would bring
     * the thumbs 4 or fewer apart.
     */
    private int prevMinValue;// 上一序列模型选定值
    private int prevMaxValue;// 上一序列模型选定值

    /**
     * Preference under which buildPrefString stores all settings as one string; the keys below
     * name the entries inside that string.
     */
    private String prefKey = "commute_find_house_info";
    private String addressKey = "address";
    private String trafficTypeKey = "traffic_mode";
    private String trafficTimeKey = "traffic_time";
    private String latitudeKey = "latitude";
    private String longitudeKey = "longitude";
    private String minPriceKey = "min_expect_price";
    private String maxPriceKey = "max_expect_price";

    public static SetTargetFragment newInstance() {
        return new SetTargetFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the view the base class returns, and inflates fragment_set_target only when it
        // returns null.
        View content = super.onCreateView(inflater, container, savedInstanceState);
        if (content == null) {
            content = inflater.inflate(R.layout.fragment_set_target, container, false);
        }
        return content;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addressText = (TextView) view.findViewById(R.id.tv_target);
        priceText = (TextView) view.findViewById(R.id.tv_price);
        priceRangeBar = (RangeSeekBar<Integer>) view.findViewById(R.id.range_seek_bar);
        backText = (TextView) view.findViewById(R.id.tv_back);
        findButton = (Button) view.findViewById(R.id.btn_find);
        trafficGroup = (LinearLayout) view.findViewById(R.id.ll_traffic_group);
        trafficTimeBar = (TrafficTimeSeekBar) view.findViewById(R.id.traffic_time_seekBar);
        // The back label finishes the host activity; as in the other click handlers, the click is
        // first reported to CrashTrail.
        view.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SetTargetFragment.class);
                getActivity().finish();
            }
        });
        // initViews needs the views found above, since it styles the range bar and attaches this
        // fragment as their click listener.
        initViews();
    }

    /**
     * 初始化控件
     */
    void initViews() {
        // The lists start empty here and are filled by applyTrafficTypes once the params arrive.
        trafficViews = new ArrayList<>();
        trafficIcons = new ArrayList<>();
        trafficTexts = new ArrayList<>();
        priceRangeBar.setInsideColor("#FF333333");
        priceRangeBar.setNotifyWhileDragging(true);

        findButton.setOnClickListener(this);
        addressText.setOnClickListener(this);
        // The load runs last so that the lists and listeners exist before the reply is applied to
        // them.
        loadCommuteParams();
    }

    /**
     * 加载通勤找房参数
     */
    public void loadCommuteParams() {
        // The loading indicator shown here is closed on both the success path and the failure
        // path.
        showLoading();
        // Asks for the params of the current city; the request runs on the io scheduler, the
        // result is delivered on the main thread, and the subscription is bound to the fragment's
        // lifecycle.
        RetrofitExt.create(RentHouseApi.class)
                .getCommutePrams(SpProxy.getCityId(getContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(this.bindLifecycle())
                .subscribe(new GeneralSubscriber<CommutePramsEntity>() {
                    @Override
                    public void handleServerSuccess(CommutePramsEntity o) {
                        handleCommuteParams(o);
                    }

                    // A reply with null data is treated like a network error: a toast is shown and
                    // no saved settings are applied.
                    public void handleCommuteParams(CommutePramsEntity entity) {
                        CommutePramsEntity.DataBean data = entity.getData();
                        if (data == null) {
                            showToast(getString(R.string.internet_error));
                        } else {
                            // savedMap is null when nothing was saved, and each apply step then
                            // falls back to its own defaults.
                            Map<String, String> savedMap = loadSavedParams();
                            applyAddress(savedMap);
                            applyTrafficTypes(data, savedMap);
                            applyPriceRange(savedMap);
                            applyTrafficTime(data, savedMap);
                        }
                        closeLoading();
                    }

                    @Override
                    public void handleDefaultFailure(Throwable throwable, String msg) {
                        super.handleDefaultFailure(throwable, msg);
                        showToast(getString(R.string.internet_error));
                        closeLoading();
                    }
                });
    }

    /**
     * 应用交通时间控件的逻辑
     */
    private void applyTrafficTime(final CommutePramsEntity.DataBean data, Map<String, String> savedMap) {
        // The time bar labels come from the server's min, max and granularity: with min 15, max 60
        // and granularity 15 there are (60-15)/15 = 3 steps, giving labels 15, 30, 45 and 60.
        final CommutePramsEntity.DataBean.TrafficTimeBean timeBean = data.getTrafficTime();
        int trafficTimeStep;
        int defaultIndex;
        if (timeBean.getGranularity() != 0) {
            timeGranularity = timeBean.getGranularity();
            trafficTimeStep = (timeBean.getMax() - timeBean.getMin()) / timeGranularity;
            timeMinIndex = timeBean.getMin() / timeGranularity;
        } else {
            // A zero granularity would divide by zero, so a fixed scale of 15-minute steps over 3
            // steps is used instead; the labels still start at the server's min.
            timeGranularity = 15;
            trafficTimeStep = 3;
            timeMinIndex = 1;
        }
        if (savedMap != null) {
            // The saved time is turned back into a label position as time/granularity - 1, which
            // matches the labels when min equals granularity: 45 minutes with granularity 15 gives
            // index 2, the label 15+15*2 = 45. The saved map must hold this key, since
            // Integer.valueOf parses it directly.
            trafficTime = Integer.valueOf(savedMap.get(trafficTimeKey));
            defaultIndex = trafficTime / timeGranularity - 1;
        } else {
            // Without saved settings the server default is mapped the same way, and a default of 0
            // selects the first label.
            defaultIndex = timeBean.getDefaultValue() == 0 ? 0 : (timeBean.getDefaultValue() / timeGranularity - 1);
        }
        ArrayList<String> timeList = new ArrayList<>();
        for (int i = 0; i <= trafficTimeStep; i++) {
            timeList.add(timeBean.getMin() + timeGranularity * i + "");
        }
        // Progress p becomes p*granularity + min minutes, so p 2 with granularity 15 and min 15
        // gives 45.
        trafficTimeBar.setOnResponseTouch(new TrafficTimeSeekBar.TouchResponse() {
            @Override
            public void onProgressSelected(int progress) {
                trafficTime = progress * timeGranularity + timeBean.getMin();
            }
        });
        trafficTimeBar.setLabels(timeList);
        trafficTimeBar.setCurrentLabel(getContext().getString(R.string.string_icon_bus), "#FFFFFF");
        trafficTimeBar.setProgress(defaultIndex);
    }

    /**
     * 应用交通方式控件的逻辑
     *
     * @param data 服务器返回的数据包
     */
    private void applyTrafficTypes(CommutePramsEntity.DataBean data, Map<String, String> savedMap) {
        // Each server type gets an inflated row with its icon and title, added both to
        // trafficGroup and to the parallel lists. An empty list adds no rows, leaving
        // trafficTypeId 0 and nothing selected.
        final List<CommutePramsEntity.DataBean.TrafficTypeBean> typeList = data.getTrafficType();
        int defaultTypeId = 0;
        String defaultSign = getContext().getString(R.string.string_icon_bus);
        int defaultIndex = 0;
        for (int i = 0; i < typeList.size(); i++) {
            CommutePramsEntity.DataBean.TrafficTypeBean typeBean = typeList.get(i);
            // 图标编码无法解析时，使用默认的公交图标
            String icon;
            try {
                // The icon font field is read as a hexadecimal code point and turned into the
                // string for that character, which is drawn with the typeface from IconFontUtil.
                int codePoint = Integer.parseInt(typeBean.getIconFont(), 16);
                icon = new String(Character.toChars(codePoint));
            } catch (NumberFormatException e) {
                DevUtil.e(log_tag, "通勤找房条件接口返回icon错误！");
                icon = getContext().getString(R.string.string_icon_bus);
            }
            final String iconText = icon;
            final int typeId = typeBean.getTypeId();
            // The first type's id is the fallback when nothing is saved or no saved id matches.
            if (i == 0) {
                defaultTypeId = typeId;
            }
            // The saved type is matched by id. If no id matches, index 0, the bus icon and the
            // first type's id stay in use.
            if (savedMap != null && typeId == Integer.valueOf(savedMap.get(trafficTypeKey))) {
                defaultSign = iconText;
                defaultIndex = i;
                defaultTypeId = typeId;
            }
            View typeView = LayoutInflater.from(getActivity()).inflate(R.layout.item_commute_traffic_type, trafficGroup, false);
            TextView iconView = (TextView) typeView.findViewById(R.id.tv_icon);
            TextView titleView = (TextView) typeView.findViewById(R.id.tv_text);
            titleView.setText(typeBean.getTitle());
            trafficTexts.add(titleView);
            iconView.setTypeface(IconFontUtil.getTypeface(getActivity()));
            iconView.setText(iconText);
            trafficIcons.add(iconView);
            trafficViews.add(typeView);
            // The index and id are captured in finals so that each row's listener selects its own
            // position.
            final int index = i;
            typeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, SetTargetFragment.class);
                    selectTrafficType(index, typeId);
                    // Tapping a row also shows that row's icon as the time bar's current label.
                    trafficTimeBar.setCurrentLabel(iconText, "#FFFFFF");
                }
            });
            trafficGroup.addView(typeView);
        }

        // Both branches set the same label; with saved settings the matched index is selected,
        // otherwise index 0 with the first type's id.
        if (savedMap != null) {
            trafficTimeBar.setCurrentLabel(defaultSign, "#FFFFFF");
            selectTrafficType(defaultIndex, defaultTypeId);
        } else {
            trafficTimeBar.setCurrentLabel(defaultSign, "#FFFFFF");
            selectTrafficType(0, defaultTypeId);
        }
    }

    /**
     * 应用地址逻辑
     */
    private void applyAddress(Map<String, String> savedMap) {
        if (savedMap != null) {
            // hasAddress is raised only for a non-empty saved address. The coordinates are parsed
            // straight from the saved strings, so a saved map without them fails in
            // Double.valueOf.
            address = savedMap.get(addressKey);
            if (!TextUtils.isEmpty(address)) {
                hasAddress = true;
            }
            addressText.setText(address);
            addressText.setTextColor(mContext.getResources().getColor(R.color.hfstd_color_text_major));
            latitude = Double.valueOf(savedMap.get(latitudeKey));
            longitude = Double.valueOf(savedMap.get(longitudeKey));
        }
    }

    /**
     * 应用价格范围逻辑
     */
    private void applyPriceRange(Map<String, String> savedMap) {
        // Bar positions 0 to 33 cover price indexes 0 to 29, with the max thumb offset by 4. The
        // defaults select the whole bar, shown as "¥0～¥10000+".
        priceStep = 1;
        selectedMinValue = 0;
        selectedMaxValue = 33;
        prevMinValue = selectedMinValue;
        prevMaxValue = selectedMaxValue;
        priceRangeBar.setRangeValues(0, selectedMaxValue);
        priceRangeBar.setCircleImage(BitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.slider_circle_house_preference));
        priceRangeBar.setNotifyWhileDragging(true);
        if (savedMap != null) {
            int minPrice = Integer.valueOf(savedMap.get(minPriceKey));
            int maxPrice = Integer.valueOf(savedMap.get(maxPriceKey));
            // Saved prices are mapped to indexes and back, so they snap to the scale: a saved max
            // of 3000 gives index 18, price 3000 and max thumb 22, while any saved max above 10000
            // gives index 29 and price 10500.
            int maxIndex = priceToIndex(maxPrice);
            int minIndex = priceToIndex(minPrice);
            selectedMinPrice = indexToPrice(minIndex);
            selectedMaxPrice = indexToPrice(maxIndex);
            priceRangeBar.setSelectedMinValue(minIndex);
            priceRangeBar.setSelectedMaxValue(maxIndex + 4);
            prevMinValue = minIndex;
            prevMaxValue = maxIndex + 4;
            // For example, min index 6 with max thumb 22 is shown as "¥1000～¥3000".
            priceText.setText(formatPriceRange(minIndex, maxIndex + 4, 4));
        } else {
            priceRangeBar.setSelectedMinValue(selectedMinValue);
            priceRangeBar.setSelectedMaxValue(selectedMaxValue);
            priceText.setText(formatPriceRange(selectedMinValue, selectedMaxValue, 4));
        }
        priceRangeBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
                // handle changed range values
                int multipleInteger = 0;
                // With base -1 and step 1, snapToStep returns the value unchanged: 7 gives d 8,
                // whole part 7 and fraction 0, so 7.
                int adjustedMinValue = snapToStep(multipleInteger - priceStep, priceStep, minValue);
                int adjustedMaxValue = snapToStep(multipleInteger - priceStep, priceStep, maxValue);
                DevUtil.w("linken", "minValue: " + minValue + "; maxValue:" + maxValue);
                // When both thumbs land on the same position, the moved one is pushed off. If min
                // is unchanged since the last event, max moved and goes up one step; if max is
                // unchanged, min goes down one step.
                if (adjustedMinValue == adjustedMaxValue) {
                    if (prevMinValue == adjustedMinValue) {
                        adjustedMaxValue = adjustedMaxValue + priceStep;
                    } else if (prevMaxValue == adjustedMaxValue) {
                        adjustedMinValue = adjustedMinValue - priceStep;
                    }
                }
                // 左右游标不能相交
                selectedMinValue = adjustedMinValue;
                selectedMaxValue = adjustedMaxValue;
                // The thumbs must stay more than 4 apart, which keeps the max price index above
                // the min index; otherwise the drag is undone. For example, min 10 with max thumb
                // 14 is a gap of 4, so the previous positions return.
                if (selectedMaxValue - selectedMinValue <= 4) {
                    selectedMinValue = prevMinValue;
                    selectedMaxValue = prevMaxValue;
                }
                // Writing the positions back makes the bar show the snapped or reverted values
                // rather than the raw drag. prev is updated only afterwards, so the next event
                // compares against the accepted state.
                priceRangeBar.setSelectedMinValue(selectedMinValue);
                priceRangeBar.setSelectedMaxValue(selectedMaxValue);
                prevMinValue = selectedMinValue;
                prevMaxValue = selectedMaxValue;
                // The max price is read from the max thumb less its offset. Top index 29 gives
                // 10500, plus 500 makes 11000, which is sent as max_price for the open upper end.
                selectedMinPrice = indexToPrice(selectedMinValue);
                selectedMaxPrice = indexToPrice(selectedMaxValue - 4);
                if (selectedMaxValue - 4 == 29) {
                    selectedMaxPrice += 500;
                }
                priceText.setText(formatPriceRange(selectedMinValue, selectedMaxValue, 4));
            }
        });
    }

    /**
     * 将指定价格映射为价格控件index
     *
     * @param value 指定价格
     * @return 价格控件index
     */
    private int priceToIndex(int value) {
        // Piecewise scale: 500 maps to 1, then steps of 100 up to 2000 at 16, steps of 500 up to
        // 6000 at 24, steps of 1000 up to 10000 at 28, and anything above to 29. In-between prices
        // round down, so 2300 gives 300/500 + 16 = 16; prices below 500 give 0.
        if (value <= 500) {
            return value / 500;
        } else if (value <= 2000) {
            return (value - 500) / 100 + 1;
        } else if (value <= 6000) {
            return (value - 2000) / 500 + 16;
        } else if (value <= 10000) {
            return (value - 6000) / 1000 + 24;
        } else {
            return 29;
        }
    }

    /**
     * 格式化价格范围
     *
     * @param minPrice 最小值
     * @param maxPrice 最大值
     * @param step     步长
     * @return 格式化后的字符串
     */
    private String formatPriceRange(int minPrice, int maxPrice, int step) {
        String title = "";
        // maxValue is the max thumb at top index 29 plus the offset; at that thumb the upper bound
        // reads "10000+". Other upper bounds come from indexToPrice of the thumb less step, so
        // thumbs 0 and 20 show "¥0～¥2000".
        int maxValue = 29 + step;
        if (minPrice == 0 && maxPrice == maxValue) {
            // Each "%s" is filled with an empty string and adds nothing to the text.
            title += String.format("¥0～¥10000%s+", "");
        } else if (minPrice > 0 && maxPrice == maxValue) {
            title += String.format("¥%d%s～¥10000%s+", indexToPrice(minPrice), "", "");
        } else if (minPrice == 0 && maxPrice < maxValue) {
            title += String.format("¥0～¥%d%s", indexToPrice(maxPrice - step), "");
        } else {
            title += String.format("¥%d%s～¥%d%s", indexToPrice(minPrice), "", indexToPrice(maxPrice - step), "");
        }
        return title;
    }

    /**
     * 获取刻度数值，会矫正到最近的step的刻度
     *
     * @param baseValue 矫正基准点
     * @param step      每格刻度对应value
     * @param targetVal 目标值
     * @return 最终矫正后的值
     */
    private static int snapToStep(int baseValue, int step, int targetVal) {
        // Rounds targetVal to the nearest baseValue + k*step. With base 0, step 5 and target 13: d
        // is 13, two whole steps give 10, the remainder 3 is a fraction of 0.6, which rounds to 1,
        // so the result is 15.
        int d = targetVal - baseValue;
        int step1 = d / step;
        int integerPart = step1 * step + baseValue;
        int deci = d % step;
        float fraction = (float) deci / step;
        int roundedSteps = Math.round(fraction);
        return integerPart + roundedSteps * step;
    }

    /**
     * 类似onResultBack，回调最终选定结果
     */
    public void onAddressSelected(Intent data) {
        // hasAddress is raised without checking the extra, and the coordinates default to 0.0 when
        // their extras are missing.
        hasAddress = true;
        address = data.getStringExtra("address");
        addressText.setText(address);
        addressText.setTextColor(mContext.getResources().getColor(R.color.hfstd_color_text_major));
        latitude = data.getDoubleExtra("latitude", 0.0f);
        longitude = data.getDoubleExtra("longitude", 0.0f);
    }

    /**
     * 选中某个交通方式的回调
     */
    private void selectTrafficType(int index, int typeId) {
        // Records the id and marks only the row at index as selected; an index outside the list
        // leaves every row unselected.
        trafficTypeId = typeId;
        for (int i = 0; i < trafficViews.size(); i++) {
            if (index == i) {
                trafficTexts.get(i).setSelected(true);
                trafficIcons.get(i).setSelected(true);
            } else {
                trafficTexts.get(i).setSelected(false);
                trafficIcons.get(i).setSelected(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, SetTargetFragment.class);
        switch (v.getId()) {
            case R.id.tv_target:
                // Opens the address search page for a result under REQUEST_CODE_COMMUTE_SEARCH.
                ARouter.getInstance()
                        .build("/view/commuteSearchAddress")
                        .navigation(getActivity(), RouterPath.REQUEST_CODE_COMMUTE_SEARCH);
                break;
            case R.id.btn_find:
                if (hasAddress) {
                    // The settings are saved before navigating so the next load of this fragment
                    // restores them.
                    SharedPreferencesHelper
                            .getInstance(mContext)
                            .putString(prefKey, buildPrefString());
                    // max_price is 10500 if the range was never dragged and 11000 after a drag to
                    // the top position.
                    ARouter.getInstance()
                            .build("/view/commuteList")
                            .withString("address", address)
                            .withDouble("latitude", latitude)
                            .withDouble("longitude", longitude)
                            .withInt("type", trafficTypeId)
                            .withInt("time", trafficTime)
                            .withInt("min_price", selectedMinPrice)
                            .withInt("max_price", selectedMaxPrice)
                            .navigation(getActivity());
                } else {
                    showToast(getString(R.string.please_enter_company_address));
                }
                break;
        }
    }

    /**
     * Entries are written as "key:value" joined by "-". The address must stay first with
     * traffic_mode right after it, because loadSavedParams joins the address pieces back together
     * until it meets the traffic_mode entry.
     */
    private String buildPrefString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(addressKey).append(":").append(address).append("-");
        buffer.append(trafficTypeKey).append(":").append(trafficTypeId).append("-");
        buffer.append(trafficTimeKey).append(":").append(trafficTime).append("-");
        buffer.append(latitudeKey).append(":").append(latitude).append("-");
        buffer.append(longitudeKey).append(":").append(longitude).append("-");
        buffer.append(minPriceKey).append(":").append(selectedMinPrice).append("-");
        buffer.append(maxPriceKey).append(":").append(selectedMaxPrice);
        return buffer.toString();
    }

    private Map<String, String> loadSavedParams() {
        // A missing or empty preference returns null, meaning nothing has been saved yet.
        String value = SharedPreferencesHelper.getInstance(mContext).getString(prefKey, (String) null);
        if (TextUtils.isEmpty(value)) {
            return null;
        } else {
            Map<String, String> pramsMap = new HashMap<>();
            // For example, "address:A-B-traffic_mode:2-…" splits into "address:A", "B" and
            // "traffic_mode:2", and the loop below puts "A-B" back together as the address.
            String[] items = value.split("-");
            boolean inAddress = false;
            for (int i = 0; i < items.length; i++) {
                // Pieces after the address up to the traffic type entry belong to the address and
                // are joined back with "-".
                if (inAddress && !items[i].startsWith(trafficTypeKey + ":")) {
                    pramsMap.put(addressKey, pramsMap.get(addressKey) + "-" + items[i]);
                    continue;
                }
                inAddress = false;
                // Other pieces without a ":" are skipped, and only the text between the first and
                // second ":" is kept as the value.
                String[] keyValue = items[i].split(":");
                if (keyValue.length > 1) {
                    pramsMap.put(keyValue[0], keyValue[1]);
                    inAddress = addressKey.equals(keyValue[0]);
                }
            }
            return pramsMap;
        }
    }

    /**
     * 将Index转化为实际价格
     */
    private int indexToPrice(int index) {
        // The inverse of priceToIndex at each index: 1 gives 500, 16 gives 2000, 17 gives 2500, 24
        // gives 6000, 25 gives 7000, 28 gives 10000, 29 and above give maxPriceLimit, and zero or
        // less gives 0.
        if (index <= 0)
            return 0;
        else if (index <= 16)
            return (index - 1) * 100 + 500;
        else if (index <= 24)
            return (index - 16) * 500 + 2000;
        else if (index <= 28)
            return (index - 24) * 1000 + 6000;
        else
            return maxPriceLimit;
    }
}
