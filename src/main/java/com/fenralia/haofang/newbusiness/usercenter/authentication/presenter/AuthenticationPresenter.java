/*
 * Validates the name, ID number and agreement tick read from the authentication view, asks the
 * view to confirm them, then uploads them and reports the outcome back to the view. submit runs
 * the checks and, only when all pass, calls view.showResult; the view's confirm button then calls
 * uploadPhoto. The upload runs on the io scheduler, delivers on the main thread and is bound to
 * the view's lifecycle. Error strings are looked up by casting the view to BaseActivity, so the
 * view must be one.
 */
package com.fenralia.haofang.newbusiness.usercenter.authentication.presenter;

import android.text.TextUtils;

import com.norronia.android.library.util.ValidateUtil;
import com.fenralia.haofang.App;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.usercenter.authen.UpLoadStateBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.newbusiness.usercenter.authentication.model.UpLoadPicModel;
import com.fenralia.haofang.newbusiness.usercenter.authentication.view.IAuthenticationView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AuthenticationPresenter implements IAuthenPresenter {
    private IAuthenticationView view;
    private UpLoadPicModel uploadModel;
    public AuthenticationPresenter(IAuthenticationView view) {
        this.view = view;
        uploadModel = new UpLoadPicModel();
    }

    @Override
    public void submit() {
        String idCardName = view.getIdCard();
        String idCardNum = view.getName2();
        boolean bAgree = view.isCertificateValid();
        //验证
        if (validateInput(idCardName, idCardNum, bAgree)) {
            view.showResult(idCardName, idCardNum);
        }
    }


    /**
     * Checks run in order and stop at the first failure, so only one toast shows: name, then empty
     * ID number, then ID number format, then agreement.
     */
    public boolean validateInput(String idCardName, String idCardNum, boolean bAgree) {
        if (TextUtils.isEmpty(idCardName) || !isValidName(idCardName)) {
            view.showToast(((BaseActivity) view).getString(R.string.name_right));
            return false;
        }

        if (TextUtils.isEmpty(idCardNum)) {
            view.showToast(((BaseActivity) view).getString(R.string.nbs_shenfenzheng_empty));
            return false;
        }

        if (!ValidateUtil.isIDNo(idCardNum)) {
            view.showToast(((BaseActivity) view).getString(R.string.nbs_shenfenzheng_false));
            return false;
        }
        if (!bAgree) {
            view.showToast(((BaseActivity) view).getString(R.string.sure_to_select));
            return false;
        }
        return true;
    }


    /**
     * 姓名是否合法
     * 汉字，中间可有一个间隔点
     */
    boolean isValidName(String name) {
        // Matches one to seven CJK ideographs, an optional single '·' or '.', then one to seven
        // more; a single character fails because each side needs at least one, and the longest
        // match is 15 characters.
        Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]{1,7}[·.]{0,1}[\u4e00-\u9fa5]{1,7}");
        Matcher matcher = pattern.matcher(name);
        return matcher.matches();
    }

    public void showMessage(String message)
    {
        if(view!=null) view.showToast(message);
    }

    public void hideLoading()
    {
        view.closeLoading();
    }

    public void navigateToResult()
    {
        if(view!=null) {
            view.refreshData();
        }
    }

    @Override
    public void uploadPhoto(App app,File info) {
        uploadModel
                .upLoadToServer(view.getName2(),view.getIdCard())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new GeneralSubscriber() {

                    @Override
                    public void handleServerSuccess(Object bean) {
                        UpLoadStateBean valueBean = (UpLoadStateBean)bean;
                        // A null bean or status 0 counts as failure; any other status, negative
                        // ones included, moves on to the result page. hideLoading runs after
                        // either branch.
                        if (valueBean == null || valueBean.getiStatus() == 0) {
                            showMessage(((BaseActivity)view).getResources().getString(R.string.real_name_authentication_fail));
                        } else {
                            navigateToResult();
                        }
                        hideLoading();
                    }

                    @Override
                    public void handleDefaultFailure(Throwable e, String msg) {
                        hideLoading();
                        showMessage(msg);
                    }
                });
    }
}
