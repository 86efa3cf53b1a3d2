/*
 * Drives the clinical-experience list of product 101 under Robolectric, with setup starting a
 * fresh signed-in vet, loading the word vocabularies and opening the list with a loaded VETLoader.
 * The first test opens the form from the list, fills it, picks words in a picker activity,
 * attaches a gallery image, publishes, and checks what the backend stored through Screen.find. The
 * second saves an experience through Screen, then edits and deletes it with the list's buttons.
 * Robolectric only records started activities, so every screen is launched with open and every
 * result is handed back with receiveResult. Backend objects are deleted in finally blocks.
 */
package com.fendario.vetfacilbrasil.clinicalexperience;

import static com.fendario.vetfacilbrasil.ContentTaps.icons;
import static com.fendario.vetfacilbrasil.ContentTaps.open;
import static com.fendario.vetfacilbrasil.ContentTaps.settle;
import static com.fendario.vetfacilbrasil.ContentTaps.shows;
import static com.fendario.vetfacilbrasil.ContentTaps.tap;
import static com.fendario.vetfacilbrasil.ContentTaps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fendario.vetfacilbrasil.AppStart;
import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.clinicalexperience.model.ClinicalExperience;
import com.fendario.vetfacilbrasil.clinicalexperience.model.ClinicalExperienceRelatedContent;
import com.fendario.vetfacilbrasil.clinicalexperience.model.ClinicalExperienceRelatedContentData;
import com.fendario.vetfacilbrasil.products.fragments.ClinicExperiencesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

/** Writing, editing and deleting a clinical experience from a product's list, through the backend. */
@RunWith(RobolectricTestRunner.class)
public class ClinicalExperienceWriteTest {
    /**
     * The list activity opened in setup. publish hands each form's result to it, so it must be the
     * activity that started the form.
     */
    private Activity list;

    @Before
    public void listAsAVet() throws Exception {
        // Order matters: the fresh process and login come before the vocabularies load and the
        // list opens.
        Screen.freshVet();
        // The product screen, which opens this list, loads the word vocabularies first.
        ClinicalExperienceRelatedContentData.Instance.INSTANCE.reloadAllAvailableRelatedDataIfNeededInBackground();
        // Product 101 is the one whose name, "Produto Exemplo A 10 mg", the tests expect in the
        // form and in the saved related products.
        list = open(ClinicExperiencesActivity.createIntent(RuntimeEnvironment.getApplication(), 101,
                Screen.loadedLoader(101)), null);
    }

    /** Picks a word of a category in the word picker the form opens, and hands the picker's answer back. */
    private static void pickWord(Activity form, String category, String search, String word) throws Exception {
        // The tap only records the picker's intent. The next two lines take that intent and launch
        // the picker for real.
        tap(form, category);
        Intent open = shadowOf(form).getNextStartedActivity();
        Activity picker = open(open, null);
        // Index 1 counts only text fields, so this is the picker's second field.
        Screen.type(picker, 1, search);
        tap(picker, word);
        // The first icon in the picker closes it with the picked word, which the finishing check
        // confirms.
        tap(icons(picker, null).get(0));
        assertTrue(picker.isFinishing());
        // The original intent is passed so the form matches the result to its request, as
        // onActivityResult would. settle lets the form redraw with the new word.
        shadowOf(form).receiveResult(open, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
    }

    /**
     * Reduces words to their names so lists compare as plain strings, e.g. one symptom gives
     * List.of("Febre").
     */
    private static List<String> names(List<ClinicalExperienceRelatedContent> words) {
        return words.stream().map(ClinicalExperienceRelatedContent::getContentName).collect(Collectors.toList());
    }

    /**
     * Publishing goes through the preview. The form must finish with RESULT_OK, and its result
     * intent is forwarded to the list with the same intent that opened the form, so opened must
     * come from the list's getNextStartedActivity.
     */
    private void publish(Activity form, Intent opened) throws Exception {
        tap(form, "VISUALIZAR PUBLICAÇÃO");
        tap(form, "PUBLICAR");
        AppStart.idleUntil(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        shadowOf(list).receiveResult(opened, Activity.RESULT_OK, shadowOf(form).getResultIntent());
    }

    @Test
    public void writeWithTwoWordsAndAPhotoShowsInTheList() throws Exception {
        // The random suffix keeps the title unique, so find returns this run's experience and not
        // one left by another run.
        String title = "Escrita " + UUID.randomUUID();
        list.findViewById(R.id.newClinicalExperiences).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        Activity form = open(opened, null);
        // The form names the product it was opened for. "Ok, concordo" is tapped before any field
        // is typed.
        assertTrue(shows(form, "Escrever experiência com Produto Exemplo A 10 mg"));
        tap(form, "Ok, concordo");
        // Field 0 takes the title and field 1 the text. find later matches on this title.
        Screen.type(form, 0, title);
        Screen.type(form, 1, "Relato escrito no teste.");
        // Words from the datasource vocabularies (Symptom.json, Animal_Species.json).
        pickWord(form, "Sintomas", "feb", "Febre");
        // Searching "c" narrows the species list enough to tap "Cão".
        pickWord(form, "Espécies", "c", "Cão");
        // The message lists every text on screen if a word is missing.
        assertTrue(AppStart.texts(form).toString(), shows(form, "Febre") && shows(form, "Cão"));

        // The camera writes into a file the app's file provider hands out.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(form, "INSERIR IMAGEM OU PDF");
        tap(form, "TIRAR FOTO");
        // The camera intent is only inspected, never answered, so the single attachment asserted
        // later comes from the gallery.
        Intent camera = shadowOf(form).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri target = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output file must come from the app's own provider authority.
        assertEquals("com.fendario.vetfacilbrasil", target.getAuthority());
        // A picture from the gallery is compressed, uploaded, and shown with a caption field.
        tap(form, "INSERIR IMAGEM OU PDF");
        tap(form, "INSERIR IMAGEM");
        Intent gallery = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // Answers the gallery request with a file URI to an image written by Screen.photo.
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(Screen.photo("galeria.png"))));
        // Typing the caption waits until its field label is on screen.
        waitFor(form, "Legenda");
        // A typed caption is still in its field after a look at the preview.
        Screen.type(form, Screen.fields(form).size() - 1, "Raio X");
        tap(form, "VISUALIZAR PUBLICAÇÃO");
        tap(form, "VOLTAR");
        assertTrue(Screen.fields(form).toString(), Screen.fields(form).contains("Raio X"));

        // Publishing happens only after the preview round trip, so the stored caption shows
        // whether the field kept its text.
        publish(form, opened);
        waitFor(list, title);

        // Reads the stored experience from the backend rather than the screen.
        ClinicalExperience saved = Screen.find(101, title);
        // The finally block removes the experience even when an assertion fails.
        try {
            assertEquals(List.of("Produto Exemplo A 10 mg"), names(saved.getRelatedProducts()));
            assertEquals(List.of("Febre"), names(saved.getRelatedSymptoms()));
            assertEquals(List.of("Cão"), names(saved.getRelatedSpecies()));
            assertEquals(1, saved.getAttachments().size());
            // The message shows the stored URL. A .jpg ending is expected even though the picked
            // file's name ends in .png.
            assertTrue(saved.getAttachments().get(0).getFile().getUrl(), saved.getAttachments().get(0).getFile().getUrl().endsWith(".jpg"));
            assertEquals("Raio X", saved.getAttachments().get(0).getSubtitle());
        } finally {
            Screen.delete(saved);
        }
    }

    @Test
    public void editKeepsTheWordsAndDeleteAsksFirst() throws Exception {
        // Saved with product 101 and the symptom "Febre" and without a photo, so the edit can be
        // checked to keep both words.
        ClinicalExperience mine = Screen.save("Para editar " + UUID.randomUUID(), false);
        String id = mine.getObjectId();
        String edited = "Editada " + UUID.randomUUID();
        try {
            // Newest first puts this one on top, with its edit and delete buttons.
            tap(list, "MAIS RELEVANTES");
            // The sort sheet's list is clicked at adapter position 1 through its RecyclerView.
            // That holder must already be laid out or findViewHolderForAdapterPosition gives null.
            DialogFragment sort = Screen.sheet(list);
            ((RecyclerView) sort.requireDialog().findViewById(R.id.recyclerview))
                    .findViewHolderForAdapterPosition(1).itemView.performClick();
            waitFor(list, mine.getTitle());

            // The tap hits an "Editar" on screen, which is why the sort first puts this experience
            // on top.
            tap(list, "Editar");
            Intent opened = shadowOf(list).getNextStartedActivity();
            // The edit form receives the experience's id under "object_id".
            assertEquals(id, opened.getStringExtra("object_id"));
            Activity form = open(opened, null);
            // The form fills its fields from the stored experience asynchronously. Typing before
            // the title shows up could be overwritten.
            AppStart.idleUntil(() -> Screen.fields(form).contains(mine.getTitle()));
            assertTrue(shows(form, "Editar experiência"));
            assertTrue(AppStart.texts(form).toString(), shows(form, "Febre"));
            // Only the title is replaced. The words must survive, as the checks after publishing
            // show.
            Screen.type(form, 0, edited);
            publish(form, opened);
            waitFor(list, edited);
            // fetch asks the backend by id, so the checks cover what was saved and not what the
            // list shows.
            ClinicalExperience after = Screen.fetch(id);
            assertEquals(edited, after.getTitle());
            assertEquals(List.of("Febre"), names(after.getRelatedSymptoms()));
            assertEquals(List.of("Produto Exemplo A 10 mg"), names(after.getRelatedProducts()));

            tap(list, "Deletar");
            DialogFragment confirm = Screen.sheet(list);
            // The deletion goes through this confirmation sheet. Its title text is checked before
            // confirming.
            assertEquals("Tem certeza que deseja excluir esta publicação?",
                    ((TextView) confirm.requireDialog().findViewById(R.id.alert_title)).getText().toString());
            confirm.requireDialog().findViewById(R.id.alert_confirm).performClick();
            // Waits until the list redraws without the edited title.
            AppStart.idleUntil(() -> !shows(list, edited));
            // A null fetch means the backend no longer returns the deleted experience.
            assertNull(Screen.fetch(id));
            // The example experience from the loaded content stays listed after the deletion.
            assertTrue(shows(list, "Experiência exemplo"));
        } finally {
            // Cleanup runs only if the experience is still stored, so it does not delete twice
            // after a successful test.
            if (Screen.fetch(id) != null) Screen.delete(mine);
        }
    }
}
