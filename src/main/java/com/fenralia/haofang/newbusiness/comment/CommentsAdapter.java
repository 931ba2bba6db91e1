/*
 * Binds a list of CommentDetail records to RecyclerView rows. onCreateViewHolder and
 * onBindViewHolder delegate to createCommentsViewHolder and bindViewHolder, which fill one row's
 * avatar, nickname, essence badge, time, text, praise state and image grid. setComments and
 * appendComments change the list object passed to the constructor in place, so the caller and the
 * adapter share it. Neither method notifies the RecyclerView, so the caller must refresh it after
 * changing data. A praise tap reaches the registered OnPraiseButtonClickListener only when the App
 * reports a login; otherwise a login route opens. Long text is re-broken into lines by wrapText
 * after layout.
 */
package com.fenralia.haofang.newbusiness.comment;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.App;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.xf.CommentDetail;
import com.fenralia.haofang.api.entity.xf.LouPanImageBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;
import com.fenralia.haofang.widget.NestedGridView;
import com.fenralia.haofang.widget.RoundImageView;
import com.fenralia.haofang.widget.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class CommentsAdapter extends RecyclerView.Adapter {

    private BaseActivity activity;
    /**
     * The constructor replaces this initial list with the caller's list, which must be non-null
     * because getItemCount and setComments dereference it.
     */
    private List<CommentDetail> comments = new ArrayList<>();
    /**
     * May stay null; the praise click checks for null before forwarding.
     */
    OnPraiseButtonClickListener praiseListener;
    private App app;
    public CommentsAdapter(BaseActivity activity, List<CommentDetail> comments, App app) {
        this.activity = activity;
        this.comments = comments;
        this.app = app;
    }


    /**
     * Clears and refills the shared list rather than swapping the reference. If the argument is
     * that same list object, clear empties it before addAll, and the result is an empty list.
     */
    public void setComments(List<CommentDetail> comments) {
        this.comments.clear();
        this.comments.addAll(comments);
    }

    /**
     * Adds to the end of the shared list; the caller must notify the RecyclerView of the inserted
     * range.
     */
    public void appendComments(List<CommentDetail> comments) {
        this.comments.addAll(comments);
    }


    public void setPraiseListener(OnPraiseButtonClickListener praiseListener) {
        this.praiseListener = praiseListener;
    }

    // 创建ViewHolder
    public CommentsViewHolder createCommentsViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView attaches the row itself. The parent is
        // still passed so the row's layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_dianping_layout, parent, false);
        CommentsViewHolder commentsViewHolder = new CommentsViewHolder(view);
        return commentsViewHolder;
    }

    /**
     * Holders are recycled, so each view must be reset here. Some branches don't reset: the time
     * text is set only for a non-empty time, and the count only for a non-negative count. The icon
     * is set, when logged in, only for is_praise 0 or 1. In those cases the view keeps whatever an
     * earlier row left in it.
     */
    public void bindViewHolder(final CommentsViewHolder holder, int position) {
        final CommentDetail detail = comments.get(position);

        // getHead_icon must be non-null, since isEmpty is called on it directly. An empty value
        // shows the placeholder avatar.
        if (detail.getHead_icon().isEmpty()) {
            holder.headImage.setImageResource(R.drawable.shikantouxiang);
        } else {
            ImageLoader.getInstance().withActivity(activity).displayResized(holder.headImage,detail.getHead_icon(), R.drawable.shikantouxiang, 65, 48);
        }

        if (!detail.getNickname().isEmpty()) {

            holder.nameText.setText(detail.getNickname());

        } else {
            holder.nameText.setText("");
        }

        holder.footView.setVisibility(View.VISIBLE);

        // Any non-zero is_essence shows the badge. INVISIBLE rather than GONE keeps the badge's
        // space in the row.
        if (detail.getIs_essence() == 0) {
            holder.essenceLayout.setVisibility(View.INVISIBLE);
        } else {
            holder.essenceLayout.setVisibility(View.VISIBLE);
        }

        if (!detail.getCreate_time().isEmpty()) {
            holder.timeText.setText(detail.getCreate_time());
        }

        if (!detail.getContent().isEmpty()) {
            // Caps the text at 20 lines with an end ellipsis until wrapText replaces it.
            holder.contentText.setMaxLines(20);
            holder.contentText.setEllipsize(TextUtils.TruncateAt.END);
            holder.contentText.setText(detail.getContent());
            // The listener waits until the TextView has a measured width, which wrapText needs.
            holder.contentText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener is removed before setText because setText triggers another
                    // layout pass, which would otherwise run wrapText again.
                    holder.contentText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    holder.contentText.setText(wrapText(holder.contentText));
                }
            });
        } else {
            holder.contentText.setText("");
        }

        // A logged-in user with is_praise 1 gets the praised icon. is_praise 0, or no login, gets
        // the plain icon.
        if (app.checkLogin()) {
            if (detail.getIs_praise() == 0) {
                IconFontUtil.setIconTextColorSize(activity, "#a3a3a3", 16, holder.praiseIcon, new int[]{R.string.string_icon_dian_zan});
            }else if (detail.getIs_praise() == 1) {
                IconFontUtil.setIconTextColorSize(activity, "#a3a3a3", 16, holder.praiseIcon, new int[]{R.string.string_rob_house_zan});
            }

        } else {
            IconFontUtil.setIconTextColorSize(activity, "#a3a3a3", 16, holder.praiseIcon, new int[]{R.string.string_icon_dian_zan});
        }

        // A new listener replaces the old one on every bind, so a tap always acts on the comment
        // bound last.
        holder.praiseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, CommentsAdapter.class);
                // Login is checked again at tap time, because it may have changed since the row
                // was bound.
                if (app.checkLogin()) {
                    if (praiseListener != null) {
                        praiseListener.onPraiseClick(detail);
                    }
                } else {
                    Toast.makeText(activity.getApplicationContext(), "需要登录才可点赞", Toast.LENGTH_SHORT).show();
                    ARouter.getInstance()
                            .build("/service/checkLogin")
                            .navigation(activity);
                }
            }
        });

        // A count of 5 shows "(5)".
        if (detail.getPraise_num() >= 0) {
            holder.praiseCountText.setText("(" + detail.getPraise_num() + ")");
        }

        holder.praiseLayout.setVisibility(View.VISIBLE);
        holder.timeText.setVisibility(View.VISIBLE);

        if (detail.getImages() != null && detail.getImages().size() > 0) {
            // A new grid adapter is created on each bind, over this comment's image list.
            holder.imageGrid.setAdapter(new NestedGridView.NestedGridAdapter<LouPanImageBean>(activity, detail.getImages()) {
                @Override
                public int getLayoutId() {
                    return R.layout.item_comment_img_layout;
                }

                @Override
                protected void bindItem(View view, LouPanImageBean louPanImageBean, int position) {
                    ImageLoader.getInstance().withActivity(activity).
                            displayResized((RoundedImageView) view.findViewById(R.id.comment_img), louPanImageBean.getsThumbnailImageUrl(), R.drawable.lib_default_img_big, 78, 54);
                    TextView countTv = (TextView) view.findViewById(R.id.img_count_tv);
                    // With more than three images, only the third cell (position 2) shows the
                    // total; for example, 5 images put "5" on the third thumbnail. Other cells in
                    // that case keep whatever label visibility they already had. With three or
                    // fewer images, every cell hides the label.
                    if (getDataCount() > 3) {
                        if (position == 2) {
                            countTv.setText(getDataCount() + "");
                            countTv.setVisibility(View.VISIBLE);
                        } 
                    } else {
                        countTv.setVisibility(View.GONE);
                    }
                }

            });
            holder.imageGrid.setVisibility(View.VISIBLE);

            holder.imageGrid.setOnItemClickListener(new NestedGridView.OnItemClickListener() {
                @Override
                public void onItemClick(NestedGridView parent, View view, int position) {
                    // The full-size URLs are rebuilt from getsOriginImageUrl on each tap. The
                    // tapped position is the starting index in the album.
                    ArrayList<String> image_urls = new ArrayList<>();
                    for (int i=0;i<detail.getImages().size();i++) {
                        image_urls.add(detail.getImages().get(i).getsOriginImageUrl());
                    }

                    // 图片浏览
                    ARouter.getInstance()
                            .build("/view/commonSingleAlbum")
                            .withInt("current_image_position", position)
                            .withInt("image_total_num", image_urls.size())
                            .withStringArrayList("image_urls", image_urls)
                            .navigation();
                }
            });
        } else {
            holder.imageGrid.setVisibility(View.GONE);
         }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((CommentsViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createCommentsViewHolder(viewGroup, i);
    }


    @Override
    public int getItemCount() {
        return comments.size();
    }


    /**
     * Returns the text with explicit newlines so that each line fits the view's content width as
     * measured by its Paint. Paragraphs that fit are copied whole. Longer ones break per
     * character, not at word boundaries. For example, with areaWidth 100 and characters 30 wide,
     * three characters fit (90). The fourth makes 120, so a newline is written, the width is
     * reset, and i steps back so that character starts the next line.
     */
    private String wrapText(TextView contentText) {

        // 操作对象
        String text = contentText.getText().toString();
        Paint paint = contentText.getPaint();

        // 实际要显示的宽度
        float areaWidth = contentText.getWidth() - contentText.getPaddingLeft() - contentText.getPaddingRight();

        // 将原始文本按行拆分
        String [] paragraphs = text.replaceAll("\r", "").split("\n");
        StringBuilder textLines = new StringBuilder();

        for (String paragraph : paragraphs) {

            // 将每行文本分割成字符
            float lineWidth = 0;

            if (paint.measureText(paragraph) <= areaWidth) {
                textLines.append(paragraph);
            } else {
                for (int i = 0, len = paragraph.length(); i != len; ++i) {

                    char ch = paragraph.charAt(i);
                    float charWidth = paint.measureText(String.valueOf(ch));
                    lineWidth += charWidth;

                    // The lineWidth == charWidth test lets a character wider than the whole area
                    // sit alone on a line. Without it, the step back would retry that character
                    // forever.
                    if (lineWidth <= areaWidth || lineWidth == charWidth) {
                        textLines.append(ch);
                    } else {
                        textLines.append("\n");
                        lineWidth = 0;
                        --i;
                    }
                }
            }

            textLines.append("\n");
        }

        // 去除末尾多余的换行符
        if (!text.endsWith("\n")) {
            textLines.deleteCharAt(textLines.length() - 1);
        }

        return textLines.toString();
    }

    /**
     * Finds every row view once, when the row is inflated. Each cast must match the view type used
     * in item_dianping_layout.
     */
    public static class CommentsViewHolder extends RecyclerView.ViewHolder {
        RoundImageView headImage;
        TextView nameText;
        RelativeLayout praiseLayout;
        LinearLayout essenceLayout;
        TextView timeText;
        TextView contentText;
        TextView praiseIcon;
        TextView praiseCountText;
        NestedGridView imageGrid;
        ImageView footView;


        public CommentsViewHolder(View itemView) {
            super(itemView);
            headImage = (RoundImageView) itemView.findViewById(R.id.user_head_portrait);
            nameText = (TextView) itemView.findViewById(R.id.user_name);
            praiseLayout = (RelativeLayout) itemView.findViewById(R.id.comment_praise_layout);
            essenceLayout = (LinearLayout) itemView.findViewById(R.id.essence_coment);
            timeText = (TextView) itemView.findViewById(R.id.coment_time);
            contentText = (TextView) itemView.findViewById(R.id.coment_content);
            praiseIcon = (TextView) itemView.findViewById(R.id.icon_dian_zan);
            praiseCountText = (TextView) itemView.findViewById(R.id.dianzan_count);
            imageGrid = (NestedGridView) itemView.findViewById(R.id.image_grid_view);
            footView = (ImageView) itemView.findViewById(R.id.foot_view);

        }
    }


    /**
     * Receives the tapped comment. The adapter doesn't change is_praise or the count itself, so
     * the listener must update the data and refresh the list.
     */
    public interface OnPraiseButtonClickListener {
        void onPraiseClick(CommentDetail detail);
    }
}
