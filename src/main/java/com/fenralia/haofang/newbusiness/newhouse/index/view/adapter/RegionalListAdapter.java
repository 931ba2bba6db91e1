/*
 * Feeds a RecyclerView with one of three regional rankings taken from a
 * RegionalBillboardStatsBean: average price, unit number or price increase. The adapter-wide type
 * decides which list getItemCount counts and which layout and holder createHolder builds; each
 * holder subclass then fills its row in bind from the matching list by position. Rows show a medal
 * for ranks 1 to 3 and a number after that, plus a state-dependent value and a progress bar
 * animated up to the coverage percentage. The list is capped at eight rows until
 * setExpanded(true), and a row click reports its area id and name to the OnItemClick listener.
 */
package com.fenralia.haofang.newbusiness.newhouse.index.view.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.xf.index.billboard.AveragePriceAspectBean;
import com.fenralia.haofang.api.entity.xf.index.billboard.HousingUnitAspectBean;
import com.fenralia.haofang.api.entity.xf.index.billboard.PriceIncreasingAspectBean;
import com.fenralia.haofang.api.entity.xf.index.billboard.RegionalBillboardStatsBean;

import java.util.List;

public class RegionalListAdapter extends RecyclerView.Adapter {

    /**
     * Selects the ranking and layout: 1 is average price, 2 is units and 3 is increase; any other
     * value gives no rows. The constructor sets it to 1.
     */
    int type;

    private Context context;
    private boolean expanded = false;
    private OnItemClick itemClickListener;

    /**
     * Lists taken from the stats bean in the constructor. Any of them may be null, which
     * getItemCount counts as zero rows.
     */
    private List<AveragePriceAspectBean> averagePriceList;
    private List<HousingUnitAspectBean> unitList;
    private List<PriceIncreasingAspectBean> increasingList;

    /**
     * The bean must not be null, since its getters are called directly.
     */
    public RegionalListAdapter(Context context, RegionalBillboardStatsBean list) {
        this.context = context;
        type = 1;
        averagePriceList = list.getAveragePriceAspect();
        unitList = list.getHousingUnitAspect();
        increasingList = list.getPriceIncreasingAspect();
    }

    /**
     * Lifts or restores the eight-row cap in getItemCount. No change notification is sent here, so
     * the caller must refresh the list for the change to appear.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Switches the list and layout in use. As with setExpanded, nothing is refreshed here.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setOnItemClick(OnItemClick itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder from createHolder is a CommonHolder, so this cast holds; the filling is
        // done by the holder's own bind.
        bindHolder((CommonHolder) holder, position);
    }

    /**
     * Only types 1 to 3 produce a holder. For any other type getItemCount is 0, so no row is
     * created.
     */
    public CommonHolder createHolder(ViewGroup parent, int viewType) {
        if (type == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_regional_average, parent, false);
            return new AverageViewHolder(view);
        } else if (type == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_regional_unit, parent, false);
            return new UnitViewHolder(view);
        } else if (type == 3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_regional_increasing, parent, false);
            return new IncreasingViewHolder(view);
        } else {
            return null;
        }
    }

    public void bindHolder(CommonHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // Counts the list that matches type, or 0 when that list is null or the type is unknown.
        // When collapsed the count is capped at 8: 12 regions show 8 rows, or 12 once expanded,
        // while 5 regions show 5 either way.
        int count = 0;

        if (type == 1 && averagePriceList != null) {
            count = averagePriceList.size();
        } else if (type == 2 && unitList != null) {
            count = unitList.size();
        } else if (type == 3 && increasingList != null) {
            count = increasingList.size();
        }

        if (!expanded && count > 8) {
            count = 8;
        }
        return count;
    }

    /**
     * Receives the tapped row's area id and region name.
     */
    public interface OnItemClick {
        void onItemClick(int areaId, String areaName);
    }

    /**
     * Base of the three row holders. Its bind does nothing; each subclass overrides it to fill the
     * row at a position.
     */
    public class CommonHolder extends RecyclerView.ViewHolder {

        public CommonHolder(final View itemView) {
            super(itemView);
        }

        public void bind(final int position) {
        }
    }

    /**
     * Row for the average-price ranking: rank, region name, price and unit, signed change rate,
     * and coverage bar.
     */
    public class AverageViewHolder extends CommonHolder {

        private AppCompatTextView indexView;
        private AppCompatTextView nameView;
        private AppCompatTextView priceView;
        private AppCompatTextView priceUnitView;
        private AppCompatTextView rateView;
        private ProgressBar progressBar;

        public AverageViewHolder(final View itemView) {
            super(itemView);
            indexView = (AppCompatTextView) itemView.findViewById(R.id.item_index);
            nameView = (AppCompatTextView) itemView.findViewById(R.id.item_name);
            priceView = (AppCompatTextView) itemView.findViewById(R.id.item_price);
            priceUnitView = (AppCompatTextView) itemView.findViewById(R.id.item_price_unit);
            rateView = (AppCompatTextView) itemView.findViewById(R.id.item_price_rate);
            progressBar = (ProgressBar) itemView.findViewById(R.id.item_progress);
        }

        /**
         * Animates the bar from 0 up to percent over 1500 ms. Each bind starts a fresh animator.
         */
        private void animateProgress(final ProgressBar progressBar, int percent) {
            final ValueAnimator animator = ValueAnimator.ofInt(0, percent).setDuration(1500);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    progressBar.setProgress((Integer) animation.getAnimatedValue());
                }
            });
            animator.start();
        }

        @Override
        public void bind(final int position) {
            // position is always below the capped count from getItemCount, so it indexes
            // averagePriceList directly.
            final AveragePriceAspectBean bean = averagePriceList.get(position);

            // Ranks 1 to 3 get a medal drawable and no text. Later ranks clear the background and
            // show the number, which matters because a recycled holder may still carry a medal.
            int number = position + 1;
            switch (number) {
                case 1:
                    indexView.setText("");
                    indexView.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.medal1));
                    break;
                case 2:
                    indexView.setText("");
                    indexView.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.medal2));
                    break;
                case 3:
                    indexView.setText("");
                    indexView.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.medal3));
                    break;
                default:
                    indexView.setBackgroundDrawable(null);
                    indexView.setText(number + "");
                    break;
            }

            int percentInt = 0;
            progressBar.setMax(100);

            // Texts are cleared first so that a recycled holder shows nothing from its previous
            // row where this bean has no value.
            nameView.setText("");
            priceView.setText("");
            priceUnitView.setText("");
            rateView.setText("");

            if (!TextUtils.isEmpty(bean.getRegionName())) {
                nameView.setText(bean.getRegionName());
            }

            // State -2 shows the brand_nodata_hold text instead of a rate: in the rate view when
            // both price and unit exist, otherwise in the unit view. States -1, 0 and 1 prefix the
            // rate with "-", nothing or "+", each in its own color. Any other state leaves the
            // rate empty.
            if (bean.getIncreasingState() == -2) {
                rateView.setTextColor(Color.parseColor("#FF666666"));
                if (!TextUtils.isEmpty(bean.getAveragePrice()) && !TextUtils.isEmpty(bean.getAveragePriceUnit())) {
                    rateView.setText(context.getString(R.string.brand_nodata_hold));
                } else {
                    priceUnitView.setText(context.getString(R.string.brand_nodata_hold));
                }
            } else if (bean.getIncreasingState() == -1) {
                rateView.setTextColor(Color.parseColor("#FF4CAF50"));
                rateView.setText("-" + bean.getIncreasingRate());
            } else if (bean.getIncreasingState() == 0) {
                rateView.setTextColor(Color.parseColor("#FF666666"));
                rateView.setText(bean.getIncreasingRate());
            } else if (bean.getIncreasingState() == 1) {
                rateView.setTextColor(Color.parseColor("#FFF93843"));
                rateView.setText("+" + bean.getIncreasingRate());
            }

            // Without an average price the rate is cleared again. For example, state 1 with rate
            // "3%" but no price shows no rate at all. The unit is shown only together with a
            // price.
            if (!TextUtils.isEmpty(bean.getAveragePrice())) {
                priceView.setText(bean.getAveragePrice());
                if (!TextUtils.isEmpty(bean.getAveragePriceUnit())) {
                    priceUnitView.setText(bean.getAveragePriceUnit());
                }
            } else {
                rateView.setText("");
            }

            // The coverage string is scaled by 100 and truncated: "0.45" gives 45 out of the bar's
            // maximum of 100. An empty or unparseable value keeps 0, so the bar stays empty.
            if (!TextUtils.isEmpty(bean.getCoveragePercentage())) {
                try {
                    float percent = Float.parseFloat(bean.getCoveragePercentage());
                    percentInt = (int) (percent * 100);
                } catch (NumberFormatException ne) {

                }
            }

            animateProgress(progressBar, percentInt);

            // The listener is replaced on every bind so a click reports this bean and not the row
            // the holder showed before. itemClickListener is read at click time, so a listener set
            // after binding still applies.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, RegionalListAdapter.class);
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(bean.getAreaId(), bean.getRegionName());
                    }
                }
            });
        }
    }

    /**
     * Row for the unit ranking: rank, region name, unit number with a label, and coverage bar. It
     * has no rate view.
     */
    public class UnitViewHolder extends CommonHolder {

        private AppCompatTextView indexView;
        private AppCompatTextView nameView;
        private AppCompatTextView priceView;
        private AppCompatTextView priceUnitView;
        private ProgressBar progressBar;

        public UnitViewHolder(final View itemView) {
            super(itemView);
            indexView = (AppCompatTextView) itemView.findViewById(R.id.item_index);
            nameView = (AppCompatTextView) itemView.findViewById(R.id.item_name);
            priceView = (AppCompatTextView) itemView.findViewById(R.id.item_price);
            priceUnitView = (AppCompatTextView) itemView.findViewById(R.id.item_price_unit);
            progressBar = (ProgressBar) itemView.findViewById(R.id.item_progress);
        }

        private void animateProgress(final ProgressBar progressBar, int percent) {
            final ValueAnimator animator = ValueAnimator.ofInt(0, percent).setDuration(1500);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    progressBar.setProgress((Integer) animation.getAnimatedValue());
                }
            });
            animator.start();
        }

        @Override
        public void bind(final int position) {
            final HousingUnitAspectBean bean = unitList.get(position);

            int number = position + 1;
            switch (number) {
                case 1:
                    indexView.setText("");
                    indexView.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.medal1));
                    break;
                case 2:
                    indexView.setText("");
                    indexView.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.medal2));
                    break;
                case 3:
                    indexView.setText("");
                    indexView.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.medal3));
                    break;
                default:
                    indexView.setBackgroundDrawable(null);
                    indexView.setText(number + "");
                    break;
            }

            int percentInt = 0;
            progressBar.setMax(100);

            nameView.setText("");
            priceView.setText("");
            // The unit view shows the how_much_on_sale text by default; only state -2 replaces it.
            priceUnitView.setText(context.getString(R.string.how_much_on_sale));

            if (!TextUtils.isEmpty(bean.getRegionName())) {
                nameView.setText(bean.getRegionName());
            }

            // For state -2 the number and coverage are skipped, so the row keeps an empty number
            // and a bar animated to 0.
            if (bean.getIncreasingState() == -2) {
                priceUnitView.setText(context.getString(R.string.brand_nodata_hold));
            } else {
                if (!TextUtils.isEmpty(bean.getUnitNumber())) {
                    priceView.setText(bean.getUnitNumber());
                }

                // Same scaling as in the average row: "0.3" gives 30.
                if (!TextUtils.isEmpty(bean.getCoveragePercentage())) {
                    try {
                        float percent = Float.parseFloat(bean.getCoveragePercentage());
                        percentInt = (int) (percent * 100);
                    } catch (NumberFormatException ne) {

                    }
                }
            }
            animateProgress(progressBar, percentInt);

            // On click, reports this bean's area id and name, as the average row does.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, RegionalListAdapter.class);
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(bean.getAreaId(), bean.getRegionName());
                    }
                }
            });
        }
    }

    /**
     * Row for the increase ranking: rank, name, price joined with its unit, signed rate, and a bar
     * whose drawable follows the direction of change.
     */
    public class IncreasingViewHolder extends CommonHolder {

        private AppCompatTextView indexView;
        private AppCompatTextView nameView;
        private AppCompatTextView rateView;
        private AppCompatTextView priceView;
        private ProgressBar progressBar;
        /**
         * The bar's drawable from the layout, kept so that each bind can undo an up or down
         * drawable left by a previous row.
         */
        private Drawable defaultProgressDrawable;

        public IncreasingViewHolder(final View itemView) {
            super(itemView);
            indexView = (AppCompatTextView) itemView.findViewById(R.id.item_index);
            nameView = (AppCompatTextView) itemView.findViewById(R.id.item_name);
            rateView = (AppCompatTextView) itemView.findViewById(R.id.item_price_rate);
            priceView = (AppCompatTextView) itemView.findViewById(R.id.item_price);
            progressBar = (ProgressBar) itemView.findViewById(R.id.item_progress);
            defaultProgressDrawable = progressBar.getProgressDrawable();
        }

        private void animateProgress(final ProgressBar progressBar, int percent) {
            final ValueAnimator animator = ValueAnimator.ofInt(0, percent).setDuration(1500);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    progressBar.setProgress((Integer) animation.getAnimatedValue());
                }
            });
            animator.start();
        }

        @Override
        public void bind(final int position) {
            final PriceIncreasingAspectBean bean = increasingList.get(position);

            int number = position + 1;
            switch (number) {
                case 1:
                    indexView.setText("");
                    indexView.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.medal1));
                    break;
                case 2:
                    indexView.setText("");
                    indexView.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.medal2));
                    break;
                case 3:
                    indexView.setText("");
                    indexView.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.medal3));
                    break;
                default:
                    indexView.setBackgroundDrawable(null);
                    indexView.setText(number + "");
                    break;
            }

            int percentInt = 0;
            progressBar.setMax(100);

            nameView.setText("");
            rateView.setText("");
            priceView.setText("");

            if (!TextUtils.isEmpty(bean.getRegionName())) {
                nameView.setText(bean.getRegionName());
            }

            String priceStr = bean.getAveragePrice();
            String priceUnit = bean.getAveragePriceUnit();
            // Price and unit are shown only when both are present, joined with nothing between
            // them.
            if (!TextUtils.isEmpty(priceStr) && !TextUtils.isEmpty(priceUnit)) {
                priceView.setText(bean.getAveragePrice() + bean.getAveragePriceUnit());
            }

            // A missing rate becomes an empty string, so the sign prefixes below never produce
            // "-null" or "+null".
            String degreeStr = bean.getIncreasingRate();
            if (TextUtils.isEmpty(degreeStr)) {
                degreeStr = "";
            }

            // Reset before the state checks. Only states -1 and 1 swap in the down or up drawable,
            // so every other state shows the default.
            progressBar.setProgressDrawable(defaultProgressDrawable);

            // State -2 shows the brand_nodata_hold text as the rate and also clears the price set
            // above.
            if (bean.getIncreasingState() == -2) {
                rateView.setTextColor(Color.parseColor("#FF666666"));
                rateView.setText(context.getString(R.string.brand_nodata_hold));
                priceView.setText("");
            } else if (bean.getIncreasingState() == -1) {
                rateView.setTextColor(Color.parseColor("#FF4CAF50"));
                rateView.setText("-" + degreeStr);
                progressBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.layer_index_regional_list_progress_down));
            } else if (bean.getIncreasingState() == 0) {
                rateView.setTextColor(Color.parseColor("#FF666666"));
                rateView.setText(degreeStr);
            } else if (bean.getIncreasingState() == 1) {
                rateView.setTextColor(Color.parseColor("#FFF93843"));
                rateView.setText("+" + degreeStr);
                progressBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.layer_index_regional_list_progress_up));
            }

            // Coverage is scaled the same way: "0.8" gives 80 out of 100.
            if (!TextUtils.isEmpty(bean.getCoveragePercentage())) {
                try {
                    float percent = Float.parseFloat(bean.getCoveragePercentage());
                    percentInt = (int) (percent * 100);
                } catch (NumberFormatException ne) {

                }
            }

            animateProgress(progressBar, percentInt);

            // On click, reports this bean's area id and name, as the other rows do.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, RegionalListAdapter.class);
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(bean.getAreaId(), bean.getRegionName());
                    }
                }
            });
        }
    }
}
