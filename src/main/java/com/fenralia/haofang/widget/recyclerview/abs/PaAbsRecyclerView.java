/*
 * A swipe-refresh container that adds load-more, an empty view and item click handling around a
 * RecyclerView. init builds a FrameLayout holding the optional empty view and the RecyclerView,
 * then asks subclasses for the empty, footer and header views. The footer is not added to the
 * container: InnerAdapter wraps the caller's adapter and appends it as one extra last row while
 * isLoadMore is true. A scroll listener tracks the first and last visible positions. It enables
 * pull refresh only at the top, feeds the footer its progress, and starts a load when scrolling
 * stops with the footer fully shown. finishLoading clears the loading flags so the next load can
 * start.
 */
package com.fenralia.haofang.widget.recyclerview.abs;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;

/**
 * 带上拉加载和下拉刷新的列表
 *
 */
public abstract class PaAbsRecyclerView extends PaSwipeRefreshLayout {
    //列表对象
    private RecyclerView recyclerView;
    /**
     * Kept both for the parent's pull refresh and for the scroll listener, which calls onLoadMore
     * on it.
     */
    private OnSwipeRefreshListener refreshListener;

    /**
     * Assigned first in init, because the create hooks called later in init read it from
     * subclasses.
     */
    protected Context context;

    /**
     * ----------------
     * |emptyView      |
     * |               |---->FrameLayout
     * |---------------|
     * |RecyclerView   |
     * |---------------|
     */
    private FrameLayout container;

    //空布局的点击事件
    private OnEmptyViewClickListener emptyViewClickListener;
    //Item点击事件监听
    private OnItemClickListener itemClickListener;
    /**
     * Returned value of onItemLongClick is handed back as the View's long-click result.
     */
    private OnItemLongClickListener itemLongClickListener;

    //空布局
    private View emptyView;

    //标识是否为正在加载中
    private boolean isLoadingMore = false;

    //是否可以加载
    private boolean isLoadMore = false;

    //是否刷新
    private boolean refreshable = true;


    //我们定义的Adapter
    private InnerAdapter adapter;
    //用户自定的Adapter
    private RecyclerView.Adapter originalAdapter;

    //列表的布局管理器
    private RecyclerView.LayoutManager layoutManager;

    //最后可见的位置
    private int lastVisiblePosition = 0;
    //完全展示出来的位置
    private int lastCompletelyVisiblePosition = 0;

    //footerView
    private PaAbsLoadingLayout footerView;
    /**
     * Unlike the footer, this is handed to the inherited setHeaderView rather than placed in the
     * adapter.
     */
    private PaAbsLoadingLayout headerView;


    public PaAbsRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public PaAbsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 初始化操作
     *
     * @param context 上下文对象
     */
    private void init(Context context) {
        // Must precede the create hooks below, which inflate their views from this context.
        this.context = context;
        setTargetScrollWithLayout(false);
        container = new FrameLayout(context);
        addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView = createEmptyView();
        if (emptyView != null) {
            // The empty view starts hidden; setEmptyViewVisible or updateEmptyView show it later.
            emptyView.setVisibility(GONE);
            container.addView(emptyView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        recyclerView = (RecyclerView) LayoutInflater.from(context).inflate(R.layout.layout_recycler_view, null);
        // The scroll listener reads this field rather than asking the RecyclerView, so
        // setRecyclerLayoutManager updates both together.
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // scrollListener is a field initializer, and those run before the constructor body, so it
        // is already assigned when init runs.
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setHasFixedSize(true);
        recyclerView.setVerticalScrollBarEnabled(true);
        container.addView(recyclerView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Called during construction, before subclass fields exist. The scroll listener reads
        // footerView's height on every scroll, so scrolling needs a non-null footer.
        footerView = createLoadMoreLayout();

        //初始化时，绑定了layout和创建了view
        if (footerView != null) {
            // Delivers the footer's content view to its listener once, before any loading callback
            // can fire.
            footerView.bindContentView();
        }

        headerView = createHeaderLayout();
        if (headerView != null) {
            headerView.bindContentView();
            setHeaderView(headerView);
        }
    }


    /**
     * 设置条目点击事件
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 设置条目长按监听
     */
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    public void setOnSwipeRefreshListener(final OnSwipeRefreshListener listener) {
        refreshListener = listener;
        setOnPullRefreshListener(listener);

    }

    /**
     * 空布局点击事件
     */
    public void setOnEmptyViewClickListener(final OnEmptyViewClickListener listener) {
        emptyViewClickListener = listener;
        if (emptyView != null) {
            // The handler is set only on the empty view present now. A view set later through
            // setEmptyView gets no click handler unless this is called again.
            emptyView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, PaAbsRecyclerView.class);
                    // The refreshing indicator is shown before the listener starts its retry.
                    setRefreshing(true);
                    listener.onEmptyViewClick(emptyView);
                }
            });
        }
    }

    /**
     * The list's visibility is always set opposite to the flag, so with no empty view, true just
     * hides the list.
     */
    public void setEmptyViewVisible(boolean isVisible) {
        if (emptyView != null) {
            emptyView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
        recyclerView.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    /**
     * 设置空布局
     */

    public void setEmptyView(View emptyView) {
        // The replacement view is added visible and without the click handler from
        // setOnEmptyViewClickListener.
        container.removeView(this.emptyView);
        this.container.addView(emptyView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.emptyView = emptyView;
    }

    /**
     * 直接指定列表是否可以刷新
     */
    public void setRefreshable(boolean refreshable) {
        // The value is kept, and onScrolled enables refresh only while it is true and
        // firstPosition == 0.
        this.refreshable = refreshable;
        setEnabled(refreshable);
    }

    /**
     * InnerAdapter reads this flag on every count and type query, so true adds one trailing footer
     * position: 10 data items give a count of 11.
     */
    public void setIsLoadMore(boolean enable) {
        isLoadMore = enable;
    }

    public void setRecyclerLayoutManager(RecyclerView.LayoutManager manager) {
        layoutManager = manager;
        // Position lookup in onScrolled handles linear, grid and staggered managers; with any
        // other kind, firstPosition stays 0 and the last positions keep their old values.
        recyclerView.setLayoutManager(layoutManager);
    }


    public void setAdapter(RecyclerView.Adapter adapter) {
        originalAdapter = adapter;
        // The wrapper, not the caller's adapter, is what the RecyclerView sees; originalAdapter is
        // kept so updateEmptyView can count real items without the footer.
        this.adapter = new InnerAdapter(context, adapter);
        recyclerView.setAdapter(this.adapter);
    }

    public void setIsLoadingMore(boolean isLoadingMore) {
        this.isLoadingMore = isLoadingMore;
    }

    public boolean isLoadingMore() {
        return isLoadingMore;
    }

    public void setItemAnimator(RecyclerView.ItemAnimator itemAnimator) {
        recyclerView.setItemAnimator(itemAnimator);
    }


    /**
     * 显示列表数据加载完成，重置状态
     */
    public void finishLoading() {
        // Clearing isLoadingMore lets the next idle scroll at the bottom start another load.
        // Setting the footer to STATE_IDLE lets startLoading fire again and lets progress
        // notifications through. setAdapter must have been called first, since adapter is used
        // below.
        setRefreshing(false);
        isLoadingMore = false;
        if (footerView != null) {
            footerView.setCurrentState(footerView.STATE_IDLE);
        }
        if (headerView != null) {
            headerView.setCurrentState(headerView.STATE_IDLE);
        }
        adapter.notifyDataSetChanged();
    }

    public void updateEmptyView() {
        // Refreshes the wrapper first, then picks a view from the caller's item count. For
        // example, 0 items shows the empty view and hides the list. If no adapter was set,
        // visibility is left unchanged.
        adapter.notifyDataSetChanged();
        if (originalAdapter != null) {
            if (originalAdapter.getItemCount() > 0) {
                setEmptyViewVisible(false);
            } else {
                setEmptyViewVisible(true);
            }
        }
    }

    /**
     * Passes data positions through unchanged. The footer is always the last position, so position
     * p here is position p in the wrapped adapter for every data row.
     */
    public class InnerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        //加载更多状态的视图
        private static final int TYPE_FOOTER = 110;


        //原始的adapter
        private RecyclerView.Adapter wrappedAdapter;

        private Context context;

        public InnerAdapter(Context context, RecyclerView.Adapter adapter) {
            this.context = context;
            this.wrappedAdapter = adapter;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            if (viewType != TYPE_FOOTER) {
                holder = wrappedAdapter.onCreateViewHolder(parent, viewType);
            } else {
                // The same footerView instance backs every footer holder, and its layout params
                // are reset to full width by wrap content each time.
                footerView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                holder = new FooterViewHolder(footerView);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            //如果显示的为FooterView就不在回调已经设定数据
            if (!(isLoadMore && position + 1 == getItemCount())) {
                // Click listeners are reattached on every bind. They read getAdapterPosition when
                // clicked, not the bound position, so insertions and removals after binding are
                // reflected.
                wrappedAdapter.onBindViewHolder(holder, position);
                if (itemClickListener != null) {
                    holder.itemView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, PaAbsRecyclerView.class);
                            itemClickListener.onItemClick(holder, holder.getAdapterPosition());
                        }
                    });
                }

                if (itemLongClickListener != null) {
                    holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            return itemLongClickListener.onItemLongClick(holder, holder.getAdapterPosition());
                        }
                    });
                }
            }
        }

        @Override
        public int getItemCount() {
            // Example: 5 wrapped items give 6 with isLoadMore on, 5 with it off, and 0 if no
            // wrapped adapter was given.
            int itemCount;
            if (wrappedAdapter != null) {
                if (isLoadMore) {
                    itemCount = wrappedAdapter.getItemCount() + 1;
                } else {
                    itemCount = wrappedAdapter.getItemCount();
                }
            } else {
                itemCount = 0;
            }
            return itemCount;
        }

        @Override
        public int getItemViewType(int position) {
            // With 5 data items and load-more on, the count is 6 and position 5 is the footer.
            if (isLoadMore && position + 1 == getItemCount()) {
                return TYPE_FOOTER;
            } else {
                return wrappedAdapter.getItemViewType(position);
            }
        }


        private class FooterViewHolder extends RecyclerView.ViewHolder {

            public FooterViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // totalDy adds up scroll deltas while the footer is partly visible and is reset once it
        // leaves view; footerHeight is refreshed on each scroll.
        int totalDy = 0;
        int footerHeight = -1;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Load-more is considered only after scrolling stops and no pull refresh is running.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && !isRefreshing()) {
                //当前没有滚动且没有在刷新，也没有在加载更多，并已完全显示最后一条
                if (!isLoadingMore && isLoadMore && (lastCompletelyVisiblePosition + 1) == adapter.getItemCount()) {
                    // The flag is set before any listener call, so later idle events do not start
                    // a second load. It stays set, even when no listener is registered, until
                    // finishLoading or setIsLoadingMore(false) clears it.
                    isLoadingMore = true;
                    //就加载更多
                    if (refreshListener != null) {
                        refreshListener.onLoadMore();
                        // footerView must exist here; moving it to STATE_LOADING mutes its
                        // progress and finish callbacks until finishLoading.
                        footerView.startLoading();
                    }
                }
            }
        }


        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            //1.当前完全可见view的起始位置
            int firstPosition = 0;
            //2.当前可见view的结束位置（包含尾部FooterView）
            if (layoutManager instanceof LinearLayoutManager) {
                lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                lastCompletelyVisiblePosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                firstPosition = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
            } else if (layoutManager instanceof GridLayoutManager) {
                lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                lastCompletelyVisiblePosition = ((GridLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                firstPosition = ((GridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();

            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                // One slot per span. The last positions are reduced to their maximum, so spans
                // ending at 8 and 9 give 9. The first position is span 0's first visible, not
                // completely visible, entry.
                int[] lastPositions = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
                ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(lastPositions);
                lastVisiblePosition = findMaxPosition(lastPositions);

                firstPosition = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(lastPositions)[0];

                ((StaggeredGridLayoutManager) layoutManager).findLastCompletelyVisibleItemPositions(lastPositions);
                lastCompletelyVisiblePosition = findMaxPosition(lastPositions);

            }

            //如果可见的起始位置为0才进行刷新
            setEnabled(refreshable && firstPosition == 0);

            // Read on every scroll; a footer not yet laid out reports 0.
            footerHeight = footerView.getHeight();

            //1.列表加载更多的时候（已加载完成到最后一条）
            if (isLoadMore && (lastCompletelyVisiblePosition + 1) == adapter.getItemCount()) {
                // The footer is fully visible, so it is reported at its full height with end
                // false. Both calls are ignored while the footer is loading.
                footerView.notifyProgress(footerHeight);
                footerView.notifyFinished(false);
            }
            //2.加载到最后一条但是有滚动的时候（加载完成到最后一条 并且滚动距离没有完全展示 ）
            else if (isLoadMore && (lastVisiblePosition + 1) == adapter.getItemCount()) {
                // The footer is only partly visible, so scroll deltas add up: dy of 12 then 8
                // reports 20. end is true.
                totalDy += dy;
                footerView.notifyProgress(totalDy);
                footerView.notifyFinished(true);
            }
            //3.不是加载最后一条并且有滚动高度（滚动没加载到最后一条）
            else if (isLoadMore && (lastVisiblePosition + 1) < adapter.getItemCount()) {
                // The footer is out of view, so the sum restarts from zero for the next approach.
                totalDy = 0;
            }
        }
    };

    /**
     * 创建EmptyView
     */
    protected View createEmptyView() {
        // All three hooks are called once from init during construction; null means no empty view,
        // and setEmptyViewVisible then only toggles the list.
        return null;
    }

    /**
     * 视图尾部创建底部加载View
     */
    protected PaAbsLoadingLayout createLoadMoreLayout() {
        // A null result leaves footerView null, which onScrolled reads on every scroll.
        return null;
    }

    /**
     * 视图头部创建顶部刷新View
     */
    protected PaAbsLoadingLayout createHeaderLayout() {
        return null;
    }

    /**
     * 空布局点击，可用于重试
     */
    public interface OnEmptyViewClickListener {
        void onEmptyViewClick(View emptyView);
    }

    /**
     * Adds the load-more callback to the inherited pull-refresh listener; the same object serves
     * both.
     */
    public interface OnSwipeRefreshListener extends OnPullRefreshListener {
        void onLoadMore();

    }

    /**
     * 条目点击监听可根据item的类型来进行跳转
     */
    public interface OnItemClickListener {
        void onItemClick(RecyclerView.ViewHolder holder, int position);
    }

    /**
     * 条目长按
     */
    public interface OnItemLongClickListener {
        boolean onItemLongClick(RecyclerView.ViewHolder holder, int position);
    }


    private int findMaxPosition(int[] lastPositions) {
        // Expects at least one span. Example: [3, 7, 5] gives 7. A span reporting -1 with no item
        // is outranked by any span that has a position.
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }
}
