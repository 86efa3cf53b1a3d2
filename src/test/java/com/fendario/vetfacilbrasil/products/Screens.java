package com.fendario.vetfacilbrasil.products;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.fendario.vetfacilbrasil.AppStart;
import com.fendario.vetfacilbrasil.common.ListLoaderStatus;
import com.fendario.vetfacilbrasil.customdrugdosage.model.CustomDrugDosageList;
import com.fendario.vetfacilbrasil.favorite.model.FavoriteList;
import com.fendario.vetfacilbrasil.note.model.NoteList;
import com.fendario.vetfacilbrasil.parse.BSParse;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import kotlin.jvm.functions.Function0;

/** A finger and a clock for the product screens: time passes (delays, server answers), taps reach Views and Compose. */
final class Screens {
    private Screens() {
    }

    /** Lets time pass on the main looper (the screens wait 100-500 ms before loading) while the server answers. */
    static void settle(Activity activity, String text) throws InterruptedException {
        try {
            AppStart.idleUntil(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return text == null || AppStart.texts(activity).contains(text);
            });
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not shown in " + AppStart.texts(activity), e);
        }
    }

    /** Starts the screen as the app's Intent names it and waits until it shows the text. */
    static Activity open(Intent intent, String text) throws Exception {
        Activity activity = AppStart.start(intent);
        settle(activity, text);
        return activity;
    }

    /** Logs in and loads the user's lists as the app does when the user's status changes (MyApplication.onUserEvent). */
    static void logIn() throws Exception {
        AppStart.logIn();
        BSParse.forceLoadAllDataFromParseCloud(true);
        AppStart.idleUntil(() -> FavoriteList.Instance.INSTANCE.getLoadStatus() == ListLoaderStatus.Loaded
                && NoteList.Instance.INSTANCE.getLoadStatus() == ListLoaderStatus.Loaded
                && CustomDrugDosageList.Instance.INSTANCE.getLoadStatus() == ListLoaderStatus.Loaded);
    }

    /** Moves the stars as arrow keys do (a change from the user), to the given count. */
    static void stars(RatingBar bar, int count) {
        while (bar.getRating() != count) {
            int key = bar.getRating() < count ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT;
            bar.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
    }

    /** The next screen the app started (from any context), waiting for screens started after a delay. */
    static Intent next() throws InterruptedException {
        AppStart.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Taps the clickable thing around the first View or Compose node that shows the text. */
    static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** The same in another window (a bottom sheet, a dialog); a text ending in "…" matches what starts with the rest. */
    static void tap(View root, String text) {
        if (!tapIn(root, text)) {
            throw new AssertionError("nothing shows \"" + text + "\"");
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static boolean tapIn(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && shows(((TextView) view).getText().toString(), text)) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.isClickable()) {
                    return v.performClick();
                }
            }
        }
        if (view instanceof ViewRootForTest && tap(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tapIn(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean shows(String shown, String text) {
        return text.endsWith("…") ? shown.trim().startsWith(text.substring(0, text.length() - 1)) : shown.trim().equals(text);
    }

    private static boolean tap(SemanticsNode node, String text) {
        List<AnnotatedString> shown = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (shown != null && !shown.isEmpty() && shows(shown.get(0).getText(), text)) {
            for (SemanticsNode n = node; n != null; n = n.getParent()) {
                AccessibilityAction<Function0<Boolean>> click = SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getOnClick());
                if (click != null) {
                    return click.getAction().invoke();
                }
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            if (tap(child, text)) {
                return true;
            }
        }
        return false;
    }
}
