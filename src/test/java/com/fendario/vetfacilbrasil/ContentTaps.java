package com.fendario.vetfacilbrasil;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * A finger on the screen and a clock: taps what shows a text (Android views and Compose alike), lets frames run until
 * the screen shows a text, and reads what a tap started.
 */
public final class ContentTaps {
    private ContentTaps() {
    }

    /**
     * Taps the nearest clickable thing (an enabled View that is clickable or has a click listener, a Compose node with
     * a click) around the first View or Compose node that shows the text or description, then lets frames run.
     */
    public static void tap(View root, String text) {
        settle();
        for (Object found : shown(root, text)) {
            for (SemanticsNode n = found instanceof SemanticsNode ? (SemanticsNode) found : null; n != null; n = n.getParent()) {
                if (SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getOnClick()) != null) {
                    tap(n);
                    return;
                }
            }
            for (View v = found instanceof View ? (View) found : null; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if ((v.isClickable() || v.hasOnClickListeners()) && v.isEnabled()) {
                    v.performClick();
                    settle();
                    return;
                }
            }
        }
        throw new AssertionError("nothing shows \"" + text + "\" to tap");
    }

    public static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Invokes the node's click, then lets frames run. */
    public static void tap(SemanticsNode node) {
        SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        settle();
    }

    /**
     * The clickable Compose nodes that show no text (icons), wholly above the text (all of them for null or a text not
     * shown), top to bottom, left to right.
     */
    public static List<SemanticsNode> icons(Activity activity, String above) {
        float top = Float.MAX_VALUE;
        for (Object found : above == null ? List.of() : shown(activity.getWindow().getDecorView(), above)) {
            top = found instanceof SemanticsNode ? Math.min(top, ((SemanticsNode) found).getBoundsInWindow().getTop()) : top;
        }
        List<SemanticsNode> icons = new ArrayList<>();
        for (SemanticsNode n : nodes(activity)) {
            List<Object> texts = new ArrayList<>();
            shown(n, "…", texts); // any text that is not blank
            if (SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getOnClick()) != null && texts.isEmpty()
                    && SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getSetText()) == null
                    && !n.getBoundsInWindow().isEmpty() && n.getBoundsInWindow().getBottom() <= top) {
                icons.add(n);
            }
        }
        icons.sort((a, b) -> a.getBoundsInWindow().getTop() != b.getBoundsInWindow().getTop()
                ? Float.compare(a.getBoundsInWindow().getTop(), b.getBoundsInWindow().getTop())
                : Float.compare(a.getBoundsInWindow().getLeft(), b.getBoundsInWindow().getLeft()));
        return icons;
    }

    /**
     * Frames: state changes reach the compositions, 600 ms pass on the main looper in 100 ms steps, and the Compose
     * content of every window is measured and placed as the draw pass does (Robolectric does not draw).
     */
    public static void settle() {
        for (int i = 0; i < 6; i++) {
            Snapshot.Companion.sendApplyNotifications();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
                for (Object found : shown(window, null)) {
                    if (found instanceof ViewRootForTest) {
                        ((ViewRootForTest) found).measureAndLayoutForTest();
                    }
                }
            }
        }
    }

    /** Lets frames run, then tells whether the screen shows the text (only the frames for null). */
    public static boolean shows(Activity activity, String text) {
        settle();
        return text == null || AppStart.texts(activity).contains(text);
    }

    /** Lets frames run (the clock advances) until the screen shows the text. */
    public static void waitFor(Activity activity, String text) throws InterruptedException {
        try {
            AppStart.idleUntil(() -> shows(activity, text));
        } catch (AssertionError e) {
            throw new AssertionError("never shown: " + text + " in " + AppStart.texts(activity), e);
        }
    }

    /** Starts the screen as the Intent names it and waits until it shows the text. */
    public static Activity open(Intent intent, String text) throws Exception {
        Activity activity = AppStart.start(intent);
        waitFor(activity, text);
        return activity;
    }

    /** The next activity the app started (from any context), letting frames run for one started after a delay. */
    public static Intent started() throws InterruptedException {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        AppStart.idleUntil(() -> {
            if (app.peekNextStartedActivity() == null) {
                settle();
            }
            return app.peekNextStartedActivity() != null;
        });
        return app.getNextStartedActivity();
    }

    /** The next activity the app started: same screen and the same extras as the Intent its own code builds. */
    public static Intent assertOpened(Intent expected) throws InterruptedException {
        Intent started = started();
        assertEquals(expected.getComponent().getClassName(), started.getComponent().getClassName());
        Bundle extras = expected.getExtras();
        for (String key : extras == null ? new ArrayList<String>() : extras.keySet()) {
            assertEquals(key, String.valueOf(extras.get(key)), String.valueOf(started.getExtras().get(key)));
        }
        return started;
    }

    /** The first web view on screen (the Compose ones included). */
    public static WebView webView(View root) {
        for (Object found : shown(root, null)) {
            if (found instanceof WebView) {
                return (WebView) found;
            }
        }
        return null;
    }

    /** The Compose nodes of the activity's window, in drawing order, after frames ran. */
    public static List<SemanticsNode> nodes(Activity activity) {
        settle();
        List<SemanticsNode> nodes = new ArrayList<>();
        for (Object found : shown(activity.getWindow().getDecorView(), null)) {
            if (found instanceof SemanticsNode) {
                nodes.add((SemanticsNode) found);
            }
        }
        return nodes;
    }

    /**
     * The shown Views and the Compose nodes whose text or description, trimmed and not blank, is the text (a text
     * ending in "…" matches what starts with the rest), in drawing order; for null, every View and node.
     */
    public static List<Object> shown(View root, String text) {
        List<Object> found = new ArrayList<>();
        shown(root, text, found);
        return found;
    }

    private static void shown(View view, String text, List<Object> found) {
        if (text == null || view.isShown() && shows(view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription(), text)) {
            found.add(view);
        }
        if (view instanceof ViewRootForTest) {
            shown(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), text, found);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shown(((ViewGroup) view).getChildAt(i), text, found);
        }
    }

    private static void shown(SemanticsNode node, String text, List<Object> found) {
        List<AnnotatedString> shown = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        List<String> description = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getContentDescription());
        if (text == null || shows(shown != null && !shown.isEmpty() ? shown.get(0).getText()
                : description != null && !description.isEmpty() ? description.get(0) : null, text)) {
            found.add(node);
        }
        for (SemanticsNode child : node.getChildren()) {
            shown(child, text, found);
        }
    }

    private static boolean shows(CharSequence shown, String text) {
        String s = shown == null ? "" : shown.toString().trim();
        return !s.isEmpty() && (text.endsWith("…") ? s.startsWith(text.substring(0, text.length() - 1)) : s.equals(text));
    }
}
