/*
 * Bank picker screen: it lists banks fetched from the API, puts a checkmark on the bank passed to
 * start, and returns the tapped bank both as an activity result and as an EventBus event.
 * setupViews reads the current bank, configures the title bar and the hidden list, then shows a
 * progress indicator and calls loadBankList. A non-null response goes through showBankList into
 * BankListAdapter, whose rows compare each bank's id with bankInfo. The progress indicator is
 * closed in onFinal.
 */
package com.fenralia.haofang.business.zujindai;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.ViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.zujindai.ZjdBankInfo;
import com.fenralia.haofang.api.entity.zujindai.ZjdBankListData;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.widget.component.PaTitleView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_hfb_select_list_common)
public class ZjdSelectBankActivity extends BaseActivity {
    @ViewById(R.id.hfb_select_list_view)
    ListView listView;

    private BankListAdapter adapter;
    /**
     * Bank chosen before this screen opened; may be null, in which case no row gets a checkmark.
     */
    private ZjdBankInfo bankInfo;

    /**
     * Launches with startActivity, so the setResult calls below reach a caller only if it started
     * the screen for a result some other way; the EventBus post on item click does not depend on
     * that.
     */
    public static void start(Context context, ZjdBankInfo bank) {
        Intent intent = new Intent(context, ZjdSelectBankActivity_.class);
        intent.putExtra("bank", bank);
        context.startActivity(intent);
    }

    @AfterViews
    void setupViews() {
        bankInfo = (ZjdBankInfo) getIntent().getParcelableExtra("bank");

        initPaLeftTitle(this, -1, null, -1.0F, -1, HaofangIcon.IC_BACK);
        initPaTitle(this, R.string.hfb_label_select_bank, null, -1);
        initPaListener(new PaTitleView.OnTitleClickListener() {
            @Override
            public void onLeftClick(View v) {
                // Back with a loaded list returns the first bank (index 0), not bankInfo; with an
                // empty or not-yet-loaded list no result is set and the screen just closes.
                if (adapter != null && adapter.getCount() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("bank", (ZjdBankInfo) adapter.getItem(0));
                    setResult(RESULT_OK, intent);
                }
                finish();
            }

            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onRightClick(View v) {
            }
        });

        // Stays GONE until showBankList runs, so a failed or null response leaves the list area
        // empty.
        listView.setVisibility(View.GONE);
        //listview 自定义footerview样式
        View footerView = View.inflate(this, R.layout.layout_bank_list_footer, null);
        // isSelectable false keeps footer taps from reaching onItemClick; with no header views,
        // the click position equals the adapter index.
        listView.addFooterView(footerView, null, false);

        adapter = new BankListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(v, position, this);
                Intent intent = new Intent();
                intent.putExtra("bank", (ZjdBankInfo) adapter.getItem(position));
                setResult(RESULT_OK, intent);
                // Posted after setResult and before finish, so subscribers receive the bank even
                // when the caller did not ask for a result.
                EventBus.getDefault().post(new EventBusZjdBankInfo((ZjdBankInfo) adapter
                        .getItem(position)));
                finish();
                NBSEventTraceEngine.onItemClickExit();
            }
        });

        showLoadingProgress("bg_get_bank_list");
        loadBankList();
    }

    void loadBankList() {
        app.getApi().getZjdBankList(new PaJsonResponseCallback<ZjdBankListData>() {

            @Override
            public void onSuccess(int statusCode, String header,
                    ZjdBankListData response, PaHttpResponse callOriginal) {

                // A null body is dropped with no toast, and the list stays hidden.
                if (null == response) {
                    return;
                }

                showBankList(response.getBanks());
            }

            @Override
            public void onFailure(int errorCode, String msg, PaHttpException e) {
                showToast(getString(R.string.warning_error_data));
            }

            @Override
            public void onFinal() {
                super.onFinal();
                // Closing here rather than in onSuccess or onFailure also covers the null-response
                // early return.
                closeLoadingProgress();
            }
        });
    }

    /**
     * REUSE runs inline when already on the UI thread and posts otherwise, so the network callback
     * may call this from any thread.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void showBankList(List<ZjdBankInfo> banks) {
        if (listView.getVisibility() != View.VISIBLE) {
            listView.setVisibility(View.VISIBLE);
        }
        adapter.replaceBanks(banks);
        adapter.notifyDataSetChanged();
    }

    public class BankListAdapter extends BaseAdapter {
        private List<ZjdBankInfo> banks = new ArrayList<>();
        private Context context;

        public BankListAdapter(Context context) {
            this.context = context;
        }

        /**
         * Copies into the adapter's own list; null or empty input leaves it empty, so a response
         * with no banks shows a visible list holding only the footer.
         */
        public void replaceBanks(List<ZjdBankInfo> newItems) {
            banks.clear();
            if (null != newItems && newItems.size() > 0) {
                banks.addAll(newItems);
            }
        }

        @Override
        public int getCount() {
            return banks.size();
        }

        @Override
        public Object getItem(int position) {
            return banks.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions, not bank ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (null == convertView) {
                convertView =
                        LayoutInflater.from(context).inflate(R.layout.item_hfb_base_list, null);
            }

            ZjdBankInfo bank = (ZjdBankInfo) getItem(position);

            ImageView logoView =
                    ViewHolder.get(convertView, R.id.hfb_base_list_item_logo_img);
            TextView nameView =
                    ViewHolder.get(convertView, R.id.hfb_base_list_item_name_tv);
            TextView checkView =
                    ViewHolder.get(convertView, R.id.hfb_base_list_item_check_tv);

            // Rows are recycled, so each non-matching branch clears the text to remove a checkmark
            // left by an earlier bank; if bankInfo's id matches only the third bank, that row
            // shows IC_CORRECT and every other row is blank.
            if (null == bankInfo) {
                checkView.setText("");
            } else {
                if (bankInfo.getiBankID().equals(bank.getiBankID())) {
                    IconfontUtil.setIcon(context, checkView, HaofangIcon.IC_CORRECT);
                } else {
                    checkView.setText("");
                }
            }

            nameView.setText(bank.getsBankName());
            app.getImageLoader().loadImage(logoView, bank.getsURL(), R.drawable.lib_transparent);
            return convertView;
        }
    }
}
