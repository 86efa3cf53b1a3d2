/*
 * Static helpers for the clinical-experience tests. Some act on Compose screens through the
 * semantics nodes ContentTaps.nodes returns. Others call the app's model singletons against the
 * backend. Each backend helper starts an asynchronous call, records the callback's answer in a
 * one-element array or list captured by the lambda, and loops in AppStart.idleUntil until the
 * answer is there. freshVet has to run first, so these calls reach an online backend as the
 * signed-in example vet.
 */
package com.fendario.vetfacilbrasil.clinicalexperience;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.graphics.Bitmap;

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
import com.fendario.vetfacilbrasil.ContentTaps;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Typing on the clinical-experience screens (Compose, through their semantics, as the keyboard reaches the same
 * action), and experiences written to or read from the backend through the app's own model.
 */
final class Screen {
    /**
     * Only static helpers, so no instances.
     */
    private Screen() {
    }

    /** A fresh app on an online device, signed in as the example vet (occupation VET). */
    static void freshVet() throws Exception {
        // Order matters: the fresh online process comes first, then the example content, then the
        // login that the backend writes need.
        AppStart.freshProcessOnline();
        AppStart.loadExampleContent();
        AppStart.logIn();
    }

    /** Types into the index-th text field, replacing its text. */
    @SuppressWarnings("unchecked")
    static void type(Activity activity, int index, String text) {
        // i counts only nodes that carry a SetText action, so index picks among text fields and
        // not among all nodes.
        int i = 0;
        for (SemanticsNode n : ContentTaps.nodes(activity)) {
            AccessibilityAction<Function1<AnnotatedString, Boolean>> set = (AccessibilityAction<Function1<AnnotatedString, Boolean>>)
                    SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getSetText());
            // Because of the short-circuit &&, i advances only on text fields. For index 1, the
            // first field raises i to 1 and the second matches.
            if (set != null && i++ == index) {
                // Invokes the same SetText action the keyboard uses, replacing the whole text
                // rather than appending.
                set.getAction().invoke(new AnnotatedString(text, Collections.emptyList()));
                ContentTaps.settle();
                return;
            }
        }
        // Reached when the screen has fewer than index + 1 text fields.
        fail("no text field " + index);
    }

    /** The texts in the screen's text fields, in order. */
    static List<String> fields(Activity activity) {
        List<String> found = new ArrayList<>();
        for (SemanticsNode n : ContentTaps.nodes(activity)) {
            // Nodes without editable text are skipped, so the list holds only text-field contents,
            // in node order.
            AnnotatedString text = SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsProperties.INSTANCE.getEditableText());
            if (text != null) {
                found.add(text.getText());
            }
        }
        return found;
    }

    /** The bottom sheet (a dialog fragment) the list's fragment is showing. */
    static DialogFragment sheet(Activity activity) {
        // Settles first, so a sheet just asked for is attached and showing.
        ContentTaps.settle();
        // Looks only in the child fragment managers of the activity's fragments, where the list's
        // fragment shows its sheets. A dialog fragment added to the activity itself would not be
        // found.
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                // Requires a showing dialog, so a fragment whose dialog is gone or hidden is
                // passed over.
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
        // The drug row is read from the local content database by id, so the example content must
        // already be loaded.
        VETLoader loader = new VETLoader(CDDrug.loadWithId(itemId));
        boolean[] done = {false};
        // done is set whatever the outcome, so this waits for completion, not success.
        loader.loadDrugInfo(null, false, (ok, e) -> {
            done[0] = true;
            return Unit.INSTANCE;
        });
        AppStart.idleUntil(() -> done[0]);
        return loader;
    }

    /** An experience on product 101 with the symptom "Febre" (and a captioned photo), saved as the app saves one. */
    static ClinicalExperience save(String title, boolean withPhoto) throws Exception {
        // A fixed title, text, product 101 and the symptom "Febre" give the edit test known words
        // to check after publishing.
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
            // The file is uploaded before being attached. uploaded turns true only on success, so
            // a failed upload keeps the wait going.
            photo.saveFileInBackgroundIfNeeded(p -> Unit.INSTANCE, (ok, e) -> {
                uploaded[0] = ok;
                return Unit.INSTANCE;
            });
            AppStart.idleUntil(() -> uploaded[0]);
            experience.getAttachments().add(photo);
        }
        // A boxed Boolean starts as null to tell "no answer yet" apart from a false answer, which
        // the assertion below then rejects.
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
        // The answer list stays empty until the callback adds the loaded list, even an empty one.
        ClinicalExperienceList.Instance.INSTANCE.loadClinicalExperiencesWithObjectId(objectId, true, (list, e) -> {
            answer.add(list);
            return Unit.INSTANCE;
        });
        AppStart.idleUntil(() -> !answer.isEmpty());
        // An empty answer means no experience has this id, reported as null.
        return answer.get(0).isEmpty() ? null : answer.get(0).get(0);
    }

    /** The experience with this title among the product's on the backend. */
    @SuppressWarnings("deprecation")
    static ClinicalExperience find(int itemId, String title) throws Exception {
        List<List<ClinicalExperience>> answer = new ArrayList<>();
        // All experiences of the product, newest first. Only the first page the call returns is
        // searched.
        ClinicalExperienceList.Instance.INSTANCE.loadDrugClinicalExperiences(itemId, ClinicalExperienceListSortType.MostRecentFirst,
                ClinicalExperienceListFilterType.AllClinicalExperiences, true, (list, e) -> {
                    answer.add(list);
                    return Unit.INSTANCE;
                });
        AppStart.idleUntil(() -> !answer.isEmpty());
        // Returns the first title match, or null when none is in the answer.
        for (ClinicalExperience c : answer.get(0)) {
            if (title.equals(c.getTitle())) return c;
        }
        return null;
    }

    /**
     * Deletes by marking the experience deleted and saving it, through the same save call the app
     * uses. Completion, not success, ends the wait.
     */
    static void delete(ClinicalExperience experience) throws Exception {
        experience.setDeleted();
        boolean[] done = {false};
        experience.saveCurrentClinicalExperienceInBackground((ok, e) -> {
            done[0] = true;
            return Unit.INSTANCE;
        });
        AppStart.idleUntil(() -> done[0]);
    }

    /**
     * Writes a blank 64 by 48 JPEG at quality 90 into the cache directory under the given name,
     * replacing any earlier file, whatever extension the name has.
     */
    static File photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
