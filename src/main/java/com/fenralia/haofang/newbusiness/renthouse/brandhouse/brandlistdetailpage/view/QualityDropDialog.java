/*
 * Shows a titled, cancelable dialog that lists quality drop entries in a two-column grid.
 * newInstance stores the title and the list in the fragment arguments under "title" and
 * "data_list". onCreateDialog reads them back by the same keys to build the view, so both sides
 * must keep those keys in step.
 */
package com.fenralia.haofang.newbusiness.renthouse.brandhouse.brandlistdetailpage.view;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.zf.brand.BrandDetailBean;
import com.fenralia.haofang.newbusiness.renthouse.brandhouse.brandlistdetailpage.adpter.QualityDropDialogAdapter;

import java.util.ArrayList;
import java.util.List;

public class QualityDropDialog extends DialogFragment {

    private AppCompatTextView titleView;
    private RecyclerView recyclerView;

    public static QualityDropDialog newInstance(String title, List<BrandDetailBean.StatisticsInfoBean.QualityDropListBean> dropList) {

        QualityDropDialog dropDialog = new QualityDropDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        // The list is cast to ArrayList, so callers must pass an ArrayList whose elements are
        // Parcelable. Otherwise the cast or the bundle write fails.
        bundle.putParcelableArrayList("data_list", (ArrayList<? extends Parcelable>) dropList);
        dropDialog.setArguments(bundle);
        return dropDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent because the dialog does not exist yet; setContentView attaches
        // the view later.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_brand_quality_drop, null);
        titleView = view.findViewById(R.id.quality_drop_title);
        recyclerView = view.findViewById(R.id.quality_drop_rv);

        titleView.setText(getArguments().getString("title"));
        ArrayList<BrandDetailBean.StatisticsInfoBean.QualityDropListBean> qualityDropListBeans = getArguments().getParcelableArrayList("data_list");
        GridLayoutManager layoutManager = new GridLayoutManager(view.getContext(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        QualityDropDialogAdapter adapter = new QualityDropDialogAdapter(view.getContext(), qualityDropListBeans);
        recyclerView.setAdapter(adapter);
        Dialog dlg = new Dialog(getActivity(), R.style.dialog_fragment_theme);
        dlg.setContentView(view);
        dlg.setCanceledOnTouchOutside(true);
        // Both the back key and a tap outside the content dismiss the dialog.
        dlg.setCancelable(true);
        return dlg;
    }
}
