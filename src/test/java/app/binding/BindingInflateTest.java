/*
 * Inflates the share-sheet binding into a new FrameLayout, then checks that two of its views are
 * bound and that the root is attached to that parent.
 */
package app.binding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {
  @Test
  public void shareSheetLayoutBindsItsTargets() {
    LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
    // Passing true attaches the root, which the parent check relies on.
    NewsShareItemBinding binding = NewsShareItemBinding.inflate(inflater, new FrameLayout(inflater.getContext()), true);
    assertNotNull(binding.shareTwitter);
    assertNotNull(binding.cancel);
    assertTrue(binding.getRoot().getParent() instanceof FrameLayout);
  }
}
