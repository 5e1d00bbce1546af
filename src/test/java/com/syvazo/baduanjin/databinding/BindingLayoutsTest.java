/*
 * Checks every view-binding class in the source tree with a real inflater. For each file in the
 * databinding source folder, it loads the class of the same name in this package and inflates its
 * layout into a fresh FrameLayout. It then checks that the root ended up attached there, and
 * finally that enough bindings were visited.
 */
package com.syvazo.baduanjin.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import java.io.File;
import java.lang.reflect.Method;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {
    /** Each binding in the build inflates its layout (some by a pinned literal number) and finds every view it binds. */
    @Test
    public void everyBindingInflatesAndBindsItsLayout() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The path is relative, so the test needs the module directory as its working directory,
        // otherwise dir.list() returns null and the loop throws.
        File dir = new File("src/main/java/com/syvazo/baduanjin/databinding");
        int count = 0;
        for (String name : dir.list()) {
            // Strips a .java or .kt suffix, so "FooBinding.java" becomes the class FooBinding in
            // this test's package.
            Class<?> type = Class.forName(getClass().getPackage().getName() + "." + name.replaceAll("\\.(java|kt)$", ""));
            FrameLayout parent = new FrameLayout(activity);
            ViewBinding binding;
            try {
                Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                binding = (ViewBinding) inflate.invoke(null, inflater, parent, true);
            } catch (NoSuchMethodException merge) {
                binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class, ViewGroup.class).invoke(null, inflater, parent);
            }
            View root = binding.getRoot();
            assertNotNull(name, root);
            // A merge-rooted binding can report the parent itself as its root; any other root must
            // now have parent as its parent.
            if (root != parent) {
                assertSame(name, parent, root.getParent());
            }
            count++;
        }
        // Keeps the loop from passing vacuously when the folder lists few or no files.
        assertTrue(count > 30);
    }
}
