/*
 * Checks shared helpers without the backend: number parsing and accent folding in VETUtil, lenient
 * JSON reading through CampaignSlot and VETJSONReader, state name lookups in VETKeyValue, and the
 * internet check in VETException against Robolectric's connectivity shadows. Each test sets up its
 * own input.
 */
package com.fendario.vetfacilbrasil.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import com.fendario.vetfacilbrasil.campaign.model.CampaignSlot;
import com.fendario.vetfacilbrasil.campaign.model.CampaignSlotType;
import com.fendario.vetfacilbrasil.common.base.VETKeyValue;
import com.fendario.vetfacilbrasil.config.VETException;
import com.fendario.vetfacilbrasil.config.VETExceptionCode;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.ref.WeakReference;

/** The shared helpers as the app's lists, models and network calls use them. */
@RunWith(RobolectricTestRunner.class)
public class SharedHelpersTest {

    @Test
    public void vetUtilReadsTypedNumbersAndFoldsAccentsForSearch() {
        // Item ids stored as text (recent items, related drugs); anything non-numeric is no item.
        assertEquals(42, VETUtil.getIntegerFromString(" 42 "));
        // A trailing letter makes the whole text non-numeric, so the result is 0 and not 42.
        assertEquals(0, VETUtil.getIntegerFromString("42a"));
        // Null is read as 0 rather than failing.
        assertEquals(0, VETUtil.getIntegerFromString(null));
        // The cached IP location is read back with either decimal separator.
        assertEquals(-23.55, VETUtil.getDoubleFromString("-23,55"), 1e-9);
        assertEquals(-46.63, VETUtil.getDoubleFromString("-46.63"), 1e-9);
        // Empty text gives exactly 0, so the delta is 0.
        assertEquals(0, VETUtil.getDoubleFromString(""), 0);
        // Search words and section letters ignore accents.
        assertEquals("Cao com diabetes melito felina", VETUtil.removeAccents("Cão com diabetes mélito felina"));
        assertEquals("A", VETUtil.firstLetterNoAccents("Ácido acetilsalicílico"));
        // Only the first word is kept, with ç and ú folded to c and u.
        assertEquals("Acucar", VETUtilKt.Companion.firstWordNoAccents("Açúcar mascavo"));
    }

    @Test
    public void jsonReaderGivesDefaultsForMissingOrMistypedKeysAndReadsAssets() throws Exception {
        // Each key has the wrong type. The string "true" reads as false, the string "3" as 0, the
        // number 42 as the text "42" and null as "". The unknown type "Podcast" falls back to
        // Info.
        JSONObject mistyped = new JSONObject("{\"main\":\"true\",\"sortSequence\":\"3\",\"slotId\":42,"
                + "\"slotName\":null,\"slotType\":\"Podcast\",\"contentURL\":\"https://example.org/a\"}");
        CampaignSlot slot = new CampaignSlot(new WeakReference<>(null), mistyped);
        assertFalse(slot.getMainSlot());
        assertEquals(0, slot.getSortSequence());
        assertEquals("42", slot.getSlotId());
        assertEquals("", slot.getSlotName());
        assertEquals(CampaignSlotType.Info, slot.getSlotType());
        // A slot read from these defaulted values does not count as valid.
        assertFalse(slot.isValidCampaignSlot());

        // The correctly typed slot, where a fractional sortSequence is read as an integer.
        JSONObject typed = new JSONObject("{\"main\":true,\"sortSequence\":2.9,\"slotName\":\"Vacinas\","
                + "\"slotType\":\"Drug\",\"contentURL\":\"https://example.org/b\",\"displayAsExternalContent\":true}");
        slot = new CampaignSlot(new WeakReference<>(null), typed);
        assertTrue(slot.getMainSlot());
        // 2.9 reads as 2, truncated rather than rounded.
        assertEquals(2, slot.getSortSequence());
        assertEquals(CampaignSlotType.Drug, slot.getSlotType());
        assertTrue(slot.getDisplayAsExternalContent());
        assertTrue(slot.isValidCampaignSlot());

        // The states list of the profile forms comes from an asset.
        JSONObject states = VETJSONReader.getJSONObjectFromAssetFile("datasource/BRAState.json");
        assertEquals("São Paulo", VETJSONReader.getString(states, "SP"));
        assertEquals("São Paulo", VETKeyValue.Companion.nameForStateId("SP"));
        // The lookup works both ways, state id to name and name to id.
        assertEquals("RS", VETKeyValue.Companion.idForStateName("Rio Grande do Sul"));
    }

    @Test
    public void networkCheckFailsOnlyWithoutAnInternetCapableActiveNetwork() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network becomes the active one.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Capabilities are attached to the active network. With the internet capability present
        // the check returns null, meaning no error.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        assertNull(VETException.Companion.getNoInternetConnectionValidation());

        // Connected to a network that gives no internet access.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        assertSame(VETExceptionCode.NoInternetConnection,
                VETException.Companion.getNoInternetConnectionValidation().getExceptionCode());

        // No active network at all.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        VETException offline = VETException.Companion.getNoInternetConnectionValidation();
        assertSame(VETExceptionCode.NoInternetConnection, offline.getExceptionCode());
        // The exception's message is the one the code carries.
        assertEquals(VETExceptionCode.NoInternetConnection.getMessage(), offline.getException().getMessage());
    }
}
