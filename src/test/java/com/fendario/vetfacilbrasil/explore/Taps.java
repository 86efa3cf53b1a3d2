package com.fendario.vetfacilbrasil.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.fendario.vetfacilbrasil.AppStart;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Taps as a finger reaches them (the click of the Compose node or the View around a text), and the screen each tap
 * opens.
 */
public final class Taps {
    private Taps() {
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

    /** Lets frames and the main looper run (the clock advances) until the screen shows the text. */
    public static void waitFor(Activity activity, String text) throws InterruptedException {
        try {
            AppStart.idleUntil(() -> {
                frame(activity);
                return AppStart.texts(activity).contains(text);
            });
        } catch (AssertionError e) {
            throw new AssertionError("never shown: " + text + " in " + AppStart.texts(activity), e);
        }
    }

    /**
     * One frame: state changes reach the compositions, the clock advances, and the Compose content is measured and
     * placed as the display's draw pass does (Robolectric does not draw, so content added after the first layout would
     * stay unplaced).
     */
    public static void frame(Activity activity) {
        Snapshot.Companion.sendApplyNotifications();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<ViewRootForTest> roots = new ArrayList<>();
        composeRoots(activity.getWindow().getDecorView(), roots);
        for (ViewRootForTest root : roots) {
            root.measureAndLayoutForTest();
        }
    }

    private static void composeRoots(View view, List<ViewRootForTest> roots) {
        if (view instanceof ViewRootForTest) {
            roots.add((ViewRootForTest) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                composeRoots(((ViewGroup) view).getChildAt(i), roots);
            }
        }
    }

    /** Invokes the click of the nearest clickable node around the last node (in drawing order) showing the text or description. */
    public static void tap(Activity activity, String text) {
        SemanticsNode last = null;
        for (SemanticsNode node : nodes(activity)) {
            if (text.equals(text(node))) {
                last = node;
            }
        }
        if (last == null) {
            throw new AssertionError("not on screen: " + text + " in " + AppStart.texts(activity));
        }
        tap(last);
    }

    public static void tap(SemanticsNode node) {
        for (SemanticsNode n = node; n != null; n = n.getParent()) {
            AccessibilityAction<Function0<Boolean>> click = SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getOnClick());
            if (click != null) {
                click.getAction().invoke();
                Snapshot.Companion.sendApplyNotifications();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return;
            }
        }
        throw new AssertionError("nothing clickable around " + text(node));
    }

    /** Clickable nodes without text or description wholly above the given text (all of them if it is not shown), left first. */
    public static List<SemanticsNode> icons(Activity activity, String text) {
        float top = Float.MAX_VALUE;
        for (SemanticsNode node : nodes(activity)) {
            if (text.equals(text(node))) {
                top = node.getBoundsInWindow().getTop();
            }
        }
        List<SemanticsNode> icons = new ArrayList<>();
        for (SemanticsNode node : nodes(activity)) {
            if (node.getBoundsInWindow().getBottom() <= top && !node.getBoundsInWindow().isEmpty() && text(node) == null
                    && SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick()) != null) {
                icons.add(node);
            }
        }
        icons.sort((a, b) -> Float.compare(a.getBoundsInWindow().getLeft(), b.getBoundsInWindow().getLeft()));
        return icons;
    }

    /** Clicks the nearest clickable View around the first TextView showing the text (a list row, a button). */
    public static void click(View view, String text) {
        View found = find(view, text);
        for (View v = found; v != null; v = (View) v.getParent()) {
            if (v.isClickable()) {
                v.performClick();
                AppStart.idle();
                return;
            }
        }
        throw new AssertionError("nothing clickable shows " + text);
    }

    static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first web view on screen (the Compose ones included). */
    public static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The next activity the app started: same screen and the same extras as the Intent its own code builds. */
    public static Intent assertOpened(Intent expected) {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started, expected " + expected.getComponent(), started);
        assertEquals(expected.getComponent().getClassName(), started.getComponent().getClassName());
        Bundle extras = expected.getExtras();
        for (String key : extras == null ? new ArrayList<String>() : extras.keySet()) {
            assertEquals(key, String.valueOf(extras.get(key)), String.valueOf(started.getExtras().get(key)));
        }
        return started;
    }

    /** Forgets the activities started so far. */
    public static void clearStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drained
        }
    }

    private static String text(SemanticsNode node) {
        List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (text != null && !text.isEmpty()) {
            return text.get(0).getText().trim();
        }
        List<String> description = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getContentDescription());
        return description != null && !description.isEmpty() ? description.get(0) : null;
    }

    private static List<SemanticsNode> nodes(Activity activity) {
        frame(activity);
        List<ViewRootForTest> roots = new ArrayList<>();
        composeRoots(activity.getWindow().getDecorView(), roots);
        List<SemanticsNode> found = new ArrayList<>();
        for (ViewRootForTest root : roots) {
            collect(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), found);
        }
        return found;
    }

    private static void collect(SemanticsNode node, List<SemanticsNode> found) {
        found.add(node);
        for (SemanticsNode child : node.getChildren()) {
            collect(child, found);
        }
    }
}
