/*
 * Shows traffic info inside a fragment: the host passes an EstateTraffice through setTraffic, and
 * bindTraffic fills the views from it in both onViewCreated and initViews. Subway entries are
 * joined one per line, the bus text is wrapped to the view's width after its first layout, and an
 * empty section is hidden along with lineView.
 */
package com.fenralia.haofang.business.house.community;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.community.EstateTraffice;
import com.fenralia.haofang.base.BaseFragment;

/**
 * 楼盘交通界面
 */
public class HouseTrafficeFragment extends BaseFragment {
    LinearLayout metroLayout;
    private LinearLayout busLayout;
    private TextView metroView;
    private TextView busView;
    private TextView lineView;

    /**
     * Must be set through setTraffic before the views are bound; while it is null, bindTraffic
     * leaves the layout as inflated.
     */
    private EstateTraffice traffic;

    // 由 HouseTrafficeFragment_ 绑定
    LinearLayout busLineLayout;
    TextView metroTextView;
    TextView busLineTextView;
    TextView lineTextView;

    public void setTraffic(EstateTraffice traffic){
        this.traffic = traffic;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The base class may supply the view; this layout is inflated only when it returns null.
        if(view == null){
            view = inflater.inflate(R.layout.activity_traffice_info, container, false);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

            metroLayout = (LinearLayout)view.findViewById(R.id.llayout_traffice_metro);
            busLayout  = (LinearLayout)view.findViewById(R.id.llayout_traffice_busline);
            metroView = (TextView) view.findViewById(R.id.tv_traffice_metro);
            busView = (TextView) view.findViewById(R.id.tv_traffice_busline);
            lineView = (TextView)view.findViewById(R.id.tv_traffice_line);

            // The view references must be in place first, since bindTraffic writes into them.
            bindTraffic();
    }


    /**
     * Called by HouseTrafficeFragment_ once its fields are bound; fills the views from the traffic
     * info as onViewCreated does.
     */
    void initViews() {
        bindTraffic();
    }

    void bindTraffic() {
        if (traffic != null) {
            if(!traffic.getSubway().isEmpty()){
                // Entries are joined with newlines, e.g. ["L1","L2"] becomes "L1\nL2".
                String metroStr = traffic.getSubway().get(0);
                for (int i = 1; i < traffic.getSubway().size(); i++ ){
                    metroStr += "\n" + traffic.getSubway().get(i) ;
                }
                metroView.setText(metroStr);
            }else{
                metroLayout.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(traffic.getBus())){
                busView.setText(traffic.getBus()) ;
                busView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed on the first call so the wrap runs once, after layout has given
                        // busView a width; before that, getWidth is 0.
                        busView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        busView.setText(wrapTextToWidth(busView));
                    }
                });
            }else{
                busLayout.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
            }
        }


    }


    /**
     * Breaks each paragraph wider than the view's inner width into lines, character by character,
     * and keeps a lone character that is too wide on its own line. With a width of 100 and
     * characters 30 wide, "abcd" becomes "abc\nd". The newline added after the last paragraph is
     * dropped unless the input ended with one.
     */
    private String wrapTextToWidth(TextView tv) {
        String text = tv.getText().toString();
        Paint paint = tv.getPaint();
        float maxWidth = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight();
        text = text.replaceAll("\r","");
        String[] paragraphs = text.split("\n");
        StringBuilder sb1 = new StringBuilder();
        for (String para : paragraphs) {
            if (paint.measureText(para) <= maxWidth) {
                sb1.append(para);
            } else {
                float desiredWidth = 0;
                for (int i = 0; i != para.length(); ++i) {
                    char c = para.charAt(i);
                    float charWidth = paint.measureText(String.valueOf(c));
                    desiredWidth += charWidth;
                    if (desiredWidth <= maxWidth || desiredWidth == charWidth) {
                        sb1.append(c);
                    } else {
                        sb1.append("\n");
                        // Retries the overflowing character on the fresh line.
                        --i;
                        desiredWidth = 0;
                    }
                }
            }
            sb1.append("\n");
        }

        if (!text.endsWith("\n")) {
            sb1.deleteCharAt(sb1.length() - 1);
        }

        return sb1.toString();
    }
}
