/*
 * Runs when the popup closes and reports the outcome to UserCenterApi: the notify call if the join
 * button was pressed, otherwise the close call. Both calls send the same arguments, the store URL
 * and the close_params fields. The request is made on the io scheduler and the result is delivered
 * on the main thread. A successful response is ignored and a failure is only logged, so closing
 * the popup never waits on the report.
 */
package com.fenralia.haofang.widget;

import android.widget.PopupWindow;

import com.norronia.android.library.util.DevUtil;
import com.fenralia.haofang.api.UserCenterApi;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.nps.NpsEntity;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.RetrofitExt;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

class NpsPopup$3 implements PopupWindow.OnDismissListener {
    NpsPopup popup;
    NpsEntity.NpsData npsData;

    @Override
    public void onDismiss() {
        if (popup.joinedSurvey) {
            // Reset so that a later dismissal without a new join click reports close instead.
            popup.joinedSurvey = false;
            DevUtil.i("NpsPopup", "参与调研");
            // 上报npsNotify
            RetrofitExt.create(UserCenterApi.class)
                    .sendNpsNotify(npsData.getStore_url()
                            , String.valueOf(npsData.getClose_params().getCan())
                            , npsData.getClose_params().getUser_id()
                            , npsData.getClose_params().getType()
                            , npsData.getClose_params().getChannel_id()
                            , npsData.getClose_params().getUser_name()
                            , npsData.getClose_params().getTelephone_number())
                    .map(new GeneralResponseFunc<BaseBean>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseBean>() {
                        // Nothing to do on success; the report is fire-and-forget.
                        @Override
                        public void accept(BaseBean bean) {

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            // Errors from the request or from the GeneralResponseFunc mapping
                            // arrive here and are only logged.
                            DevUtil.i("NpsPopup", "npsNotify failed: " + throwable);
                        }
                    }
                    );
        } else {
            // Reached from the close button and from any other dismissal not preceded by the join
            // click, since joinedSurvey is then false.
            DevUtil.i("NpsPopup", "不参与调研");
            // 上报npsClose
            RetrofitExt.create(UserCenterApi.class)
                    .sendNpsClose(npsData.getStore_url()
                            , String.valueOf(npsData.getClose_params().getCan())
                            , npsData.getClose_params().getUser_id()
                            , npsData.getClose_params().getType()
                            , npsData.getClose_params().getChannel_id()
                            , npsData.getClose_params().getUser_name()
                            , npsData.getClose_params().getTelephone_number())
                    .map(new GeneralResponseFunc<BaseBean>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseBean>() {
                        @Override
                        public void accept(BaseBean bean) {

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            DevUtil.i("NpsPopup", "npsClose failed: " + throwable);
                        }
                    }
                    );
        }
    }
}
