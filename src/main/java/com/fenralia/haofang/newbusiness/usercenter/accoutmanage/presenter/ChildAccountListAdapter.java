/*
 * Binds a list of child accounts to rows that show each account's phone number, date and review
 * state, plus a button that either warns or asks to unbind. What the button does depends on the
 * mode the owner passes in; AccountsManageActivity sets it from the parent account's status. The
 * listener receives unbind requests and requests to open the authentication page. The click
 * handler keeps only the row's position and reads the bean at that position when clicked, not when
 * the row was drawn.
 */
package com.fenralia.haofang.newbusiness.usercenter.accoutmanage.presenter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norronia.android.library.util.ViewHolder;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.usercenter.account.ChildAccountBean;
import com.fenralia.haofang.newbusiness.usercenter.accoutmanage.view.ChildAccountWarningListener;

import java.util.ArrayList;

public class ChildAccountListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Sets both the button's look and its click action: 0, 1 and -1 show a warning dialog, and any
     * other value forwards an unbind request instead.
     */
    private int mode;
    /**
     * The caller's list object is kept as it is, and every count and row read goes to it, so a
     * null list would fail in getCount.
     */
    private ArrayList<ChildAccountBean> accounts;
    private ChildAccountWarningListener warningListener;

    public ChildAccountListAdapter(Context context, int mode, ArrayList<ChildAccountBean> accounts, ChildAccountWarningListener listener) {
        this.context = context;
        this.mode = mode;
        this.accounts = accounts;
        this.warningListener = listener;
    }

    @Override
    public int getCount() {
        return accounts.size();
    }

    @Override
    public Object getItem(int position) {
        return accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position also serves as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row still holds the previous account's text, state and listener, so every
        // widget below is set again on each call.
        if (null == convertView)
            convertView = LayoutInflater.from(context).inflate(R.layout.item_user_manage_account_list, parent, false);

        TextView account = ViewHolder.get(convertView, R.id.user_account);
        TextView uploadTime = ViewHolder.get(convertView, R.id.upload_identification_time);
        TextView uploadState = ViewHolder.get(convertView, R.id.upload_identification_state);
        TextView unBindBtn = ViewHolder.get(convertView, R.id.the_account_not_mine_tv);

        account.setText(accounts.get(position).getsMobile());
        uploadTime.setText(accounts.get(position).getsDate());
        // Status 0 maps to not uploaded, 1 to under review and 2 to passed; any other value,
        // negative ones included, shows the failed text.
        int status = accounts.get(position).getiStatus();
        if (status == 0) {
            uploadState.setText(context.getString(R.string.authentication_un_upload_id_msg));
        } else if (status == 1) {
            uploadState.setText(context.getString(R.string.has_upload_phone_and_in_examine));
        } else if (status == 2) {
            uploadState.setText(context.getString(R.string.authentication_id_examine_pass));
        } else {
            uploadState.setText(context.getString(R.string.authentication_id_examine_un_pass));
        }

        // Both branches set enabled and background because a recycled row may carry the other
        // state; for example is_unbind 1 with mode 1 still leaves the button enabled.
        if (accounts.get(position).getIs_unbind() == 1 && mode == 2) {
            unBindBtn.setEnabled(false);
            setBackgroundCompat(unBindBtn, getDrawableCompat(R.drawable.shape_account_manage_dark_green_btn));
        } else {
            setBackgroundCompat(unBindBtn, getDrawableCompat(R.drawable.shape_account_manage_light_green_btn));
            unBindBtn.setEnabled(true);
        }

        unBindBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ChildAccountListAdapter.class);
                // For mode 2, or any value outside 0, 1 and -1, the request is forwarded and
                // message stays null, so the return below skips the dialog.
                String message = null;
                if (mode == 0) {
                    message = context.getString(R.string.the_account_has_not_upload_photo);
                } else if (mode == 1) {
                    message = context.getString(R.string.the_account_is_examing);
                } else if (mode == -1) {
                    message = context.getString(R.string.the_account_dispass_and_upload_again);
                } else {
                    warningListener.onUnbindRequest(accounts.get(position).getsMobile());
                }
                if (message == null)
                    return;
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(context.getString(R.string.child_account_report_warning));
                builder.setMessage(message);
                // Only modes 0 and -1 lead on to the authentication page; for mode 1, OK just
                // closes the dialog.
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mode == 0 || mode == -1) {
                            warningListener.openAuthenticateResult();
                        }
                        dialog.dismiss();
                    }
                });

                // Cancel needs no action because an AlertDialog closes itself after a button
                // click.
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.create().show();
            }
        });

        return convertView;
    }

    @SuppressWarnings("deprecation")
    private void setBackgroundCompat(TextView v, Drawable d) {
        // setBackground exists from API 16; older versions need the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            v.setBackground(d);
        } else {
            v.setBackgroundDrawable(d);
        }
    }

    @SuppressWarnings("deprecation")
    private Drawable getDrawableCompat(int id) {
        // From API 21 the drawable is resolved against the context's theme; earlier versions only
        // have the overload without a theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return context.getResources().getDrawable(id, context.getTheme());
        } else {
            return context.getResources().getDrawable(id);
        }
    }

}
