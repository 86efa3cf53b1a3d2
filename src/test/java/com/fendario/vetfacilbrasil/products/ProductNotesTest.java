/*
 * One Robolectric test that resets the process, loads example content and logs in within the test
 * itself. It reads the stored note for drug 101 and checks that the notes screen's field shows it.
 * It then saves a new text and waits until a reload of NoteList returns that text.
 */
package com.fendario.vetfacilbrasil.products;

import static com.fendario.vetfacilbrasil.ContentTaps.tap;
import static com.fendario.vetfacilbrasil.ContentTaps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.fendario.vetfacilbrasil.AppStart;
import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.note.model.NoteList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

/** Issue 13: the notes screen of a product shows the user's note and saves a new one on the server. */
@RunWith(RobolectricTestRunner.class)
public class ProductNotesTest {
    @Test
    public void notesShowTheSavedNoteAndSaveTheNewOne() throws Exception {
        AppStart.freshProcessOnline();
        AppStart.loadExampleContent();
        AppStart.logInWithLists();
        String saved = NoteList.Instance.INSTANCE.notesForDrug(101);
        Activity notes = AppStart.start(NewProductNotesActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), 101));
        EditText text = notes.findViewById(R.id.edit_text_notes);
        // The example user must already have a note, or the equality check below would prove
        // little.
        assertTrue(saved != null && !saved.isEmpty());
        assertEquals(saved, text.getText().toString());

        // The random UUID makes the note differ from any earlier run's, so the final wait cannot
        // pass on a stored value.
        String note = "Nota de exemplo: dar junto com a comida. " + UUID.randomUUID();
        text.setText(note);
        tap(notes, "Salvar");
        waitFor(notes, "Anotação salva.");
        NoteList.Instance.INSTANCE.forceLoadData();
        AppStart.idleUntil(() -> note.equals(NoteList.Instance.INSTANCE.notesForDrug(101)));
    }
}
