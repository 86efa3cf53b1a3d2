package com.fendario.vetfacilbrasil.clinicalexperience;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fendario.vetfacilbrasil.AppStart;
import com.fendario.vetfacilbrasil.clinicalexperience.model.ClinicalExperience;
import com.fendario.vetfacilbrasil.clinicalexperience.model.ClinicalExperienceAttachment;
import com.fendario.vetfacilbrasil.clinicalexperience.model.ClinicalExperienceList;
import com.fendario.vetfacilbrasil.clinicalexperience.model.ClinicalExperienceListFilterType;
import com.fendario.vetfacilbrasil.clinicalexperience.model.ClinicalExperienceListSortType;
import com.fendario.vetfacilbrasil.clinicalexperience.model.ClinicalExperienceRelatedContent;
import com.fendario.vetfacilbrasil.clinicalexperience.model.ClinicalExperienceRelatedContentType;
import com.fendario.vetfacilbrasil.datamodel.CDDrug;
import com.fendario.vetfacilbrasil.parse.VETLoader;
import com.parse.ParseFile;

import org.joda.time.DateTime;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Taps and typing on the clinical-experience screens (Compose, through their semantics, as a user's touch reaches the
 * same actions), and experiences written to or read from the backend through the app's own model.
 */
final class Screen {
    private static final List<Activity> started = new ArrayList<>();

    private Screen() {
    }

    /** A fresh app on an online device, signed in as the example vet (occupation VET). */
    static void freshVet() throws Exception {
        started.clear();
        AppStart.freshProcessOnline();
        AppStart.loadExampleContent();
        AppStart.logIn();
    }

    static Activity start(Intent intent) throws Exception {
        Activity activity = AppStart.start(intent);
        started.add(activity);
        settle();
        return activity;
    }

    /** Runs the main looper on (frames included) and lays the Compose windows out, as the next frames would. */
    static void settle() {
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Activity a : started) {
                layout(a.getWindow().getDecorView());
            }
        }
    }

    static List<String> texts(Activity activity) {
        settle();
        return AppStart.texts(activity);
    }

    static boolean shows(Activity activity, String text) {
        return texts(activity).contains(text);
    }

    /** Taps what shows this text (or content description), the exact one first. */
    @SuppressWarnings("unchecked")
    static void tap(Activity activity, String label) {
        List<SemanticsNode> all = nodes(activity);
        for (boolean exact : new boolean[]{true, false}) {
            for (SemanticsNode n : all) {
                String t = label(n);
                if (exact ? t.equalsIgnoreCase(label) : t.toLowerCase().contains(label.toLowerCase())) {
                    for (SemanticsNode p = n; p != null; p = p.getParent()) {
                        AccessibilityAction<Function0<Boolean>> click = (AccessibilityAction<Function0<Boolean>>)
                                SemanticsConfigurationKt.getOrNull(p.getConfig(), SemanticsActions.INSTANCE.getOnClick());
                        if (click != null) {
                            click.getAction().invoke();
                            settle();
                            return;
                        }
                    }
                }
            }
        }
        fail("nothing to tap showing " + label + " in " + texts(activity));
    }

    /** Taps the index-th icon on screen that shows no text (back arrows, favourite, attachment preview...), top to bottom, left to right. */
    @SuppressWarnings("unchecked")
    static void tapIcon(Activity activity, int index) {
        List<SemanticsNode> icons = new ArrayList<>();
        for (SemanticsNode n : nodes(activity)) {
            boolean field = SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getSetText()) != null;
            if (SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getOnClick()) != null
                    && !field && !hasText(n) && !n.getBoundsInWindow().isEmpty()) {
                icons.add(n);
            }
        }
        icons.sort((a, b) -> a.getBoundsInWindow().getTop() != b.getBoundsInWindow().getTop()
                ? Float.compare(a.getBoundsInWindow().getTop(), b.getBoundsInWindow().getTop())
                : Float.compare(a.getBoundsInWindow().getLeft(), b.getBoundsInWindow().getLeft()));
        assertTrue("no icon " + index, index < icons.size());
        ((AccessibilityAction<Function0<Boolean>>) SemanticsConfigurationKt.getOrNull(icons.get(index).getConfig(),
                SemanticsActions.INSTANCE.getOnClick())).getAction().invoke();
        settle();
    }

    /** Types into the index-th text field, replacing its text. */
    @SuppressWarnings("unchecked")
    static void type(Activity activity, int index, String text) {
        int i = 0;
        for (SemanticsNode n : nodes(activity)) {
            AccessibilityAction<Function1<AnnotatedString, Boolean>> set = (AccessibilityAction<Function1<AnnotatedString, Boolean>>)
                    SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getSetText());
            if (set != null && i++ == index) {
                set.getAction().invoke(new AnnotatedString(text, Collections.emptyList()));
                settle();
                return;
            }
        }
        fail("no text field " + index);
    }

    /** The texts in the screen's text fields, in order. */
    static List<String> fields(Activity activity) {
        settle();
        List<String> found = new ArrayList<>();
        for (SemanticsNode n : nodes(activity)) {
            AnnotatedString text = SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsProperties.INSTANCE.getEditableText());
            if (text != null) {
                found.add(text.getText());
            }
        }
        return found;
    }

    /** The bottom sheet (a dialog fragment) the list's fragment is showing. */
    static DialogFragment sheet(Activity activity) {
        settle();
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof DialogFragment && ((DialogFragment) child).getDialog() != null
                        && ((DialogFragment) child).getDialog().isShowing()) {
                    return (DialogFragment) child;
                }
            }
        }
        throw new AssertionError("no sheet showing");
    }

    /** The loader the product screen makes and hands to the clinical-experience list, loaded. */
    static VETLoader loadedLoader(int itemId) throws Exception {
        VETLoader loader = new VETLoader(CDDrug.loadWithId(itemId));
        boolean[] done = {false};
        loader.loadDrugInfo(null, false, (ok, e) -> {
            done[0] = true;
            return Unit.INSTANCE;
        });
        AppStart.idleUntil(() -> done[0]);
        return loader;
    }

    /** An experience on product 101 with the symptom "Febre" (and a captioned photo), saved as the app saves one. */
    static ClinicalExperience save(String title, boolean withPhoto) throws Exception {
        ClinicalExperience experience = new ClinicalExperience(DateTime.now());
        experience.setTitle(title);
        experience.setText("Relato de teste.");
        experience.getRelatedProducts().add(new ClinicalExperienceRelatedContent(
                ClinicalExperienceRelatedContentType.Product, "101", "Produto Exemplo A 10 mg"));
        experience.getRelatedSymptoms().add(new ClinicalExperienceRelatedContent(
                ClinicalExperienceRelatedContentType.Symptom, null, "Febre"));
        if (withPhoto) {
            ClinicalExperienceAttachment photo = new ClinicalExperienceAttachment(new ParseFile(photo("raiox.jpg"), "image/jpeg"), "Raio X");
            boolean[] uploaded = {false};
            photo.saveFileInBackgroundIfNeeded(p -> Unit.INSTANCE, (ok, e) -> {
                uploaded[0] = ok;
                return Unit.INSTANCE;
            });
            AppStart.idleUntil(() -> uploaded[0]);
            experience.getAttachments().add(photo);
        }
        Boolean[] saved = {null};
        experience.saveCurrentClinicalExperienceInBackground((ok, e) -> {
            saved[0] = ok;
            return Unit.INSTANCE;
        });
        AppStart.idleUntil(() -> saved[0] != null);
        assertTrue(saved[0]);
        return experience;
    }

    /** The experience as the backend has it now (null once deleted). */
    static ClinicalExperience fetch(String objectId) throws Exception {
        List<List<ClinicalExperience>> answer = new ArrayList<>();
        ClinicalExperienceList.Instance.INSTANCE.loadClinicalExperiencesWithObjectId(objectId, true, (list, e) -> {
            answer.add(list);
            return Unit.INSTANCE;
        });
        AppStart.idleUntil(() -> !answer.isEmpty());
        return answer.get(0).isEmpty() ? null : answer.get(0).get(0);
    }

    /** The experience with this title among the product's on the backend. */
    @SuppressWarnings("deprecation")
    static ClinicalExperience find(int itemId, String title) throws Exception {
        List<List<ClinicalExperience>> answer = new ArrayList<>();
        ClinicalExperienceList.Instance.INSTANCE.loadDrugClinicalExperiences(itemId, ClinicalExperienceListSortType.MostRecentFirst,
                ClinicalExperienceListFilterType.AllClinicalExperiences, true, (list, e) -> {
                    answer.add(list);
                    return Unit.INSTANCE;
                });
        AppStart.idleUntil(() -> !answer.isEmpty());
        for (ClinicalExperience c : answer.get(0)) {
            if (title.equals(c.getTitle())) return c;
        }
        return null;
    }

    static void delete(ClinicalExperience experience) throws Exception {
        experience.setDeleted();
        boolean[] done = {false};
        experience.saveCurrentClinicalExperienceInBackground((ok, e) -> {
            done[0] = true;
            return Unit.INSTANCE;
        });
        AppStart.idleUntil(() -> done[0]);
    }

    static File photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static List<SemanticsNode> nodes(Activity activity) {
        settle();
        List<SemanticsNode> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), found);
        return found;
    }

    private static void collect(View view, List<SemanticsNode> found) {
        if (view instanceof ViewRootForTest) {
            walk(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), found);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    private static void walk(SemanticsNode node, List<SemanticsNode> found) {
        found.add(node);
        for (SemanticsNode child : node.getChildren()) {
            walk(child, found);
        }
    }

    private static void layout(View view) {
        if (view instanceof ViewRootForTest) {
            ((ViewRootForTest) view).measureAndLayoutForTest();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                layout(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static boolean hasText(SemanticsNode n) {
        if (!label(n).isEmpty()) return true;
        for (SemanticsNode child : n.getChildren()) {
            if (hasText(child)) return true;
        }
        return false;
    }

    private static String label(SemanticsNode n) {
        StringBuilder b = new StringBuilder();
        List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (text != null) {
            for (AnnotatedString a : text) {
                b.append(a.getText());
            }
        }
        List<String> description = SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsProperties.INSTANCE.getContentDescription());
        if (description != null && b.length() == 0) {
            for (String d : description) {
                b.append(d);
            }
        }
        return b.toString();
    }
}
