/*
 * Drives the location header at the top of the city picker and serves as the presenter's
 * CityHeaderView. The constructor registers the holder with the presenter and starts locateCity at
 * once, so each newly created header holder begins a location request. The presenter then updates
 * the row through the setter methods: hint text, current city name and color, progress bar, and
 * the refresh icon and its rotation. Tapping the location area confirms the city. Tapping refresh
 * switches the presenter to manual mode and then locates again.
 */
package com.fenralia.haofang.newbusiness.cityselect.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.newbusiness.cityselect.presenter.CitySelectPresenter;
import com.fenralia.haofang.newbusiness.cityselect.view.CityHeaderView;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;

@Instrumented
public class HeaderHolder extends RecyclerView.ViewHolder implements View.OnClickListener, CityHeaderView {
    CitySelectPresenter presenter;
    private LinearLayout locationLayout;
    private TextView gpsTextView;
    private TextView currentTextView;
    private TextView refreshTextView;
    private final TextView locationTextView;
    private ProgressBar progressBar;

    public HeaderHolder(View itemView, CitySelectPresenter presenter) {
        super(itemView);
        this.presenter = presenter;
        // The holder is registered before locating starts, so location results have a view to
        // report to.
        presenter.setHeaderView(this);
        presenter.locateCity();
        gpsTextView = (TextView) itemView.findViewById(R.id.activity_locationselecter_gpson_tv);
        currentTextView = (TextView) itemView.findViewById(R.id.activity_locationselecter_current_tv);
        locationTextView = (TextView) itemView.findViewById(R.id.tv_city_location);
        refreshTextView = (TextView) itemView.findViewById(R.id.activity_locationselecter_reflush_tv);
        locationLayout = ((LinearLayout) itemView.findViewById(R.id.activity_locationselecter_loaction_linear));
        progressBar = ((ProgressBar) itemView.findViewById(R.id.progressBar));
        IconFontUtil.setIconText(itemView.getContext(), refreshTextView,
                                 new int[]{R.string.string_ic_refresh});
        IconFontUtil.setIconText(itemView.getContext(), locationTextView,
                                 new int[]{R.string.string_icon_city_location});
    }

    /**
     * Called on each bind. Both views share this holder as their listener, and onClick tells them
     * apart by id.
     */
    public void bindClickListeners() {
        refreshTextView.setOnClickListener(this);
        locationLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, HeaderHolder.class);
        // Ids other than the location layout and refresh icon are ignored.
        switch (v.getId()) {
            case R.id.activity_locationselecter_loaction_linear:
                presenter.confirmCity();
                break;
            case R.id.activity_locationselecter_reflush_tv:
                // Manual mode is entered before the new location request.
                presenter.enterManualMode();
                presenter.locateCity();
                break;
        }
    }


    @Override
    public void setCityName(String name) {
        currentTextView.setText(name);
    }

    @Override
    public void setHintText(String hint) {
        gpsTextView.setText(hint);
    }

    /**
     * Despite the method name, this toggles the current-city text view.
     */
    @Override
    public void setArrowVisibility(int visibility) {
        currentTextView.setVisibility(visibility);
    }

    @Override
    public void setTextVisibility(int visibility) {
        gpsTextView.setVisibility(visibility);
    }

    @Override
    public void setProgressVisibility(int visibility) {
        progressBar.setVisibility(visibility);
    }

    /**
     * This toggles the refresh icon view.
     */
    @Override
    public void setLocationIcon(int visibility) {
        refreshTextView.setVisibility(visibility);
    }

    @Override
    public void startArrowAnimation(RotateAnimation animation) {
        refreshTextView.startAnimation(animation);
    }

    /**
     * Only stops the rotation started by startArrowAnimation. It sets no text or visibility.
     */
    @Override
    public void showLocating() {
        refreshTextView.clearAnimation();
    }

    @Override
    public void setTextColor(int color) {
        currentTextView.setTextColor(color);
    }
}
