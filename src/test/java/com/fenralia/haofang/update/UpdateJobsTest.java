package com.fenralia.haofang.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.fenralia.haofang.R;
import com.fenralia.haofang.StandIn;
import com.fenralia.haofang.api.entity.UpdateBean;
import com.fenralia.haofang.business.setting.SettingAboutUsActivity;
import com.fenralia.haofang.newbusiness.main.main.view.MainActivity;
import com.fenralia.haofang.server.StubServer;
import com.norronia.android.library.helper.SharedPreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Job 32: the update check finds a newer version on the stand-in, the upgrade dialog opens, and
 * the download goes through the system download manager (Robolectric's).
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateJobsTest {

    private static final String VERSION = "api.housing.example/common/misc/version.html";
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StandIn.setUp();
        app = RuntimeEnvironment.getApplication();
        // a device has the system download provider, and its public folders under external storage
        PackageInfo downloads = new PackageInfo();
        downloads.packageName = "com.android.providers.downloads";
        downloads.applicationInfo = new ApplicationInfo();
        downloads.applicationInfo.packageName = downloads.packageName;
        shadowOf(app.getPackageManager()).installPackage(downloads);
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        // static state outlives each test's application: the download manager's wrapper keeps the
        // first context, the file provider the first folders
        clear(ApkDownloadManager.class, "sInstance");
        ((Map<?, ?>) field(FileProvider.class, "sCache").get(null)).clear();
    }

    private static Field field(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static void clear(Class<?> owner, String name) throws Exception {
        field(owner, name).set(null, null);
    }

    private String newerVersion(int updateType) {
        return "{\"code\":0,\"msg\":\"\",\"data\":{\"sMd5\":\"9e107d9d372bb6826bd81d3542a419d6\",\"sTitle\":\"发现新版本 9.9.0\","
                + "\"sUpdateMsg\":\"1. 新房频道改版\",\"sPackage\":\"com.fenralia.haofang\",\"sVer\":\"9.9.0\","
                + "\"sUrl\":\"http://127.0.0.1:" + server.port() + "/static/app-9.9.0.apk\",\"iUpdateType\":" + updateType + "}}";
    }

    /** The upgrade screen that a route opened from the application context. */
    private UpdateDialogActivity upgradeScreen() throws Exception {
        StandIn.waitFor(() -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            if (next != null && !UpdateDialogActivity.class.getName().equals(next.getComponent().getClassName())) {
                shadowOf(app).getNextStartedActivity();
            }
            return next != null && UpdateDialogActivity.class.getName().equals(next.getComponent().getClassName());
        });
        return Robolectric.buildActivity(UpdateDialogActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void mainScreenFindsNewerVersionAndDownloadsIt() throws Exception {
        server.put(VERSION, newerVersion(0));
        Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("selectedIndex", 0)).setup();
        UpdateDialogActivity upgrade = upgradeScreen();
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET " + VERSION + "?") && r.contains("os=2")));

        AlertDialog prompt = dialog();
        assertEquals("发现新版本 9.9.0", shadowOf(prompt).getTitle().toString());
        assertEquals("1. 新房频道改版", shadowOf(prompt).getMessage().toString());
        assertEquals(upgrade.getString(R.string.later_on_besides), prompt.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.waitFor(() -> true);

        long id = SharedPreferencesHelper.getInstance(app).getLong("downloadId", -1L);
        DownloadManager.Request request = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(id);
        ShadowDownloadManager.ShadowRequest download = shadowOf(request);
        assertEquals("http://127.0.0.1:" + server.port() + "/static/app-9.9.0.apk", download.getUri().toString());
        assertEquals(upgrade.getString(R.string.app_name) + "_9.9.0", download.getTitle().toString());
        assertTrue(download.getDestination().toString().endsWith("/fenralia.apk"));
        assertTrue(upgrade.isFinishing());
        assertEquals("9e107d9d372bb6826bd81d3542a419d6", SharedPreferencesHelper.getInstance(app).getString("key_apk_md5"));
    }

    @Test
    public void aboutPageSaysLatestOrOpensUpgrade() throws Exception {
        SettingAboutUsActivity about = Robolectric.buildActivity(SettingAboutUsActivity.class).setup().get();
        about.findViewById(R.id.rl_setting_new_version).performClick();
        StandIn.waitFor(() -> about.getString(R.string.toast_now_is_latest_version).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(app).peekNextStartedActivity());

        server.put(VERSION, newerVersion(0));
        about.findViewById(R.id.rl_setting_new_version).performClick();
        UpdateDialogActivity upgrade = upgradeScreen();
        assertFalse(upgrade.isFinishing());
        assertEquals("发现新版本 9.9.0", shadowOf(dialog()).getTitle().toString());
    }

    private UpdateDialogActivity upgradeWith(int updateType) throws Exception {
        UpdateBean bean = com.alibaba.fastjson.JSON.parseObject(newerVersion(updateType)).getObject("data", UpdateBean.class);
        SharedPreferencesHelper.getInstance(app).putString("key_apk_md5", bean.getsMd5());
        return Robolectric.buildActivity(UpdateDialogActivity.class,
                new Intent(app, UpdateDialogActivity.class).putExtra("data", (android.os.Parcelable) bean)).setup().get();
    }

    @Test
    public void downloadedUpdateInstallsOnlyAVerifiedPackage() throws Exception {
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        long id = ApkDownloadManager.getInstance(app).enqueueDownload("http://127.0.0.1/app.apk", "t", "d", "m");
        shadowOf(shadowOf(manager).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        SharedPreferencesHelper.getInstance(app).putLong("downloadId", id);

        UpdateDialogActivity upgrade = upgradeWith(0);
        AlertDialog prompt = dialog();
        assertEquals(upgrade.getString(R.string.download_completion), shadowOf(prompt).getTitle().toString());
        assertEquals(upgrade.getString(R.string.immediate_installation), prompt.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.waitFor(() -> true);
        // no package with the announced checksum is there: it is refused and the download dropped
        assertEquals(upgrade.getString(R.string.upgrade_package_malware_tampered), ShadowToast.getTextOfLatestToast());
        assertEquals(0, shadowOf(manager).getRequestCount());
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void forcedUpdateCannotBeSkippedAndShowsItsProgress() throws Exception {
        UpdateDialogActivity upgrade = upgradeWith(1);
        AlertDialog prompt = dialog();
        assertFalse(prompt.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        assertFalse(shadowOf(prompt).isCancelable());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.waitFor(() -> true);
        // the screen stays, with the download's progress over it until the download ends
        assertFalse(upgrade.isFinishing());
        long id = SharedPreferencesHelper.getInstance(app).getLong("downloadId", -1L);
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals("9.9.0", shadowOf(shadowOf(manager).getRequest(id)).getTitle().toString().replaceAll(".*_", ""));
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertFalse(shadowOf(progress).isCancelable());
        assertEquals(100, progress.getMax());
    }

    @Test
    public void forcedUpdateStartsOneDownloadWhenTheUserComesBack() throws Exception {
        UpdateBean bean = com.alibaba.fastjson.JSON.parseObject(newerVersion(1)).getObject("data", UpdateBean.class);
        ActivityController<UpdateDialogActivity> screen = Robolectric.buildActivity(UpdateDialogActivity.class,
                new Intent(app, UpdateDialogActivity.class).putExtra("data", (android.os.Parcelable) bean)).setup();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.waitFor(() -> true);
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // the user leaves during the download and comes back: the prompt shows again and is tapped
        screen.pause().stop().restart().start().resume();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.waitFor(() -> true);
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        assertTrue(progress.isShowing());
    }
}
