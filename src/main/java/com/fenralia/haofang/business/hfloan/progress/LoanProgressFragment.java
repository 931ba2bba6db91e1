/*
 * Hosts the loan progress timeline in a ListView whose height is reset from its measured content
 * after each data update. newInstance builds the subclass LoanProgressFragment_ with the loan id
 * in its arguments; that subclass binds listView and calls initViews, which creates the adapter.
 * updateProgress works only after initViews has run, since it calls the adapter directly.
 */
package com.fenralia.haofang.business.hfloan.progress;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;

import com.norronia.android.library.util.UIUtil;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.hfloan.LoanProgress;
import com.fenralia.haofang.base.BaseFragment;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_loan_progress)
public class LoanProgressFragment extends BaseFragment {

	private static String loanIdKey = "key_of_loan_id";

	@ViewById(R.id.listview)
	ListView listView;

	private LoanProgressAdapter adapter;

	private ArrayList<LoanProgress> progressList;

	public static LoanProgressFragment newInstance(int loanId) {
		LoanProgressFragment fragment = new LoanProgressFragment_();
		Bundle bundle = new Bundle();
		bundle.putInt(loanIdKey, loanId);
		
		fragment.setArguments(bundle);
		return fragment;
	}

	@AfterViews
	void initViews() {
		adapter = new LoanProgressAdapter(getActivity(), progressList);
		listView.setAdapter(adapter);
	}

	private void adjustListViewHeight() {
		ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
		layoutParams.height = UIUtil.getListViewMesureHeight(listView);
		listView.setLayoutParams(layoutParams);
	}

	public void updateProgress(ArrayList<LoanProgress> progressList,
			int progressStatus) {
		this.progressList = progressList;
		adapter.updateProgress(progressList, progressStatus);
		// Runs after the adapter refresh so the height is measured with the new rows.
		adjustListViewHeight();
	}

}
