/*
 * Shows a dialog with three linked wheels for picking a province, city and county. When the OK
 * view is tapped, it passes the three ids and a joined name to OnDialogButtonClick and then
 * closes. The constructor builds the dialog once. Picking a province rebuilds the city adapter and
 * resets both lower wheels. Picking a city rebuilds the county adapter using the province index
 * saved in selectedProvince. show() opens the dialog and feeds a synthetic press to the province
 * wheel.
 */
package com.fenralia.haofang.business.hfd.fragment.applyinfofragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.UIUtil;
import com.norronia.android.library.widget.wheelView.depend.WheelAdapter;
import com.norronia.android.library.widget.wheelView.depend.WheelView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.business.calculator.CalculatorWheelView;

import java.util.List;

/**
 * 数据层级共三级：省份－城市－地区
 */
public class AddressSelectUtils {

    /**
     * Set by onProvinceSelected and read by onCitySelected and the county adapter. The OK handler
     * reads provinceWheel.getCurrentItem() instead.
     */
    int selectedProvince = 0;

    /**
     * 省、市、区三级联动选择地址
     */
    private CalculatorWheelView provinceWheel, cityWheel, areaWheel;

    private OnDialogButtonClick clickListener;
    private Dialog dialog;
    private Context context;
    private View contentView;
    List<AddressBean.DataEntity.AListEntity> dataList;

    /**
     * Rejects a null or empty list with NullPointerException. The first province also needs a city
     * with a county, because setup reads index 0 at each level.
     */
    public AddressSelectUtils(List<AddressBean.DataEntity.AListEntity> dataList, Context context,
                              OnDialogButtonClick clickListener) {
        if (dataList == null || dataList.size() == 0) {
            throw new NullPointerException("Data cannot be empty!");
        }
        this.clickListener = clickListener;
        this.context = context;
        this.dataList = dataList;
        initDialog();
    }

    public void show() {
        if (dialog != null) {
            // Calls while the dialog is showing do nothing. Otherwise a new province click
            // listener replaces the previous one, and the nudge runs after show().
            if (!dialog.isShowing()) {
                DevUtil.i("rjq", "showAddressView is show");
                dialog.show();
                contentView.invalidate();
                provinceWheel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                nudgeProvinceWheel();
            }
        }
    }

    // 跟数据相关的对象
    private AddressAdapter cityAdapter, areaAdapter;

    /**
     * Wheel数据适配器
     */
    abstract class AddressAdapter implements WheelAdapter {

        List items;

        public AddressAdapter(List items) {
            this.items = items;
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        public int getMaximumLength() {
            return -1;
        }
    }

    private void initDialog() {
        dialog = new Dialog(context, R.style.dialog_fragment_theme);
        // Taps outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);
        contentView = View.inflate(context, R.layout.item_address_select, null);
        bindViews(contentView);
        dialog.setContentView(contentView);
        // Runs after bindViews, so it replaces the index-0 city and county adapters that
        // setupAdapters installed.
        onProvinceSelected(0);

    }

    private void bindViews(View contentViews) {
        provinceWheel = (CalculatorWheelView) contentViews.findViewById(R.id.province_wheel_view);
        cityWheel = (CalculatorWheelView) contentViews.findViewById(R.id.city_wheel_view);
        areaWheel = (CalculatorWheelView) contentViews.findViewById(R.id.area_wheel_view);
        contentViews.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (clickListener != null) {
                    // Reads the current item of all three wheels and joins the names with two
                    // spaces. For example, provinces A, city B and county C give "A  B  C". Each
                    // index must fall within its list.
                    clickListener.onAddressSelected(dataList.get(provinceWheel.getCurrentItem()).getId(), dataList.get(provinceWheel.getCurrentItem()).getCities().get(cityWheel.getCurrentItem()).getId(), dataList.get(provinceWheel.getCurrentItem()).getCities().get(cityWheel.getCurrentItem()).getCounties().get(areaWheel.getCurrentItem()).getId(), dataList.get(provinceWheel.getCurrentItem()).getName() + "  " + dataList.get(provinceWheel.getCurrentItem()).getCities().get(cityWheel.getCurrentItem()).getName() + "  " + dataList.get(provinceWheel.getCurrentItem()).getCities().get(cityWheel.getCurrentItem()).getCounties().get(areaWheel.getCurrentItem()).getName());
                }
                // Dismisses even when no listener is set.
                dialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        styleWheel(provinceWheel);
        styleWheel(cityWheel);
        styleWheel(areaWheel);
        setupAdapters();
        setupListeners();
    }

    private void setupAdapters() {
        AddressAdapter provinceAdapter = new AddressAdapter(dataList) {
            @Override
            public String getItem(int index) {
                return dataList.get(index).getName();
            }
        };

        // Bound to province 0 only until onProvinceSelected(0) replaces it during initDialog.
        cityAdapter = new AddressAdapter(dataList.get(0).getCities()) {
            @Override
            public String getItem(int index) {
                return dataList.get(0).getCities().get(index).getName();
            }
        };

        areaAdapter = new AddressAdapter(dataList.get(0).getCities().get(0).getCounties()) {
            @Override
            public String getItem(int index) {
                return dataList.get(0).getCities().get(0).getCounties().get(index).getName();
            }
        };

        provinceWheel.setAdapter(provinceAdapter);
        cityWheel.setAdapter(cityAdapter);
        areaWheel.setAdapter(areaAdapter);
    }

    private void setupListeners() {
        // Only the province and city wheels get finish listeners, because the county wheel has no
        // dependent wheel.
        provinceWheel.setOnFinishListener(new WheelView.onFinishListener() {
            @Override
            public void onFinish(int indexOfProvince) {
                onProvinceSelected(indexOfProvince);
            }
        });

        cityWheel.setOnFinishListener(new WheelView.onFinishListener() {
            @Override
            public void onFinish(int indexOfCity) {
                onCitySelected(indexOfCity);
            }
        });
    }

    private void onProvinceSelected(int indexOfProvince) {
        // Resetting to 0 before swapping lists keeps the OK handler's index valid when the new
        // province has fewer cities.
        cityWheel.setCurrentItem(0);

        final List<AddressBean.DataEntity.AListEntity.CitysEntity> cities = dataList.get(indexOfProvince).getCities();
        cityAdapter = new AddressAdapter(cities) {
            @Override
            public String getItem(int index) {
                return cities.get(index).getName();
            }
        };
        cityWheel.setAdapter(cityAdapter);
        // Must be set before onCitySelected(0), which reads selectedProvince to find the county
        // list.
        selectedProvince = indexOfProvince;
        onCitySelected(0);
    }

    private void onCitySelected(final int indexOfCity) {
        areaWheel.setCurrentItem(0);

        // indexOfCity is captured, and the county names are looked up through dataList on each
        // getItem call.
        areaAdapter = new AddressAdapter(dataList.get(selectedProvince).getCities().get(indexOfCity).getCounties()) {
            @Override
            public String getItem(int index) {
                return dataList.get(selectedProvince).getCities().get(indexOfCity).getCounties().get(index).getName();
            }
        };

        areaWheel.setAdapter(areaAdapter);
    }

    private void styleWheel(WheelView wheelView) {
        wheelView.setCyclic(false);
        // The text size goes through dip2px from 16, while the item height of 50 is passed
        // unconverted.
        wheelView.setTextSize(UIUtil.dip2px(context, 16.0F));
        wheelView.setItemTextColor(context.getResources().getColor(R.color.filter_tv_focus_color));
        wheelView.setCurrentTextColor(context.getResources().getColor(R.color.default_text_focus_color));
        wheelView.setHasShadow(false);
        wheelView.setItemHeight(50);
        wheelView.setBackgroundColor(Color.WHITE);
        Drawable nDrawable = context.getResources().getDrawable(R.drawable.address_choose_center_drawable);
        wheelView.setCenterDrawable(nDrawable);
    }

    /**
     * 打开弹窗后，模拟一次在省份滑轮上的按下与松开
     */
    public void nudgeProvinceWheel() {
        // Coordinates come from the wheel's current size with x and y taken from height and width.
        // For example, a wheel 300 high and 200 wide is touched at (400, 250).
        simulateTouch(provinceWheel, provinceWheel.getHeight() + 100, provinceWheel.getWidth() + 50);
    }

    /**
     * Both events are delivered at once. The up event is only stamped 1000 ms later. Both are
     * recycled once the view has handled them.
     */
    private void simulateTouch(View view, float x, float y) {
        long downTime = SystemClock.uptimeMillis();
        final MotionEvent downEvent = MotionEvent.obtain(downTime, downTime,
                MotionEvent.ACTION_DOWN, x, y, 0);
        downTime += 1000;
        final MotionEvent upEvent = MotionEvent.obtain(downTime, downTime,
                MotionEvent.ACTION_UP, x, y, 0);
        view.onTouchEvent(downEvent);
        view.onTouchEvent(upEvent);
        downEvent.recycle();
        upEvent.recycle();

    }

    /**
     * Receives the chosen province, city and county ids plus their names joined by two spaces.
     */
    public interface OnDialogButtonClick {
        void onAddressSelected(int provinceId, int cityId, int areaId, String addressName);
    }
}
