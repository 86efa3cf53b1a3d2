/*
 * Exercises the app's singleton loaders against the backend with no screen involved. It covers
 * campaigns and rating averages with no user, the user's own ratings after login, and a note that
 * is saved and then reloaded. Each asynchronous call is observed by polling, either a loader's
 * status or a list that the callback fills. The assertions read the first callback's values.
 */
package com.fendario.vetfacilbrasil.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.fendario.vetfacilbrasil.AppStart;
import com.fendario.vetfacilbrasil.campaign.model.Campaign;
import com.fendario.vetfacilbrasil.campaign.model.CampaignList;
import com.fendario.vetfacilbrasil.common.ListLoaderStatus;
import com.fendario.vetfacilbrasil.config.VETException;
import com.fendario.vetfacilbrasil.datamodel.CDDrug;
import com.fendario.vetfacilbrasil.note.model.NoteList;
import com.fendario.vetfacilbrasil.rating.model.RatingAverage;
import com.fendario.vetfacilbrasil.rating.model.RatingByUser;
import com.fendario.vetfacilbrasil.rating.model.RatingList;
import com.fendario.vetfacilbrasil.rating.model.RatingType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * Issue 4: a list, a login, a save and a cloud function go through the local Parse Server from the app's own classes, as
 * its screens join them. Needs the server started and example-data.json loaded (user ana.exemplo@example.com).
 */
@RunWith(RobolectricTestRunner.class)
public class BackendRoundTripTest {

    /** Each test is a fresh app on an online device. */
    @Before
    public void freshAppOnline() throws Exception {
        AppStart.freshProcessOnline();
    }

    @Test
    @SuppressWarnings("deprecation")
    public void campaignsAndAverageRatingsLoadWithoutLogin() throws Exception {
        CampaignList.Instance.INSTANCE.forceLoadData();
        // forceLoadData returns before the data arrives, so the test waits for the Loaded status.
        AppStart.idleUntil(() -> CampaignList.Instance.INSTANCE.getLoadStatus() == ListLoaderStatus.Loaded);
        List<String> home = CampaignList.Instance.INSTANCE.getCampaignsForHome().stream()
                .map(Campaign::getCampaignName).collect(Collectors.toList());
        assertTrue(home.toString(), home.contains("Lançamento Exemplo"));
        // The same loaded list also answers which campaigns are featured for an item.
        List<String> featured = CampaignList.Instance.INSTANCE.featureCampaignsForItemId(101).stream()
                .map(Campaign::getCampaignName).collect(Collectors.toList());
        assertTrue(featured.toString(), featured.contains("Destaque Exemplo"));

        // The callback's list and error are collected so the test thread can poll for them; the
        // callback must return a value, so it returns null.
        List<List<RatingAverage>> answers = new ArrayList<>();
        List<VETException> errors = new ArrayList<>();
        RatingList.Instance.INSTANCE.loadDrugRatingsAverage(101, true, (list, e) -> {
            answers.add(list);
            errors.add(e);
            return null;
        });
        AppStart.idleUntil(() -> !answers.isEmpty());
        assertNull(errors.get(0));
        // An EnumSet ignores order and duplicates, so the check only requires each of the three
        // rating types to appear.
        Set<RatingType> types = answers.get(0).stream().map(RatingAverage::getRatingType)
                .collect(Collectors.toCollection(() -> EnumSet.noneOf(RatingType.class)));
        assertEquals(EnumSet.of(RatingType.Performance, RatingType.CostBenefit, RatingType.Availability), types);
        // Every average must be marked for display and must be above zero.
        assertTrue(answers.get(0).stream().allMatch(a -> a.getDisplayRatingAverage() && a.getRatingAverage() > 0));
    }

    @Test
    public void loginThenOwnRatingsComeFromTheServer() throws Exception {
        // logIn signs in the example user, and the checks below read the User singleton that it
        // fills.
        AppStart.logIn();
        assertEquals("ana.exemplo@example.com", com.fendario.vetfacilbrasil.user.User.getInstance().getEmail());
        assertEquals("SP", com.fendario.vetfacilbrasil.user.User.getInstance().getStateId());

        List<List<RatingByUser>> answers = new ArrayList<>();
        List<VETException> errors = new ArrayList<>();
        RatingList.Instance.INSTANCE.loadDrugRatingsByUser(101, true, (list, e) -> {
            answers.add(list);
            errors.add(e);
            return null;
        });
        AppStart.idleUntil(() -> !answers.isEmpty());
        // A null error in the first answer means the server call succeeded.
        assertNull(errors.get(0));
        Set<RatingType> types = answers.get(0).stream().map(RatingByUser::getRatingType)
                .collect(Collectors.toCollection(() -> EnumSet.noneOf(RatingType.class)));
        assertEquals(EnumSet.of(RatingType.Performance, RatingType.CostBenefit, RatingType.Availability), types);
    }

    @Test
    public void savedNoteIsReadBackForItsDrug() throws Exception {
        // The notes screen shows notes only for drugs in the content database: bring the example package in first.
        AppStart.loadExampleContent();
        AppStart.logIn();

        // A random suffix keeps this note distinct from notes saved in earlier runs on the same
        // server.
        String text = "Nota do teste " + UUID.randomUUID();
        List<Object> saved = new ArrayList<>();
        NoteList.Instance.INSTANCE.saveNoteDrug(102, text, (ok, e) -> {
            // An error is stored in place of the flag, so a failure shows up as a mismatch against
            // TRUE.
            saved.add(e == null ? ok : e);
            return null;
        });
        AppStart.idleUntil(() -> !saved.isEmpty());
        assertEquals(Boolean.TRUE, saved.get(0));

        // Forget what the save left in memory and read the user's notes back from the server.
        NoteList.Instance.INSTANCE.forceLoadData();
        // Waits until the reloaded notes for drug 102 equal exactly the saved text.
        AppStart.idleUntil(() -> text.equals(NoteList.Instance.INSTANCE.notesForDrug(102)));
        // Drug 101 already has a note in the example data.
        assertNotNull(NoteList.Instance.INSTANCE.notesForDrug(101));
        List<Integer> withNotes = NoteList.Instance.INSTANCE.getListOfDrugsWithNotes().stream()
                .map(CDDrug::getItemId).collect(Collectors.toList());
        // The saved note also puts drug 102 in the list of drugs with notes.
        assertTrue(withNotes.toString(), withNotes.contains(102));
    }
}
