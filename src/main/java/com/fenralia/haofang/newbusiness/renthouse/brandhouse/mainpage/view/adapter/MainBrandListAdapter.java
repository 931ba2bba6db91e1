/*
 * Shows up to five brands, each as a logo and a name, in a list widget. When more than five brands
 * exist, the fifth slot becomes an "all brands" entry instead of a brand. Each call to getView
 * inflates a new row.
 */
package com.fenralia.haofang.newbusiness.renthouse.brandhouse.mainpage.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.zf.brand.BrandListBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.widget.RoundImageView;

import java.util.ArrayList;

public class MainBrandListAdapter extends BaseAdapter {
    private BaseActivity activity;
    /**
     * Upper bound on rows. getCount returns min(size, maxCount): 3 brands give 3 rows and 8 brands
     * give 5.
     */
    private final int maxCount = 5;
    private ArrayList<BrandListBean> brands;

    public MainBrandListAdapter(ArrayList<BrandListBean> brands,BaseActivity activity) {
        this.brands = brands;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        if (brands == null){
            return 0;
        }
        // Returns 0 for a null list, so no row is ever asked for while brands is null.
        return brands.size() <= maxCount ? brands.size() : maxCount;
    }

    @Override
    public Object getItem(int i) {
        return brands.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        view = View.inflate(activity,R.layout.item_brand_header_content,null);
        RoundImageView brandListImg = (RoundImageView) view.findViewById(R.id.brand_list_img);
        TextView brand_list_tv = (TextView) view.findViewById(R.id.brand_list_tv);

        int size = brands.size();
        BrandListBean item = brands.get(i);
        // Slot 4 is replaced only on overflow. With 8 brands, positions 0–3 show brands and
        // position 4 shows the "all" entry. With exactly 5 brands, position 4 shows the fifth
        // brand.
        if (i == 4 && size > maxCount) {
            brandListImg.setBackgroundResource(R.drawable.brand_all);
            brand_list_tv.setText(activity.getString(R.string.brand_list_all_type));
        }else{
            // Brand_default is shown while the logo loads.
            ImageLoader.getInstance().withActivity(activity).displayWithPlaceholder(
                    brandListImg,
                    item.getBrandLogoUrl(),
                    R.drawable.brand_default);
            brand_list_tv.setText(item.getBrandName());
        }

        return view;
    }
}
