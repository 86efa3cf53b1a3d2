/*
 * Opens the Streamings entry of Explore after resetting the StreamingList singleton and waits for
 * the server's lectures. It checks that the newer lecture is listed above the older one and that
 * tapping it opens its web page through a view intent. It then feeds two local lectures to the
 * private parseStreamings to check that one dated today leads the list. The singleton is reset
 * again at the end.
 */
package com.fendario.vetfacilbrasil.streaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.fendario.vetfacilbrasil.AppStart;
import com.fendario.vetfacilbrasil.ContentTaps;
import com.fendario.vetfacilbrasil.explore.EnumExplore;
import com.fendario.vetfacilbrasil.streaming.model.Streaming;
import com.fendario.vetfacilbrasil.streaming.model.StreamingList;
import com.parse.ParseException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.List;

/** The Explore tile "Palestras": the lectures of the backend, newest first, each opening its page. */
@RunWith(RobolectricTestRunner.class)
public class StreamingListTest {
    @Test
    public void tileShowsTheLecturesThatOpenTheirPage() throws Exception {
        AppStart.freshProcessOnline();
        // The singleton holds its loading state outside any screen, so it is reset before the list
        // screen asks for lectures.
        StreamingList.Instance.INSTANCE.resetLoadingProcess();
        Activity list = AppStart.start(EnumExplore.Streamings.getIntent());
        AppStart.idleUntil(() -> AppStart.texts(list).contains("Palestra exemplo: dermatologia"));
        List<String> texts = AppStart.texts(list);
        // The order of the collected texts reflects the order on screen, so the pain-management
        // lecture must come first.
        assertTrue(texts.indexOf("Palestra exemplo: manejo da dor") < texts.indexOf("Palestra exemplo: dermatologia"));
        ContentTaps.tap(list, "Palestra exemplo: manejo da dor");
        Intent page = ContentTaps.started();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("www.lecture-portal.example", page.getData().getHost());
        assertEquals("/tv/palestra-exemplo", page.getData().getPath());

        // A lecture airing today comes before the others, whatever their dates.
        Streaming today = new Streaming();
        today.put("date", new Date());
        Streaming later = new Streaming();
        // Three days ahead: 3 × 86,400,000 ms added to now.
        later.put("date", new Date(System.currentTimeMillis() + 3 * 86400000L));
        Method sort = StreamingList.Instance.class.getDeclaredMethod("parseStreamings", List.class, ParseException.class);
        sort.setAccessible(true);
        // parseStreamings is the private handler for the backend query's result; invoking it with
        // a list and a null error processes these two objects as if the server had returned them.
        sort.invoke(StreamingList.Instance.INSTANCE, List.of(today, later), null);
        AppStart.idle();
        // The published list is compared in order: the lecture dated today comes first, then the
        // later one.
        assertEquals(List.of(today, later), StreamingList.Instance.INSTANCE.getAvailableStreamings().getValue());
        StreamingList.Instance.INSTANCE.resetLoadingProcess();
    }
}
