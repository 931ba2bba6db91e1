package com.fenralia.haofang.newbusiness.foreignhouse.list.View;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.listbuilder.ForeignHouseListParamBuilder;
import com.fenralia.haofang.base.BaseActivity;

/**
 * 海外房源列表页。视图由 ForeignHouseListActivity_ 绑定后调用 initViews。
 */
public class ForeignHouseListActivity extends BaseActivity {

    TextView searchText;

    private View filterContainerView;
    private ForeignHouseListFragment listFragment;
    private String keyword;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ForeignHouseListActivity_.class));
    }

    void initViews() {
        filterContainerView = findViewById(R.id.new_filter_container_view);
        // 搜索页带入的条件只取关键字
        Object param = getIntent().getSerializableExtra("search_param");
        if (param instanceof ForeignHouseListParamBuilder) {
            keyword = ((ForeignHouseListParamBuilder) param).getKeyword();
        }
        searchText.setText(keyword);
        listFragment = ForeignHouseListFragment.newInstance(false, false);
        listFragment.setKeyword(keyword);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, listFragment).commit();
    }

    void onSearchClick() {
        ARouter.getInstance().build("/view/commonNewSearch")
                .withString("key_word", keyword)
                .withInt("type", 5)
                .withBoolean("is_single_business", true)
                .navigation(this);
    }

    void onTitleLeftClick() {
        onBackPressed();
    }

    @Override
    public View getFilterContainerView() {
        return filterContainerView;
    }
}
