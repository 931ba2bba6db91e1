/*
 * Dialog with a title, a message and up to three buttons (negative, positive, operate), arranged
 * by an integer type. Setters store text and listeners and also push them to the views when these
 * already exist, so they work before or after the dialog is created. onCreate inflates the layout,
 * looks up the views, attaches stored listeners and fixes the width from 320 dp. It then arranges
 * the views for the type with applyLayoutType and finally calls the onLayoutReady hook. Type 8
 * uses a layout without buttons; every other type uses the text layout.
 */
package com.fenralia.haofang.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norronia.android.library.util.DensityUtil;
import com.fenralia.haofang.R;

/**
 * 对话框基类：标题、内容、左右按钮，字段是否显示及设置展示由布局文件决定，基类只提供功能接口。
 *
 */
public class BasicDialog extends Dialog {

    /**
     * Kept for the dp conversion of the window width in onCreate.
     */
    private Context context;

    private int layoutId;
    /**
     * Layout type handed to applyLayoutType; values outside 1 to 9 leave the layout as inflated.
     */
    private int type;

    private String title;
    private String message;
    private String positiveText;
    private String negativeText;
    private String operateText;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;
    private View.OnClickListener operateListener;
    /**
     * View placed in customContainer for types 5 and 6.
     */
    private View customView;

    /**
     * Found in onCreate; any view absent from the chosen layout stays null.
     */
    LinearLayout titleLayout;
    TextView titleView;
    LinearLayout contentLayout;
    TextView contentView;
    LinearLayout operateLayout;
    TextView negativeView;
    TextView positiveView;
    LinearLayout positiveLayout;
    TextView operateView;
    FrameLayout customContainer;

    public BasicDialog(Context context, int type) {
        super(context, R.style.basic_dialog_style);

        this.context = context;
        this.type = type;

        // Type 8 selects the layout without buttons; any other value, including unknown ones, uses
        // the text layout.
        if (type != 8) {
            this.layoutId = R.layout.view_basetext_dialog;
        } else {
            this.layoutId = R.layout.view_basic_dialog_no_button;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);

        titleLayout = (LinearLayout) findViewById(R.id.llayout_dialog_title);
        titleView = (TextView) findViewById(R.id.tv_dialog_title);

        contentLayout = (LinearLayout) findViewById(R.id.llayout_dialog_content);
        contentView = (TextView) findViewById(R.id.tv_dialog_content);

        operateLayout = (LinearLayout) findViewById(R.id.llayout_dialog_operate);
        negativeView = (TextView) findViewById(R.id.tv_dialog_negative);
        positiveView = (TextView) findViewById(R.id.tv_dialog_positive);
        positiveLayout = (LinearLayout) findViewById(R.id.llayout_dialog_positive);
        operateView = (TextView) findViewById(R.id.tv_dialog_operate);

        customContainer = (FrameLayout) findViewById(R.id.view_dialog_custom);

        // Button views may be missing from the button-less layout, so they are null-checked before
        // attaching listeners stored earlier.
        if(null!=negativeView){
            negativeView.setOnClickListener(negativeListener);
        }
        if(null!=positiveView){
            positiveView.setOnClickListener(positiveListener);
        }
        if(null!=operateView) {
            operateView.setOnClickListener(operateListener);
        }
        // Fixes the window width from DensityUtil.dip2px(context, 320), whatever the content size.
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = DensityUtil.dip2px(context,320);
        this.getWindow().setAttributes(params);

        // Runs after all views are found, because applyLayoutType uses them without null checks.
        applyLayoutType(type);

        onLayoutReady();
    }

    /**
     * Hook for subclasses, called last in onCreate once the views and the type layout are in
     * place.
     */
    public void onLayoutReady() {}

    /**
     * Overloads Dialog.setTitle(CharSequence). A String argument resolves here and sets the
     * layout's title view, not the window title.
     */
    public BasicDialog setTitle(String title) {
        this.title = title;
        if(null != titleView) {
            titleView.setText(this.title);
        }
        return this;
    }

    public BasicDialog setMessage(String message) {
        this.message = message;
        if(null != contentView) {
            contentView.setText(this.message);
        }
        return this;
    }

    /**
     * This alias and the four below only forward to the main setters.
     */
    public BasicDialog setTitleText(String title) {
        return setTitle(title);
    }

    public BasicDialog setContent(String message) {
        return setMessage(message);
    }

    public BasicDialog setMessageText(String message) {
        return setMessage(message);
    }

    public BasicDialog setConfirmButton(String positiveText, View.OnClickListener positiveListener) {
        return setPositiveButton(positiveText, positiveListener);
    }

    public BasicDialog setCancelButton(String negativeText, View.OnClickListener negativeListener) {
        return setNegativeButton(negativeText, negativeListener);
    }

    /**
     * The listener replaces any earlier one. Before onCreate it is only stored and attached there.
     */
    public BasicDialog setPositiveButton(String positiveText, View.OnClickListener positiveListener) {
        this.positiveText = positiveText;
        this.positiveListener = positiveListener;
        if(null != positiveView) {
            positiveView.setText(this.positiveText);
            positiveView.setOnClickListener(this.positiveListener);
        }
        return this;
    }

    public BasicDialog setNegativeButton(String negativeText, View.OnClickListener negativeListener) {
        this.negativeText = negativeText;
        this.negativeListener = negativeListener;
        if(null != negativeView) {
            negativeView.setText(this.negativeText);
            negativeView.setOnClickListener(this.negativeListener);
        }
        return this;
    }

    public BasicDialog setOperateButton(String operateText, View.OnClickListener operateListener) {
        this.operateText = operateText;
        this.operateListener = operateListener;
        if(null != operateView) {
            operateView.setText(this.operateText);
            operateView.setOnClickListener(this.operateListener);
        }
        return this;
    }

    /**
     * 应用dialog布局
     * @param layoutType 布局类型
     */
    public void applyLayoutType(int layoutType) {
        // Must run after onCreate, and each case's views must exist in the layout for that type.
        // Types outside 1 to 9 change nothing.
        switch (layoutType) {
            case 1:
                // 1 标题，内容，关闭，下一步
                titleView.setText(title);
                contentView.setText(message);
                centerTextIfSingleLine(contentView);

                negativeView.setText(negativeText);
                positiveView.setText(positiveText);
                break;

            case 2:
                // 2 内容，关闭，下一步
                titleLayout.setVisibility(View.GONE);
                contentView.setText(message);
                centerTextIfSingleLine(contentView);

                negativeView.setText(negativeText);
                positiveView.setText(positiveText);
                break;

            // Types 3 and 4 hide the operate row and show the positive row. Type 3 labels the
            // positive view with operateText.
            case 3:
                // 3 标题，内容，编辑
                operateLayout.setVisibility(View.GONE);
                positiveLayout.setVisibility(View.VISIBLE);

                titleView.setText(title);
                contentView.setText(message);
                centerTextIfSingleLine(contentView);

                negativeView.setText(negativeText);
                positiveView.setText(operateText);
                break;

            case 4:
                // 4 内容，编辑
                titleLayout.setVisibility(View.GONE);
                operateLayout.setVisibility(View.GONE);
                positiveLayout.setVisibility(View.VISIBLE);

                contentView.setText(message);
                centerTextIfSingleLine(contentView);

                operateView.setText(operateText);
                break;

            // Custom types hide the text message and show customContainer holding customView.
            case 5:
                // 5 标题，自定义，关闭，下一步
                contentView.setVisibility(View.GONE);
                customContainer.setVisibility(View.VISIBLE);

                titleView.setText(title);
                customContainer.addView(customView);

                negativeView.setText(negativeText);
                positiveView.setText(positiveText);
                break;

            case 6:
                // 6 自定义，编辑
                contentView.setVisibility(View.GONE);
                operateLayout.setVisibility(View.GONE);
                positiveLayout.setVisibility(View.VISIBLE);
                customContainer.setVisibility(View.VISIBLE);

                titleView.setText(title);
                customContainer.addView(customView);

                operateView.setText(operateText);
                break;

            // Shows the operate row, hides the positive row and the negative view. The positive
            // view carries operateText and operateListener.
            case 7:
                // 7 间隔弹窗：标题，内容，编辑
                operateLayout.setVisibility(View.VISIBLE);
                positiveLayout.setVisibility(View.GONE);

                titleView.setText(title);
                contentView.setText(message);
                centerTextIfSingleLine(contentView);

                negativeView.setVisibility(View.GONE);
                positiveView.setText(operateText);
                positiveView.setOnClickListener(operateListener);
                break;

            // The title view is hidden when title is null or empty.
            case 8:
                // 8 标题，内容
                if (TextUtils.isEmpty(title)) {
                    titleView.setVisibility(View.GONE);
                } else {
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText(title);
                }
                contentView.setText(message);
                centerTextIfSingleLine(contentView);
                break;

            // Centres the message horizontally right away, instead of only when it fits on one
            // line.
            case 9:
                // 9 标题，内容水平居中，关闭，下一步
                titleView.setText(title);
                contentView.setText(message);
                contentView.setGravity(Gravity.CENTER_HORIZONTAL);

                negativeView.setText(negativeText);
                positiveView.setText(positiveText);

                break;
        }
    }

    /**
     * Centres the text once it lays out on one line. The listener stays registered, so the check
     * repeats on every layout pass, and gravity is not reset if the text later wraps.
     */
    public void centerTextIfSingleLine(final TextView tv) {
        tv.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (tv.getLineCount() == 1) {
                            tv.setGravity(Gravity.CENTER);
                        }
                    }
                });
    }
}
