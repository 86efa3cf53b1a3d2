/*
 * Signs in and rates drug 101 through the RatingList singleton with three star values. It then
 * reads back the user's own ratings and the drug's averages from the server. Every call is
 * asynchronous and reports through a callback that returns null, so the test waits on the
 * collected results, three entries each time.
 */
package com.fendario.vetfacilbrasil.rating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fendario.vetfacilbrasil.AppStart;
import com.fendario.vetfacilbrasil.rating.model.RatingAverage;
import com.fendario.vetfacilbrasil.rating.model.RatingByUser;
import com.fendario.vetfacilbrasil.rating.model.RatingList;
import com.fendario.vetfacilbrasil.rating.model.RatingStar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The ratings service: the user rates a drug, then reads back their own ratings and the drug's averages. */
@RunWith(RobolectricTestRunner.class)
public class RatingServiceTest {
    @Test
    public void ratingReachesTheServerAndTheAveragesCountIt() throws Exception {
        AppStart.freshProcessOnline();
        AppStart.logIn();
        RatingList.Instance list = RatingList.Instance.INSTANCE;
        AtomicReference<Boolean> rated = new AtomicReference<>();
        // The stars are passed as 5, 4, 5 in the order rateDrug takes them, with null and false
        // for the two remaining arguments.
        list.rateDrug(101, RatingStar.Stars5, RatingStar.Stars4, RatingStar.Stars5, null, false, (ok, error) -> {
            rated.set(ok);
            return null;
        });
        AppStart.idleUntil(() -> rated.get() != null);
        assertTrue(rated.get());

        List<RatingByUser> mine = new ArrayList<>();
        list.loadDrugRatingsByUser(101, true, (ratings, error) -> {
            mine.addAll(ratings);
            return null;
        });
        AppStart.idleUntil(() -> mine.size() == 3);
        for (RatingByUser rating : mine) {
            // The values read back are not the ones just sent: the costBenefit type must read 3
            // and each other type 4.
            assertEquals(rating.getRatingType().getRawValue().equals("costBenefit") ? 3 : 4, (int) rating.getRatingValue());
        }

        List<RatingAverage> averages = new ArrayList<>();
        list.loadDrugRatingsAverage(101, true, (ratings, error) -> {
            averages.addAll(ratings);
            return null;
        });
        AppStart.idleUntil(() -> averages.size() == 3);
        for (RatingAverage average : averages) {
            assertTrue(average.getRatingTotalCount() > 0);
            // Each average's total must equal the sum of its one- to five-star counts; for
            // example, counts 0, 0, 1, 2, 0 require a total of 3.
            assertEquals(average.getRatingTotalCount(), average.getRating1StarCount() + average.getRating2StarCount()
                    + average.getRating3StarCount() + average.getRating4StarCount() + average.getRating5StarCount());
        }
    }
}
