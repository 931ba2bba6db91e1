/*
 * Edits the spare house's address and area in the replenish-info bean held by the host activity.
 * An EventBusBean posted on EventBus copies the bean's values into the two inputs. When the
 * activity calls onPrepareUpdate, the trimmed inputs are written back to the bean. initViews
 * registers for events and installs this fragment as the activity's prepare-update listener, so
 * the views must be bound before either path runs.
 */
package com.fenralia.haofang.business.hfd.fragment.replenishinfo;

import android.app.Activity;
import android.widget.EditText;

import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.hfd.BaseReplenishInfoActivity;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_spare_house)
public class SpareHouseFragment extends BaseFragment implements BaseReplenishInfoActivity.OnPrepareUpdateListener {
    private static String spareHouseKey = "spareHouse";
    private BaseReplenishInfoActivity activity;

    @ViewById(R.id.et_area)
    EditText areaInput;

    @ViewById(R.id.et_address)
    EditText addressInput;


    @AfterViews
    void initViews() {
        // The guard is needed because initViews runs again on each recreated view, and EventBus
        // rejects a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        activity.setPrepareUpdateListener(this);
    }

    public void onEventMainThread(Object object){
        // The views are null after onDestroyView while the fragment is still registered, so the
        // event is skipped then.
        if (object instanceof EventBusBean && addressInput != null && areaInput != null) {
            String address = activity.getReplenishInfoBean().getsReservedHouseAddress();
            String area = activity.getReplenishInfoBean().getsReservedHouseArea();
            addressInput.setText(address);
            areaInput.setText(area);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        this.activity = (BaseReplenishInfoActivity) activity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPrepareUpdate() {
        // Uses the view fields directly, so the activity must call this only while the fragment's
        // view exists.
        activity.getReplenishInfoBean().setsReservedHouseAddress(addressInput.getText().toString().trim());
        activity.getReplenishInfoBean().setsReservedHouseArea(areaInput.getText().toString().trim());
    }
}
