/*
 * Calls the static inflate(LayoutInflater, ViewGroup, boolean) of every compiled binding class in
 * the build output folder, using a themed inflater and a throwaway FrameLayout parent. Each
 * failure is collected instead of thrown, so a single run reports every broken binding, and the
 * test fails only when that list is non-empty.
 */
package com.fendario.vetfacilbrasil.databinding;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.fendario.vetfacilbrasil.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Every view binding of the build (less activity_main) inflates its layout and finds each view it binds, of the type it casts to. */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {
    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // The app theme is wrapped around the application context so theme attributes in the
        // layouts resolve while inflating.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // The path is relative to the working directory; if the folder is absent, folder.list()
        // returns null and the loop throws a NullPointerException.
        File folder = new File("target/classes/com/fendario/vetfacilbrasil/databinding");
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        for (String name : folder.list()) {
            // activity_main holds the NavHostFragment, which only an activity can host: the start test inflates it.
            if (!name.endsWith("Binding.class") || name.equals("ActivityMainBinding.class")) {
                continue;
            }
            Class<?> type = Class.forName("com.fendario.vetfacilbrasil.databinding." + name.replace(".class", ""));
            // The method is looked up by its exact parameter types, so a binding without this
            // three-argument inflate fails here and stops the whole test.
            Method inflate = type.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class, boolean.class);
            try {
                // With attachToParent false, the parent only supplies layout params and the view
                // is not added to it; the null receiver fits a static method.
                inflate.invoke(null, inflater, new FrameLayout(inflater.getContext()), false);
                inflated++;
            } catch (Exception e) {
                // Reflection wraps the binding's own exception in an InvocationTargetException, so
                // its cause is what gets recorded.
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                failures.add(type.getSimpleName() + ": " + cause);
            }
        }
        System.out.println("Inflated " + inflated + " bindings");
        // Comparing the count with zero puts every failure, one per line, into the assertion
        // message.
        assertEquals(String.join("\n", failures), 0, failures.size());
    }
}
