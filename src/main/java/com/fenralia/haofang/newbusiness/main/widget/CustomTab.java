/*
 * Implements a checkable tab view for tab bars. A tap on an unchecked tab checks it through
 * setChecked, which runs the subclass hook onCheckedStateChanged and then the
 * OnCheckedChangeListener, but only when the state actually changes. A tap on a tab that is
 * already checked never unchecks it. Instead, if an OnDoubleClickListener is set, two such taps
 * within 500 ms fire onDoubleClick. Subclasses must implement onCheckedStateChanged to update
 * their own appearance.
 */
package com.fenralia.haofang.newbusiness.main.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

import com.bonree.agent.android.harvest.crash.CrashTrail;

public abstract class CustomTab extends FrameLayout implements Checkable {


    protected boolean checked = false;
    protected OnCheckedChangeListener checkedChangeListener = null;
    protected OnDoubleClickListener doubleClickListener = null;

    /**
     * Uptime timestamps of the last two taps on the checked tab, oldest first. They are recorded
     * only while the tab is checked and a double-click listener is set, so the tap that checked
     * the tab does not count.
     */
    long clickTimes[] = new long[2];

    public CustomTab(Context context) {
        super(context);
        init(context, null);
    }

    public CustomTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    protected void init(Context context, AttributeSet attrs) {
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view,CustomTab.class);
                if (checked) {
                    if (doubleClickListener != null) {
                        // Shifts the window left and appends the new tap. For example, stored taps
                        // at 1000 and 1300 plus a new tap at 1700 give [1300, 1700]; 1700 - 1300 =
                        // 400 < 500, so the listener fires.
                        System.arraycopy(clickTimes, 1, clickTimes, 0,
                                clickTimes.length - 1);
                        clickTimes[clickTimes.length - 1] = SystemClock
                                .uptimeMillis();
                        if (500 > SystemClock.uptimeMillis() - clickTimes[0]) {
                            doubleClickListener.onDoubleClick(CustomTab.this, checked);
                        }
                    }
                } else {
                    // Unchecked tabs only ever move to checked here; unchecking must come from
                    // setChecked or toggle.
                    setChecked(true);
                }
            }
        });
    }

    /**
     * Change the checked state of the view to the inverse of its current state
     */
    @Override
    public void toggle() {
        setChecked(!checked);
    }

    /**
     * @return The current checked state of the view
     */
    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the same state again is a no-op, so neither the hook nor the listener fires
        // twice for one state.
        if (this.checked != checked) {
            this.checked = checked;
            // The subclass hook runs before the external listener, so the listener sees the view
            // already updated.
            onCheckedStateChanged(checked);

            if (checkedChangeListener != null) {
                checkedChangeListener.onCheckedChanged(this, checked);
            }
        }
    }

    protected abstract void onCheckedStateChanged(boolean checked);

    public interface OnCheckedChangeListener {
        void onCheckedChanged(CustomTab button, boolean isChecked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }


    public interface OnDoubleClickListener {
        void onDoubleClick(CustomTab button, boolean isChecked);
    }

    public void setOnDoubleClickListener(OnDoubleClickListener listener) {
        this.doubleClickListener = listener;
    }


}
