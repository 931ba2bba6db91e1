/*
 * Binds a list of MessageBean items into RecyclerView rows. The row layout comes from one
 * adapter-wide type given at construction, not from each item. onBindViewHolder wires click and
 * long-click handlers to an external OnItemClickListener, then passes each row to the system or
 * the custom binder. Both binders end in bindCommonView, which sets the date. Set the listener
 * before rows are bound, because handlers are attached only when a listener exists at bind time.
 */
package com.fenralia.haofang.business.message.newmsg;

import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.message.MessageBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.constant.StatEventKeyConfig;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.widget.roundedimageview.RoundedImageView;

import java.util.List;

public class MsgListAdapter extends RecyclerView.Adapter<MsgListAdapter.ViewHolder> implements StatEventKeyConfig.StatMsgCenterInterface {

    private List<MessageBean> mData;
    private OnItemClickListener mListener;
    /**
     * Message category for the whole list: 1, 2 and 3 select the system layout and binder, and any
     * other value selects the custom one; 2 also shows the icon font, and 4 is the only custom
     * type whose title and text are filled.
     */
    private int mType;
    private BaseActivity mActivity;

    public MsgListAdapter(BaseActivity activity, List<MessageBean> data, int type) {
        mData = data;
        mType = type;
        mActivity = activity;
    }

    /**
     * The second argument is the view type RecyclerView passes in; it is not read, because every
     * row of this adapter shares the layout picked by mType.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // Types 1, 2 and 3 use the system layout, all others the custom one
        switch (mType) {
            case 2:
            case 1:
            case 3:
                return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_message_system, viewGroup, false));
            default:
                return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_message_custom, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final MessageBean bean = mData.get(position);
        // Rows bound before setOnItemClickListener is called have no click handlers until they are
        // bound again.
        if (mListener != null) {
            holder.mLlLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Passes the row's parent view, and reads the position at click time through
                    // getAdapterPosition so it stays correct after items above were inserted or
                    // removed without a rebind.
                    return mListener.onItemLongClick((View) v.getParent(), bean, holder.getAdapterPosition());
                }
            });
            holder.mLlLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Every tap is logged with the message category and id before the URL check,
                    // so taps on rows without a link are counted too.
                    HaofangStatisProxy.onEvent("PA:CLICK_XXZX_XXLBDJ",
                            "TYPE", "" + bean.getCategory()
                            , "MSGID", "" + bean.getMsg_id()
                    );
                    // Only messages with a non-empty URL are forwarded as clicks; any other tap
                    // produces just the stat event.
                    if (mListener != null && !TextUtils.isEmpty(bean.getUrl())) {
                        mListener.onItemClick(v, bean);
                    }
                }
            });
        }
        switch (mType) {
            case 2:
            case 1:
            case 3:
                bindSystemViewHolder(holder, position, bean);
                break;
            default:
                bindCustomViewHolder(holder, position, bean);
                break;
        }
    }

    private void bindCustomViewHolder(final ViewHolder holder, int position, MessageBean bean) {
        switch (mType) {
            // Only type 4 fills the title and body here; other custom types bind just the icon and
            // the date below.
            case 4:
                if (bean.getTitle() != null) {
                    holder.mTvTitle.setText(bean.getTitle());
                } else {
                    holder.mTvTitle.setText(null);
                }
                // The limit is reset to five lines on each bind, so a recycled row that was
                // expanded through the detail view starts collapsed again.
                holder.mTvText.setMaxLines(5);
                if (bean.getContent() != null) {
                    holder.mTvText.setText(bean.getContent());
                    // Show the "detail" view only when the text is truncated
                    holder.mTvText.post(new Runnable() {
                        @Override
                        public void run() {
                            // This runs after the TextView is laid out, when getLayout can be
                            // non-null; if the last visible line reports ellipsized characters,
                            // the text ran past five lines and the detail view is shown as an
                            // expander.
                            final Layout layout = holder.mTvText.getLayout();
                            if (layout != null) {
                                int lines = layout.getLineCount();
                                if (lines > 0) {
                                    if (layout.getEllipsisCount(lines - 1) > 0) {
                                        holder.mDetail.setVisibility(View.VISIBLE);
                                        holder.mDetail.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Expanding lifts the line limit and hides the
                                                // expander; the next bind restores the five-line
                                                // limit.
                                                holder.mTvText.setMaxLines(Integer.MAX_VALUE);
                                                holder.mDetail.setVisibility(View.GONE);
                                            }
                                        });
                                    } else {
                                        holder.mDetail.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    });
                } else {
                    holder.mTvText.setText(null);
                    holder.mDetail.setVisibility(View.GONE);
                }
                break;
        }
        // A null or empty image URL shows the default drawable directly; otherwise the loader
        // shows that same drawable as a placeholder while it fetches the image.
        if (bean.getImage() == null || TextUtils.isEmpty(bean.getImage())) {
            holder.mIvIcon.setImageResource(R.drawable.message_icon_def);
        } else {
            ImageLoader.getInstance().withActivity(mActivity).displayWithPlaceholder(holder.mIvIcon, bean.getImage(), R.drawable.message_icon_def);
        }
        bindCommonView(holder, bean);

    }

    private void bindSystemViewHolder(ViewHolder holder, int position, MessageBean bean) {

        // Only type 2 shows the icon block, filled with the icon_system string for the icon font.
        if (mType == 2) {
            holder.mRlIconLayout.setVisibility(View.VISIBLE);
            holder.mTvIconfont.setText(mActivity.getResources().getString(R.string.icon_system));
        } else {
            holder.mRlIconLayout.setVisibility(View.GONE);
        }

        // Read status 0 marks the message as unread; other values use INVISIBLE rather than GONE,
        // so the dot keeps its space and the row text does not shift.
        if (bean.getRead_status() == 0) {
            holder.mReadStatus.setVisibility(View.VISIBLE);
        } else {
            holder.mReadStatus.setVisibility(View.INVISIBLE);
        }

        if (bean.getTitle() != null) {
            holder.mTvTitle.setText(bean.getTitle());
        } else {
            holder.mTvTitle.setText(null);
        }
        if (bean.getContent() != null) {
            holder.mTvText.setText(bean.getContent());
        } else {
            holder.mTvText.setText(null);
        }
        // Here the detail view only signals that the message has a link, unlike the custom binder,
        // where it expands truncated text.
        if (bean.getUrl() == null || TextUtils.isEmpty(bean.getUrl())) {
            holder.mDetail.setVisibility(View.GONE);
        } else {
            holder.mDetail.setVisibility(View.VISIBLE);
        }
        bindCommonView(holder, bean);
    }

    private void bindCommonView(ViewHolder holder, MessageBean bean) {
        holder.mTvDate.setText(bean.getPublish_timeshow());
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return mData == null ? 0 : mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * onItemClick receives the tapped item layout; onItemLongClick receives that layout's parent
     * and the current adapter position, and its return value tells the framework whether the long
     * press was consumed.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, MessageBean bean);

        boolean onItemLongClick(View view, MessageBean bean, int position);
    }

    /**
     * findViewById results are cached once per row, so binding does no lookups; an id that is
     * absent from the inflated layout leaves its field null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvDate;
        private TextView mTvTitle;
        private TextView mTvText;
        private View mDetail;
        private View mReadStatus;
        private RoundedImageView mIvIcon;
        private LinearLayout mLlLayout;
        private View mDivider;
        private RelativeLayout mRlIconLayout;
        private TextView mTvIconfont;

        public ViewHolder(View view) {
            super(view);
            mTvDate = (TextView) view.findViewById(R.id.tv_date);
            mTvTitle = (TextView) view.findViewById(R.id.tv_title);
            mTvText = (TextView) view.findViewById(R.id.tv_text);
            mDetail = view.findViewById(R.id.detail);
            mReadStatus = view.findViewById(R.id.v_read_status);
            mIvIcon = (RoundedImageView) view.findViewById(R.id.iv_icon);
            mLlLayout = (LinearLayout) view.findViewById(R.id.ll_item_layout);
            mDivider = view.findViewById(R.id.v_divider);
            mRlIconLayout = (RelativeLayout) view.findViewById(R.id.rl_icon_layout);
            mTvIconfont = (TextView) view.findViewById(R.id.tv_iconfont);
        }
    }

}
