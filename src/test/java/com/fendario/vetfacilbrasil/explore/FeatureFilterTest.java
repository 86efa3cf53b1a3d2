/*
 * Runs with native graphics, so views get real sizes and positions for the touch at the end. After
 * loading the example content, it edits the database: class 20 gets display type "filters" and a
 * feature type "porte" with the single feature "pequeno" linked to it, and product 102 is also
 * classified in it. Starting the app and tapping "Alimentos secos" must open FeatureFilterActivity
 * for class 20 showing both filter headings and both products. A down/up touch on a product name
 * must then open product 103.
 */
package com.fendario.vetfacilbrasil.explore;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.fendario.vetfacilbrasil.AppStart;
import com.fendario.vetfacilbrasil.ContentTaps;
import com.fendario.vetfacilbrasil.database.DatabaseHelper;
import com.fendario.vetfacilbrasil.products.NewProductDetailActivity;
import com.fendario.vetfacilbrasil.refactor.productsfilter.view.FeatureFilterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** Explore → a category shown with filters (FeatureFilterActivity): its filter chips side by side, its products opening from a tap. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeatureFilterTest {
    @Test
    public void chipsShowSideBySideAndAProductOpensFromItsName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.freshProcessOnline();
        AppStart.freshCompose();
        AppStart.loadExampleContent();
        // The dry foods (class 20) as a category with filters, a size filter besides the brands, product 102 in it too.
        SQLiteDatabase db = DatabaseHelper.getInstance().getDatabase();
        // Values are bound as parameters; the icon name is set together with the display type the
        // shortcut uses.
        db.execSQL("UPDATE ZCDDRUGCLASSTYPE SET ZDISPLAYTYPE = ?, ZICONIMAGENAME = ? WHERE ZDRUGCLASSID = ?",
                new Object[]{"filters", "product_class_type_drugs.png", 20});
        // Key 900 is used in each table it is inserted into, and the feature row refers to its
        // feature type by that key.
        db.execSQL("INSERT INTO ZCDFEATURETYPE (Z_PK, ZFEATURETYPEID, ZDISPLAYNAMEPLURAL) VALUES (?, ?, ?)", new Object[]{900, "porte", "Portes"});
        db.execSQL("INSERT INTO ZCDFEATURE (Z_PK, ZFEATUREID, ZDISPLAYNAMEPLURAL, ZFEATURETYPE) VALUES (?, ?, ?, ?)",
                new Object[]{900, "pequeno", "Pequenos", 900});
        // INSERT … SELECT takes the class's Z_PK from its id, so the link needs no known key; if
        // class 20 were absent, no row would be inserted.
        db.execSQL("INSERT INTO ZCDDRUGCLASSTYPEFEATURE (Z_PK, ZFEATURE, ZDRUGCLASSTYPE) SELECT ?, ?, Z_PK FROM ZCDDRUGCLASSTYPE"
                + " WHERE ZDRUGCLASSID = ?", new Object[]{900, 900, 20});
        // The cross join picks one class row and one item row by their ids and inserts a single
        // link only if both exist.
        db.execSQL("INSERT INTO ZCDDRUGCLASSIFICATION (Z_PK, ZDRUGCLASSTYPE, ZDRUG) SELECT ?, c.Z_PK, d.Z_PK FROM ZCDDRUGCLASSTYPE c,"
                + " ZCDITEM d WHERE c.ZDRUGCLASSID = ? AND d.ZITEMID = ?", new Object[]{900, 20, 102});
        AppStart.pastIntro(true);
        Activity main = AppStart.start(AppStart.intentFor(""));
        ContentTaps.waitFor(main, "Alimentos secos");
        // Cleared so that assertOpened sees only the intent the shortcut tap starts.
        shadowOf(app).clearNextStartedActivities();

        ContentTaps.tap(main, "Alimentos secos");
        // assertOpened returns the checked intent, which is then started to get the filter screen.
        Activity filter = AppStart.start(ContentTaps.assertOpened(FeatureFilterActivity.Companion.createIntent(app, 20)));
        List<String> texts = AppStart.texts(filter);
        assertTrue(texts.toString(), texts.containsAll(List.of("Portes", "Marcas", "Alimento Exemplo Adulto", "Produto Exemplo B 50 mg")));

        // A finger on the product's name.
        View name = (View) ContentTaps.shown(filter.getWindow().getDecorView(), "Alimento Exemplo Adulto").get(0);
        int[] at = new int[2];
        // getLocationInWindow gives the top-left corner in window coordinates, the same space the
        // decor view's dispatchTouchEvent uses.
        name.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // The touch lands 5 pixels inside the name's corner. Both events share one down time
            // and one event time, so they form a single tap through the real touch path instead of
            // a direct click.
            filter.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + 5, at[1] + 5, 0));
        }
        // A View posts its click after ACTION_UP, so idling lets that click run before the started
        // intent is checked.
        AppStart.idle();
        ContentTaps.assertOpened(NewProductDetailActivity.Companion.createIntent(app, 103));
    }
}
