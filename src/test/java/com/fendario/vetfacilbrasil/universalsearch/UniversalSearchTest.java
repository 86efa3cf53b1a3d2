package com.fendario.vetfacilbrasil.universalsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.fendario.vetfacilbrasil.AppStart;
import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.products.NewProductDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Issue 16: the search screen the Explore search bar opens, over the content the app's online update brings in: a drug
 * found by part of its name opens, "not found" leads to the contact screen, and the opened drug comes back as a recent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class UniversalSearchTest {

    @Before
    public void contentInTheDatabase() throws Exception {
        AppStart.freshProcessOnline();
        AppStart.loadExampleContent();
    }

    @Test
    public void aDrugFoundByPartOfItsNameOpensAndStaysAmongTheRecents() throws Exception {
        Activity search = AppStart.start(AppStart.intentFor(".universalsearch.SearchActivity"));
        assertTrue(AppStart.texts(search).toString(), AppStart.texts(search).contains(
                "Use palavras-chave para encontrar rapidamente produtos, doenças, estudos, raças e empresas"));

        // The search index is rebuilt in the background after the update, so the term is typed again until it answers.
        AppStart.idleUntil(() -> {
            type(search, "");
            type(search, "Produto Exem");
            return AppStart.texts(search).contains("Produto Exemplo A 10 mg");
        });

        tap(search, "Produto Exemplo A 10 mg");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewProductDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(101, opened.getIntExtra("ARG_ITEM_ID", 0));

        tap(search, "NÃO ENCONTROU ALGUM CONTEÚDO?");
        Intent missing = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MissingProductsActivity.class.getName(), missing.getComponent().getClassName());
        Activity contact = AppStart.start(missing);
        contact.findViewById(R.id.button_send_zendesk_msg).performClick();
        Intent mail = shadowOf(contact).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT), mail.getStringExtra(Intent.EXTRA_TEXT).contains("Produto Exem"));

        Activity again = AppStart.start(AppStart.intentFor(".universalsearch.SearchActivity"));
        assertTrue(AppStart.texts(again).toString(), AppStart.texts(again).containsAll(List.of("RECENTES", "Produto Exemplo A 10 mg")));
    }

    /** Types into the search field as the keyboard does, then lets the search answer and the screen redraw. */
    @SuppressWarnings("unchecked")
    private static void type(Activity activity, String text) {
        SemanticsNode field = find(activity, node -> has(node, SemanticsActions.INSTANCE.getSetText()));
        ((AccessibilityAction<Function1<AnnotatedString, Boolean>>) SemanticsConfigurationKt.getOrNull(field.getConfig(),
                SemanticsActions.INSTANCE.getSetText())).getAction()
                .invoke(new AnnotatedString(text, Collections.emptyList(), Collections.emptyList()));
        frames();
    }

    /** Taps the clickable element that shows the text. */
    @SuppressWarnings("unchecked")
    private static void tap(Activity activity, String text) {
        SemanticsNode row = find(activity, node -> has(node, SemanticsActions.INSTANCE.getOnClick())
                && String.valueOf(SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText())).contains(text));
        ((AccessibilityAction<Function0<Boolean>>) SemanticsConfigurationKt.getOrNull(row.getConfig(),
                SemanticsActions.INSTANCE.getOnClick())).getAction().invoke();
        frames();
    }

    private static boolean has(SemanticsNode node, androidx.compose.ui.semantics.SemanticsPropertyKey<?> key) {
        return SemanticsConfigurationKt.getOrNull(node.getConfig(), key) != null;
    }

    private static void frames() {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
    }

    private static SemanticsNode find(Activity activity, Predicate<SemanticsNode> test) {
        SemanticsNode found = find(activity.getWindow().getDecorView(), test);
        assertNotNull("nothing on screen matches", found);
        return found;
    }

    private static SemanticsNode find(View view, Predicate<SemanticsNode> test) {
        if (view instanceof ViewRootForTest) {
            SemanticsNode found = find(((ViewRootForTest) view).getSemanticsOwner().getRootSemanticsNode(), test);
            if (found != null) {
                return found;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SemanticsNode found = find(((ViewGroup) view).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static SemanticsNode find(SemanticsNode node, Predicate<SemanticsNode> test) {
        if (test.test(node)) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
