/*
 * Shows an agent's listed house in a dialog: a photo pager with a position counter, a line of
 * house facts, the price, the publish time and a call button. Arguments are read in onAttach, so
 * the caller must put the "CONTENT" parcel, the "CALL" string and the "HOUSE_ID" int into the
 * arguments before the fragment is attached. onViewCreated then binds them to the views. The call
 * button does nothing itself and only forwards taps to the listener given to setCallListener,
 * while each lifecycle override wraps its super call with ActivityInfo trace calls.
 */
package com.fenralia.haofang.newbusiness.renthouse.housedetail.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.norronia.android.library.util.DensityUtil;
import com.norronia.android.library.util.ScreenUtils;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.zf.AggregateHouseBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.newbusiness.common.AlbumAdapter;
import com.fenralia.haofang.newbusiness.renthouse.housedetail.contract.RentHouseDetailContract;

/**
 * @profile 经纪人房源
 */

@Instrumented
public class AgentHouseDialogFragment extends DialogFragment {

    /**
     * House shown in the dialog, unpacked from the "CONTENT" argument and read by onViewCreated
     * and buildHouseInfoText, so it must be non-null by the time the view is built.
     */
    private AggregateHouseBean.HouseItemBean houseItem;
    /**
     * Phone number from "CALL"; only whether it is empty is used here, to decide if the call
     * button shows.
     */
    private String         callNumber;
    private int            houseId;

    /**
     * Receives call-button taps; while it is null, taps are ignored.
     */
    private RentHouseDetailContract.OnCallListener callListener;

    public static class Builder {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // getArguments() is dereferenced directly, so arguments must be set before the fragment is
        // attached.
        Bundle bundle = getArguments();
        houseItem = (AggregateHouseBean.HouseItemBean) bundle.getParcelable("CONTENT");
        callNumber = bundle.getString("CALL");
        houseId = bundle.getInt("HOUSE_ID");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // setStyle must run in onCreate, before onCreateDialog builds the dialog, or the theme and
        // no-title style are not applied.
        setStyle(STYLE_NO_TITLE, R.style.dialog_fragment_theme);
        ActivityInfo.endTraceActivity(getClass().getName());
    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceFragment(getClass().getName());
        // getDialog() is null when the fragment is added as a plain fragment rather than shown as
        // a dialog, so the window tweaks are skipped then.
        if(getDialog() != null) {
            // The feature can still be requested here because the dialog's content view has not
            // been set yet.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().getAttributes().windowAnimations = R.style.popupAnimation;
        }
        View view = inflater.inflate(R.layout.pop_rent_house_agent_house, container, false);
        ActivityInfo.endTraceFragment(getClass().getName());
        return view;
    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(getClass().getName());
        super.onStart();
        if (getDialog() != null) {
            // Runs after super.onStart has shown the dialog and leaves a 20dp gap on each side;
            // for example, a 1080px screen at density 3 gives 1080 - 120 = 960px, while the height
            // wraps the content.
            getDialog().getWindow().setLayout(ScreenUtils.getScreenWidth(getActivity()) - DensityUtil.dip2px(getActivity(), 40.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ActivityInfo.endStartTrace(getClass().getName());

    }
    
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final ViewPager viewPager = (ViewPager) view.findViewById(R.id.image_viewpager);
        final TextView currentIndex = (TextView) view.findViewById(R.id.house_img_current_index);
        TextView houseInfo = (TextView) view.findViewById(R.id.agent_house_item_style);
        TextView houseSalePrice = (TextView) view.findViewById(R.id.agent_house_item_price);
        TextView tvCall = (TextView) view.findViewById(R.id.agent_house_item_call);
        TextView houseSaleTime = (TextView) view.findViewById(R.id.agent_house_item_publish_time);

        // The adapter takes the raw picture list as is; the counter below is only set when there
        // is at least one picture.
        AlbumAdapter adapter = new AlbumAdapter((BaseActivity) getActivity(), houseItem.getPicUrls());
        viewPager.setAdapter(adapter);
        if (houseItem.getPicUrls() != null && houseItem.getPicUrls().size() > 0) {
            // Starts the counter on the first picture, e.g. "1/4" for four pictures.
            currentIndex.setText(String.format("1/%d", houseItem.getPicUrls().size()));
        }
        houseInfo.setText(buildHouseInfoText());
        houseSalePrice.setText(TextUtils.isEmpty(houseItem.getPrice()) ? "" : houseItem.getPrice());
        houseSaleTime.setText(TextUtils.isEmpty(houseItem.getTime()) ? "" : houseItem.getTime());
        if (!TextUtils.isEmpty(callNumber)) {
            tvCall.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the layout when there is no
            // number.
            tvCall.setVisibility(View.INVISIBLE);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                CrashTrail.getInstance().onPageSelectedEnter(position, AgentHouseDialogFragment.class);
                // Reduces the current item modulo the picture count and makes it one-based, so
                // with 4 pictures item 5 shows "2/4"; this needs getPicUrls() to be non-empty
                // whenever a page is selected.
                currentIndex.setText(String.format("%d/%d", viewPager.getCurrentItem()%houseItem.getPicUrls().size()+1, houseItem.getPicUrls().size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AgentHouseDialogFragment.class);

                // The listener is read at click time, so setCallListener may also be called after
                // the view is built.
                if (callListener != null) {
                    callListener.onCall();
                }
            }
        });
    }

    public void setCallListener(RentHouseDetailContract.OnCallListener listener) {
        callListener = listener;
    }

    /**
     * Joins area, decoration, floor and direction in that order, skipping empty ones and putting "
     * · " before every part after area; e.g. area "80㎡", no decoration and floor "5/18" give "80㎡
     * · 5/18". An empty area makes the text begin with the separator.
     */
    private String buildHouseInfoText() {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(houseItem.getArea())) {
            sb.append(houseItem.getArea());
        }
        if (!TextUtils.isEmpty(houseItem.getDecoration())) {
            sb.append(" · " + houseItem.getDecoration());
        }
        if (!TextUtils.isEmpty(houseItem.getFloor())) {
            sb.append(" · " + houseItem.getFloor());
        }
        if (!TextUtils.isEmpty(houseItem.getDirection())) {
            sb.append(" · " + houseItem.getDirection());
        }

        return sb.toString();
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityInfo.stopActivity();
    }
}
