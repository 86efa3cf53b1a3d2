/*
 * Loads product 101's contact-request campaigns from the backend as a signed-in user and checks
 * the single campaign's form URL. The URL is built from the app's content type, the product id,
 * the request and contact types, and the session token. The callback's list is captured and waited
 * for with AppStart.idleUntil.
 */
package com.fendario.vetfacilbrasil.contactrequest;

import static org.junit.Assert.assertEquals;

import com.fendario.vetfacilbrasil.AppStart;
import com.fendario.vetfacilbrasil.config.VETAppControl;
import com.fendario.vetfacilbrasil.contactrequest.model.ContactRequest;
import com.fendario.vetfacilbrasil.contactrequest.model.ContactRequestList;
import com.fendario.vetfacilbrasil.datamodel.CDDrug;
import com.fendario.vetfacilbrasil.user.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

/** A product's contact-request campaigns come from the backend and lead to the portal's form with the user's session. */
@RunWith(RobolectricTestRunner.class)
public class ContactRequestTest {
    @Test
    @SuppressWarnings("deprecation")
    public void productCampaignLeadsToTheFormWithTheSession() throws Exception {
        AppStart.freshProcessOnline();
        AppStart.loadExampleContent();
        // The login comes before the load, because the expected URL ends with this session's
        // token.
        AppStart.logIn();
        List<List<ContactRequest>> answers = new ArrayList<>();
        // The drug comes from the local content database, so the example content must be loaded
        // first.
        ContactRequestList.Instance.INSTANCE.loadContactRequestsForProduct(CDDrug.loadWithId(101), true, (list, e) -> {
            answers.add(list);
            return Unit.INSTANCE;
        });
        AppStart.idleUntil(() -> !answers.isEmpty());
        // Exactly one campaign exists for product 101 in the example content.
        assertEquals(1, answers.get(0).size());
        // The short description is lowercased with Locale.ROOT, so the path does not depend on the
        // device locale. The contact types form a quoted array with each quote percent-encoded as
        // %22.
        assertEquals("https://www.petcare-portal.example/" + VETAppControl.getAppContentTypeShortDescr().toLowerCase(Locale.ROOT)
                        + "/solicitacao/101?requestType=sample&contactTypes=[%22person%22,%22remote%22]&device=android&app="
                        + VETAppControl.getAppContentType() + "&token=" + User.getInstance().getSessionToken(),
                answers.get(0).get(0).getUrl().toString());
    }
}
