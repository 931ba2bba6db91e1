/*
 * Base for map house-list panels. It holds paging state (page, total) and a load-more listener,
 * maps item types to view-holder classes and layouts, and turns drags on the header and footer
 * into OnHeadMoveListener calls. GeneralListAdapter builds holders from the two static maps and
 * forwards RecyclerView's bind, attach, detach and recycle callbacks to each GeneralViewHolder.
 * onViewEvent navigates with ARouter to a URL passed as the first event argument. Subclasses
 * supply bindData and updateHeader. viewClickListener is read only when a holder is created, so it
 * must be set before the holders are built.
 */
package com.fenralia.haofang.newbusiness.map.view;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.newbusiness.main.view.GeneralViewHolder;
import com.fenralia.haofang.widget.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class MapHouseListFragment extends BaseFragment implements MultiTypeAdapter.OnViewEventListener {

    protected MultiTypeAdapter adapter;
    /**
     * Last loaded page, starting at 1. Subclasses set it from the loaded data and request page + 1
     * next.
     */
    protected int page = 1;
    /**
     * Total item count reported with the data. Loading more stops once the list holds at least
     * this many items.
     */
    protected int total = 0;
    protected OnLoadMoreListener loadMoreListener;

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    /**
     * {@link MultiTypeAdapter.OnViewEventListener}
     * req param:url
     * @param view
     * @param viewType
     * @param objects
     */
    @Override
    public void onViewEvent(View view, short viewType, Object... objects) {
        // objects must have at least one element, and the first must be a String or null, or this
        // throws. A null or empty URL does nothing.
        String url = (String) objects[0];
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            ARouter.getInstance()
                    .build(uri)
                    .navigation();
        }
    }

    /**
     * Keyed by BaseItemBean.type, and both maps must share their keys. The static block registers
     * types 152 and 151.
     */
    static final Map<Integer, Class<? extends GeneralViewHolder>> viewHolderClasses = new HashMap<>();
    static final Map<Integer, Integer> layoutResIds = new HashMap<>();

    static {
        viewHolderClasses.put(152, MapRentHouseViewHolder.class);
        viewHolderClasses.put(151, MapOldHouseViewHolder.class);

        layoutResIds.put(152, R.layout.fragment_map_rent_house_list_item);
        layoutResIds.put(151, R.layout.fragment_map_old_house_list_item);
    }

    protected class GeneralListAdapter extends RecyclerView.Adapter {
        /**
         * Handed out by getItems for callers to fill; they must call a notify method after
         * changing it.
         */
        private final List<BaseItemBean> items = new ArrayList<>();

        public List<BaseItemBean> getItems() {
            return items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The item's type selects the holder class and layout in createHolder.
            return items.get(position).type;
        }

        public GeneralViewHolder createHolder(ViewGroup parent, int viewType) {
            Class<? extends GeneralViewHolder> holderClass = viewHolderClasses.get(viewType);
            Integer layoutResId = layoutResIds.get(viewType);
            // getActivity is cast to BaseActivity, so the fragment must be attached to one.
            GeneralViewHolder holder = GeneralViewHolder.create((BaseActivity) getActivity(), parent, holderClass, layoutResId);
            // Only old-house holders receive the click listener, and only when it was set before
            // this holder was created.
            if (holder instanceof MapOldHouseViewHolder && viewClickListener != null) {
                ((MapOldHouseViewHolder) holder).setOnViewClickListener(viewClickListener);
            }

            return holder;
        }

        public void bindHolder(GeneralViewHolder holder, int position) {
            // mode is passed to every bind and stays 0 until setMode is called.
            holder.bind(items.get(position), position, mode);
        }

        public void recycleHolder(GeneralViewHolder holder) {
            // The super calls in these helpers reach RecyclerView.Adapter's defaults. The
            // overrides below route into these helpers, so calling the overridden method instead
            // would loop.
            super.onViewRecycled(holder);
            holder.recycle();
        }

        public void attachHolder(GeneralViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            holder.onAttachWindow();
        }

        public void detachHolder(GeneralViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            holder.onDetachWindow();
        }

        private int mode;

        public void setMode(int mode) {
            this.mode = mode;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // These casts hold because createHolder is the only source of holders for this
            // adapter.
            bindHolder((GeneralViewHolder) holder, position);
        }

        @Override
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            attachHolder((GeneralViewHolder) holder);
        }

        @Override
        public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
            detachHolder((GeneralViewHolder) holder);
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            recycleHolder((GeneralViewHolder) holder);
        }
    }

    public abstract void bindData(Object o);

    public abstract void updateHeader(String name, int count, String addr, String distance);

    public interface OnLoadMoreListener {
        public void onLoadMore(int page, int pageSize);
    }

    /**
     * Raw Y of the last ACTION_DOWN on the header. Offsets are measured from it, so they
     * accumulate over a drag.
     */
    private float touchStartY;

    protected void setupHeaderTouch(View header) {
        header.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Down, move, up and cancel return true so the header keeps receiving the gesture;
                // other actions are left unhandled.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchStartY = event.getRawY();
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    float moveY = event.getRawY();
                    if (headMoveListener != null) {
                        // Example: a down at raw Y 500, then moves to 460 and 430, report
                        // onMove(-40) and then onMove(-70).
                        headMoveListener.onMove(moveY - touchStartY);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (headMoveListener != null) {
                        headMoveListener.onMoveEnd();
                    }
                } else {
                    return false;
                }
                return true;
            }
        });
    }

    /**
     * Raw Y where the footer drag started. 0 means unset, and it is reset to 0 after each up or
     * cancel.
     */
    private float touchLastY;

    protected void setupFooterTouch(View footer) {
        // A null footer is left without touch handling.
        if (footer == null) {
            return;
        }
        footer.setOnTouchListener(new View.OnTouchListener() {


            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchLastY = event.getRawY();
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    float moveY = event.getRawY();

                    // If no down was recorded (still 0), the first move becomes the start, so the
                    // first offset is 0 rather than the raw Y. A real down at raw Y 0 is treated
                    // the same way.
                    if (touchLastY == 0) {
                        touchLastY = moveY;
                    }

                    if (headMoveListener != null) {
                        headMoveListener.onMove(moveY - touchLastY);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (headMoveListener != null) {
                        headMoveListener.onMoveEnd();
                    }
                    touchLastY = 0;
                } else {
                    return false;
                }
                return true;
            }
        });
    }
    /**
     * Shared by the header and footer handlers and read on each event. When it is null, gestures
     * are still consumed but nothing is reported.
     */
    protected OnHeadMoveListener headMoveListener = null;
    protected MapOldHouseViewHolder.OnViewClickListener viewClickListener = null;

    public void setOnHeadMoveListener(OnHeadMoveListener listener) {
        this.headMoveListener = listener;
    }

    public void setOnViewClickListener(MapOldHouseViewHolder.OnViewClickListener listener) {
        this.viewClickListener = listener;
    }


    public interface OnHeadMoveListener {
        void onMove(float offset);

        void onMoveEnd();
    }
}
