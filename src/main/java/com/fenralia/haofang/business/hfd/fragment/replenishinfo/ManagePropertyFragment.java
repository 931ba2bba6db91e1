/*
 * Shows the replenish-info bean's asset entries (ProductBean) in a ListView and lets the user add,
 * edit and remove them through AddFinanceProductActivity_ and a warning dialog. An EventBusBean
 * posted on EventBus triggers refreshList, which pulls the activity's product options and the
 * bean's asset list, creating and storing an empty list when the bean has none. It then calls
 * bindListeners. A ProductBean posted back from the edit screen replaces the row at its id, or is
 * appended when the id is -1. The list stays null until the first EventBusBean, so taps, removals
 * and ProductBean events before that have no rows to act on.
 */
package com.fenralia.haofang.business.hfd.fragment.replenishinfo;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norronia.android.library.util.IconfontUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.hfd.replenishInfo.ProductBean;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.hfd.AddFinanceProductActivity_;
import com.fenralia.haofang.business.hfd.BaseReplenishInfoActivity;
import com.fenralia.haofang.business.hfd.utils.FormattingUtils;
import com.fenralia.haofang.business.iconfont.HaofangIcon;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@NBSInstrumented
@EFragment(R.layout.fragment_manage_property)
public class ManagePropertyFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Intent extra key under which openProduct passes the tapped bean to the edit screen.
     */
    private static String productBeanKey = "productbean";
    /**
     * Host activity, cast in onAttach; a host that is not a BaseReplenishInfoActivity fails there
     * with ClassCastException.
     */
    private BaseReplenishInfoActivity activity;

    @ViewById(R.id.lv_product)
    ListView listView;

    @ViewById(R.id.tv_product_tittle)
    TextView titleView;

    @ViewById(R.id.bt_add__more)
    TextView addButton;

    /**
     * Rows of the list, taken from the replenish-info bean so that adds and removes made here act
     * on the bean's own asset list.
     */
    ArrayList<ProductBean> products;

    /**
     * Created lazily on the first data; it stays null while the activity has no products.
     */
    private ProductAdapter adapter;
    private View footerView;
    /**
     * The activity's product options, forwarded to the edit screen as the "Assets" extra.
     */
    private ArrayList<ProductBean> assets;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (BaseReplenishInfoActivity) activity;
    }

    @AfterViews
    public void initViews() {
        // initViews can run again when the view is recreated, and EventBus rejects registering the
        // same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Footer "add more" button shown under the rows once the list has an adapter.
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_hfd_product_button, null);
        TextView textView = (TextView) footerView.findViewById(R.id.bt_add_more);
        IconfontUtil.addIconLeft(getActivity(), textView,"#ff7800",16,HaofangIcon.IC_HAOFANGDAI_ADD);
        textView.setFocusable(true);
        textView.setClickable(true);
        textView.setOnClickListener(this);
        addButton.setOnClickListener(this);
        // The footer is added before any setAdapter call, which older ListView versions require.
        listView.addFooterView(footerView);
        // On a recreated view, re-attaches the adapter kept from the previous view so the rows
        // come back without another event.
        if (adapter != null) {
            listView.setAdapter(adapter);
        }
    }

    private void refreshList() {
        assets = activity.getProducts();
        products = activity.getReplenishInfoBean().getsAssets();
        // Without product options from the activity, nothing is shown or changed.
        if (assets != null) {
            if (products == null) {
                products = new ArrayList<>();
                activity.getReplenishInfoBean().setsAssets(products);
            }

            if (adapter == null) {
                adapter = new ProductAdapter();
                listView.setAdapter(adapter);
                // Once the list is shown, the footer button takes over from the standalone add
                // button, so the latter is hidden.
                addButton.setVisibility(View.INVISIBLE);
            } else {
                adapter.notifyDataSetChanged();
                addButton.setVisibility(View.INVISIBLE);
            }
            // For example, an empty asset list hides the title, and one entry shows it.
            titleView.setVisibility(products.size() == 0 ? View.INVISIBLE : View.VISIBLE);
        }

    }

    @UiThread
    void bindListeners() {

        // The observer keeps the title in step after removals and edits; it is only attached if
        // refreshList created an adapter.
        if (adapter != null) {
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    titleView.setVisibility(adapter.getCount() == 0 ? View.INVISIBLE : View.VISIBLE);
                }
            });
        }

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning true consumes the long press, so the item click does not also fire.
                confirmRemove(position);
                return true;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                openProduct(position);
                NBSEventTraceEngine.onItemClickExit();
            }
        });
    }

    private void openProduct(final int position) {
        ProductBean bean = products.get(position);
        // Stamps the row index on the bean so that, when the edited bean is posted back,
        // onEventMainThread replaces this same row. For example, tapping row 2 gives id 2.
        bean.setId(position);
        Intent intent = new Intent(activity, AddFinanceProductActivity_.class);
        intent.putExtra(productBeanKey, bean);
        intent.putExtra("Assets", assets);
        intent.putExtra("AssetsList", products);
        startActivity(intent);
    }

    private void confirmRemove(final int position) {
        activity.showWaringDialog(getString(R.string.manage_property_remove_info), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Runs only after the user confirms; notifying the adapter also fires the observer
                // that hides the title once the list is empty.
                products.remove(position);
                adapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * EventBus calls this on the main thread for every posted event, since the parameter type is
     * Object; only two event types are handled.
     */
    public void onEventMainThread(Object object) {
        if (object instanceof ProductBean) {
            int id = ((ProductBean) object).getId();
            // A removal followed by an insert at the same index replaces the edited row in place.
            if (id != -1) {
                products.remove(id);
                products.add(id, (ProductBean)object);
            } else {
                products.add((ProductBean) object);
            }

            // Covers a bean arriving before refreshList had created an adapter.
            if (adapter == null) {
                adapter = new ProductAdapter();
                listView.setAdapter(adapter);
                addButton.setVisibility(View.INVISIBLE);
            } else {
                adapter.notifyDataSetChanged();
                addButton.setVisibility(View.INVISIBLE);
            }
        } else if (object instanceof EventBusBean) {
            refreshList();
            bindListeners();
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The footer button and the standalone button have different ids, and both open an empty
        // edit screen.
        switch (v.getId()) {
            case R.id.bt_add_more:
            case R.id.bt_add__more:
                openAddProduct();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void openAddProduct() {
        // Without a bean extra the edit screen starts blank; the result comes back through
        // onEventMainThread.
        Intent intent = new Intent(activity, AddFinanceProductActivity_.class);
        intent.putExtra("Assets", assets);
        intent.putExtra("AssetsList", products);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initViews; it is done only when the fragment itself is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Caches a row's two text views in the row's tag, so recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView nameView;
        TextView valueView;
    }

    class ProductAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return products.size();
        }

        @Override
        public Object getItem(int position) {
            return products.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no id of their own, so the position serves as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A null convertView means no recycled row is available, so a new one is inflated and
            // its holder is stored in its tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_hfd_product, null);
                holder = new ViewHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
                holder.valueView = (TextView) convertView.findViewById(R.id.tv_value);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.nameView.setText(products.get(position).getsAssetName());
            holder.valueView.setText(FormattingUtils.toScaledLongString(products.get(position).getsAssetPrice()));
            // Appends the unit after the formatted price.
            holder.valueView.append("万元");
            return convertView;
        }
    }
}
