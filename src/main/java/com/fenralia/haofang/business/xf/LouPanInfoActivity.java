/*
 * Shows a building's information as groups of key/value rows. start serializes a BuildingInfo to
 * JSON in the "buildingInfo" extra, and setupViewsAndData parses it back and binds the outer
 * RecyclerView. LouPanInfoAdapter gives each group its own inner RecyclerView, driven by a
 * SubAdapter over that group's KeyValue rows. A row with detail text shows a help icon; clicking
 * it logs a statistics event and opens a dialog with that text. DividerDecoration draws lines
 * between the outer groups. As in the other activities, onCreate runs its body through a
 * PermissionAspect closure.
 */
package com.fenralia.haofang.business.xf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norronia.android.library.util.DensityUtil;
import com.norronia.android.library.util.JsonUtil;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.house.xf.BuildingInfo;
import com.fenralia.haofang.api.entity.house.xf.KeyValue;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.constant.StatEventKeyConfig;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.MarklessDetector;
import com.fenralia.haofang.widget.BasicDialog;
import com.fenralia.haofang.widget.IconFontView;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Instrumented
public class LouPanInfoActivity extends BaseActivity implements StatEventKeyConfig.StatNewHouseDetailInterface {
    /**
     * Built once by the static initializer and passed to Factory.makeJP on each onCreate.
     */
    private static JoinPoint.StaticPart onCreateStaticPart;

    RecyclerView recyclerView;

    static {
        initStaticParts();
    }

    // join point metadata for the woven aspects
    private static void initStaticParts() {
        Factory factory = new Factory("LouPanInfoActivity.java", LouPanInfoActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.business.xf.LouPanInfoActivity", "android.os.Bundle",
                        "savedInstanceState", "", "void"), 47);
    }

    /**
     * Order matters: super.onCreate, then the layout, then findViews, which assigns recyclerView
     * before setupViewsAndData binds it.
     */
    static final void performOnCreate(LouPanInfoActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.callSuperOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_loupan_info);
        activity.findViews();
        activity.setupViewsAndData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The body runs only through LouPanInfoActivity$AjcClosure1.run, reached from
        // PermissionAspect.onActivityCreate. Throwables are rethrown unchanged through rethrow.
        try {
            ActivityInfo.startTraceActivity(getClass().getName());
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.getInstance();
            Object[] state = {this, savedInstanceState, joinPoint};
            aspect.onActivityCreate(new LouPanInfoActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    protected void findViews() {
        super.findViews();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    /**
     * The object travels as a JSON string under "buildingInfo", the same key that
     * setupViewsAndData reads back.
     */
    public static void start(Context context, BuildingInfo buildingInfo) {
        Intent intent = new Intent(context, LouPanInfoActivity.class);
        intent.putExtra("buildingInfo", JsonUtil.toJSONString(buildingInfo));
        context.startActivity(intent);
    }

    /**
     * When the extra is missing, only the title bar is set up and the list stays empty.
     */
    void setupViewsAndData() {
        initPaLeftTitle(-1, null, -1, -1, R.string.string_ic_back);
        initPaTitle(R.string.loupan_info, null, -1);

        Intent intent = getIntent();
        String buildingInfoStr = intent.getStringExtra("buildingInfo");

        if (buildingInfoStr != null) {
            BuildingInfo  item = JsonUtil.parseObject(buildingInfoStr, BuildingInfo.class);
            bindBuildingInfo(item);
        }
    }

    /**
     * A null BuildingInfo or null group list leaves the RecyclerView with no adapter. The divider
     * uses a 16 dp left inset, no right inset and a 0.5 dp stroke.
     */
    private void bindBuildingInfo(BuildingInfo buildingInfo) {
        if(buildingInfo != null && buildingInfo.getList() != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new DividerDecoration(this, R.color.hfstd_color_divider, 16.0f , 0f, 0.5f));
            recyclerView.setAdapter(new LouPanInfoAdapter(this, buildingInfo.getList()));
        }
    }

    // rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Caches the key, value and help-icon views of one row, so binding does not search the view
     * tree again.
     */
    static class SubHolder extends RecyclerView.ViewHolder {
        public TextView keyView;
        public TextView valueView;
        public IconFontView helpIcon;

        public SubHolder(View itemView) {
            super(itemView);
            keyView = (TextView) itemView.findViewById(R.id.tv_key);
            valueView = (TextView) itemView.findViewById(R.id.tv_value);
            helpIcon = (IconFontView) itemView.findViewById(R.id.ifv_help);
        }
    }

    /**
     * Backs one group's inner list, one row per KeyValue.
     */
    static class SubAdapter extends RecyclerView.Adapter<SubHolder> {
        /**
         * Describes the HaofangStatisProxy.onEvent call made from the help-icon click.
         */
        private static JoinPoint.StaticPart detailClickStaticPart;

        private Context context;
        private ArrayList<KeyValue> items;

        static {
            initClickStaticPart();
        }

        private static void initClickStaticPart() {
            Factory factory = new Factory("LouPanInfoActivity.java", SubAdapter.class);
            detailClickStaticPart = factory.makeSJP("method-call",
                    factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                            "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 141);
        }

        public SubAdapter(Context context, ArrayList<KeyValue> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public SubHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(context).inflate(R.layout.item_loupan_info_sub_list, parent, false);

            return new SubHolder(view);
        }

        @Override
        public void onBindViewHolder(SubHolder holder, int position) {

            // A null list or null entry returns before any view is touched, so the holder keeps
            // whatever it showed before.
            if (items == null || items.get(position) == null) {
                return;
            }

            final KeyValue item = items.get(position);

            holder.keyView.setText(item.getKey());
            holder.valueView.setText(item.getValue());

            // Visibility is set in both branches because holders are reused across rows; a row
            // without detail text must hide an icon left visible by an earlier bind.
            if (TextUtils.isEmpty(item.getDetailInfo())) {
                holder.helpIcon.setVisibility(View.GONE);
            } else {
                holder.helpIcon.setVisibility(View.VISIBLE);
                holder.helpIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records the click with CrashTrail before logging the statistics event
                        // and opening the dialog.
                        CrashTrail.getInstance().onClickEventEnter(v, LouPanInfoActivity.class);
                        // A single key/value pair, ZDM → the row's key, sent with the event.
                        String[] eventArgs = {"ZDM", item.getKey()};
                        JoinPoint joinPoint = Factory.makeJP(detailClickStaticPart, this, null, "PA:XF_LPXX_DJZS", eventArgs);
                        MarklessDetector.getInstance().beforeStatisEvent(joinPoint);
                        HaofangStatisProxy.onEvent("PA:XF_LPXX_DJZS", eventArgs);
                        showDetailDialog(item);
                    }
                });
            }
        }

        /**
         * Shows the row key as the dialog title and its detail text as the message.
         */
        private void showDetailDialog(KeyValue item) {
            if (item == null) {
                return;
            }
            new BasicDialog(context, 8)
                .setTitle(item.getKey())
                .setMessage(item.getDetailInfo())
                .show();
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }
    }

    static class LouPanInfoHolder extends RecyclerView.ViewHolder{

        public RecyclerView subRecyclerView;

        public LouPanInfoHolder(View itemView) {
            super(itemView);
            subRecyclerView = (RecyclerView) itemView.findViewById(R.id.sub_recylerView);
        }
    }

    static class LouPanInfoAdapter extends RecyclerView.Adapter<LouPanInfoHolder> {

        private Context context;

        private ArrayList<ArrayList<KeyValue>> groups;

        public LouPanInfoAdapter(Context context, ArrayList<ArrayList<KeyValue>> groups) {
            this.context = context;
            this.groups = groups;
        }

        @Override
        public LouPanInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(context).inflate(R.layout.item_loupan_info_list, parent, false);
            return new LouPanInfoHolder(view);
        }

        /**
         * Each bind creates a new layout manager and SubAdapter for that group, so recycled
         * holders never keep an earlier group's rows. A null group gives an empty inner list.
         */
        @Override
        public void onBindViewHolder(LouPanInfoHolder holder, int position) {
            holder.subRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            holder.subRecyclerView.setAdapter(new SubAdapter(context, groups.get(position)));
        }

        @Override
        public int getItemCount() {
            // groups is non-null here, because bindBuildingInfo creates this adapter only when the
            // list is non-null.
            return groups.size();
        }
    }

    /**
     * Draws a horizontal line under every visible child except the last. The insets are in dp and
     * are converted to pixels on each draw.
     */
    private static class DividerDecoration extends RecyclerView.ItemDecoration {
        private Context context;
        private int color;
        private Paint paint;
        private float strokeWidth;
        private float leftMargin = 0.0f;
        private float rightMargin = 0.0f;

        public DividerDecoration(Context context, int color, float leftMargin, float rightMargin,  float strokeWidth) {
            this.context = context;
            // The color argument is a resource id; it is resolved to a colour value once, here.
            this.color = this.context.getResources().getColor(color);

            this.leftMargin = leftMargin;
            this.rightMargin = rightMargin;

            this.strokeWidth = strokeWidth;

            paint = new Paint();
            paint.setColor(this.color);
            // The stroke width is given in dp and converted to pixels, so 0.5 dp at density 2.0
            // comes to about 1 px.
            paint.setStrokeWidth(DensityUtil.dip2px(this.context, strokeWidth));
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDrawOver(c, parent, state);

            // For example, the 16 dp left inset becomes 48 px at density 3.0, and the right end is
            // the full width minus the converted right inset.
            int left = DensityUtil.dip2px(context, leftMargin);
            int right = parent.getWidth() - DensityUtil.dip2px(context, rightMargin);

            final int childCount = parent.getChildCount();

            for (int i = 0; i < childCount - 1; i++) {
                final View child = parent.getChildAt(i);

                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                final float top = child.getBottom() + params.bottomMargin;

                c.drawLine(left, top,  right, top, paint);
            }
        }
    }
}
