package com.fenralia.haofang.widget.imageviewpager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenralia.haofang.R;

import java.util.List;

/**
 * 图片轮播的无限循环适配器：页数是图片数的 1000 倍，第 pos 页显示第 pos % size 张图片。
 * 每页由 layoutId 的布局生成，其中的 ui_photo_iv 交给 ImageHandle 加载图片。
 */
public class EndlessFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private List<String> data;
    private ImageHandle handle;
    private int layoutId;

    public EndlessFragmentPagerAdapter(FragmentActivity activity, List<String> data, ImageHandle handle,
                                       int layoutId, ViewPager viewPager) {
        super(activity.getSupportFragmentManager());
        this.data = data;
        this.handle = handle;
        this.layoutId = layoutId;
    }

    @Override
    public Fragment getItem(int pos) {
        if (data == null || data.size() == 0) {
            return new Fragment();
        }
        int index = pos % data.size();
        return PhotoFragment.newInstance(data.get(index), index, layoutId, handle);
    }

    @Override
    public int getCount() {
        return data != null && data.size() > 0 ? data.size() * 1000 : 1;
    }

    public static class PhotoFragment extends Fragment {
        private ImageHandle handle;

        public static PhotoFragment newInstance(String photo, int position, int layoutId, ImageHandle handle) {
            PhotoFragment fragment = new PhotoFragment();
            Bundle bundle = new Bundle();
            bundle.putString("photo", photo);
            bundle.putInt("position", position);
            bundle.putInt("layoutId", layoutId);
            fragment.setArguments(bundle);
            fragment.handle = handle;
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(getArguments().getInt("layoutId"), container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            if (handle != null) {
                ImageView iv = (ImageView) view.findViewById(R.id.ui_photo_iv);
                handle.loadImage(iv, getArguments().getString("photo"), getArguments().getInt("position"));
            }
        }
    }
}
