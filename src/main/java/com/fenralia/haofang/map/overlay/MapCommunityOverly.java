/*
 * Marker bubble view showing one line of text about a building, with a background that switches
 * between a normal and a selected bubble. Every constructor inflates the layout into the view, so
 * infoView and container are set before any setData or setSelect call. Each setData overload
 * formats its own arguments into that single text line.
 */
package com.fenralia.haofang.map.overlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofang.R;

import java.util.Locale;

public class MapCommunityOverly extends LinearLayout {
    public MapCommunityOverly(Context context) {
        super(context);
        initView(context);
    }

    public MapCommunityOverly(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MapCommunityOverly(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    TextView infoView;
    LinearLayout container;

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.layout_map_community_overly, null);
        infoView = (TextView) view.findViewById(R.id.tv_overly_info);
        container = (LinearLayout) view.findViewById(R.id.ll_map_community_overly);
        // Starts with the unselected look, the same as setSelect(false).
        container.setBackgroundResource(R.drawable.bubble_community);
        addView(view);
    }

    public void setData(String buildingName, int preSalePriceAvg, String priceUnit) {
        // For example, "Park", 12000, "unit" gives "Park (12000) unit"; Locale.CHINA fixes how the
        // integer is formatted.
        infoView.setText(String.format(Locale.CHINA, "%s (%d) %s", buildingName, preSalePriceAvg, priceUnit));
    }

    public void setData(String buildingName, String priceUnit) {
        infoView.setText(String.format(Locale.CHINA, "%s (%s)", buildingName, priceUnit));
    }

    public void setData(String buildingName) {
        infoView.setText(buildingName);
    }

    public void setData(String buildingName, int amount){
        // The amount follows the name after a space, with a fixed unit character appended.
        infoView.setText(String.format(Locale.CHINA, "%s %d套", buildingName, amount));
    }

    public  void setData(String buildingName, String price, int amount){
        infoView.setText(String.format(Locale.CHINA, "%s (%s) %d套", buildingName, price, amount));
    }


    /**
     * true shows the selected bubble; false goes back to the normal one set in initView.
     */
    public void setSelect(boolean flag) {
        container.setBackgroundResource(flag ? R.drawable.bubble_community_selected : R.drawable.bubble_community);
    }
}
