package com.fendario.vetfacilbrasil.universalsearch;

import static com.fendario.vetfacilbrasil.ContentTaps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.text.AnnotatedString;

import com.fendario.vetfacilbrasil.AppStart;
import com.fendario.vetfacilbrasil.ContentTaps;
import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.products.NewProductDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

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
    private static void type(Activity activity, String text) {
        for (SemanticsNode node : ContentTaps.nodes(activity)) {
            AccessibilityAction<Function1<AnnotatedString, Boolean>> set = SemanticsConfigurationKt.getOrNull(node.getConfig(),
                    SemanticsActions.INSTANCE.getSetText());
            if (set != null) {
                set.getAction().invoke(new AnnotatedString(text, Collections.emptyList(), Collections.emptyList()));
                ContentTaps.settle();
                return;
            }
        }
        fail("no search field");
    }
}
