/*
 * Presenter that loads one building's details through the model, caches a successful result for
 * getBuildingDetails, and has the view render it or show the error message.
 */
package com.fenralia.haofang.newbusiness.newhouse.detail.presenter;

import com.fenralia.haofang.api.entity.house.xf.BuildingDetailsData;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.newbusiness.newhouse.detail.contract.NewHouseBuildingContract;
import com.fenralia.haofang.newbusiness.newhouse.detail.model.NewHouseBuildingModelImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NewHouseBuildingPresenterImpl implements NewHouseBuildingContract.NewHouseBuildingPresenter {

    private NewHouseBuildingContract.NewHouseBuildingView view;
    private NewHouseBuildingContract.NewHouseBuildingModel model;
    /**
     * Null until the first successful load; a later failure leaves the previous value in place.
     */
    private BuildingDetailsData buildingDetails;

    public NewHouseBuildingPresenterImpl(NewHouseBuildingContract.NewHouseBuildingView view) {
        this.view = view;
        this.model = new NewHouseBuildingModelImpl();
    }

    public void loadBuildingDetails(int buildingId) {

        // The fetch runs on the io scheduler, results come back on the Android main thread, and
        // the view's bindLifecycle transformer wraps the subscription.
        model.fetchBuildingDetails(buildingId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.<BuildingDetailsData>bindLifecycle())
                .subscribe(new GeneralSubscriber<BuildingDetailsData>(){

                    // Caches the data before rendering, so getBuildingDetails already returns it
                    // while the view draws.
                    private void showBuildingDetails(BuildingDetailsData data) {
                        view.hideLoading();
                        buildingDetails = data;
                        view.showBuildingDetails(data);
                    }

                    @Override
                    public void handleServerSuccess(BuildingDetailsData buildingDetailsData) {
                        showBuildingDetails(buildingDetailsData);
                    }

                    @Override
                    public void handleDefaultFailure(Throwable throwable, String errorMsg) {
                        // Default handling runs first, then the toast and loading dismissal; the
                        // cached details are untouched.
                        super.handleDefaultFailure(throwable, errorMsg);
                        view.showToast(errorMsg);
                        view.hideLoading();

                    }

                });
    }

    public BuildingDetailsData getBuildingDetails() {
        return buildingDetails;
    }
}
