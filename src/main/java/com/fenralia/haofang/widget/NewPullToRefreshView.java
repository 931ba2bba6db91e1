package com.fenralia.haofang.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenralia.haofang.R;

/**
 * 下拉刷新容器：包着一个列表（AdapterView）或 ScrollView，内容在顶部时下拉出现刷新头，
 * 拉出整个刷新头后松手开始刷新并回调 OnHeaderRefreshListener，刷新完成后调用
 * onHeaderRefreshComplete 收起刷新头并显示最近刷新时间。
 * 使用前依次调用 initHeaderView、initFooterView、initRefreshState。
 */
public class NewPullToRefreshView extends LinearLayout {

    private static final int STATE_PULL = 0;
    private static final int STATE_RELEASE = 1;
    private static final int STATE_REFRESHING = 2;

    private View headerView;
    private TextView headerStatusText;
    private TextView headerUpdatedText;
    private ProgressBar headerProgress;
    private int headerHeight;

    private View footerView;
    private TextView footerUpdatedText;

    private View contentView;
    private OnHeaderRefreshListener onHeaderRefreshListener;

    private int headerState = STATE_PULL;
    private final int touchSlop;
    private float lastY;
    private float downY;

    public NewPullToRefreshView(Context context) {
        this(context, null);
    }

    public NewPullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 加上刷新头，放在内容上方、看不见的位置
     */
    public void initHeaderView() {
        if (headerView != null) {
            return;
        }
        LinearLayout header = createBar();
        headerProgress = new ProgressBar(getContext());
        headerProgress.setVisibility(GONE);
        int size = dp(24);
        header.addView(headerProgress, new LayoutParams(size, size));
        LinearLayout texts = new LinearLayout(getContext());
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        headerStatusText = createText(14);
        headerStatusText.setText(R.string.pull_to_refresh_pull);
        headerUpdatedText = createText(12);
        headerUpdatedText.setVisibility(GONE);
        texts.addView(headerStatusText);
        texts.addView(headerUpdatedText);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = dp(10);
        header.addView(texts, textParams);
        headerView = header;

        headerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        headerHeight = headerView.getMeasuredHeight();
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
        params.topMargin = -headerHeight;
        addView(headerView, 0, params);
    }

    /**
     * 加上底部栏，显示最近加载时间；不参与拖动，加载更多由列表自己触发
     */
    public void initFooterView() {
        if (footerView != null) {
            return;
        }
        LinearLayout footer = createBar();
        footerUpdatedText = createText(12);
        footer.addView(footerUpdatedText);
        footer.setVisibility(GONE);
        footerView = footer;
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 找到被下拉的内容（第一个列表或 ScrollView），回到未刷新状态
     */
    public void initRefreshState() {
        contentView = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof AdapterView || child instanceof ScrollView) {
                contentView = child;
                break;
            }
        }
        headerState = STATE_PULL;
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        this.onHeaderRefreshListener = listener;
    }

    public boolean isRefreshing() {
        return headerState == STATE_REFRESHING;
    }

    /**
     * 刷新完成：收起刷新头，lastUpdated 为空时不显示时间
     */
    public void onHeaderRefreshComplete(String lastUpdated) {
        if (headerView == null) {
            return;
        }
        if (!TextUtils.isEmpty(lastUpdated)) {
            headerUpdatedText.setText(lastUpdated);
            headerUpdatedText.setVisibility(VISIBLE);
            headerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            headerHeight = headerView.getMeasuredHeight();
            ((LayoutParams) headerView.getLayoutParams()).height = headerHeight;
        }
        headerState = STATE_PULL;
        headerProgress.setVisibility(GONE);
        headerStatusText.setText(R.string.pull_to_refresh_pull);
        setHeaderTopMargin(-headerHeight);
    }

    /**
     * 加载更多完成，记下最近加载时间
     */
    public void onFooterRefreshComplete(String lastUpdated) {
        if (footerView != null && !TextUtils.isEmpty(lastUpdated)) {
            footerUpdatedText.setText(lastUpdated);
            footerView.setVisibility(VISIBLE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (headerView == null || headerState == STATE_REFRESHING) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - downY > touchSlop && isContentAtTop()) {
                    lastY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (headerView == null || headerState == STATE_REFRESHING) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                int margin = Math.max(-headerHeight, (int) (getHeaderTopMargin() + dy * 0.5F));
                setHeaderTopMargin(margin);
                if (margin >= 0 && headerState != STATE_RELEASE) {
                    headerState = STATE_RELEASE;
                    headerStatusText.setText(R.string.pull_to_refresh_release);
                } else if (margin < 0 && headerState != STATE_PULL) {
                    headerState = STATE_PULL;
                    headerStatusText.setText(R.string.pull_to_refresh_pull);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (headerState == STATE_RELEASE) {
                    startHeaderRefresh();
                } else {
                    setHeaderTopMargin(-headerHeight);
                }
                return true;
            default:
                return true;
        }
    }

    private void startHeaderRefresh() {
        headerState = STATE_REFRESHING;
        setHeaderTopMargin(0);
        headerProgress.setVisibility(VISIBLE);
        headerStatusText.setText(R.string.pull_to_refresh_refreshing);
        if (onHeaderRefreshListener != null) {
            onHeaderRefreshListener.onHeaderRefresh(this);
        }
    }

    private boolean isContentAtTop() {
        if (contentView instanceof AbsListView) {
            AbsListView list = (AbsListView) contentView;
            if (list.getChildCount() == 0) {
                return true;
            }
            return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
        }
        if (contentView instanceof ScrollView) {
            return contentView.getScrollY() == 0;
        }
        return contentView != null;
    }

    private int getHeaderTopMargin() {
        return ((LayoutParams) headerView.getLayoutParams()).topMargin;
    }

    private void setHeaderTopMargin(int topMargin) {
        LayoutParams params = (LayoutParams) headerView.getLayoutParams();
        params.topMargin = topMargin;
        headerView.setLayoutParams(params);
    }

    private LinearLayout createBar() {
        LinearLayout bar = new LinearLayout(getContext());
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER);
        bar.setPadding(0, dp(10), 0, dp(10));
        return bar;
    }

    private TextView createText(int sp) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setTextColor(0xFF999999);
        return textView;
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5F);
    }

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(NewPullToRefreshView view);
    }
}
