/*
 * Shows a list of image URLs full-screen in a ScalableViewPagerFragment from a chosen position,
 * and hands the list back to the caller on back. onCreate routes its body through the permission
 * aspect's around advice via SingleAlbumActivityOnCreateClosure. When the advice proceeds,
 * proceedOnCreate sets the layout, finds views and runs setupViews. setupViews shows the album
 * only when the delivered URL count equals the declared total, and showAlbum shows a toast and
 * calls finish when there are no URLs.
 */
package com.fenralia.haofang.business.pub;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.pub.fragment.ScalableViewPagerFragment;
import com.fenralia.haofang.constant.StatEventKeyConfig;
import com.fenralia.haofang.core.aop.PermissionAspect;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 单张大图显示
 */
@Instrumented
@Route(path = "/view/commonSingleAlbum")
public class SingleAlbumActivity extends BaseActivity implements StatEventKeyConfig.StatSingleAlbumInterface{

    /**
     * Built once in the static initializer; each onCreate call combines it with the current
     * instance and bundle into the join point given to the aspect.
     */
    private static JoinPoint.StaticPart onCreateStaticPart;
    private ScalableViewPagerFragment pagerFragment;
    private ArrayList<String> imageUrls;
    /**
     * Declared image count from the intent, used only to compare with the delivered list's size.
     */
    private int totalImageNum;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SingleAlbumActivity.java", SingleAlbumActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.business.pub.SingleAlbumActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 32);
    }

    /**
     * Starts SingleAlbumActivity_ rather than this class; the total, URL and position keys match
     * those setupViews reads.
     */
    public static void start(Context context, int type, int id, int totalNum, ArrayList<String> imageUrls,
                             int position) {
        Intent intent = new Intent(context, SingleAlbumActivity_.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        intent.putExtra("image_total_num", totalNum);
        intent.putStringArrayListExtra("image_urls", imageUrls);
        intent.putExtra("current_image_position", position);
        context.startActivity(intent);
    }

    /**
     * Runs when the aspect's advice proceeds; setupViews comes last because showAlbum places the
     * pager into the layout's single_album_fl container.
     */
    static final void proceedOnCreate(SingleAlbumActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.callSuperOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_single_album);
        activity.findViews();
        activity.setupViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // If anything inside throws, the end trace call is skipped and the Throwable leaves
        // through rethrow unchanged.
        try {
            ActivityInfo.startTraceActivity(getClass().getName());
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            // Keep the order activity, bundle, join point: the closure's run casts these entries
            // by index.
            Object[] closureState = {this, savedInstanceState, joinPoint};
            // the real onCreate body runs inside the aspect's around advice
            aspect.checkPermission(new SingleAlbumActivityOnCreateClosure(closureState).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void onBackPressed() {
        // Returns the current list, which setImageUrls can replace, with RESULT_OK;
        // RESULT_CANCELED is set only when the list is null. The result is set before
        // super.onBackPressed finishes the activity.
        if (imageUrls != null) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("file_path_key", imageUrls);
            this.setResult(RESULT_OK, intent);
        } else {
            this.setResult(RESULT_CANCELED);
        }

        super.onBackPressed();
    }

    /**
     * Example: total 5 with 5 URLs shows the album at the given position; total 5 with 3 URLs
     * shows nothing, with no toast and no finish. Total 0 with no list gives 0 == 0, so showAlbum
     * runs, shows the toast and calls finish.
     */
    void setupViews() {
        Intent intent = getIntent();
        int curPosition = intent.getIntExtra("current_image_position", 0);
        totalImageNum = intent.getIntExtra("image_total_num", 0);
        imageUrls = intent.getStringArrayListExtra("image_urls");
        int curImageNum = (imageUrls != null) ? imageUrls.size() : 0;
        if (totalImageNum == curImageNum) {
            showAlbum(imageUrls, curPosition);
        }
    }


    private void showAlbum(ArrayList<String> imageUrls, int curPosition) {
        // A non-empty argument replaces the field; otherwise the field's current value is used.
        if (imageUrls != null && imageUrls.size() != 0) {
            this.imageUrls = imageUrls;
        }
        if (this.imageUrls == null || this.imageUrls.size() == 0) {
            showToast(getString(R.string.warning_error_data));
            finish();
        }

        // The caller's image size (-1 when not given) and a null desc are passed through. The start
        // position is not range-checked here.
        pagerFragment = createPagerFragment(this.imageUrls, curPosition, getIntent().getIntExtra("key_big_image_width", -1),
                getIntent().getIntExtra("key_big_image_height", -1), null);
        // Title bar and indicator are always on; delete is shown only when the caller sets
        // key_is_display_dlete.
        pagerFragment.setShowTitleBar(true);
        pagerFragment.setAutoIndicator(true);
        pagerFragment.setShowDelete(getIntent().getBooleanExtra("key_is_display_dlete", false));

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace removes any fragment already in the container, and commit schedules the change
        // rather than applying it at once.
        ft.replace(R.id.single_album_fl, pagerFragment);
        ft.commit();
    }


    /**
     * Width and height are passed under the same keys this activity reads from its own intent;
     * isShowIndicate is always true.
     */
    private ScalableViewPagerFragment createPagerFragment(ArrayList<String> urls, int selectedPos,
                                                          int width, int height, String desc) {
        ScalableViewPagerFragment pagerFragmet = new ScalableViewPagerFragment();
        Bundle args = new Bundle();
        args.putStringArrayList("image_urls", urls);
        args.putInt("current_position", selectedPos);
        args.putInt("key_big_image_height", height);
        args.putInt("key_big_image_width", width);
        args.putString("desc", desc);
        args.putBoolean("isShowIndicate", true);
        pagerFragmet.setArguments(args);

        return pagerFragmet;
    }

    /**
     * Replaces the list onBackPressed returns; null makes back return RESULT_CANCELED.
     */
    public void setImageUrls(ArrayList<String> urls) {
        this.imageUrls = urls;
    }

    // rethrows any Throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown while the compiler sees no
        // checked exception.
        throw (T) thrown;
    }

    /**
     * Lets the static proceedOnCreate reach BaseActivity.onCreate, since super cannot be used from
     * a static method.
     */
    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
