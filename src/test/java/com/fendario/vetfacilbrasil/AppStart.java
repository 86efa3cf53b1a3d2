package com.fendario.vetfacilbrasil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.text.AnnotatedString;
import androidx.core.content.FileProvider;

import com.fendario.vetfacilbrasil.common.ListLoaderStatus;
import com.fendario.vetfacilbrasil.customdrugdosage.model.CustomDrugDosageList;
import com.fendario.vetfacilbrasil.favorite.model.FavoriteList;
import com.fendario.vetfacilbrasil.note.model.NoteList;
import com.fendario.vetfacilbrasil.parse.BSParse;

import com.fendario.vetfacilbrasil.config.VETAppControl;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The Android host's part of starting the app, as the launcher or `am start` does: resolves the Intent (the launcher
 * activity, a component such as ".products.NewProductDetailActivity", or a URL the app handles, which the launcher
 * activity opens), creates and resumes that activity, and reads back the texts on screen, top to bottom, and a PNG.
 */
public final class AppStart {
    private AppStart() {
    }

    /** "" for the launcher; ".pkg.Activity" or "com.x.Activity" for a component; anything with "://" for a URL. */
    public static Intent intentFor(String target) {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (target == null || target.isEmpty()) {
            return launcher;
        }
        if (target.contains("://")) {
            return new Intent(launcher).setAction(Intent.ACTION_VIEW).setData(Uri.parse(target));
        }
        String name = target.startsWith(".") ? context.getPackageName() + target : target;
        return new Intent().setComponent(new ComponentName(context.getPackageName(), name));
    }

    /** Starts the activity the Intent names and lets the main looper run what the start posted. */
    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** A fresh process on an online device. */
    public static void freshProcessOnline() throws Exception {
        freshProcess();
        goOnline();
    }

    /** A fresh process: forgets the content database, search singletons and file-provider paths an earlier test in this JVM left behind. */
    public static void freshProcess() throws Exception {
        Class<?> helper = Class.forName("com.fendario.vetfacilbrasil.database.DatabaseHelper");
        Field database = helper.getDeclaredField("instance");
        database.setAccessible(true);
        if (database.get(null) != null) {
            helper.getMethod("closeDatabase").invoke(database.get(null));
        }
        for (String type : new String[]{"database.DatabaseHelper", "database.VETDatabaseOnlineUpdate",
                "universalsearch.model.UniversalSearchManager"}) {
            Field instance = Class.forName("com.fendario.vetfacilbrasil." + type).getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // FileProvider keeps the files folder it first resolved; each test has its own.
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
    }

    /**
     * Compose's main-thread dispatcher lives as long as the JVM. When an earlier test ended while it had work posted,
     * Robolectric dropped the looper message and the dispatcher waits for it for good: no composition of a later test
     * would recompose. This re-arms it, and the leftover work (which belongs to that earlier test) runs now.
     */
    public static void freshCompose() throws ReflectiveOperationException {
        CoroutineDispatcher main = (CoroutineDispatcher) AndroidUiDispatcher.Companion.getMain().get(ContinuationInterceptor.Key);
        for (String flag : new String[]{"scheduledTrampolineDispatch", "scheduledFrameDispatch"}) {
            Field field = AndroidUiDispatcher.class.getDeclaredField(flag);
            field.setAccessible(true);
            field.set(main, false);
        }
        main.dispatch(EmptyCoroutineContext.INSTANCE, () -> { });
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        } catch (RuntimeException leftOverOfAnEarlierTest) {
            // not this test's work
        }
    }

    /** Gives Robolectric's default network the internet capability (on Wi-Fi) that the app checks for. */
    public static void goOnline() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
    }

    /** Brings the example content package (drugs 101 and 102, breeds, diseases...) from the backend into the database. */
    public static void loadExampleContent() throws Exception {
        com.fendario.vetfacilbrasil.database.VETDatabaseOnlineUpdate.getInstance().updateCurrentDatabase(false);
        idleUntil(() -> com.fendario.vetfacilbrasil.datamodel.CDDrug.loadWithId(102) != null);
    }

    /** Past the intro, with the terms agreed or not, as the launcher reads them. */
    public static void pastIntro(boolean agreedToTerms) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean(VETAppControl.kNSUDHasDisplayedIntro, true)
                .putBoolean(VETAppControl.kNSUDHasAgreedToTermsAndConditions, agreedToTerms).commit();
    }

    /** Logs in as the login screen does, with the example user of example-data.json. */
    public static void logIn() throws Exception {
        com.fendario.vetfacilbrasil.parse.User.loginWithEmailAndPassword("ana.exemplo@example.com", "exemplo-123");
        idleUntil(() -> com.fendario.vetfacilbrasil.user.User.getInstance().isUserLoggedIn());
    }

    /** Logs in and loads the user's lists as the app does when the user's status changes (MyApplication.onUserEvent). */
    public static void logInWithLists() throws Exception {
        logIn();
        BSParse.forceLoadAllDataFromParseCloud(true);
        idleUntil(() -> FavoriteList.Instance.INSTANCE.getLoadStatus() == ListLoaderStatus.Loaded
                && NoteList.Instance.INSTANCE.getLoadStatus() == ListLoaderStatus.Loaded
                && CustomDrugDosageList.Instance.INSTANCE.getLoadStatus() == ListLoaderStatus.Loaded);
    }

    /** Lets the main looper run what background work posts to it, until the condition holds (at most 15 s). */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for the background work or the server");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    public static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The texts that the screen shows, top to bottom, from Android views and Compose alike. */
    public static List<String> texts(Activity activity) {
        List<Object[]> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), found);
        found.sort((a, b) -> (Integer) a[0] != (int) (Integer) b[0]
                ? Integer.compare((Integer) a[0], (Integer) b[0]) : Integer.compare((Integer) a[1], (Integer) b[1]));
        List<String> texts = new ArrayList<>();
        for (Object[] f : found) {
            texts.add((String) f[2]);
        }
        return texts;
    }

    private static void collect(View view, List<Object[]> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                found.add(new Object[]{at[1], at[0], text.toString().trim()});
            }
        }
        if (view instanceof ViewRootForTest) {
            collect(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), found);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), found);
            }
        }
    }

    private static void collect(SemanticsNode node, List<Object[]> found) {
        List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (text != null) {
            StringBuilder line = new StringBuilder();
            for (AnnotatedString part : text) {
                line.append(part.getText());
            }
            if (line.toString().trim().length() > 0) {
                androidx.compose.ui.geometry.Rect bounds = node.getBoundsInWindow();
                found.add(new Object[]{(int) bounds.getTop(), (int) bounds.getLeft(), line.toString().trim()});
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            collect(child, found);
        }
    }

    /** Draws the window into a PNG file (needs Robolectric's native graphics). */
    public static File screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Rect size = new Rect(0, 0, Math.max(1, root.getWidth()), Math.max(1, root.getHeight()));
        Bitmap bitmap = Bitmap.createBitmap(size.width(), size.height(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
