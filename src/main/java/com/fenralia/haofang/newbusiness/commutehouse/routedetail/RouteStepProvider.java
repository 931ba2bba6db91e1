/*
 * Renders one step of a commute route as a list row for MultiTypeAdapter. The provider inflates
 * view_route_step and wraps it in StepViewHolder, which looks up its child views once. On each
 * bind, the holder casts the item to RouteStepBean and picks a display from its type code, 1 to 7.
 * Each known code chooses between the normal layout and the walk layout. The normal cases set the
 * visibility of every child they rely on, because a recycled holder keeps whatever an earlier bind
 * left, and setLineHeight resizes the connector line from a dp value.
 */
package com.fenralia.haofang.newbusiness.commutehouse.routedetail;

import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.map.RouteStepBean;
import com.fenralia.haofang.newbusiness.commutehouse.util.DistanceUtil;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;
import com.fenralia.haofang.widget.MultiTypeAdapter;

public class RouteStepProvider extends MultiTypeAdapter.ItemViewProvider {

    @Override
    protected MultiTypeAdapter.ItemHolder onCreateHolder(LayoutInflater layoutInflater, ViewGroup container) {
        // Delegates to the protected createViewHolder, which a subclass may override to return
        // another StepViewHolder.
        return createViewHolder(layoutInflater, container);
    }

    protected StepViewHolder createViewHolder(LayoutInflater layoutInflater, ViewGroup container) {
        // With attachToRoot false, inflate returns the row itself rather than the container and
        // leaves attaching it to the list.
        return new StepViewHolder(layoutInflater.inflate(R.layout.view_route_step, container, false));
    }

    public static class StepViewHolder extends MultiTypeAdapter.ItemHolder {

        /**
         * Shown for every type except 5, which shows walkLayout instead; an unknown type leaves
         * both layouts as they were.
         */
        private final View normalLayout;
        private final View walkLayout;

        private final TextView icon;
        private final TextView title;
        /**
         * Connector whose height setLineHeight sets: 24 dp for types 1, 3 and 7, and 64 dp for
         * type 4. It is hidden for types 2 and 6.
         */
        private final View line;

        /**
         * Second icon: type 4 shows it with the subway glyph, and type 7 shows it as the end
         * marker in place of icon.
         */
        private final TextView iconBottom;
        private final TextView subLine;
        private final TextView duration;
        private final TextView titleBottom;

        private final TextView walkText;
        private final TextView iconWalk;

        public StepViewHolder(View itemView) {
            super(itemView);

            normalLayout = itemView.findViewById(R.id.normal_layout);
            walkLayout = itemView.findViewById(R.id.walk_layout);

            icon = (TextView) itemView.findViewById(R.id.tv_icon);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            line = itemView.findViewById(R.id.line);

            iconBottom = (TextView) itemView.findViewById(R.id.tv_icon_bottom);
            subLine = (TextView) itemView.findViewById(R.id.tv_sub_line);
            duration = (TextView) itemView.findViewById(R.id.tv_duration);
            titleBottom = (TextView) itemView.findViewById(R.id.tv_title_bottom);

            walkText = (TextView) itemView.findViewById(R.id.tv_walk_text);
            iconWalk = (TextView) itemView.findViewById(R.id.tv_icon_walk);
        }

        @Override
        protected void onConvert(Object data) {
            // The cast throws ClassCastException if this provider is registered for items that are
            // not RouteStepBean.
            RouteStepBean stepBean = (RouteStepBean) data;
            bindStep(stepBean);
        }

        protected void bindStep(RouteStepBean data) {

            // Type codes: 1 start label with line, 2 end label without line, 3 HTML main text with
            // the route glyph, 4 segment with subway glyphs, sub line, duration and bottom text, 5
            // walk row, 6 start label without line, 7 end label in the bottom position.
            switch (data.getType()) {
                case 1: {
                    normalLayout.setVisibility(View.VISIBLE);
                    walkLayout.setVisibility(View.GONE);

                    subLine.setVisibility(View.GONE);
                    duration.setVisibility(View.GONE);
                    titleBottom.setVisibility(View.GONE);
                    iconBottom.setVisibility(View.GONE);

                    icon.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                    // The height must be set in each case that shows the line. Type 4 stretches it
                    // to 64 dp, and a recycled holder would otherwise keep the taller line.
                    setLineHeight(24);

                    IconFontUtil.setIconTextColor(itemView.getContext(), "#7ED321", icon, R.string.string_ic_route_circle);

                    title.setVisibility(View.VISIBLE);
                    title.setText("起点");
                    title.setTextColor(Color.parseColor("#333333"));
                    // setTextSize(float) takes sp, so the title is 15 sp. Type 3 drops it to 14
                    // sp, so each case sets the size again on a reused holder.
                    title.setTextSize(15);

                    break;
                }
                case 2: {
                    normalLayout.setVisibility(View.VISIBLE);
                    walkLayout.setVisibility(View.GONE);

                    subLine.setVisibility(View.GONE);
                    duration.setVisibility(View.GONE);
                    titleBottom.setVisibility(View.GONE);

                    icon.setVisibility(View.VISIBLE);
                    iconBottom.setVisibility(View.GONE);
                    // No line follows the end point, so setLineHeight is skipped; the old height
                    // has no effect while the line is gone.
                    line.setVisibility(View.GONE);
                    IconFontUtil.setIconTextColor(itemView.getContext(), "#D0021B", icon, R.string.string_ic_route_circle);
                    
                    title.setVisibility(View.VISIBLE);
                    title.setText("终点");
                    title.setTextColor(Color.parseColor("#333333"));
                    title.setTextSize(15);

                    break;
                }
                case 3: {
                    normalLayout.setVisibility(View.VISIBLE);
                    walkLayout.setVisibility(View.GONE);

                    subLine.setVisibility(View.GONE);
                    duration.setVisibility(View.GONE);
                    titleBottom.setVisibility(View.GONE);
                    icon.setVisibility(View.VISIBLE);
                    iconBottom.setVisibility(View.GONE);
                    line.setVisibility(View.VISIBLE);
                    setLineHeight(24);

                    IconFontUtil.setIconTextColor(itemView.getContext(), "#999999", icon, R.string.string_ic_route);

                    title.setVisibility(View.VISIBLE);
                    // Only this case parses mainText with Html.fromHtml, so markup in it renders
                    // as styling; types 4 and 5 set mainText as plain text.
                    title.setText(Html.fromHtml(data.getMainText()));
                    title.setTextColor(Color.parseColor("#666666"));
                    title.setTextSize(14);

                    break;
                }
                case 4: {
                    normalLayout.setVisibility(View.VISIBLE);
                    walkLayout.setVisibility(View.GONE);

                    subLine.setVisibility(View.VISIBLE);
                    duration.setVisibility(View.VISIBLE);
                    titleBottom.setVisibility(View.VISIBLE);
                    iconBottom.setVisibility(View.VISIBLE);

                    icon.setVisibility(View.VISIBLE);

                    line.setVisibility(View.VISIBLE);
                    // 64 dp in this case, against 24 dp for types 1, 3 and 7, which all set their
                    // own height again.
                    setLineHeight(64);

                    title.setVisibility(View.VISIBLE);
                    title.setText(data.getMainText());
                    title.setTextColor(Color.parseColor("#333333"));
                    title.setTextSize(15);

                    subLine.setText(data.getSubLine());
                    duration.setText(data.getDuration());
                    titleBottom.setText(data.getBottomText());

                    // Both icons get the same subway glyph and colour, at the top and bottom of
                    // the segment.
                    IconFontUtil.setIconTextColor(itemView.getContext(), "#666666", icon, R.string.string_icon_subway);
                    IconFontUtil.setIconTextColor(itemView.getContext(), "#666666", iconBottom, R.string.string_icon_subway);

                    break;
                }
                case 5: {
                    // Only walkLayout, iconWalk and walkText are touched here; every other view
                    // keeps its state from the previous bind.
                    normalLayout.setVisibility(View.GONE);
                    walkLayout.setVisibility(View.VISIBLE);
                    IconFontUtil.setIconTextColor(itemView.getContext(), "#999999", iconWalk, R.string.string_icon_walk);
                    walkText.setText(data.getMainText());
                    break;
                }
                case 6: {
                    normalLayout.setVisibility(View.VISIBLE);
                    walkLayout.setVisibility(View.GONE);

                    subLine.setVisibility(View.GONE);
                    duration.setVisibility(View.GONE);
                    titleBottom.setVisibility(View.GONE);
                    iconBottom.setVisibility(View.GONE);
                    icon.setVisibility(View.VISIBLE);
                    // Same as type 1 except that the line is hidden, so no height is set.
                    line.setVisibility(View.GONE);

                    IconFontUtil.setIconTextColor(itemView.getContext(), "#7ED321", icon, R.string.string_ic_route_circle);

                    title.setVisibility(View.VISIBLE);
                    title.setText("起点");
                    title.setTextColor(Color.parseColor("#333333"));
                    title.setTextSize(15);

                    break;
                }
                case 7: {
                    normalLayout.setVisibility(View.VISIBLE);
                    walkLayout.setVisibility(View.GONE);

                    subLine.setVisibility(View.GONE);
                    duration.setVisibility(View.GONE);

                    titleBottom.setVisibility(View.VISIBLE);
                    // Unlike type 2, the end label goes into titleBottom beside iconBottom, while
                    // title and icon are hidden.
                    title.setVisibility(View.GONE);
                    icon.setVisibility(View.GONE);
                    iconBottom.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                    setLineHeight(24);

                    IconFontUtil.setIconTextColor(itemView.getContext(), "#D0021B", iconBottom, R.string.string_ic_route_circle);

                    titleBottom.setText("终点");
                    titleBottom.setTextColor(Color.parseColor("#333333"));
                    titleBottom.setTextSize(15);

                    break;
                }
                // Any other code changes nothing, so the row shows whatever the previous bind
                // left.
                default:

            }
        }

        private void setLineHeight(int pixels) {
            // The argument is a dp value: DistanceUtil.dpToPx converts it with the item's context
            // before it becomes the height. Passing the edited params back through setLayoutParams
            // makes the view request a new layout, which changing the field alone would not.
            ViewGroup.LayoutParams params = line.getLayoutParams();
            params.height = DistanceUtil.dpToPx(itemView.getContext(), pixels);
            line.setLayoutParams(params);
        }
    }
}
