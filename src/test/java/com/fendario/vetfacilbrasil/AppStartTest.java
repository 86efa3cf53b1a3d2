package com.fendario.vetfacilbrasil;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

/**
 * The README's start command: starts the app as the launcher does (or the Intent that -Dstart= names), follows the
 * activities that the start opens in turn, prints the texts on screen top to bottom and writes app/target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    @Test
    public void startsTheLauncherScreen() throws Exception {
        Activity activity = AppStart.start(AppStart.intentFor(System.getProperty("start", "")));
        for (int i = 0; i < 5 && activity.isFinishing(); i++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                break;
            }
            activity = AppStart.start(next);
        }
        List<String> texts = AppStart.texts(activity);
        System.out.println("Screen: " + activity.getClass().getName());
        for (String text : texts) {
            System.out.println("  " + text);
        }
        File png = AppStart.screenshot(activity, new File("target/screen.png"));
        System.out.println("Picture: " + png.getAbsolutePath());
        assertFalse(activity.isFinishing());
    }
}
