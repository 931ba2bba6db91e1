package com.fenralia.haofang.business.message.newmsg;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norronia.android.library.widget.roundedimageview.RoundedImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.message.MessageBean;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Lists one RecyclerView over two sources: all system messages first, then all custom messages.
 * Both lists are held as passed in, not copied.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {
    private List<MessageBean> mSystemMsg;
    private List<MessageBean> mCustomMsg;

    private Context mContext;

    private OnItemClickListener mListener;

    public MessageAdapter(Context context, List<MessageBean> sysMsg, List<MessageBean> customMsg) {
        mSystemMsg = sysMsg;
        mCustomMsg = customMsg;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate
                (R.layout.item_message_center, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The head divider is hidden on every bind. Each bind also resets both lower dividers,
        // because recycled holders keep whatever the last bind set.
        holder.mDivider.setVisibility(View.GONE);
        // 最后一条系统消息下显示中间的分割条
        if (mSystemMsg.size() > 0 && position == mSystemMsg.size() - 1) {
            holder.mMiddileDivider.setVisibility(View.VISIBLE);
        } else {
            holder.mMiddileDivider.setVisibility(View.GONE);
        }
        holder.mUnderDivider.setVisibility(View.VISIBLE);

        // Maps the adapter position to an index in the right list. With 2 system and 3 custom
        // messages, positions 0-1 read mSystemMsg[0-1] and positions 2-4 read mCustomMsg[0-2]. The
        // raw position is passed on for the click callbacks.
        if (mSystemMsg.size() > 0) {
            if (position < mSystemMsg.size()) {
                bindSystemMsg(holder, position, position);
            } else {
                bindCustomMsg(holder, position - mSystemMsg.size(), position);
            }
        } else {
            bindCustomMsg(holder, position, position);
        }
    }

    /**
     * 绑定自定义消息
     */
    private void bindCustomMsg(ViewHolder holder, int recordPosition, int position) {
        final MessageBean bean = mCustomMsg.get(recordPosition);
        bindView(holder, bean, position);
    }

    /**
     * 绑定系统消息
     */
    private void bindSystemMsg(ViewHolder holder, final int recordPosition, final int position) {
        final MessageBean bean = mSystemMsg.get(recordPosition);
        bindView(holder, bean, position);
    }

    /**
     * Binds one row. Listeners are attached only when a listener is set. If bean is null, no text
     * or icon is set.
     */
    private void bindView(ViewHolder holder, final MessageBean bean, final int position) {
        if (mListener != null) {
            // The bean and position are captured at bind time, so a click reports the row as it
            // was when bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    mListener.onItemClick(v, bean, position);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes the long press, so the plain click does not also
                    // fire.
                    return mListener.onItemLongClick(v, bean, position);
                }
            });
        }

        if (bean != null) {
            if (bean.getUnread_count() > 0) {
                holder.mTvNumber.setVisibility(View.VISIBLE);
                // The badge is capped: 5 shows "5", and 100 or more shows "99+".
                holder.mTvNumber.setText(String.valueOf(bean.getUnread_count() > 99 ? "99+" : bean.getUnread_count()));
            } else {
                holder.mTvNumber.setVisibility(View.GONE);
            }
            holder.mTvTitle.setText(bean.getTitle());
            holder.mTvText.setText(bean.getContent());
            holder.mTvDate.setText(bean.getPublish_timeshow());
            // This is reset to CENTER on every bind because the default case switches a recycled
            // holder to FIT_XY.
            holder.mIvIcon.setScaleType(ImageView.ScaleType.CENTER);
            // Categories 1 to 3 replace the bean's title with a fixed string and draw an icon-font
            // glyph. Any other category hides the glyph and shows the bean's image, or the default
            // drawable when the image is empty.
            switch (bean.getCategory()) {
                case 1:
                    holder.mTvTitle.setText(mContext.getResources().getString(R.string.message_center_public));
                    setIconfont(holder, R.string.icon_announcement, R.color.btn_orange);
                    break;
                case 2:
                    holder.mTvTitle.setText(mContext.getResources().getString(R.string.message_center_system));
                    setIconfont(holder, R.string.icon_system, R.color.house_level_gold);
                    break;
                case 3:
                    holder.mTvTitle.setText(mContext.getResources().getString(R.string.message_center_activity));
                    setIconfont(holder, R.string.icon_activity, R.color.color_pink);
                    break;
                default:
                    holder.mTvIconfont.setVisibility(View.GONE);
                    holder.mIvIcon.setScaleType(ImageView.ScaleType.FIT_XY);
                    if (!TextUtils.isEmpty(bean.getImage())) {
                        Picasso.get().load(bean.getImage()).placeholder(R.drawable.message_icon_def).into(holder.mIvIcon);
                    } else {
                        holder.mIvIcon.setImageResource(R.drawable.message_icon_def);
                    }
                    break;
            }
        }
    }

    private void setIconfont(ViewHolder holder, int text, int color) {
        holder.mTvIconfont.setVisibility(View.VISIBLE);
        // The font is read from assets again on every call to this method.
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "iconfont.ttf");
        holder.mTvIconfont.setText(mContext.getResources().getString(text));
        holder.mTvIconfont.setTypeface(typeface);
        holder.mIvIcon.setImageResource(color);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        int size = 0;
        if (mSystemMsg != null) {
            size = size + mSystemMsg.size();
        }
        if (mCustomMsg != null) {
            size = size + mCustomMsg.size();
        }
        return size;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvNumber;
        private TextView mTvTitle;
        private TextView mTvDate;
        private TextView mTvText;
        private RoundedImageView mIvIcon;
        private TextView mTvIconfont;
        private View mDivider;
        private View mUnderDivider;
        private View mMiddileDivider;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvNumber = (TextView) itemView.findViewById(R.id.tv_number);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mTvDate = (TextView) itemView.findViewById(R.id.tv_date);
            mTvText = (TextView) itemView.findViewById(R.id.tv_text);
            mIvIcon = (RoundedImageView) itemView.findViewById(R.id.iv_icon);
            mTvIconfont = (TextView) itemView.findViewById(R.id.tv_iconfont);
            mDivider = itemView.findViewById(R.id.v_head_divider);
            mUnderDivider = itemView.findViewById(R.id.v_under_divider);
            mMiddileDivider = itemView.findViewById(R.id.v_foot_divider);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, MessageBean message, int position);

        boolean onItemLongClick(View view, MessageBean message, int position);
    }
}
