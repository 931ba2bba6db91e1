/*
 * Builds a full-screen dialog for one preference item, chosen by type, on top of a shared base
 * layout. HpItemContainer creates the item view and later supplies the selected keys and query
 * params. The close button only dismisses. The "to all" link and the save button either close at
 * once when nothing is selected or ask a per-dialog presenter to save with code 30 or 32. A
 * throwaway HousePreferenceDialog is the presenter's view, so its empty callbacks never act.
 */
package com.fenralia.haofang.newbusiness.housepreference.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.housepreference.HousePreferenceBean;
import com.fenralia.haofang.newbusiness.housepreference.contract.HousePreferenceContract;
import com.fenralia.haofang.newbusiness.housepreference.presenter.HousePreferencePresenterImpl;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;

public class HousePreferenceDialog implements HousePreferenceContract.HousePreferenceView {

    public static Dialog createDialog(final Context context, final int type, HousePreferenceBean bean, final HousePreferenceBean currentBean, final HousePreferenceContract.OnClickDialogListener listener) {

        // A new presenter is made for each dialog. The final locals let the click listeners below
        // capture it, the dialog and the item container.
        final HousePreferenceContract.HousePreferencePresenter presenter = new HousePreferencePresenterImpl(context);
        presenter.setView(new HousePreferenceDialog());
        final Dialog dialog;
        // Types 20 and 21 get a separate style, a back icon in place of the close icon, and no "to
        // all" link.
        if(type == 20 || type == 21) {
            dialog = new Dialog(context, R.style.house_preference_dialog_style_region);
        } else {
            dialog = new Dialog(context, R.style.house_preference_dialog_style);
        }
        View base = View.inflate(context, R.layout.item_house_preference_dialog_base, null);
        TextView closeBtn = (TextView) base.findViewById(R.id.tv_item_house_preference_close);
        TextView toAlltext = (TextView) base.findViewById(R.id.tv_house_preference_to_all);
        Button saveBtn = (Button) base.findViewById(R.id.btn_house_preference_save);

        IconFontUtil.setIconTextSize(context, 24, closeBtn, new int[]{R.string.string_ic_delete});
        toAlltext.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        FrameLayout mFragmentFrame = (FrameLayout) base.findViewById(R.id.fl_house_preference);
        final HpItemContainer itemContainer = new HpItemContainer(context);
        // The item view is built once here; itemContainer is kept so the listeners can read the
        // selection.
        mFragmentFrame.addView(itemContainer.createItemView(type, bean, currentBean));

        if(type == 20 || type == 21) {
            IconFontUtil.setIconTextSize(context, 24, closeBtn, new int[]{R.string.string_ic_back});
            toAlltext.setVisibility(View.GONE);
        }

        dialog.setContentView(base);
        // Runs after setContentView; a width and height of MATCH_PARENT make the window fill the
        // screen, on a white background.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.white);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = RadioGroup.LayoutParams.MATCH_PARENT;
        p.height = RadioGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(p);

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HousePreferenceDialog.class);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        toAlltext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HousePreferenceDialog.class);
                // An empty selection skips the save: the dialog closes and the listener gets 30
                // directly. Otherwise the presenter receives the dialog, the type's query params,
                // the saved preference and the listener, with 30 as the code.
                if(TextUtils.isEmpty(itemContainer.getKeysData2())) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if(listener != null)
                        listener.onDialogClick(30);
                } else {
                    presenter.savePreference(dialog, itemContainer.buildQueryParams(type), currentBean, 30, listener);
                }
            }
        });

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HousePreferenceDialog.class);
                // Unlike the link, an empty selection here only closes the dialog and never calls
                // the listener; a non-empty one saves with code 32.
                if(TextUtils.isEmpty(itemContainer.getKeysData2())) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } else {
                    presenter.savePreference(dialog, itemContainer.buildQueryParams(type), currentBean, 32, listener);
                }
            }
        });

        return dialog;
    }


    /**
     * Empty: nothing in the dialog responds to presenter callbacks.
     */
    @Override
    public void refresh() {

    }

    @Override
    public void showPreference(HousePreferenceBean bean, HousePreferenceBean currentBean) {

    }

    /**
     * 区域列表底部“全部”链接的点击回调
     */
    public interface OnRegionTurnToAllClickListener {
        void onTurnToAllClick();
    }
}
