/*
 * Groups the three roles of the rental visit screen. View shows lists, the empty state, errors and
 * delete results; Presenter loads, redraws the tabs and deletes; Model returns the server calls as
 * Flowables. ZfVisitSchedulePresenterImpl links itself to a View through setPresenter.
 */
package com.fenralia.haofang.newbusiness.zufangvisitschedule;

import com.fenralia.haofang.App;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.zf.zfvisitschedule.ZfVisitDataBean;
import com.fenralia.haofang.api.entity.zf.zfvisitschedule.ZfVisitEntity;
import com.fenralia.haofang.base.IBaseView;
import com.fenralia.haofang.newbusiness.zufangvisitschedule.base_adapter.Visitable;

import io.reactivex.Flowable;

import java.util.List;

/**
 * <p/>
 * Description:租房看房流程的契约类
 */
public class ZufangVisitScheduleContract {

    public interface View extends IBaseView {

        void showEmpty();

        void showError(String errMsg);

        void setPresenter(Presenter presenter);

        /**
         * The presenter passes real counts after a load, and -1 for both when it redraws from its
         * cache.
         */
        void showAppointmentList(
                List<Visitable> appointments, int appointmentSize, int showedSize);

        void showShowedList(List<Visitable> showedList, int showedSize, int appointmentSize);

        void showDeleteResult(boolean deleteResult);
    }

    public interface Presenter {

        /**
         * 展示预约过的记录
         */
        void showAppointments();

        /**
         * 展示已经看过的记录
         */
        void showShowed();

        /**
         * In ZfVisitSchedulePresenterImpl, statusId 1 selects appointments and 2 selects showed
         * records.
         */
        void loadVisitList(App application, int statusId);

        void delete(App application, List<Visitable> dataList, ZfVisitDataBean item);

    }

    public interface Model {

        Flowable<ZfVisitEntity.DataBean> loadVisitSchedule(int userId);

        Flowable<BaseBean> deleteVisit(int iUserID, String visitId, String status);
    }
}
