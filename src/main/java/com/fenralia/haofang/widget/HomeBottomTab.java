/*
 * Bottom navigation bar made of four clickable tab containers, each holding a radio button. A
 * click maps the container's view id to an index from 0 to 3 and passes it to setCurrentTab, which
 * programmatic callers also use. setCurrentTab updates the radio buttons, notifies the listener
 * and records the new index, in that order. The listener's third argument is true when the index
 * equals the tab already current, so a repeated tap can be told apart from a switch.
 */
package com.fenralia.haofang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航栏
 */
@NBSInstrumented
public class HomeBottomTab extends FrameLayout implements View.OnClickListener {

    public interface OnCheckedChangedListener {
        public void onCheckedChanged(HomeBottomTab bottomTab, int index, boolean isFirst);
    }

    private int currentTab;
    private View tabHome;
    private View tabMap;
    private View tabFinance;
    private View tabMy;
    private RadioButton radioHome;
    private RadioButton radioMap;
    private RadioButton radioFinance;
    private RadioButton radioMy;
    /**
     * The list order gives each button its tab index, and it matches the id-to-index mapping in
     * onClick.
     */
    private List<RadioButton> radioButtons;
    /**
     * Reference to this view that is passed to the listener.
     */
    private HomeBottomTab self;
    private OnCheckedChangedListener checkedListener;
    private ImageView dotMy;

    public HomeBottomTab(Context context) {
        super(context);
        init();
    }

    public HomeBottomTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomeBottomTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        self = this;
        // Inflates with this view as the parent, so the ids looked up below are found among this
        // bar's children.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_home_bottom_tab, this);

        tabHome = findViewById(R.id.rl_tab_home);
        tabMap = findViewById(R.id.rl_tab_map);
        tabFinance = findViewById(R.id.rl_tab_finance);
        tabMy = findViewById(R.id.rl_tab_my);

        radioHome = (RadioButton) findViewById(R.id.rbt_home);
        radioMap = (RadioButton) findViewById(R.id.rbt_map);
        radioFinance = (RadioButton) findViewById(R.id.rbt_finance);
        radioMy = (RadioButton) findViewById(R.id.rbt_my);

        radioButtons = new ArrayList<>();
        radioButtons.add(radioHome);
        radioButtons.add(radioMap);
        radioButtons.add(radioFinance);
        radioButtons.add(radioMy);

        dotMy = (ImageView)findViewById(R.id.dot_my);

        tabHome.setOnClickListener(this);
        tabMap.setOnClickListener(this);
        tabFinance.setOnClickListener(this);
        tabMy.setOnClickListener(this);

        // Starts at index 0, and no radio button is checked here.
        currentTab = 0;
    }

    /**
     * 通过index来设置radio button的Check
     *
     * @param index
     */
    private void updateChecked(int index) {
        // Skips the update when index equals currentTab; this depends on currentTab still holding
        // the previous index, which setCurrentTab ensures by assigning it afterwards.
        if (index != currentTab) {
            // Checks the button at index and clears the rest; an index outside 0–3 clears all
            // four.
            for (int i = 0; i < radioButtons.size(); i++) {
                if (index == i) {
                    radioButtons.get(i).setChecked(true);
                } else {
                    radioButtons.get(i).setChecked(false);
                }
            }
        }
    }

    public OnCheckedChangedListener getOnCheckedChangedListener() {
        return checkedListener;
    }

    /**
     * 设置check的改变监听
     *
     * @param listener
     */
    public void setOnCheckedChangedListener(OnCheckedChangedListener listener) {
        checkedListener = listener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        // An unrecognised id falls through with index 0 and selects the first tab.
        int index = 0;
        switch (v.getId()) {
            case R.id.rl_tab_home:
                index = 0;
                break;
            case R.id.rl_tab_map:
                index = 1;
                break;
            case R.id.rl_tab_finance:
                index = 2;
                break;
            case R.id.rl_tab_my:
                index = 3;
                break;
        }
        HomeBottomTab.this.setCurrentTab(index);
        NBSEventTraceEngine.onClickEventExit();

    }

    /**
     * 得到当前选中的item
     *
     * @return
     */
    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * set当前的Tab
     *
     * @param index
     */
    public void setCurrentTab(int index) {
        // currentTab is assigned last because both updateChecked and the listener flag compare
        // against the old value. For example, with currentTab 2, setting 2 leaves the buttons
        // unchanged and passes true, while setting 0 updates the buttons and passes false.
        updateChecked(index);
        if (checkedListener != null) {
            checkedListener.onCheckedChanged(self, index, index == currentTab);
        }
        currentTab = index;
    }

}
