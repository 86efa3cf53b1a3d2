/*
 * Robolectric tests of the product detail screen for drug 101 and food 103, reached either through
 * a deep link or through a created intent. Tests check the texts shown and the intents that taps
 * start, matching class names and the ARG_ITEM_ID extra. The shared helper selectedTab reads which
 * leaflet tab is open. Favourites and notes go through FavoriteList, share broadcasts through
 * LocalBroadcastManager, and bottom sheets are found by fragment tag. Tests that change
 * server-side user data undo the change: the favourite loop taps twice, and the activity card test
 * clears its fields in finally.
 */
package com.fendario.vetfacilbrasil.products;

import static com.fendario.vetfacilbrasil.ContentTaps.open;
import static com.fendario.vetfacilbrasil.ContentTaps.started;
import static com.fendario.vetfacilbrasil.ContentTaps.tap;
import static com.fendario.vetfacilbrasil.ContentTaps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager2.widget.ViewPager2;

import com.fendario.vetfacilbrasil.AppStart;
import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.calculator.MathCalculatorActivity;
import com.fendario.vetfacilbrasil.favorite.model.FavoriteList;
import com.fendario.vetfacilbrasil.profiles.ProfileActivity;
import com.fendario.vetfacilbrasil.products.ui.ToolbarContentProducts;
import com.fendario.vetfacilbrasil.refactor.base.ProfileCardProductActivityView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.parse.ParseUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Issues 13 and 24: the product detail (drug and food), its header, leaflet and rating tabs, toolbar actions and "more" sheet. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ProductDetailTest {
    /**
     * The application context, used to build intents, send broadcasts and register the share
     * receiver.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void contentInTheDatabase() throws Exception {
        AppStart.freshProcessOnline();
        AppStart.loadExampleContent();
    }

    /** The selected tab's title of a leaflet content screen, after checking the pager shows that tab. */
    static String selectedTab(Activity leaflet) {
        // The toolbar is cast to ToolbarContentProducts to reach its TabLayout.
        TabLayout tabs = ((ToolbarContentProducts) leaflet.findViewById(R.id.toolbar)).getTabLayout();
        // Checking that the pager's item equals the selected tab makes a tab that is highlighted
        // without its page shown fail here, instead of passing on the title alone.
        assertEquals(tabs.getSelectedTabPosition(), ((ViewPager2) leaflet.findViewById(R.id.pager)).getCurrentItem());
        // String.valueOf turns the tab's CharSequence title into a String, giving "null" if a tab
        // has no text.
        return String.valueOf(tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
    }

    @Test
    public void drugUrlShowsLeafletWhoseCategoryOpensThatTab() throws Exception {
        AppStart.pastIntro(true);
        // The deep link is handled by the app, which starts the detail, so the detail's intent is
        // read from started() rather than built here.
        AppStart.start(AppStart.intentFor("vetsmart://app/item?itemId=101"));
        Intent detail = started();
        assertEquals(NewProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        Activity activity = open(detail, "Interações medicamentosas");
        assertTrue(AppStart.texts(activity).containsAll(Arrays.asList("Produto Exemplo A 10 mg", "Laboratório Exemplo",
                "Bulário", "Avaliações", "Experiências Clínicas", "Exemplofeno", "Amostra grátis", "Produto Exemplo B 50 mg")));
        // For drug 101 the viewpager2 adapter must hold exactly one page.
        assertEquals(1, ((ViewPager2) activity.findViewById(R.id.viewpager2)).getAdapter().getItemCount());

        tap(activity, "Interações medicamentosas");
        Intent content = started();
        assertEquals(NewProductContentDrugActivity.class.getName(), content.getComponent().getClassName());
        // The default of 0 makes a missing drug id show up as a mismatch with 101.
        assertEquals(101, content.getIntExtra("ARG_ITEM_ID", 0));
        // "Corticoides" is text from the interactions tab that the leaflet must show once open.
        Activity leaflet = open(content, "Corticoides");
        // Tabs carry the categories' titles, and the pager opens at the tapped one.
        assertEquals("Interações medicamentosas", selectedTab(leaflet));
        // Tab titles of other categories and texts from several sections must all be present, not
        // only the selected tab's.
        assertTrue(AppStart.texts(leaflet).containsAll(Arrays.asList("Indicações e contraindicações", "Farmacologia",
                "Referências bibliográficas", "Mais risco de úlcera (exemplo).", "Inibe a ciclo-oxigenase (texto de exemplo).",
                "Referência de exemplo, 2020.")));
    }

    @Test
    public void foodLeafletCategoryOpensTheFoodContent() throws Exception {
        Activity activity = open(NewProductDetailActivity.Companion.createIntent(app, 103), "Quantidade recomendada");
        assertTrue(AppStart.texts(activity).containsAll(Arrays.asList("Alimento Exemplo Adulto", "Composição", "Alimento seco")));

        tap(activity, "Quantidade recomendada");
        Intent content = started();
        // A food category starts the food content activity, where a drug category starts
        // NewProductContentDrugActivity.
        assertEquals(NewProductContentFoodActivity.class.getName(), content.getComponent().getClassName());
        Activity leaflet = open(content, "Servir conforme a tabela da embalagem.");
        assertEquals("Quantidade recomendada", selectedTab(leaflet));
        assertTrue(AppStart.texts(leaflet).containsAll(Arrays.asList("Cereais, carne e vitaminas (exemplo).", "Proteína bruta (mín.) 22 %")));
    }

    @Test
    public void toolbarSavesFavouriteOpensNotesSharesAndMoreSheet() throws Exception {
        AppStart.logInWithLists();
        // The starting state is read first so the loop ends where it began: if wasFavourite is
        // false, the first pass expects true and the "adicionado" message, and the second expects
        // false and "removido".
        boolean wasFavourite = FavoriteList.Instance.INSTANCE.isDrugFavorite(101);
        Activity activity = open(NewProductDetailActivity.Companion.createIntent(app, 101), "Bulário");

        // The heart saves the change on the server and says so; a second tap undoes it.
        for (boolean favourite : new boolean[]{!wasFavourite, wasFavourite}) {
            activity.findViewById(R.id.btnFavorites).performClick();
            waitFor(activity, favourite ? "Produto Exemplo A 10 mg adicionado aos favoritos."
                    : "Produto Exemplo A 10 mg removido de favorito.");
            // The list is reloaded before waiting, so idleUntil checks freshly loaded data rather
            // than the state the tap left in memory.
            FavoriteList.Instance.INSTANCE.forceLoadData();
            AppStart.idleUntil(() -> FavoriteList.Instance.INSTANCE.isDrugFavorite(101) == favourite);
        }

        activity.findViewById(R.id.btnNotes).performClick();
        Intent notes = started();
        assertEquals(NewProductNotesActivity.class.getName(), notes.getComponent().getClassName());
        // The notes screen must be opened for the same drug id.
        assertEquals(101, notes.getIntExtra("ARG_ITEM_ID", 0));

        // The chooser tells the manifest's receiver the chosen app, heard in the app as a product share.
        List<String> shared = new ArrayList<>();
        // One receiver hears both share actions, so the order of entries in shared shows which
        // broadcast came first.
        IntentFilter shares = new IntentFilter(NewProductDetailActivity.NOTIFICATION_DID_SHARE_PRODUCT);
        shares.addAction("VETProductDetailActivityDidShareCE");
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The extra key is the action name followed by "ComponentName"; a broadcast
                // without extras would throw here.
                shared.add(intent.getAction() + " " + intent.getExtras().getString(intent.getAction() + "ComponentName"));
            }
        }, shares);
        activity.findViewById(R.id.btnShare).performClick();
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        IntentSender chosen = null;
        // The IntentSender is found among the chooser's extras by its type rather than by key; if
        // several are present the last one wins, and if none is present chosen stays null and the
        // send below throws.
        for (String key : chooser.getExtras().keySet()) {
            if (chooser.getExtras().get(key) instanceof IntentSender) {
                chosen = (IntentSender) chooser.getExtras().get(key);
            }
        }
        // Sending the chooser's IntentSender with EXTRA_CHOSEN_COMPONENT plays the part of the
        // system reporting the picked target, given as package and class.
        chosen.sendIntent(app, 0, new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, new ComponentName("com.whatsapp", "Main")), null, null);
        // A clinical experience's chooser goes to the other receiver, heard as a clinical experience share.
        app.sendBroadcast(new Intent(app, CEShareReceiver.class).putExtra(Intent.EXTRA_CHOSEN_COMPONENT, new ComponentName("com.whatsapp", "Main")));
        // Idling lets both broadcasts arrive before the list is compared; the expected order,
        // product then clinical experience, matches the order they were sent.
        AppStart.idle();
        assertEquals(Arrays.asList("VETProductDetailActivityDidShareProduct com.whatsapp/Main",
                "VETProductDetailActivityDidShareCE com.whatsapp/Main"), shared);

        // Collapsed, the toolbar offers the "more" sheet, whose rows act as the buttons do.
        ((AppBarLayout) activity.findViewById(R.id.toolbarProducts)).setExpanded(false, false);
        AppStart.idle();
        activity.findViewById(R.id.btnMore).performClick();
        AppStart.idle();
        DialogFragment sheet = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("ProductDetailToolbarBSDFragment");
        // The sheet's rows live in the dialog's own window, not in the activity's views, so the
        // taps go to the dialog's decor view.
        View rows = sheet.requireDialog().getWindow().getDecorView();
        tap(rows, "CALCULADORA");
        assertEquals(MathCalculatorActivity.class.getName(), started().getComponent().getClassName());
        tap(rows, "FAZER ANOTAÇÕES");
        assertEquals(NewProductNotesActivity.class.getName(), started().getComponent().getClassName());
    }

    /**
     * Native graphics mode gives drawables and views real sizes, which the drawable, position and
     * width checks below rely on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void clinicalExperienceTabFromUrlOffersLoginAndRatingsShowTheirShare() throws Exception {
        AppStart.pastIntro(true);
        AppStart.start(AppStart.intentFor("vetsmart://app/item?itemId=101"));
        Activity activity = open(started(), "Bulário");
        // The header's buttons show art, and its average stands apart from the count.
        View header = activity.findViewById(R.id.toolbarProducts);
        for (int button : new int[]{R.id.btnBack, R.id.btnNotes, R.id.btnCalculator, R.id.btnShare, R.id.btnMore}) {
            assertNotNull(((ImageButton) header.findViewById(button)).getDrawable());
        }
        // The average's right edge must lie left of the count's left edge, so the two texts do not
        // overlap.
        assertTrue(header.findViewById(R.id.rateTotal).getLeft() > header.findViewById(R.id.rate).getRight());
        // The pager scrolls past the ratings page to the tab.
        tap(activity, "Experiências Clínicas");
        View write = activity.findViewById(R.id.newClinicalExperiences);
        assertEquals(View.VISIBLE, write.getVisibility());
        write.performClick();
        AppStart.idle();
        // Logged out, the write button shows a login sheet tagged "modalLogin"; its button is
        // reached through the dialog's window.
        DialogFragment sheet = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("modalLogin");
        sheet.requireDialog().getWindow().getDecorView().findViewById(R.id.btnLogin).performClick();
        Intent login = started();
        assertEquals(ProfileActivity.class.getName(), login.getComponent().getClassName());
        AppStart.idle();
        // Once login has started and the looper idles, the sheet must no longer be added, meaning
        // it was dismissed.
        assertFalse(sheet.isAdded());

        // Five stars with the average's share filled, and each level's bar shows.
        tap(activity, "Avaliações");
        waitFor(activity, "Avaliações de Eficácia");
        View card = activity.findViewById(R.id.cardPerformance);
        RatingBar stars = card.findViewById(R.id.ratingBar);
        // The bar must be exactly as wide as its stars: five stars with a 48 px drawable would
        // need a bar 240 px wide.
        assertEquals(stars.getNumStars() * stars.getProgressDrawable().getIntrinsicWidth(), stars.getWidth());
        // The shown average must use a dot as decimal sign for parseFloat, and must match the
        // bar's rating within 0.05; a text of "4.3" with a rating of 4.33 passes.
        assertEquals(Float.parseFloat(((TextView) card.findViewById(R.id.numberRate)).getText().toString()), stars.getRating(), 0.05f);
        // The 5-star level's bar must have been laid out with a height above zero.
        assertTrue(card.findViewById(R.id.ratingBar5).findViewById(R.id.barPercent).getHeight() > 0);
    }

    @Test
    public void activityCardConfirmedAfterBrowsingTheOptionsKeepsTheStoredActivity() throws Exception {
        AppStart.logIn();
        ParseUser user = ParseUser.getCurrentUser();
        // The activity is set only on the local user object; the test checks that browsing the
        // card's options does not replace it.
        user.put("activityId", "CLN");
        try {
            // The card is built on a bare AppCompatActivity, so only the card's own buttons are
            // exercised, outside any product screen.
            ProfileCardProductActivityView card = new ProfileCardProductActivityView(
                    Robolectric.buildActivity(AppCompatActivity.class).setup().get());
            // "Update", a look at another option, back, and then "it is correct".
            card.findViewById(R.id.btnUpdate).performClick();
            card.findViewById(R.id.btn1).performClick();
            card.findViewById(R.id.btnBack1).performClick();
            card.findViewById(R.id.btnIsCorrect).performClick();
            assertEquals("CLN", user.getString("activityId"));
            // isDirty stays true while the user has unsaved changes, so this waits until the
            // card's save has finished.
            AppStart.idleUntil(() -> !user.isDirty());
        } finally {
            // The example user stays without an activity, as the example data has it.
            user.remove("activityId");
            user.remove("lastPromptedAt");
            user.saveInBackground();
            AppStart.idleUntil(() -> !user.isDirty());
        }
    }
}
