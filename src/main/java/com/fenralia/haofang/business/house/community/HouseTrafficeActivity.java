/*
 * Shows an estate's traffic info read from the "trafficebean" extra: subway lines one per line,
 * and a bus text wrapped by hand to the view's width once layout has given it one. start builds
 * the intent for HouseTrafficeActivity_. onCreate passes a TrafficeOnCreateClosure to
 * PermissionAspect, and its run leads to runOnCreate, which creates the activity, sets the layout,
 * finds the views and fills them, in that order. A section with no data is hidden together with
 * lineView.
 */
package com.fenralia.haofang.business.house.community;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.community.EstateTraffice;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.core.aop.PermissionAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 楼盘交通界面
 */
public class HouseTrafficeActivity extends BaseActivity {
    LinearLayout metroLayout;
    private LinearLayout busLayout;
    private TextView metroView;
    private TextView busView;
    private TextView lineView;

    /**
     * Null until initPage reads it, which is how initViews tells a first call from a later one.
     */
    private EstateTraffice traffic;

    // 由 HouseTrafficeActivity_ 绑定
    LinearLayout busLineLayout;
    TextView metroTextView;
    TextView busLineTextView;
    TextView lineTextView;

    /**
     * Opens the traffic page for the given traffic info, which initPage reads from "trafficebean".
     */
    public static void start(Context context, EstateTraffice traffic) {
        // The intent targets HouseTrafficeActivity_, not this class.
        Intent intent = new Intent(context, HouseTrafficeActivity_.class);
        intent.putExtra("trafficebean", traffic);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            PermissionAspect.getInstance().onActivityCreate(new TrafficeOnCreateClosure(new Object[]{this,savedInstanceState,Factory.makeJP(onCreateJoinPoint,this,this,savedInstanceState)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static JoinPoint.StaticPart onCreateJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("HouseTrafficeActivity.java", HouseTrafficeActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.business.house.community.HouseTrafficeActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 34);
    }

    /**
     * setContentView must come before findViews, and findViews before initPage, which writes into
     * the views that were found.
     */
    final static void runOnCreate(HouseTrafficeActivity instance, Bundle savedInstanceState, JoinPoint joinPoint) {
        instance.superOnCreate(savedInstanceState);
        instance.setContentView(R.layout.activity_traffice_info);
        instance.findViews();
        instance.initPage();
    }

    /**
     * Lets the static runOnCreate reach the base class's onCreate, because super calls work only
     * inside instance methods.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // Rethrows any throwable from the woven advice without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    protected void findViews() {
        super.findViews();
        metroLayout = (LinearLayout)findViewById(R.id.llayout_traffice_metro);
        busLayout  = (LinearLayout)findViewById(R.id.llayout_traffice_busline);
        metroView = (TextView) findViewById(R.id.tv_traffice_metro);
        busView = (TextView) findViewById(R.id.tv_traffice_busline);
        lineView = (TextView)findViewById(R.id.tv_traffice_line);
    }

    void initPage() {
        initPaLeftTitle(-1, null, -1, -1, R.string.string_ic_back);
        initPaTitle(R.string.traffic_message, null, -1);
        traffic = getIntent().getParcelableExtra("trafficebean");

        // Joins the subway entries with newlines, so ["L1","L2","L3"] becomes "L1\nL2\nL3".
        if(!traffic.getSubway().isEmpty()){
            String metroStr = traffic.getSubway().get(0);
            for (int i = 1; i < traffic.getSubway().size(); i++ ){
                metroStr += "\n" + traffic.getSubway().get(i) ;
            }
            metroView.setText(metroStr);
        }else{
            // lineView is hidden whenever either section is empty.
            metroLayout.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(traffic.getBus())){
            busView.setText(traffic.getBus()) ;
            // Wrapping waits for layout because getWidth is 0 before it. This listener stays
            // registered, and rewrapping text already wrapped at the same width returns it
            // unchanged.
            busView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    busView.setText(wrapTextToWidth(busView));
                }
            });
        }else{
            busLayout.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }

    }

    /**
     * Called by HouseTrafficeActivity_ after each of its setContentView calls. The first call comes
     * before initPage and does nothing; a later one fills the new view tree again from the intent.
     */
    void initViews() {
        if (traffic == null) {
            return;
        }
        findViews();
        initPage();
    }

    /**
     * Inserts line breaks so each line fits the view's inner width, measured with the view's own
     * Paint. Paragraphs that fit are kept whole, and longer ones are filled character by
     * character. With an inner width of 100 and characters 30 wide, "abcd" becomes "abc\nd": a, b
     * and c reach 90, d would reach 120, so a break is added and d starts the next line.
     */
    private String wrapTextToWidth(TextView tv) {
        String text = tv.getText().toString();
        Paint paint = tv.getPaint();
        float maxWidth = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight();
        // Removing carriage returns lets "\r\n" line ends split like a plain "\n".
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
                    // The second test keeps a lone character that is wider than the line, so each
                    // line takes at least one character and the loop always advances.
                    if (desiredWidth <= maxWidth || desiredWidth == charWidth) {
                        sb1.append(c);
                    } else {
                        sb1.append("\n");
                        // Steps back so the character that overflowed is measured again at the
                        // start of the new line.
                        --i;
                        desiredWidth = 0;
                    }
                }
            }
            // Restores the newline that split removed after each paragraph, which leaves one extra
            // at the end.
            sb1.append("\n");
        }

        // Drops that extra trailing newline unless the input itself ended with one.
        if (!text.endsWith("\n")) {
            sb1.deleteCharAt(sb1.length() - 1);
        }

        return sb1.toString();
    }
}
