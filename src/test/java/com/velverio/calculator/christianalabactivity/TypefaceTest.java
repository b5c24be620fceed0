/*
 * Checks that MainActivity's display and history views end up in the DejaVuSans.ttf family, read
 * through the typeface shadow, and that MyTextView.setTypeface(String) keeps its typeface for an
 * empty path but replaces it for a real asset name.
 */
package com.velverio.calculator.christianalabactivity;

import android.graphics.Typeface;
import android.widget.TextView;

import com.cl.calculator.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TypefaceTest {

    @Test
    public void layoutFontIsApplied() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int id : new int[]{R.id.edit_input, R.id.result}) {
            Typeface typeface = ((TextView) activity.findViewById(id)).getTypeface();
            assertEquals("DejaVuSans.ttf", shadowOf(typeface).getFontDescription().getFamilyName());
        }
    }

    @Test
    public void emptyPathKeepsTypeface() {
        MyTextView view = new MyTextView(RuntimeEnvironment.getApplication());
        Typeface before = view.getTypeface();
        // An empty path must leave the current typeface in place rather than try to load an asset.
        view.setTypeface("");
        assertEquals(before, view.getTypeface());
        view.setTypeface("DejaVuSans.ttf");
        assertNotEquals(before, view.getTypeface());
    }
}
