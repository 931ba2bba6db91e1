/*
 * Loads a user's rental visit records and feeds the two tabs, appointed and already viewed.
 * loadVisitList fetches through ZfVisitSchedeleModel, caches the DataBean and shows the list
 * picked by index. showAppointments and showShowed redraw a tab from that cache without a request,
 * so they show the empty state until a load has succeeded. Each list handed to the view holds
 * either the real records or a single EmptyBean placeholder. delete sends the removal and reports
 * only success or failure to the view.
 */
package com.fenralia.haofang.newbusiness.zufangvisitschedule;

import com.fenralia.haofang.App;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.api.entity.zf.zfvisitschedule.EmptyBean;
import com.fenralia.haofang.api.entity.zf.zfvisitschedule.ZfVisitDataBean;
import com.fenralia.haofang.api.entity.zf.zfvisitschedule.ZfVisitEntity;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.newbusiness.zufangvisitschedule.base_adapter.Visitable;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * Description:租房约看presenter
 */
public class ZfVisitSchedulePresenterImpl implements ZufangVisitScheduleContract.Presenter {

    private ZufangVisitScheduleContract.View view;

    private ZufangVisitScheduleContract.Model model;

    /**
     * The last DataBean from a successful load, read by showAppointments and showShowed. It is
     * null before the first load succeeds.
     */
    private ZfVisitEntity.DataBean dataBean;

    /**
     * Registers itself with the view during construction, so the view must already accept
     * setPresenter.
     */
    public ZfVisitSchedulePresenterImpl(ZufangVisitScheduleContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
        model = new ZfVisitSchedeleModel();
    }

    @Override
    public void loadVisitList(App app, final int index) {
        // Expects a UserInfo to be present, since getiUserID is called on it directly.
        final UserInfo userInfo = app.getUserInfo();
        Flowable<ZfVisitEntity.DataBean> flowable = model
                .loadVisitSchedule(userInfo.getiUserID());
        // Results are delivered on the main thread, and the subscription is tied to the view's
        // lifecycle through bindLifecycle.
        flowable.observeOn(AndroidSchedulers.mainThread()).as(view.bindLifecycle()).subscribe(new Consumer<ZfVisitEntity.DataBean>() {
            @Override
            public void accept(ZfVisitEntity.DataBean dataBean) throws Exception {
                onDataLoaded(dataBean);
            }

            protected void onDataLoaded(ZfVisitEntity.DataBean dataBean) {
                // The data is cached even when the chosen index shows nothing.
                ZfVisitSchedulePresenterImpl.this.dataBean = dataBean;
                List<ZfVisitDataBean> appointmentList = dataBean.getAppointment();
                int appointmentSize = 0;
                if (appointmentList != null) {
                    appointmentSize = dataBean.getAppointment().size();
                }

                int showedSize = 0;
                if (dataBean.getShowed() != null) {
                    showedSize = dataBean.getShowed().size();
                }

                // The empty state is used only when both lists are empty. For example, 0
                // appointments and 3 showed with index 1 shows the appointment tab with one
                // EmptyBean row and counts 0 and 3.
                if (appointmentSize + showedSize > 0) {
                    // Any index other than 1 or 2 updates no view, though the data is still
                    // cached.
                    if (index == 1) {
                        //预约过的
                        List<Visitable> datas = new ArrayList<>();
                        if (appointmentSize > 0) {
                            datas.addAll(dataBean.getAppointment());
                        } else {
                            // 增加占位对象，以此显示空状态
                            datas.add(new EmptyBean());
                        }
                        // The counts go in appointment-then-showed order, the reverse of
                        // showShowedList's arguments.
                        view.showAppointmentList(datas, appointmentSize, showedSize);
                    } else if (index == 2) {
                        //已经看过的
                        List<Visitable> datas = new ArrayList<>();
                        if (showedSize > 0) {
                            datas.addAll(dataBean.getShowed());
                        } else {
                            // 增加占位对象，以此显示空状态
                            datas.add(new EmptyBean());
                        }
                        view.showShowedList(datas, showedSize, appointmentSize);
                    }
                } else {
                    //没有看房记录
                    view.showEmpty();
                }
            }

        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Server errors from the model arrive here with the envelope's msg as the message.
                view.showError(throwable.getMessage());
            }
        });
    }

    @Override
    public void showAppointments() {
        if (dataBean != null) {
            // The emitted value only triggers the redraw on the main thread; the redraw does not
            // use it.
            Flowable.just(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            showAppointmentList(integer);
                        }

                        protected void showAppointmentList(Integer integer) {
                            int appointmentSize = dataBean.getAppointment() != null ? dataBean.getAppointment().size() : 0;
                            List<Visitable> datas = new ArrayList<>();
                            if (appointmentSize > 0) {
                                datas.addAll(dataBean.getAppointment());
                            } else {
                                // 增加占位对象，以此显示空状态
                                datas.add(new EmptyBean());
                            }
                            // Passes -1 for both counts instead of the real sizes that
                            // loadVisitList passes.
                            view.showAppointmentList(datas, -1, -1);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            onError(throwable);
                        }

                        protected void onError(Throwable throwable) {
                            //ignore
                        }
                    });
        } else {
            // With no cached load, the tab falls back to the empty state.
            view.showEmpty();
        }
    }

    @Override
    public void showShowed() {
        if (dataBean != null) {
            Flowable.just(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            showShowedList(integer);
                        }

                        protected void showShowedList(Integer integer) {
                            int showedSize = dataBean.getShowed() != null ? dataBean.getShowed().size() : 0;
                            List<Visitable> datas = new ArrayList<>();
                            if (showedSize > 0) {
                                datas.addAll(dataBean.getShowed());
                            } else {
                                // 增加占位对象，以此显示空状态
                                datas.add(new EmptyBean());
                            }
                            // Passes -1 for both counts, as showAppointments does.
                            view.showShowedList(datas, -1, -1);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            onError(throwable);
                        }

                        protected void onError(Throwable throwable) {
                            //ignore
                        }
                    });
        } else {
            view.showEmpty();
        }
    }

    @Override
    public void delete(App app, List<Visitable> dataList, final ZfVisitDataBean bean) {
        UserInfo userInfo = app.getUserInfo();
        // A record in state 4 sends "1" as the third argument, and any other state sends "0". For
        // example, a state 3 record sends "0".
        model.deleteVisit(userInfo.getiUserID(), bean.getId(), bean.getState() == 4 ? "1" : "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new GeneralSubscriber() {
                    @Override
                    public void handleServerFailure(Throwable throwable, int errCode, String errMsg) {
                        // Keeps GeneralSubscriber's own failure handling, then reports failure to
                        // the view.
                        super.handleServerFailure(throwable, errCode, errMsg);
                        view.showDeleteResult(false);
                    }

                    @Override
                    public void handleServerSuccess(Object result) {
                        // Casts to BaseBean, the type that deleteVisit emits.
                        BaseBean entity = (BaseBean) result;
                        onDeleteSuccess(entity);
                    }

                    protected void onDeleteSuccess(BaseBean baseBean) {
                        view.showDeleteResult(true);
                    }
                });
    }
}
