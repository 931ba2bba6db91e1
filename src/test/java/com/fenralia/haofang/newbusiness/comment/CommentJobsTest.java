package com.fenralia.haofang.newbusiness.comment;

import static com.fenralia.haofang.business.usercenter.AccountJobsTest.click;
import static com.fenralia.haofang.business.usercenter.AccountJobsTest.route;
import static com.fenralia.haofang.business.usercenter.AccountJobsTest.start;
import static com.fenralia.haofang.business.usercenter.AccountJobsTest.text;
import static com.fenralia.haofang.business.usercenter.AccountJobsTest.type;
import static com.fenralia.haofang.business.usercenter.UserCentreJobsTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofang.R;
import com.fenralia.haofang.StandIn;
import com.fenralia.haofang.api.cons.HFActionKeys;
import com.fenralia.haofang.api.entity.xf.CommentDetail;
import com.fenralia.haofang.business.usercenter.AccountJobsTest;
import com.fenralia.haofang.business.pub.MultipleAlbumActivity;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.server.StubServer;
import com.fenralia.haofang.widget.RatingBar;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 19, comments: all comments of a new home, writing one (ratings and text checked), picking its pictures. */
@RunWith(RobolectricTestRunner.class)
public class CommentJobsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountJobsTest.startApp();
    }

    private boolean requested(String prefix) {
        return server.requests.stream().anyMatch(r -> r.startsWith(prefix));
    }

    /** The write screen as the comment list opens it (route /view/newHouseWriteComment with "id"). */
    private static Activity openWriteScreen() throws Exception {
        return start(route(ARouter.getInstance().build("/view/newHouseWriteComment").withInt("id", 301)));
    }

    /** A tap on the last star of a rating bar. */
    private static void rateFive(Activity activity, int id) {
        View bar = activity.findViewById(id);
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth() - 1, 1, 0));
    }

    /** All comments as the new-home detail opens them: ratings and rows from the stand-in; a praise counts once sent. */
    @Test
    public void showAllComments() throws Exception {
        StandIn.logIn(1001, "tk1001");
        ArrayList<CommentDetail> fromDetail = new ArrayList<>();
        Activity list = start(route(ARouter.getInstance().build("/view/newHouseAllComment")
                .withObject("comment_list", fromDetail).withInt("id", 301).withString("name", "翠湖天地")));
        StandIn.waitFor(() -> text(list).contains("李先生"));
        String shown = text(list);
        assertTrue(shown, shown.contains("2条评论") && shown.contains("4.5") && shown.contains("小区绿化很好")
                && shown.contains("王女士") && shown.contains("(3)"));
        assertTrue(requested("GET api.housing.example/hf/2.0/xf/comment/list?iLoupanID=301&sToken=tk1001"));

        RecyclerView rows = list.findViewById(R.id.commentRecyclerView);
        rows.getChildAt(0).findViewById(R.id.comment_praise_layout).performClick();
        StandIn.waitFor(() -> text(list).contains("(4)"));
        assertTrue(requested("GET api.housing.example/hf/2.0/xf/comment/praise?iCommentID=71&iLoupanID=301"));

        click(list, R.id.write_dianping);
        Intent write = next(list);
        assertEquals(WriteCommentsActivity.class.getName(), write.getComponent().getClassName());
        assertEquals(301, write.getIntExtra("id", 0));
    }

    /** Writing a comment: refused without all three ratings, then with fewer than 10 characters; then sent and confirmed. */
    @Test
    public void writeComment() throws Exception {
        StandIn.logIn(1001, "tk1001");
        Activity write = openWriteScreen();
        click(write, R.id.btn_commit);
        assertEquals(write.getString(R.string.nbs_star_miss), ShadowToast.getTextOfLatestToast());
        rateFive(write, R.id.writecomment_pointforzhoubianpeitao_ratingbar);
        rateFive(write, R.id.writecomment_pointforjiaotongqingkuang_ratingbar);
        click(write, R.id.btn_commit);
        assertEquals(write.getString(R.string.nbs_star_miss), ShadowToast.getTextOfLatestToast());
        rateFive(write, R.id.writecomment_pointforhuanjinglvhua_ratingbar);
        assertTrue(text(write), text(write).contains(write.getString(R.string.nbs_vvgood)));

        type(write, R.id.edt_comment, "交通方便");
        assertTrue(text(write), text(write).contains("6"));
        click(write, R.id.btn_commit);
        assertEquals(write.getString(R.string.nbs_word_lessthan10), ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests.isEmpty());

        type(write, R.id.edt_comment, "交通方便，绿化很好，物业也负责。");
        click(write, R.id.btn_commit);
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() instanceof TipsDialog);
        assertTrue(requested("POST api.housing.example/hf/2.0/xf/comment/create iLoupanID=301&sComment="));
        String sent = server.requests.get(server.requests.size() - 1);
        assertTrue(sent, sent.contains("&sImgs=&sToken=tk1001&iCityID=" + SpProxy.getCityId(write) + "&iIndeed=1&iEnvironmentRate=5"
                + "&iSurroundingRate=5&iTransportationRate=5"));

        Dialog done = ShadowDialog.getLatestDialog();
        done.findViewById(R.id.btn_tips_confirm).performClick();
        assertTrue(write.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(write).getResultCode());
    }

    /** Picking pictures: the add cell opens the pick sheet, the album asks for at most 8; the chosen pictures are uploaded, then sent with the comment. */
    @Test
    public void pickPictures() throws Exception {
        StandIn.logIn(1001, "tk1001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity write = openWriteScreen();
        GridView grid = write.findViewById(R.id.gv_image);
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_bottom_sheet_pic).performClick();
        StandIn.waitFor(() -> shadowOf(write).peekNextStartedActivityForResult() != null);
        Intent album = shadowOf(write).getNextStartedActivityForResult().intent;
        assertEquals(MultipleAlbumActivity.class.getName(), album.getComponent().getClassName());
        assertEquals(8, album.getIntExtra("max_selected_num_key", 0));

        ArrayList<String> chosen = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File picture = File.createTempFile("comment", ".jpg");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            chosen.add(picture.getPath());
        }
        shadowOf(write).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("file_path_key", chosen));
        StandIn.waitFor(() -> true);
        assertEquals(3, grid.getAdapter().getCount());
        CheckBox field = write.findViewById(R.id.ckb_field);
        assertTrue(field.isEnabled());

        rateFive(write, R.id.writecomment_pointforzhoubianpeitao_ratingbar);
        rateFive(write, R.id.writecomment_pointforjiaotongqingkuang_ratingbar);
        rateFive(write, R.id.writecomment_pointforhuanjinglvhua_ratingbar);
        type(write, R.id.edt_comment, "实地看过，小区环境安静整洁。");
        click(write, R.id.tv_field);
        click(write, R.id.btn_commit);
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() instanceof TipsDialog);
        assertEquals(2, server.requests.stream().filter(r -> r.startsWith("POST upload.housing.example/upload/house.html")).count());
        String sent = server.requests.get(server.requests.size() - 1);
        assertTrue(sent, sent.startsWith("POST api.housing.example/hf/2.0/xf/comment/create")
                && sent.contains("&sImgs=c0ffee01%2Cjpg%3Bc0ffee01%2Cjpg&") && sent.contains("&iIndeed=2&"));
    }

    /** A comment list answered without its list (no comments yet): the ratings show and the screen stays up. */
    @Test
    public void allCommentsWithoutListShowRatings() throws Exception {
        server.put("api.housing.example/hf/2.0/xf/comment/list", "{\"code\":0,\"msg\":\"\",\"data\":{\"total_num\":0,"
                + "\"average_rate\":\"3.5\",\"surrounding_rate\":\"3.0\",\"transportation_rate\":\"4.0\",\"environment_rate\":\"3.5\",\"page_index\":1}}");
        ArrayList<Throwable> failures = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(failures::add);
        try {
            Activity list = start(route(ARouter.getInstance().build("/view/newHouseAllComment")
                    .withObject("comment_list", new ArrayList<CommentDetail>()).withInt("id", 301).withString("name", "翠湖天地")));
            StandIn.waitFor(() -> text(list).contains("0条评论"));
            StandIn.waitFor(() -> true);
            assertTrue(failures.toString(), failures.isEmpty());
            assertTrue(text(list), !list.isFinishing() && text(list).contains("4.0"));
        } finally {
            RxJavaPlugins.reset();
        }
    }

    /** A picked picture deleted from storage before the comment is sent is left out; the comment still goes with the other one. */
    @Test
    public void deletedPictureIsLeftOutOfTheComment() throws Exception {
        StandIn.logIn(1001, "tk1001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity write = openWriteScreen();
        GridView grid = write.findViewById(R.id.gv_image);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_bottom_sheet_pic).performClick();
        StandIn.waitFor(() -> shadowOf(write).peekNextStartedActivityForResult() != null);
        Intent album = shadowOf(write).getNextStartedActivityForResult().intent;
        ArrayList<String> chosen = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File picture = File.createTempFile("comment", ".jpg");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            chosen.add(picture.getPath());
        }
        shadowOf(write).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("file_path_key", chosen));
        StandIn.waitFor(() -> true);
        assertEquals(3, grid.getAdapter().getCount());
        assertTrue(new File(chosen.get(0)).delete());

        rateFive(write, R.id.writecomment_pointforzhoubianpeitao_ratingbar);
        rateFive(write, R.id.writecomment_pointforjiaotongqingkuang_ratingbar);
        rateFive(write, R.id.writecomment_pointforhuanjinglvhua_ratingbar);
        type(write, R.id.edt_comment, "实地看过，小区环境安静整洁。");
        click(write, R.id.btn_commit);
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() instanceof TipsDialog);
        assertEquals(1, server.requests.stream().filter(r -> r.startsWith("POST upload.housing.example/upload/house.html")).count());
        String sent = server.requests.get(server.requests.size() - 1);
        assertTrue(sent, sent.startsWith("POST api.housing.example/hf/2.0/xf/comment/create") && sent.contains("&sImgs=c0ffee01%2Cjpg&"));
    }

    /** Signed out, praising only says a login is needed and writing asks for the login instead of opening. */
    @Test
    public void commentsNeedLogin() throws Exception {
        Activity list = start(route(ARouter.getInstance().build("/view/newHouseAllComment")
                .withObject("comment_list", new ArrayList<CommentDetail>()).withInt("id", 301)));
        StandIn.waitFor(() -> text(list).contains("李先生"));
        RecyclerView rows = list.findViewById(R.id.commentRecyclerView);
        rows.getChildAt(0).findViewById(R.id.comment_praise_layout).performClick();
        assertEquals("需要登录才可点赞", ShadowToast.getTextOfLatestToast());
        click(list, R.id.write_dianping);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> HFActionKeys.LOGIN_ACTION.equals(i.getAction())));
        assertTrue(shadowOf(list).peekNextStartedActivity() == null
                || !WriteCommentsActivity.class.getName().equals(shadowOf(list).peekNextStartedActivity().getComponent().getClassName()));
        assertTrue(server.requests.stream().noneMatch(r -> r.contains("comment/praise")));
    }
}
