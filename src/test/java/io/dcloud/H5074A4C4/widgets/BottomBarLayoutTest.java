/*
 * Inflates the bottom bar layout through its view binding, with no activity. It checks that
 * clicking binding.bottomBarItem moves the selection off the first child and reports the old and
 * new indexes to the item-selected listener.
 */
package io.dcloud.H5074A4C4.widgets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.binding.BottomBarBinding;

@RunWith(RobolectricTestRunner.class)
public class BottomBarLayoutTest {
    @Test
    public void tapSelectsTheItemAndTellsTheListener() {
        BottomBarBinding binding = BottomBarBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()));
        BottomBarLayout bar = binding.bottomBarLayout;
        // An array, because the lambda can capture only effectively final locals; slot 0 keeps
        // previous, slot 1 target.
        int[] seen = new int[2];
        bar.setOnItemSelectedListener((item, previous, target) -> {
            seen[0] = previous;
            seen[1] = target;
        });
        assertTrue(bar.getChildAt(0).isSelected());
        binding.bottomBarItem.performClick();
        // Previous 0 and target 2, so bottomBarItem is the bar's third child.
        assertArrayEquals(new int[]{0, 2}, seen);
        assertTrue(binding.bottomBarItem.isSelected());
        assertFalse(bar.getChildAt(0).isSelected());
    }
}
