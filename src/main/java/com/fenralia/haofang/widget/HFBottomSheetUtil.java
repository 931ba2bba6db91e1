/*
 * Builds bottom-sheet dialogs from layout resources: a two-row photo source picker, a RecyclerView
 * list with an optional title, and a list of tappable text rows. Each method sets up the content,
 * hides the title and its divider when there is no title, wires the row clicks, and then either
 * shows the BottomSheetDialog or returns it. Every row handler first reports the clicked view to
 * CrashTrail and calls the caller's listener only when it is non-null. showPickPhotoSheet and
 * createTextDialog dismiss the sheet after a click, while createPickPhotoDialog leaves dismissing
 * to its listener.
 */
package com.fenralia.haofang.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norronia.android.library.util.DensityUtil;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;

import java.util.LinkedHashMap;
import java.util.Map;

public class HFBottomSheetUtil {

    /**
     * Separate callback type for the picture row; together with its camera counterpart it keeps
     * the two listener arguments of showPickPhotoSheet distinct at compile time.
     */
    @Instrumented
    public interface onClickTakeFromPictureListener extends View.OnClickListener {

    }

    /**
     * Callback type for the camera row of showPickPhotoSheet.
     */
    @Instrumented
    public interface onClickTakeFromCameraListener extends View.OnClickListener {

    }

    /**
     * 选择图片输入选项的BottomSheetDialog
     */
    public static void showPickPhotoSheet(Context context, final onClickTakeFromCameraListener cameraListener,
                                          final onClickTakeFromPictureListener pictureListener) {
        // Final so that both row handlers can dismiss this same instance after forwarding the
        // click.
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setContentView(R.layout.dialog_bottom_sheet_pick_photo);

        // The photo picker never shows a title, so both the title and its divider are removed from
        // layout.
        dialog.findViewById(R.id.tv_bottom_sheet_title).setVisibility(View.GONE);
        dialog.findViewById(R.id.v_bottom_sheet_divider).setVisibility(View.GONE);
        dialog.findViewById(R.id.tv_bottom_sheet_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HFBottomSheetUtil.class);
                if(null != cameraListener) {
                    cameraListener.onClick(v);
                }
                // Dismiss runs after the listener call and even when no listener was given, so
                // tapping either row always closes the sheet.
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_bottom_sheet_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HFBottomSheetUtil.class);
                if(null != pictureListener) {
                    pictureListener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Same sheet as showPickPhotoSheet, but it is returned unshown and reports the choice through
     * a DialogInterface.OnClickListener, with which = 1 for the camera row and 0 for the picture
     * row. The rows do not dismiss the sheet, so the listener must do that itself. The cancel
     * listener, if given, runs when the dialog is cancelled, for example by back or an outside
     * tap.
     */
    public static BottomSheetDialog createPickPhotoDialog(Context context,
                                                          final android.content.DialogInterface.OnClickListener clickListener,
                                                          final android.content.DialogInterface.OnCancelListener cancelListener) {
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setContentView(R.layout.dialog_bottom_sheet_pick_photo);

        dialog.findViewById(R.id.tv_bottom_sheet_title).setVisibility(View.GONE);
        dialog.findViewById(R.id.v_bottom_sheet_divider).setVisibility(View.GONE);
        dialog.findViewById(R.id.tv_bottom_sheet_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HFBottomSheetUtil.class);
                if(null != clickListener) {
                    clickListener.onClick(dialog, 1);
                }
            }
        });
        dialog.findViewById(R.id.tv_bottom_sheet_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HFBottomSheetUtil.class);
                if(null != clickListener) {
                    clickListener.onClick(dialog, 0);
                }
            }
        });
        if (null != cancelListener) {
            dialog.setOnCancelListener(cancelListener);
        }
        return dialog;
    }

    /**
     * 生成含RecyclerView的BottomSheetDialog
     */
    public static BottomSheetDialog createRecyclerDialog(Context context, String title, int layoutType, int spanCount, RecyclerView.Adapter adapter) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_sheet_recycle, null);
        TextView tvTitle = (TextView)view.findViewById(R.id.tv_bottom_sheet_title);
        RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.ry_bottom_sheet_content);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // layoutType 1为线性、2为网格
        if (layoutType == 2)
            recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        else if (layoutType == 1)
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // With no title, the list gets 8 dp of top and bottom padding in place of the hidden
        // header. With a title, the divider and title are made visible explicitly.
        if(TextUtils.isEmpty(title)) {
            view.findViewById(R.id.v_bottom_sheet_divider).setVisibility(View.GONE);
            tvTitle.setVisibility(View.GONE);
            recyclerView.setPadding(0, DensityUtil.dip2px(context, 8), 0, DensityUtil.dip2px(context, 8));
        } else {
            view.findViewById(R.id.v_bottom_sheet_divider).setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        recyclerView.setAdapter(adapter);

        // The dialog wraps the fully configured view; the caller still has to call show().
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * 生成文本列表的BottomSheetDialog
     * @param keyContentsWithClickIds 文本的内容及监听，为空则不添加该文本
     * @param isShowDivider 是否显示分割线
     * @param title 标题
     * @return 对话框容器
     */
    public static BottomSheetDialog createTextDialog(Context context, String title, boolean isShowDivider,
                                                     final LinkedHashMap<String, View.OnClickListener> keyContentsWithClickIds) {

        // Final so that each row's click handler can dismiss it.
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_sheet_text, null);
        TextView tvTitle = (TextView)view.findViewById(R.id.tv_bottom_sheet_title);
        LinearLayout llBottomSheet = (LinearLayout)view.findViewById(R.id.ll_bottom_sheet);
        if(TextUtils.isEmpty(title)) {
            view.findViewById(R.id.v_bottom_sheet_divider).setVisibility(View.GONE);
            tvTitle.setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.v_bottom_sheet_divider).setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        // i counts every map entry, including the skipped ones with empty text, so the divider
        // test uses the position in the whole map. For example, with three entries and
        // isShowDivider true, rows 1 and 2 get a divider and row 3 does not; if the last key is
        // empty, the row before it still keeps its divider.
        int i = 0;
        // LinkedHashMap iterates in insertion order, so rows appear in the order the caller put
        // them, and a null map throws here. Putting the same text twice replaces its listener, so
        // each text yields at most one row.
        for(final Map.Entry<String, View.OnClickListener> entry : keyContentsWithClickIds.entrySet()) {
            i++;
            final String content = entry.getKey();
            final View.OnClickListener listener = entry.getValue();
            // An entry with null or empty text adds no row, so its listener is never reachable.
            if(!TextUtils.isEmpty(content)) {
                View viewItem = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_sheet_item_text, null);
                final TextView tvContent = (TextView)viewItem.findViewById(R.id.tv_bottom_sheet_item);
                if(isShowDivider && i < keyContentsWithClickIds.size()) {
                    viewItem.findViewById(R.id.v_bottom_sheet_divider).setVisibility(View.VISIBLE);
                } else {
                    viewItem.findViewById(R.id.v_bottom_sheet_divider).setVisibility(View.GONE);
                }
                tvContent.setText(content);
                // Each row forwards the click to its own listener, if any, and then closes the
                // sheet.
                tvContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, HFBottomSheetUtil.class);
                        if(null != listener) {
                            listener.onClick(v);
                        }
                        dialog.dismiss();
                    }
                });
                llBottomSheet.addView(viewItem);
            }
        }
        // The content is set only after all rows are added; the dialog is returned unshown.
        dialog.setContentView(view);
        return dialog;
    }
}
