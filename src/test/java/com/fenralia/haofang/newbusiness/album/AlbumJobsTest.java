package com.fenralia.haofang.newbusiness.album;

import static com.fenralia.haofang.business.usercenter.AccountJobsTest.route;
import static com.fenralia.haofang.business.usercenter.AccountJobsTest.start;
import static com.fenralia.haofang.business.usercenter.AccountJobsTest.text;
import static com.fenralia.haofang.business.usercenter.UserCentreJobsTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofang.R;
import com.fenralia.haofang.StandIn;
import com.fenralia.haofang.business.common.BigImageActivity;
import com.fenralia.haofang.business.common.BigImageActivity_;
import com.fenralia.haofang.business.pub.MultipleAlbumActivity_;
import com.fenralia.haofang.business.pub.SingleAlbumActivity_;
import com.fenralia.haofang.crop.Crop;
import com.fenralia.haofang.crop.CropImageActivity;
import com.fenralia.haofang.server.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Job 27, albums and images: album list and album pages, single album, picking pictures, big image, crop. */
@RunWith(RobolectricTestRunner.class)
public class AlbumJobsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.setUp();
    }

    private static File picture(int width, int height) throws Exception {
        File file = File.createTempFile("pic", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static RecyclerView cells(Activity list) {
        RecyclerView rows = list.findViewById(R.id.album_list_main_rv);
        return rows.getLayoutManager() instanceof android.support.v7.widget.GridLayoutManager ? rows
                : (RecyclerView) rows.getChildAt(0).findViewById(R.id.item_album_list_sub_rv);
    }

    /**
     * A new home's album as its detail opens it (type 1 with the project id): categories from the
     * stand-in; a tap on the second picture opens the album page there, which loads again and
     * shows that picture's title and place.
     */
    @Test
    public void newHomeAlbumListToAlbum() throws Exception {
        Activity list = start(route(ARouter.getInstance().build("/view/newHouseAlbumList")
                .withInt("extra_type", 1).withInt("extra_image_position", 0).withInt("extra_loupan_id", 101)));
        StandIn.waitFor(() -> text(list).contains("效果图(2)"));
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET api.housing.example/hf/2.0/xf/lp/img?id=101")));
        StandIn.waitFor(() -> cells(list).getChildCount() == 2);
        cells(list).getChildAt(1).performClick();
        Intent open = next(list);
        assertEquals(AlbumActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("key_result_iposition", -1));
        assertEquals(1, open.getIntExtra("key_result_icat", -1));

        Activity album = start(open);
        StandIn.waitFor(() -> text(album).contains("效果图2"));
        assertTrue(text(album), text(album).contains("2/2") && text(album).contains("效果图(2)"));
    }

    /** A community's pictures (type 2 with the URL list): a grid; a tap opens the album page on that picture of the list. */
    @Test
    public void communityPicturesToSinglePager() throws Exception {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("http://img.example/1.png", "http://img.example/2.png", "http://img.example/3.png"));
        Activity list = start(route(ARouter.getInstance().build("/view/newHouseAlbumList")
                .withInt("extra_type", 2).withInt("extra_image_position", 0).withStringArrayList("extra_all_single_list", urls)));
        StandIn.waitFor(() -> cells(list).getChildCount() == 3);
        cells(list).getChildAt(2).performClick();
        Intent open = next(list);
        assertEquals(2, open.getIntExtra("key_result_iposition", -1));
        Activity album = start(open);
        assertTrue(text(album), text(album).contains("3/3"));
    }

    /** Pictures of a comment (route /view/commonSingleAlbum): shown from the given one; back hands the list back. */
    @Test
    public void singleAlbumShowsAndHandsBack() throws Exception {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("http://img.example/1.png", "http://img.example/2.png"));
        Activity single = start(route(ARouter.getInstance().build("/view/commonSingleAlbum").withInt("current_image_position", 1)
                .withInt("image_total_num", 2).withStringArrayList("image_urls", urls)));
        assertTrue(text(single), text(single).contains("2/2"));
        single.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(single).getResultCode());
        assertEquals(urls, shadowOf(single).getResultIntent().getStringArrayListExtra("file_path_key"));
    }

    /** The upload screens' preview (SingleAlbumActivity_ with delete): the shown file is deleted and the rest handed back. */
    @Test
    public void singleAlbumDeletesPicture() throws Exception {
        File first = picture(30, 20);
        File second = picture(30, 20);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleAlbumActivity_.class)
                .putExtra("key_is_display_dlete", true).putExtra("image_total_num", 2).putExtra("current_image_position", 0)
                .putStringArrayListExtra("image_urls", new ArrayList<>(Arrays.asList(first.getPath(), second.getPath())));
        Activity single = start(intent);
        single.findViewById(R.id.right_tv).performClick();
        StandIn.waitFor(() -> true);
        assertFalse(first.exists());
        assertTrue(text(single), text(single).contains("1/1"));
        single.onBackPressed();
        assertEquals(Arrays.asList(second.getPath()), shadowOf(single).getResultIntent().getStringArrayListExtra("file_path_key"));
    }

    /** The device's gallery: its pictures' paths, first added first. */
    public static class Gallery extends ContentProvider {
        static String[] paths;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < paths.length; i++) {
                cursor.addRow(new Object[]{i, paths[i]});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Picking pictures (MultipleAlbumActivity_ with a limit, as the publish screens start it): the gallery's pictures, the limit kept, the chosen ones compressed and handed back. */
    @Test
    public void pickPicturesWithLimit() throws Exception {
        Gallery.paths = new String[]{picture(1200, 1600).getPath(), picture(40, 30).getPath(), picture(40, 30).getPath()};
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        Activity pick = start(new Intent(RuntimeEnvironment.getApplication(), MultipleAlbumActivity_.class).putExtra("max_selected_num_key", 1));
        assertTrue(text(pick), text(pick).contains("可选择1张"));
        GridView grid = pick.findViewById(R.id.multiple_gv);
        assertEquals(3, grid.getAdapter().getCount());
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertTrue(text(pick), text(pick).contains("1/1"));

        pick.findViewById(R.id.mul_album_complete).performClick();
        StandIn.waitFor(pick::isFinishing);
        ArrayList<String> chosen = shadowOf(pick).getResultIntent().getStringArrayListExtra("file_path_key");
        assertEquals(1, chosen.size());
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(chosen.get(0), size);
        assertEquals(600, size.outWidth);
    }

    /** The big image as the rent-loan orders open it (the token added to the picture's URL): the picture loaded, a tap closes. */
    @Test
    public void bigImage() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BigImageActivity.startWithUrl(host, "http://127.0.0.1:" + server.port() + "/static/xf.png?id=7&sToken=tk1001");
        Intent open = next(host);
        assertEquals(BigImageActivity_.class.getName(), open.getComponent().getClassName());
        Activity big = start(open);
        StandIn.waitFor(() -> server.requests.stream().anyMatch(r -> r.startsWith("GET static/xf.png?id=7&sToken=tk1001")));
        View photo = ((ViewGroup) big.findViewById(R.id.album_pager)).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(big.isFinishing());
    }

    /**
     * The avatar: a picture picked on the account page (route /view/userCenterAccount) goes to the
     * crop, which writes a square of at most 400 to the page's output; the page then uploads it.
     */
    @Test
    public void cropAvatar() throws Exception {
        StandIn.logIn(1001, "tk1001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity account = start(route(ARouter.getInstance().build("/view/userCenterAccount")));
        account.findViewById(R.id.uif_mdf_avatar_wrap).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_bottom_sheet_pic).performClick();
        StandIn.waitFor(() -> shadowOf(account).peekNextStartedActivityForResult() != null);
        Intent pick = shadowOf(account).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File source = picture(900, 600);
        shadowOf(account).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(source)));
        ShadowActivity.IntentForResult open = shadowOf(account).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), open.intent.getComponent().getClassName());
        Activity crop = start(open.intent);
        crop.findViewById(R.id.crop_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Uri output = Crop.getOutput(shadowOf(crop).getResultIntent());
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(output.getPath(), size);
        assertEquals(400, size.outWidth);
        assertEquals(400, size.outHeight);

        shadowOf(account).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        StandIn.waitFor(() -> server.requests.stream().anyMatch(r -> r.startsWith("POST upload.housing.example/upload/house.html")));
    }
}
