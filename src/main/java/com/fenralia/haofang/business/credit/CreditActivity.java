/*
 * Lists the user's credit accounts in a pull-to-refresh list and lets the user open or delete
 * them. initViews sets up the title, adapter and refresh listener, then calls refreshList, which
 * shows the refresh indicator and calls loadCreditList; a swipe calls loadCreditList directly. A
 * successful load replaces the adapter's list through showCredits, and the final callback clears
 * the loading and refresh indicators. A tap on a row opens the account's link. A long press asks
 * for confirmation; then deleteCredit asks the server to remove the account and removeItem drops
 * it locally.
 */
package com.fenralia.haofang.business.credit;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.LoanApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.credit.CreditEntity;
import com.fenralia.haofang.api.entity.credit.CreditEntity.CreditData;
import com.fenralia.haofang.api.entity.credit.CreditEntity.CreditData.CreditBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.pub.InnerBrowserActivity;
import com.fenralia.haofang.viewlibrary.widget.recyclerview.PaSwipeRefreshRecyclerView;
import com.fenralia.haofang.viewlibrary.widget.recyclerview.abs.PaAbsRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_credit)
public class CreditActivity extends BaseActivity {
    @ViewById(R.id.pull_credit_list)
    PaSwipeRefreshRecyclerView recyclerView;
    @ViewById(R.id.ll_exist_credit_list)
    LinearLayout existCreditList;

    private CreditListAdapter adapter;
    /**
     * Holds the code, message and data of the latest successful response; it is replaced on each
     * success, even when the data is null.
     */
    private CreditEntity creditEntity;

    @AfterViews
    void initViews() {
        initPaLeftTitle(this, -1, null, -1.0F, -1, HaofangIcon.IC_BACK);
        initPaTitle(this, R.string.credit_account, null, -1);
        // Load-more is off, so onLoadMore below has nothing to do and only pull-to-refresh
        // triggers reloads.
        recyclerView.setIsLoadMore(false);
        recyclerView.setRefreshable(true);
        adapter = new CreditListAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnSwipeRefreshListener(new PaAbsRecyclerView.OnSwipeRefreshListener() {
            @Override
            public void onLoadMore() {
            }

            @Override
            public void onRefresh() {
                // A swipe goes straight to the request, without the setRefreshing call that
                // refreshList makes.
                loadCreditList();
            }
        });
        refreshList();
    }

    /**
     * REUSE runs the body at once when already on the UI thread and posts it otherwise, so the
     * call from initViews executes synchronously.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refreshList() {
        if (recyclerView.isLayoutRequested()) {
            // Wait for the pending layout before showing the refresh indicator
            recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Removed first so the listener fires only once; later layout changes do not
                    // start more loads.
                    v.removeOnLayoutChangeListener(this);
                    recyclerView.setRefreshing(true);
                    loadCreditList();
                }
            });
        } else {
            recyclerView.setRefreshing(true);
            loadCreditList();
        }
    }

    @Click(R.id.tv_add_credit)
    void onAddAccountClick() {
        startActivity(new Intent(this, CreditAddAccountActivity_.class));
    }

    void loadCreditList() {
        // Identifies the user by the token and user ID from the app's stored user info.
        LoanApi.getInstance().getCreditlist(app.getUserInfo().getsToken(), app.getUserInfo().getiUserID(), new PaJsonResponseCallback<CreditData>() {
            @Override
            public void onSuccess(int statusCode, String responseString, CreditData result, PaHttpResponse response) {
                creditEntity = new CreditEntity();
                creditEntity.setCode(statusCode);
                creditEntity.setMsg(responseString);
                creditEntity.setData(result);
                // Null data counts as nothing to show: no toast appears and the current rows stay
                // as they are.
                if (result != null) {
                    showToast(R.string.refresh_success);
                    showCredits(result.getaList());
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString, PaHttpException e) {
                // The server's response string is shown as the error toast; the list keeps its
                // previous rows.
                showToast(responseString);
            }

            @Override
            public void onFinal() {
                super.onFinal();
                // closeLoadingProgress is called even though this request shows no loading dialog;
                // stopRefreshing ends the indicator started by refreshList or the swipe.
                closeLoadingProgress();
                stopRefreshing();
            }
        });
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void stopRefreshing() {
        // REUSE lets the network callback call this from any thread.
        recyclerView.finishLoading();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showCredits(List<CreditBean> creditBeans) {
        // Replaces rather than appends: the old rows are dropped before the new ones are added, so
        // repeated refreshes never duplicate entries.
        adapter.getCredits().clear();
        adapter.getCredits().addAll(creditBeans);
        // Called after the list is filled, so the empty state reflects the new contents.
        recyclerView.updateEmptyState();
    }

    /**
     * position is the index captured when the row was bound. After the server confirms, the
     * credit's current index is looked up and passed to removeItem.
     */
    void deleteCredit(final int position, final CreditBean credit) {
        // Shows the blocking progress that onFinal below closes.
        showLoadingProgress();
        LoanApi.getInstance().delCreditItem(app.getUserToken(), credit.getsAcountNo(), new PaJsonResponseCallback<BaseBean>() {

            @Override
            public void onSuccess(int statusCode, String responseString, BaseBean result, PaHttpResponse response) {
                showToast(R.string.delete_success);
                int index = adapter.getCredits().indexOf(credit);
                // indexOf relies on CreditBean equality. For example, a row bound at position 3
                // that sits at 1 after a refresh leads to removeItem(1); -1 means the credit is no
                // longer listed, and then nothing is removed.
                if (index >= 0) {
                    removeItem(index);
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString, PaHttpException e) {
                showToast(responseString);
            }

            @Override
            public void onFinal() {
                super.onFinal();
                closeLoadingProgress();
            }
        });
    }

    /**
     * Plain UiThread posts to the main thread even when called there, so the removal happens after
     * onSuccess returns.
     */
    @UiThread
    void removeItem(int position) {
        // The adapter's list loses the entry before the view is told, keeping getItemCount in step
        // with the removal at the same index.
        adapter.getCredits().remove(position);
        recyclerView.removeItem(position);
    }

    /**
     * Holds the two text views, found once when the holder is created and reused on each bind.
     */
    static class VH extends RecyclerView.ViewHolder {
        public TextView nameView, countView;

        public VH(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.tv_simple_credit_name);
            countView = (TextView) view.findViewById(R.id.tv_simple_credit_count);
        }
    }

    public class CreditListAdapter extends RecyclerView.Adapter<CreditActivity.VH> {
        private final Context context;
        /**
         * The activity edits this list directly through getCredits; the adapter never changes it
         * itself.
         */
        private final ArrayList<CreditBean> credits = new ArrayList<>();

        public CreditListAdapter(Context context) {
            this.context = context;
        }

        /**
         * Returns the live list rather than a copy, so callers' edits change what the adapter
         * shows.
         */
        public List<CreditBean> getCredits() {
            return credits;
        }


        public VH createItemViewHolder(ViewGroup parent, int viewType) {
            return new VH(LayoutInflater.from(context).inflate(R.layout.view_credit_list, parent, false));
        }

        /**
         * Listeners are set anew on every bind and capture this credit, so a recycled row acts on
         * the credit it now shows.
         */
        public void bindItem(VH holder, final int position) {
            final CreditBean credit = credits.get(position);
            // Row text is the account number, then a tab, then the user name in full-width
            // parentheses.
            holder.nameView.setText(credit.getsAcountNo() + "\t（" + credit.getsUserName() + "）");
            holder.countView.setText(credit.getiCount() + " " + credit.getsCountUnit() + "\t");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // The cast requires the adapter's context to be a BaseActivity; CreditActivity
                    // passes itself.
                    InnerBrowserActivity.start((BaseActivity) context, "征信", credit.getsUrlLink(), 1);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    new AlertDialog.Builder(context)
                            .setTitle(R.string.credit_report)
                            .setMessage(R.string.is_delete_credit_report)
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // deleteCredit receives the captured credit and finds its
                                    // current index itself, so the bound position is not relied
                                    // on.
                                    deleteCredit(position, credit);
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("否", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .create()
                            .show();
                    // Returning true consumes the long press, so the click listener does not also
                    // open the link.
                    return true;
                }
            });
        }

        @Override
        public CreditActivity.VH onCreateViewHolder(ViewGroup parent, int viewType) {
            // Both overrides delegate, so row creation and binding live in createItemViewHolder
            // and bindItem.
            return createItemViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(CreditActivity.VH holder, int position) {
            bindItem(holder, position);
        }

        @Override
        public int getItemCount() {
            // The count follows the backing list directly, so it changes as soon as showCredits or
            // removeItem edits it.
            return credits.size();
        }
    }
}
