package com.hc360.ruhexiu;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.hc360.ruhexiu.api.ApiManager;
import com.hc360.ruhexiu.stub.StubBackend;
import com.hc360.ruhexiu.util.PrefsUtil;
import com.hc360.ruhexiu.view.MyApp;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers: start the stand-in backend, drive the main looper until a condition holds, save a screen as PNG. */
public final class Ui {
    private Ui() {
    }

    public static StubBackend backend() {
        fresh();
        return StubBackend.start();
    }

    private static Object lastApp;

    /**
     * Once per test (Robolectric makes a new Application for each): drops what earlier tests left in library statics
     * that Android would have cleared with their process: ButterKnife's click blocker and EventBus's subscribers.
     */
    private static void fresh() {
        if (lastApp != RuntimeEnvironment.getApplication()) {
            lastApp = RuntimeEnvironment.getApplication();
            ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
            ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        }
    }

    private static int phones = 0;

    /** A phone number no other test has used in this run. */
    public static String newPhone() {
        return String.format("139%08d", (System.nanoTime() / 1000 + ++phones) % 100000000);
    }

    /** A user of the backend with the given password (null for none), logged in as the app keeps it after a login. */
    public static int loggedIn(String phone, String password) {
        int id = backend().addUser(phone, password, null);
        MyApp.userId = id;
        PrefsUtil.putInt(MyApp.getAppContext(), "user_id", id);
        return id;
    }

    /** Makes the app's backend unreachable (null) or reachable again (true), as a dropped network would. */
    public static void network(boolean up) {
        try {
            Field field = ApiManager.class.getDeclaredField("apiService");
            field.setAccessible(true);
            if (up) {
                ApiManager.init();
            } else {
                Method create = ApiManager.class.getDeclaredMethod("create", okhttp3.OkHttpClient.class, String.class);
                create.setAccessible(true);
                field.set(null, create.invoke(null, new okhttp3.OkHttpClient(), "http://127.0.0.1:9/"));
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Starts an activity as the app does, with the given intent's extras. */
    public static <T extends Activity> T start(Class<T> cls, android.content.Intent intent) {
        fresh();
        ActivityController<T> c = Robolectric.buildActivity(cls, intent.setClass(MyApp.getAppContext(), cls)).setup();
        CONTROLLERS.put(c.get(), c);
        waitFor(() -> true);
        return c.get();
    }

    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new WeakHashMap<>();

    /** Ends an activity that Ui started and that has finished, as Android then does: pause, stop, destroy. */
    public static void destroy(Activity finished) {
        CONTROLLERS.get(finished).pause().stop().destroy();
    }

    /** Runs the main looper (and lets the app's io threads answer) until the condition holds; fails after 30 s. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = SystemClock.uptimeMillis() + 30000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (SystemClock.uptimeMillis() > end) {
                    throw new AssertionError("condition not met in time");
                }
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            }
        } catch (AssertionError | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Starts the activity the given one asked for last, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        android.content.Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> c = Robolectric.buildActivity(cls, intent);
            CONTROLLERS.put(c.setup().get(), c);
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Draws the activity's window into target/screens/NAME.png and returns the file. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        int w = 1080, h = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
