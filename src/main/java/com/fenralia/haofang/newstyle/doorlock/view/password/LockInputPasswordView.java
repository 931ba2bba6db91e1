/*
 * Draws six digit boxes above a twelve-key numeric GridView and collects a six-digit code from
 * taps. keyAdapter renders the key labels held in valueList, and the grid's item listener moves
 * currentIndex forward or back while writing into pswViews. A TextWatcher that setOnFinishInput
 * installs on the sixth box rebuilds password from all six boxes and calls the supplied callback.
 * The eye button toggles the boxes between masked and plain display, and move gestures are
 * consumed before reaching child views.
 */
package com.fenralia.haofang.newstyle.doorlock.view.password;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.UIUtil;
import com.norronia.android.library.util.icon.Icon;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.business.iconfont.HaofangIcon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 输入密码view
 *
 */
@NBSInstrumented
public class LockInputPasswordView extends RelativeLayout implements View.OnClickListener {

    /**
     * Caches the key label of a recycled grid cell so getView skips the lookup.
     */
    public final class ViewHolder {
        public TextView keyText;
    }

    // 输入的密码
    private String password;

    // 显示/隐藏密码切换按钮
    private ImageView tv_change;

    // 显示/关闭 密码
    private boolean isPwd = true;
    /**
     * Index of the last filled box: -1 when none are filled, 5 when all six are, so the next digit
     * goes to currentIndex + 1.
     */
    private int currentIndex = -1;
    // 6位密码数组用来改变样式
    private TextView[] pswViews;
    private GridView gv_keybord;

    // 键盘数据
    private ArrayList<Map<String, String>> valueList;
    /**
     * Used by keyAdapter to inflate key cells and by the text-size conversions.
     */
    Context context;

    public LockInputPasswordView(Context context) {
        this(context, null);
    }

    /**
     * pswViews and valueList are created before initKeys and maskPassword, which use them;
     * keyAdapter is already set because field initializers run right after the super call. The
     * boxes start masked to match isPwd being true.
     */
    public LockInputPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View rootView = View.inflate(context, R.layout.layout_lock_input_password_popup, null);

        valueList = new ArrayList<Map<String, String>>();
        pswViews = new TextView[6];
        pswViews[0] = (TextView) rootView.findViewById(R.id.tv_pass1);
        pswViews[1] = (TextView) rootView.findViewById(R.id.tv_pass2);
        pswViews[2] = (TextView) rootView.findViewById(R.id.tv_pass3);
        pswViews[3] = (TextView) rootView.findViewById(R.id.tv_pass4);
        pswViews[4] = (TextView) rootView.findViewById(R.id.tv_pass5);
        pswViews[5] = (TextView) rootView.findViewById(R.id.tv_pass6);

        gv_keybord = (GridView) rootView.findViewById(R.id.gv_keybord);
        tv_change = (ImageView) rootView.findViewById(R.id.tv_change_pwd);
        tv_change.setOnClickListener(this);
        initKeys();
        addView(rootView);
        maskPassword();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // isPwd true means the boxes are currently masked, so a click reveals them and shows the
        // matching icon, and the next click masks them again.
        switch (v.getId()) {

            case R.id.tv_change_pwd:
                if (isPwd) {
                    tv_change.setImageResource(R.drawable.lock_pwd_show);
                    revealPassword();
                    isPwd = false;
                } else {
                    tv_change.setImageResource(R.drawable.lock_pwd_hide);
                    maskPassword();
                    isPwd = true;
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Builds twelve entries in grid order: positions 0 to 8 hold 1 to 9, position 10 holds 0, and
     * positions 9 and 11 are blank; getView disables 9 and draws 11 as the delete key.
     */
    private void initKeys() {
        for (int i = 1; i < 13; i++) {
            Map<String, String> valueMap = new HashMap<String, String>();
            if (i < 10) {
                valueMap.put("name", String.valueOf(i));
            } else if (i == 10)
                valueMap.put("name", "");
            else if (i == 11)
                valueMap.put("name", String.valueOf(0));
            else if (i == 12)
                valueMap.put("name", "");
            valueList.add(valueMap);
        }
        gv_keybord.setAdapter(keyAdapter);
        gv_keybord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // 点击0-9按键
                if (position < 11 && position != 9) {
                    // 如果密码输入为空或者未输完，则为密码赋值，并更改界面
                    if (currentIndex >= -1 && currentIndex < 5) {
                        // Pre-increment writes the first digit into box 0 when currentIndex is -1;
                        // at currentIndex 5 the guard drops further digits, so at most six are
                        // held.
                        pswViews[++currentIndex].setText(valueList.get(position).get("name"));
                    }
                } else {
                    // Position 9 also lands in this branch but matches nothing, so the blank key
                    // has no effect.
                    if (position == 11) {// 点击退格键
                        // 如果密码长度大于0，则删除一个字符，并重新赋值，更改界面
                        if (currentIndex - 1 >= -1) {
                            // Post-decrement clears the current box and then steps back: at 2 it
                            // empties box 2 and leaves 1; at -1 the guard keeps it from going
                            // below the empty state.
                            pswViews[currentIndex--].setText("");
                        }
                    }
                }
                NBSEventTraceEngine.onItemClickExit();
            }
        });
    }

    /**
     * Each call adds another watcher to the sixth box, so calling it twice fires the callback
     * twice per completion.
     */
    public void setOnFinishInput(final OnLockInputPassword pass) {
        pswViews[5].addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs only when the sixth box holds one character, which happens when the sixth
                // digit is typed; clearing it by backspace leaves length 0 and does not fire.
                if (s.toString().length() == 1) {
                    // Rebuilds the whole code from the six boxes so the callback sees the digits
                    // in box order.
                    password = "";
                    for (int i = 0; i < 6; i++) {
                        password += pswViews[i].getText().toString().trim();
                    }
                    pass.onPasswordComplete();
                }

            }
        });
    }

    /**
     * Reads valueList and context only when the grid asks for views, so it just has to exist
     * before initKeys sets it on the grid.
     */
    BaseAdapter keyAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return valueList.size();
        }

        @Override
        public Object getItem(int position) {
            return valueList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_lock_input_password_key, null);
                holder = new ViewHolder();
                holder.keyText = (TextView) convertView.findViewById(R.id.btn_keys);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.keyText.setText(valueList.get(position).get("name"));
            // Position 9 is the blank key left of 0; it is disabled and drawn grey.
            if (position == 9) {
                holder.keyText.setEnabled(false);
                holder.keyText.setBackgroundColor(Color.parseColor("#CCCCCC"));
            }

            // Position 11 is the delete key: its blank label is replaced by an icon-font glyph at
            // 11sp on the delete selector background.
            if (position == 11) {
                holder.keyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtil.sp2px(context, 11));
                holder.keyText.setBackgroundResource(R.drawable.selector_lock_input_key_del);
                IconfontUtil.setIcon(
                        context,
                        holder.keyText,
                        new Icon[]{HaofangIcon.ICON_LOCK_PWD_DEL});
            }
            return convertView;
        }
    };

    /**
     * Returns true for ACTION_MOVE without dispatching, so children never receive move events;
     * every other action goes through the normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return ev.getAction() == MotionEvent.ACTION_MOVE || super.dispatchTouchEvent(ev);

    }

    /**
     * Null until the sixth digit is first entered; backspacing does not clear it, so it keeps the
     * last complete code.
     */
    public String getStrPassword() {
        return password;
    }

    /**
     * The number input type shows the digits in plain form, at 10sp.
     */
    private void revealPassword() {
        pswViews[0].setInputType(InputType.TYPE_CLASS_NUMBER);
        pswViews[1].setInputType(InputType.TYPE_CLASS_NUMBER);
        pswViews[2].setInputType(InputType.TYPE_CLASS_NUMBER);
        pswViews[3].setInputType(InputType.TYPE_CLASS_NUMBER);
        pswViews[4].setInputType(InputType.TYPE_CLASS_NUMBER);
        pswViews[5].setInputType(InputType.TYPE_CLASS_NUMBER);
        pswViews[0].setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtil.sp2px(context, 10));
        pswViews[1].setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtil.sp2px(context, 10));
        pswViews[2].setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtil.sp2px(context, 10));
        pswViews[3].setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtil.sp2px(context, 10));
        pswViews[4].setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtil.sp2px(context, 10));
        pswViews[5].setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtil.sp2px(context, 10));
    }

    /**
     * The text-password input type draws each digit as a dot, at 15sp.
     */
    private void maskPassword() {
        pswViews[0].setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        pswViews[1].setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        pswViews[2].setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        pswViews[3].setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        pswViews[4].setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        pswViews[5].setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        pswViews[0].setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtil.sp2px(context, 15));
        pswViews[1].setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtil.sp2px(context, 15));
        pswViews[2].setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtil.sp2px(context, 15));
        pswViews[3].setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtil.sp2px(context, 15));
        pswViews[4].setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtil.sp2px(context, 15));
        pswViews[5].setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtil.sp2px(context, 15));
    }

    /**
     * Logs animation start and end; no other behaviour.
     */
    @Override
    protected void onAnimationStart() {
        super.onAnimationStart();
        DevUtil.i("will", "onAnimationStart LockInputPasswordView");
    }

    @Override
    protected void onAnimationEnd() {
        super.onAnimationEnd();
        DevUtil.i("will", "onAnimationEnd LockInputPasswordView");
    }
}
