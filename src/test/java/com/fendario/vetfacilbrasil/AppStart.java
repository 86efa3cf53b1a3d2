package com.fendario.vetfacilbrasil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.text.AnnotatedString;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The Android host's part of starting the app, as the launcher or `am start` does: resolves the Intent (the launcher
 * activity, a component such as ".products.NewProductDetailActivity", or a URL the app handles, which the launcher
 * activity opens), creates and resumes that activity, and reads back the texts on screen, top to bottom, and a PNG.
 */
final class AppStart {
    private AppStart() {
    }

    /** "" for the launcher; ".pkg.Activity" or "com.x.Activity" for a component; anything with "://" for a URL. */
    static Intent intentFor(String target) {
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
    static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The texts that the screen shows, top to bottom, from Android views and Compose alike. */
    static List<String> texts(Activity activity) {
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
    static File screenshot(Activity activity, File file) throws Exception {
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
