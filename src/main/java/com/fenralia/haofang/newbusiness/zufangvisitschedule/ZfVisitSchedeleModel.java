/*
 * Makes the screen's two server calls through the Retrofit UserCenterApi: loading a user's rental
 * visit lists and deleting one visit. The load unwraps the response envelope into its DataBean or
 * into an error. The delete maps its response through GeneralResponseFunc.
 */
package com.fenralia.haofang.newbusiness.zufangvisitschedule;

import com.fenralia.haofang.api.UserCenterApi;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.zf.zfvisitschedule.ZfVisitEntity;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.RetrofitExt;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

/**
 * <p/>
 * Description:租房看房Model
 */
public class ZfVisitSchedeleModel implements ZufangVisitScheduleContract.Model {

    @Override
    public Flowable<ZfVisitEntity.DataBean> loadVisitSchedule(int userId) {
        // The request is subscribed on the io scheduler, and the presenter moves results to the
        // main thread.
        return RetrofitExt.create(UserCenterApi.class)
                .getZfVisitSchedule(userId)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<GeneralEntity<ZfVisitEntity.DataBean>, Publisher<? extends ZfVisitEntity.DataBean>>() {
                    @Override
                    public Publisher<? extends ZfVisitEntity.DataBean> apply(GeneralEntity<ZfVisitEntity.DataBean> zfVisitBeanGeneralEntity) throws Exception {
                        if (zfVisitBeanGeneralEntity != null) {
                            // Success needs both code 0 and non-null data. For example, code 0
                            // with null data becomes an error carrying msg.
                            if (zfVisitBeanGeneralEntity.code == 0 && zfVisitBeanGeneralEntity.data != null) {
                                return Flowable.just(zfVisitBeanGeneralEntity.data);
                            } else {
                                return Flowable.error(new Throwable(zfVisitBeanGeneralEntity.msg));
                            }
                        } else {
                            // A null envelope yields an empty DataBean instead of an error.
                            return Flowable.just(new ZfVisitEntity.DataBean());
                        }
                    }
                });
    }

    @Override
    public Flowable<BaseBean> deleteVisit(int userId, String visitId, String state) {
        // No scheduler is set here; the presenter's delete adds io and main-thread scheduling.
        return RetrofitExt.create(UserCenterApi.class)
                .deleteZfVisit(userId, visitId, state)
                .map(new GeneralResponseFunc());
    }
}
