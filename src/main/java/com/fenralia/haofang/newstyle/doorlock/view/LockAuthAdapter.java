/*
 * RecyclerView adapter that lists lock authorisations (mobile, address, password), each row with a
 * delete button. Tapping delete opens a confirmation dialog; confirming sends a delete request
 * using the userId and token given to the constructor. On result code 0 the row is removed from
 * the shared list, the listener hears when the list becomes empty, and every row is redrawn. The
 * owner supplies data through the constructor or updateData.
 */
package com.fenralia.haofang.newstyle.doorlock.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.doorlock.LockAuthListEntity;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.util.List;

/**
 * 描述：钥匙管理的适配器
 */
public class LockAuthAdapter extends RecyclerView.Adapter {

    /** 上下文对象 */
    private Context context;
    /** 房源权限列表的数据 */
    private List<LockAuthListEntity.LockAuthListDataEntity> authList;
    /** userId */
    private String userId;
    /** accessToken */
    private String accessToken;

    /**
     * Needs to be set before a delete can empty the list, because the success path calls
     * onListEmpty on it.
     */
    private OnItemListener listener;

    public void setOnItemListener(OnItemListener listener) {
        this.listener = listener;
    }

    /**
     * userId and accessToken are kept for every delete request this adapter sends.
     */
    public LockAuthAdapter(Context context, String userId, String accessToken, List<LockAuthListEntity.LockAuthListDataEntity> authList) {
        this.context = context;
        this.userId = userId;
        this.accessToken = accessToken;
        this.authList = authList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so layout_ attributes on the item's root view are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.lock_auth_item, null);
        LockAuthViewHolder viewHolder = new LockAuthViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LockAuthViewHolder viewHolder = (LockAuthViewHolder) holder;
        // The same position is captured for deletion, where it indexes authList.
        viewHolder.bindData(position, authList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return authList != null ? authList.size() : 0;
    }

    protected void updateData(List<LockAuthListEntity.LockAuthListDataEntity> authList) {
        this.authList = authList;
        // Redraws every row, which also rebinds each row's captured position after a removal.
        notifyDataSetChanged();
    }

    /*** 删除确认对话框 */
    private void confirmDelete(final int position, final String id) {
        // The dialog stays open while the request runs; only a successful delete dismisses it.
        LockDeleteDialog.Builder builder = new LockDeleteDialog.Builder(context);
        builder.setTitle("确认删除");
        builder.setPositiveText("确定");
        builder.setNegativeText("取消");
        builder.setPositiveListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                deleteAuth(position, dialogInterface, id);
            }
        });
        builder.setNegativeListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    /*** 删除授权 */
    private void deleteAuth(final int position, final DialogInterface dialog, final String id) {
        HaofangApi.getInstance().deleteLockAuthListEntity(userId, accessToken, id, new PaJsonResponseCallback() {
            @Override
            public void onSuccess(int code, String msg, Object data, PaHttpResponse response) {
                handleSuccess(code, msg, (BaseBean) data, response);
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException ex) {
                // Shows the server message, or the fallback text when the message is null.
                Toast.makeText(context, msg != null ? msg : "删除失败", Toast.LENGTH_SHORT).show();
            }

            public void handleSuccess(int code, String desp,
                                      BaseBean entity,
                                      PaHttpResponse res) {
                // Example: deleting position 1 of 3 leaves 2 rows, and updateData rebinds them at
                // positions 0 and 1; onListEmpty fires only when the last row is removed. Any
                // other code leaves the dialog open with no message.
                if (code == 0) {
                    dialog.dismiss();
                    authList.remove(position);
                    if (authList == null || (authList != null && authList.size() == 0)) {
                        listener.onListEmpty();
                    }
                    updateData(authList);
                }
            }

            @Override
            public void onFinal() {
                super.onFinal();
            }
        });
    }

    private class LockAuthViewHolder extends RecyclerView.ViewHolder {

        private TextView mobileView;
        private TextView addressView;
        private TextView passwordView;
        private TextView buttonView;

        public LockAuthViewHolder(View itemView) {
            super(itemView);

            mobileView = (TextView) itemView.findViewById(R.id.lock_auth_item_mobile);
            addressView = (TextView) itemView.findViewById(R.id.lock_auth_item_address);
            passwordView = (TextView) itemView.findViewById(R.id.lock_auth_item_pwd);
            buttonView = (TextView) itemView.findViewById(R.id.lock_auth_item_button);
        }

        private void bindData(final int position, final LockAuthListEntity.LockAuthListDataEntity data) {
            mobileView.setText(data.getMobile_id());
            addressView.setText(data.getHouse_address());
            passwordView.setText(data.getAuth_password());
            buttonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    // The numeric auth id becomes a string by concatenation with "".
                    confirmDelete(position, "" + data.getAuth_id());
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    public interface OnItemListener {

        /**
         * Called after a successful delete leaves no entries.
         */
        void onListEmpty();
    }
}
