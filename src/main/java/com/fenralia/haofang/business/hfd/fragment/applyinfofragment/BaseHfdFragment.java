/*
 * Base for the form fragments: subclasses override saveData and checkData, whose defaults do
 * nothing and report the form as incomplete, and showToast forwards to a BaseActivity host.
 */
package com.fenralia.haofang.business.hfd.fragment.applyinfofragment;

import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.BaseFragment;

public class BaseHfdFragment extends BaseFragment {


    /**
     * 保存表单数据, 默认不做处理
     */
     public void saveData(){};


	/**
	 * 检查Fragment表单的数据
	 * 分为 三种  , 校验失败
	 *                      数据校验正确并全部填完 
	 *                      数据校验正确, 未填完
	 */
	public CheckData checkData(){
		// A fragment that does not override this is always treated as incomplete, never as invalid
		// or complete.
		return CheckData.DATA_IS_UNCOMPLETE;
	}
	
	public enum CheckData {
		
		DATA_IS_INVALID, DATA_IS_COMPLETE, DATA_IS_UNCOMPLETE
	}


	@Override
	public void showToast(String msg) {
		// If the host is not a BaseActivity, or getActivity is null, the message is dropped.
		if(getActivity() instanceof BaseActivity){
			((BaseActivity)getActivity()).showToast(msg);
		}
	}
}
