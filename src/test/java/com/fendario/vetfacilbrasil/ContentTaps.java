package com.fendario.vetfacilbrasil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A finger on the screen: taps what shows a text (Android views and Compose alike) and reads what the tap started. */
public final class ContentTaps {
    private ContentTaps() {
    }

    /** Taps the first clickable thing that shows the text (or holds it), then lets the main looper run. */
    public static void tap(View root, String text) {
        if (!tapIn(root, text)) {
            throw new AssertionError("nothing shows \"" + text + "\" to tap");
        }
        AppStart.idle();
    }

    public static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** The next activity the app started (from any context), or an AssertionError. */
    public static Intent started() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("no activity was started");
        }
        return next;
    }

    private static boolean tapIn(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners() && v.isEnabled()) {
                    return v.performClick();
                }
            }
        }
        if (view instanceof ViewRootForTest
                && tapIn(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (tapIn(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static boolean tapIn(SemanticsNode node, String text) {
        List<AnnotatedString> shown = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (shown != null && shown.size() == 1 && text.equals(shown.get(0).getText().trim())) {
            for (SemanticsNode n = node; n != null; n = n.getParent()) {
                AccessibilityAction<?> click = SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getOnClick());
                if (click != null && click.getAction() != null) {
                    ((kotlin.jvm.functions.Function0<Boolean>) click.getAction()).invoke();
                    return true;
                }
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            if (tapIn(child, text)) {
                return true;
            }
        }
        return false;
    }
}
