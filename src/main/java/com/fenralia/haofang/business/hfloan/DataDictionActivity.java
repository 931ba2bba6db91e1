/*
 * Shows a list of ChooseBean options and returns the tapped one to the caller through setResult.
 * start packs the title, the selected code, the request code, the options and a DictionData
 * callback into the Intent, and initViews unpacks them once the views are bound. When no options
 * arrive, loadChooseData asks the callback for them off the UI thread, and updateAdapter pushes
 * them into ChooseAdapter. A back tap returns RESULT_CANCELED.
 */
package com.fenralia.haofang.business.hfloan;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norronia.android.library.util.ViewHolder;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.pub.util.ObjectNonserializedStore;
import com.fenralia.haofang.widget.component.PaTitleView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_calculator_choose)
public class DataDictionActivity extends BaseActivity {

    private int selectedId;
    private int requestCode;
    private List<ChooseBean> beans;
    private ChooseAdapter adapter;
    private DictionData dictionData;

    @ViewById(R.id.choose_type_listview)
    ListView listView;

    /**
     * The same requestCode is used for startActivityForResult and passed on to
     * DictionData.loadChooseBeans, so one callback can serve several lists. Passing null beans
     * makes the screen fetch them through dictionData.
     */
    public static void start(BaseActivity activity, String title, int selectedId, int requestCode, ArrayList<ChooseBean> beans, DictionData dictionData){
        Intent intent = new Intent();
        intent.setClass(activity, DataDictionActivity_.class);
        intent.putExtra("key_of_titile", title);
        intent.putExtra("key_of_selected_id", selectedId);
        intent.putExtra("key_of_request_code", requestCode);

        intent.putParcelableArrayListExtra("key_of_content", beans);
        // DictionData is a plain interface that can't be put into an Intent, so it is kept in
        // ObjectNonserializedStore. Only the returned key travels in the Intent, and initViews
        // reads it back with getStringExtra.
        intent.putExtra("key_of_data_callback", ObjectNonserializedStore.put(dictionData));
        activity.startActivityForResult(intent, requestCode);
    }

    @AfterViews
    void initViews(){
        this.initPaLeftTitle(this, -1, null, -1, -1, HaofangIcon.IC_BACK);
        this.initPaTitle(this, -1, null, -1);

        initPaListener(new PaTitleView.OnTitleClickListener() {
            @Override
            public void onLeftClick(View view) {
                DataDictionActivity.this.setResult(RESULT_CANCELED);
                DataDictionActivity.this.finish();
            }

            @Override
            public void onRightClick(View view) {

            }

            @Override
            public void onTitleClick(View view) {

            }
        });

        // The -1 defaults mean no item is highlighted unless some bean's code is -1. A missing
        // request code reaches loadChooseBeans as -1.
        Intent intent = getIntent();
        if (intent != null){
            selectedId = intent.getIntExtra("key_of_selected_id", -1);
            requestCode = intent.getIntExtra("key_of_request_code", -1);
            beans = intent.getParcelableArrayListExtra("key_of_content");
            dictionData = (DictionData)ObjectNonserializedStore.get(intent.getStringExtra("key_of_data_callback"));

            setPaTitle(this, -1, intent.getStringExtra("key_of_titile"));

            adapter = new ChooseAdapter(beans, this);
            listView.setAdapter(adapter);
        }

        // Null here means either no options were passed or there was no Intent. The list is then
        // filled asynchronously under the getChooseData tag.
        if (beans == null){
            showLoadingProgress("getChooseData");
            loadChooseData();
        }
    }

    /**
     * The index maps straight into beans because the adapter copies that list in the same order,
     * both in its constructor and in setItems.
     */
    @ItemClick(R.id.choose_type_listview)
    public void onItemSelected(int index){
        Intent intent = new Intent();
        intent.putExtra("key_of_selected_bean", beans.get(index));
        this.setResult(RESULT_OK, intent);
        finish();
    }

    private class ChooseAdapter extends BaseAdapter {

        int greenColor = DataDictionActivity.this.getResources().getColor(R.color.default_green_color);
        int textColor = DataDictionActivity.this.getResources().getColor(R.color.default_text_color);

        private Context context;
        private List<ChooseBean> items = new ArrayList<>();

        public ChooseAdapter(List<ChooseBean> items, Context context){
            this.context = context;
            if (items != null){
                this.items.addAll(items);
            }
        }

        /**
         * Null becomes an empty list, which clears the screen instead of failing;
         * notifyDataSetChanged makes the ListView redraw.
         */
        public void setItems(List<ChooseBean> beans){
            if (beans == null){
                beans = new ArrayList<>();
            }
            this.items.clear();
            this.items.addAll(beans);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        public ChooseBean getBeanAt(int index){
            return items.get(index);
        }

        @Override
        public Object getItem(int position) {
            return getBeanAt(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null){
                convertView = LayoutInflater.from(context).inflate(R.layout.item_choose_type, parent, false);
            }

            TextView descriptionView = (TextView) ViewHolder.get(convertView, R.id.choose_description);

            ChooseBean bean = getBeanAt(position);
            // Highlights the entry whose code matches the code the caller passed as selected. For
            // example, selectedId 3 turns the bean with code 3 green.
            if (bean.getCode() == selectedId){
                descriptionView.setTextColor(greenColor);
            }else{
                descriptionView.setTextColor(textColor);
            }

            final String name = bean.getName();
            final String remark = bean.getRemark();
            // Name "Fixed" with remark "5y" shows as Fixed(5y); an empty or null remark shows the
            // name alone.
            descriptionView.setText(TextUtils.isEmpty(remark) ? name : name +
                    "(" + remark + ")");
            return convertView;
        }
    }

    /**
     * Supplied by the caller of start to produce the options for a given request code; it is
     * called on a background thread.
     */
    public interface DictionData{

        List<ChooseBean> loadChooseBeans(int requestCode);
    }

    /**
     * The subclass runs this on a background executor. The loading indicator is closed even when
     * no callback was stored.
     */
    @Background(id = "getChooseData")
    void loadChooseData(){
        if (dictionData != null){
            beans = dictionData.loadChooseBeans(requestCode);
            updateAdapter();
        }
        closeLoadingProgress();
    }

    /**
     * REUSE runs the body at once when already on the main thread and otherwise posts it there, so
     * the adapter is only touched on the UI thread.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void updateAdapter(){
        adapter.setItems(beans);
    }
}
