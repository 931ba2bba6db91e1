/*
 * Lets the user pick several images from the device's external image store, compresses the picks
 * and returns their file paths to the caller. onCreate hands its body to the permission aspect's
 * around advice through MultipleAlbumActivityOnCreateClosure, which calls back into
 * proceedOnCreate to build the views and run loadAlbumData. loadAlbumData fills the grid through
 * MultipleAlbumAdpter, which owns the selection flags. The complete button compresses the picks on
 * an io thread and returns them with RESULT_OK, while back returns RESULT_CANCELED.
 */
package com.fenralia.haofang.business.pub;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.norronia.android.library.helper.ImageHelper;
import com.norronia.android.library.util.BitmapUtils;
import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.http.depend.HttpRequest;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.core.aop.PermissionAspect;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 多图选择界面
 */
@Instrumented
public class MultipleAlbumActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Built once in the static initializer; each onCreate call combines it with the current
     * instance and bundle into the join point given to the aspect.
     */
    private static JoinPoint.StaticPart onCreateStaticPart;
    TextView pageLabelTv;
    TextView backTv;
    private MultipleAlbumAdpter adapter;
    GridView gridView;
    /**
     * Read from the max_selected_num_key extra; -1, kept when there are no extras or no key, means
     * any number of images may be picked.
     */
    private int maxSelectedNum = -1;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MultipleAlbumActivity.java", MultipleAlbumActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.business.pub.MultipleAlbumActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 56);
    }

    /**
     * Runs only when the aspect's advice proceeds. super.onCreate must come first, setContentView
     * before findViews so the lookups find views, and loadAlbumData last because it uses those
     * views.
     */
    static final void proceedOnCreate(MultipleAlbumActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.callSuperOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_mul_album);
        activity.findViews();
        activity.loadAlbumData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // If anything inside throws, the end trace call is skipped and the Throwable leaves
        // through rethrow unchanged, so checked exceptions escape without a throws clause.
        try {
            ActivityInfo.startTraceActivity(getClass().getName());
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            // Keep the order activity, bundle, join point: the closure's run casts these entries
            // by index.
            Object[] closureState = {this, savedInstanceState, joinPoint};
            // the real onCreate body runs inside the aspect's around advice
            aspect.checkPermission(new MultipleAlbumActivityOnCreateClosure(closureState).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    protected void findViews() {
        super.findViews();
        gridView = (GridView) this.findViewById(R.id.multiple_gv);
        pageLabelTv = (TextView) this.findViewById(R.id.page_label_tv);
        backTv = (TextView) this.findViewById(R.id.back_tv);
    }

    void loadAlbumData() {
        bindClickListeners();
        backTv.setText(R.string.string_ic_back_new);
        backTv.setTextColor(0xFFFA5728);
        // Never null, because a failing query leaves the list empty; with no images the adapter is
        // still created with zero cells, and compressImages relies on it existing.
        List<String> imagePaths = queryImagePaths();

        Bundle b = this.getIntent().getExtras();
        if (null != b) {
            maxSelectedNum = b.getInt("max_selected_num_key", -1);
        }

        // With limit 3 the label starts as "可选择3张"; without a limit it shows the no_choose text.
        if(maxSelectedNum < 0){
            pageLabelTv.setText(this.getString(R.string.no_choose));
        }else {
            pageLabelTv.setText("可选择" + maxSelectedNum + "张");
        }

        if (null != imagePaths) {
            adapter = new MultipleAlbumAdpter(imagePaths, this);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    CrashTrail.getInstance().onItemClickEnter(view,position, MultipleAlbumActivity.class);
                    // No limit: every tap toggles the cell, and the label shows the count, "已选择2张"
                    // after two picks, or the no_choose text once all picks are undone.
                    if(maxSelectedNum == -1){
                        adapter.toggleSelection(position, view);

                        int size = adapter.getSelectedCount();
                        if(0 == size){
                            pageLabelTv.setText(MultipleAlbumActivity.this.getString(R.string.no_choose));
                        }else {
                            pageLabelTv.setText("已选择" + size + "张");
                        }
                    }else{
                        // With a limit, undoing a pick is always allowed, but a new pick is
                        // ignored once the count reaches the limit: with limit 3 and three picked,
                        // tapping an unpicked cell changes nothing and the label stays "3/3".
                        if(adapter.isSelected(position)){
                            adapter.toggleSelection(position, view);
                        }else{
                            if(adapter.getSelectedCount() < maxSelectedNum){
                                adapter.toggleSelection(position, view);
                            }
                        }

                        int size = adapter.getSelectedCount();
                        pageLabelTv.setText(size + "/" + maxSelectedNum);
                    }
                }
            });
        }


    }

    private void bindClickListeners() {
        findViewById(R.id.back_tv).setOnClickListener(this);
        findViewById(R.id.mul_album_complete).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v,this);
        switch (v.getId()) {
            case R.id.back_tv:
                onBackClicked();
                break;
            case R.id.mul_album_complete:
                onCompleteClicked();
                break;
        }
    }

    /**
     * Also used by onBackPressed, so the back text and the system back key both end with
     * RESULT_CANCELED and no data.
     */
    void onBackClicked() {
        this.setResult(RESULT_CANCELED);
        finish();
    }

    void onCompleteClicked() {
        showLoadingProgress(R.string.mul_album_compress);
        this.compressImages();
    }

    /**
     * Copies the selected paths on the calling thread, then works on an io scheduler thread. Each
     * path is decoded by decodeSampledBitmap with 675 and 900, turned by the angle BitmapUtils
     * reports for it, and written by compressToFile with 500. Its file is kept only if non-empty.
     */
    void compressImages() {
        final ArrayList<String> selectedPaths = adapter.getSelectedPaths();
        Flowable.just((Context) this)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Context>() {
                    @Override
                    public void accept(Context value) throws Exception {
                        ArrayList<String> compressed = new ArrayList();
                        ImageHelper imgHelper = ImageHelper.getInstance(value);

                        Bitmap bmp = null;
                        for (String imgPath : selectedPaths) {
                            try {
                                bmp = imgHelper.decodeSampledBitmap(imgPath, 675, 900);
                                int degree = BitmapUtils.getBitmapDegree(imgPath);
                                // Skipped for angle 0 or a failed decode; createBitmap with the
                                // rotate matrix returns a new bitmap, so at 90 degrees a 600x800
                                // image becomes 800x600.
                                if(degree != 0 && null != bmp){
                                    Matrix m = new Matrix();
                                    m.postRotate(degree);
                                    bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),  bmp.getHeight(), m, true);
                                }
                                // Failed decodes and empty output files are dropped, so the
                                // returned list can be shorter than the selection, or empty.
                                if(null != bmp){
                                    File file = imgHelper.compressToFile(bmp, 500);
                                    bmp.recycle();
                                    if (file.length() > 0) {
                                        compressed.add(file.getAbsolutePath());
                                    }
                                }
                            } catch (HttpRequest.HttpRequestException e) {
                                e.printStackTrace();
                            }
                        }

                        closeLoadingProgress();
                        showSelectedPhotos(compressed);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable value) throws Exception {
                        value.printStackTrace();
                        closeLoadingProgress();
                    }
                });
    }

    /**
     * Sets RESULT_OK with the list under file_path_key even when it is empty, then finishes.
     */
    void showSelectedPhotos(ArrayList<String> compressed) {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("file_path_key", compressed);
        this.setResult(RESULT_OK, intent);

        finish();
    }

    /**
     * Reads the DATA column of external images with no filter and no sort order, and walks the
     * rows from last to first, skipping empty paths. On an exception it returns what was collected
     * so far, and the cursor is closed in finally.
     */
    private List<String> queryImagePaths() {
        List<String> imagePaths = new ArrayList<>();
        Cursor cursor = null;
        try {
            Uri imgUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] projection = new String[]{
                    MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
            cursor = getContentResolver().query(imgUri, projection, null, null, null);
            if (null != cursor && cursor.moveToLast()) {
                do {
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    DevUtil.v("Mira", "path = " + path);
                    if (!TextUtils.isEmpty(path)) {
                        imagePaths.add(path);
                    }
                } while (cursor.moveToPrevious());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return imagePaths;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        this.onBackClicked();
    }

    // rethrows any Throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown while the compiler sees no
        // checked exception; the RuntimeException return type only lets callers write throw
        // rethrow(...).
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
