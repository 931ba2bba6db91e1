package com.fenralia.haofang.business.qrcode;

import static com.fenralia.haofang.business.usercenter.AccountJobsTest.route;
import static com.fenralia.haofang.business.usercenter.AccountJobsTest.start;
import static com.fenralia.haofang.business.usercenter.AccountJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofang.R;
import com.fenralia.haofang.StandIn;
import com.fenralia.haofang.business.pub.InnerBrowserActivity;
import com.fenralia.haofang.newbusiness.album.AlbumListActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 30, QR scan (route /view/userCenterCapture): a camera frame holding a QR code, decoded and acted on. */
@RunWith(RobolectricTestRunner.class)
public class QrScanJobsTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        StandIn.setUp();
        app = RuntimeEnvironment.getApplication();
    }

    /** The scanner with its preview on screen (the surface reported ready, as the device does). */
    private static Activity scanner() throws Exception {
        Activity scanner = start(route(ARouter.getInstance().build("/view/userCenterCapture")));
        SurfaceView preview = (SurfaceView) ((ViewGroup) scanner.findViewById(R.id.capture_preview)).getChildAt(0);
        Surface surface = new Surface(new SurfaceTexture(false));
        SurfaceHolder ready = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
                new Class<?>[]{SurfaceHolder.class}, (holder, method, args) -> "getSurface".equals(method.getName()) ? surface : null);
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(ready);
            callback.surfaceChanged(ready, 0, preview.getWidth(), preview.getHeight());
        }
        return scanner;
    }

    /**
     * The camera's next frame (landscape, as the sensor gives it) shows text as a QR code, upright
     * on the portrait screen, filling the middle of the view.
     */
    private static void show(Activity scanner, String text) throws Exception {
        Field field = CaptureActivity.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(scanner);
        Camera.Size size = camera.getParameters().getPreviewSize();
        int width = size.width;
        int height = size.height;
        int side = height / 2;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 0xff);
        // Screen pixel (row r, column c) is sensor pixel (x r, y height-1-c).
        for (int r = 0; r < side; r++) {
            for (int c = 0; c < side; c++) {
                int row = (width - side) / 2 + r;
                int column = (height - side) / 2 + c;
                frame[(height - 1 - column) * width + row] = code.get(c, r) ? 0 : (byte) 0xff;
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        StandIn.waitFor(() -> true);
    }

    /** A pahaofang:// code opens its route. */
    @Test
    public void appLinkOpensRoute() throws Exception {
        Activity scanner = scanner();
        assertTrue(text(scanner), text(scanner).contains(scanner.getString(R.string.qrcode_sao_yi_sao)));
        show(scanner, "pahaofang://view/newHouseAlbumList?extra_loupan_id=101");
        StandIn.waitFor(() -> shadowOf(scanner).peekNextStartedActivity() != null);
        assertEquals(AlbumListActivity.class.getName(), shadowOf(scanner).getNextStartedActivity().getComponent().getClassName());
    }

    /** An http code asks first, then opens the scan result page; a redirecting code asks about its target. */
    @Test
    public void webLinkAsksThenOpens() throws Exception {
        Activity scanner = scanner();
        show(scanner, "https://m.housing.example/a?_shouldRedirect=1&_redirectUrl=" + java.net.URLEncoder.encode("https://m.housing.example/b", "utf-8"));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(StandIn.visibleText(ask.getWindow().getDecorView()).contains("https://m.housing.example/b"));
        ask.dismiss();

        Activity again = scanner();
        show(again, "http://m.housing.example/act/1.html");
        Dialog open = ShadowDialog.getLatestDialog();
        String asked = StandIn.visibleText(open.getWindow().getDecorView());
        assertTrue(asked, asked.contains(again.getString(R.string.qrcode_is_open_link)) && asked.contains("http://m.housing.example/act/1.html"));
        open.findViewById(R.id.tv_dialog_positive).performClick();
        StandIn.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(InnerBrowserActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://m.housing.example/act/1.html", page.getStringExtra("_url"));
        assertEquals(7, page.getIntExtra("page_type", 0));
    }

    /** A redirect flag that is not a number is no redirect: the scanned link itself is asked about. */
    @Test
    public void badRedirectFlagAsksAboutLink() throws Exception {
        Activity scanner = scanner();
        show(scanner, "https://m.housing.example/a?_shouldRedirect=yes");
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(StandIn.visibleText(ask.getWindow().getDecorView()).contains("https://m.housing.example/a?_shouldRedirect=yes"));
    }

    /** Any other text is shown as it is. */
    @Test
    public void otherTextShown() throws Exception {
        Activity scanner = scanner();
        show(scanner, "房源编号 A-1024");
        StandIn.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent shown = shadowOf(app).getNextStartedActivity();
        Activity result = start(shown);
        assertTrue(text(result), text(result).contains("房源编号 A-1024") && text(result).contains(result.getString(R.string.qrcode_show_result)));
    }
}
