package com.fenralia.haofang;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenralia.haofang.api.ApiInit;
import com.fenralia.haofang.api.CommonApi;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.HaofangbaoApi;
import com.fenralia.haofang.api.LoanApi;
import com.fenralia.haofang.api.ZujindaiApi;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.core.aop.CheckPermission;
import com.fenralia.haofang.server.StubServer;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.StaticsImpl;
import com.fenralia.haofang.sns.SharePlatforms;
import com.fenralia.http.PaHttpManager;
import com.fenralia.http.cache.PaHttpCacheDataExecutor;
import com.fenralia.http.uikit.UiKit;
import com.fenralia.imagelibrary.core.PaImagePresenter;
import com.norronia.android.library.DeviceInfo;
import com.norronia.android.library.helper.SharedPreferencesHelper;

import de.greenrobot.event.EventBus;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test support: the back-end stand-in (stubs/server) started once with stubs/server/data, the app's
 * host settings pointed at it, ARouter's generated route tables registered, a signed-in user, a wait
 * that runs the main looper until a condition holds, and the visible text of a screen.
 */
public final class StandIn {

    /** Classes whose static http(s) URL fields are the app's hosts. */
    private static final String[] HOST_HOLDERS = {"ApiInit", "HaofangApi", "HaofangbaoApi", "CommonApi", "LoanApi", "ZujindaiApi"};

    private static StubServer server;

    private StandIn() {
    }

    /**
     * Starts the stand-in (once), points every host at it, registers the routes and grants the
     * permissions the start asks for. Call after Robolectric made the application.
     */
    public static StubServer setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Each test has a new application, while static state lives on: the singletons that keep
        // an application (preferences, images, the permission queue) are made anew for this one,
        // and the app's background start-up is let finish.
        for (Class<?> singleton : new Class<?>[]{SharedPreferencesHelper.class, PaImagePresenter.class, CheckPermission.class}) {
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        releaseWaitingCallbacks();
        // Screens of earlier tests are never destroyed and stay subscribed: a new event bus.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // The http layer's response cache is a database kept by the first application: a new one
        // for this application.
        Field httpContext = PaHttpManager.class.getDeclaredField("appContext");
        httpContext.setAccessible(true);
        httpContext.set(null, app);
        Field cacheDao = PaHttpCacheDataExecutor.class.getDeclaredField("dao");
        cacheDao.setAccessible(true);
        Constructor<?> dao = Class.forName("com.fenralia.http.cache.PaHttpCacheDataDao").getDeclaredConstructor();
        dao.setAccessible(true);
        cacheDao.set(PaHttpCacheDataExecutor.INSTANCE, dao.newInstance());
        waitForAppStartUp();
        if (server == null) {
            server = new StubServer(new File("stubs/server/data"));
        }
        server.reset();
        // The API clients choose their host when first made (after the device info is set up, as
        // the start does it): make them first, then point every host at the stand-in.
        DeviceInfo.init(app);
        HaofangApi.getInstance();
        HaofangbaoApi.getInstance();
        CommonApi.getInstance();
        LoanApi.getInstance();
        ZujindaiApi.getInstance();
        for (String holder : HOST_HOLDERS) {
            for (Field field : Class.forName("com.fenralia.haofang.api." + holder).getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers) && field.getType() == String.class) {
                    field.setAccessible(true);
                    Object url = field.get(null);
                    if (url instanceof String && ((String) url).matches("^https?://.*")
                            && !((String) url).contains("127.0.0.1")) {
                        field.set(null, server.pointAt((String) url));
                    }
                }
            }
        }
        ApiInit.initialize(app);
        // The statistics SDK as the start sets it up (screens report their pages to it).
        HaofangStatisProxy.initSdk(app, new StaticsImpl(App.getInstance()), DeviceInfo.channel, false);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE);
        registerRoutes();
        return server;
    }

    /**
     * ARouter finds its generated tables by reading the APK's dex files, which a JVM test has not;
     * this does what its registration plugin does instead, then ends its init as ARouter.init does.
     */
    private static void registerRoutes() throws Exception {
        Method register = Class.forName("com.alibaba.android.arouter.core.LogisticsCenter")
                .getDeclaredMethod("register", String.class);
        register.setAccessible(true);
        for (String table : new String[]{"Root$$app", "Providers$$app", "Interceptors$$app",
                "Root$$arouterapi", "Providers$$arouterapi"}) {
            String name = "com.alibaba.android.arouter.routes.ARouter$$" + table;
            try {
                Class.forName(name);
            } catch (ClassNotFoundException absent) {
                continue;
            }
            register.invoke(null, name);
        }
        Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
        afterInit.setAccessible(true);
        afterInit.invoke(null);
        // A navigation without a context starts the screen on ARouter's saved application.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    /**
     * The http layer hands each answer to the main thread and waits there; a test's end drops the
     * message it posted (the looper is reset), which would leave later answers waiting for good.
     * Lets what an earlier test left run now, as the looper would have.
     */
    private static void releaseWaitingCallbacks() throws Exception {
        Field poster = UiKit.class.getDeclaredField("handlerPoster");
        poster.setAccessible(true);
        Handler handler = (Handler) poster.get(null);
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(2));
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (RuntimeException leftOver) {
                // An earlier test's screen, gone now, may fail on its late answer.
            }
        }
    }

    /**
     * The application registers its six share channels on a background thread while its start
     * goes on (App.initAsync); screens read that list. Waits until they stand.
     */
    private static void waitForAppStartUp() throws InterruptedException {
        List<?> channels = SharePlatforms.getInstance().getChannels();
        long[] last = {-1, 0};
        waitFor(() -> {
            if (channels.size() != last[0]) {
                last[0] = channels.size();
                last[1] = System.currentTimeMillis();
            }
            return last[0] > 0 && last[0] % 6 == 0 && System.currentTimeMillis() - last[1] >= 100;
        });
    }

    /** Runs the main looper until done holds (network answers come on other threads); fails after 10 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            Thread.sleep(20);
        }
    }

    /** Signs user id in with token, as a stored login is restored at the start. */
    public static UserInfo logIn(int id, String token) {
        UserInfo user = new UserInfo();
        user.setiUserID(id);
        user.setsToken(token);
        user.setsNickname("用户" + id);
        user.setsMobile("13800000000");
        App_.getInstance().setUserInfo(user);
        App_.getInstance().checkLogin();
        return user;
    }

    /** The visible texts of a view tree, and the page each web view shows, in order. */
    public static String visibleText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString().trim();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            out.append(((TextView) view).getText().toString().trim()).append(" ");
        } else if (view instanceof WebView) {
            out.append("[web ").append(shadowOf((WebView) view).getLastLoadedUrl()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
