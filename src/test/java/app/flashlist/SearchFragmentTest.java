/*
 * These Robolectric tests open the search screen through Navigator, type words, press Enter and
 * read the SearchModel rows out of the fragment's searchResults. StubBackend.start runs before
 * each test, and the assertions expect fixed headlines, counts and beacon parameters from the data
 * it serves. The static helpers open, search and await are shared by every test.
 */
package app.flashlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.common.Navigator;
import io.dcloud.H5074A4C4.R;
import io.dcloud.H5074A4C4.models.NewsModel;
import io.dcloud.H5074A4C4.models.SearchModel;
import io.dcloud.H5074A4C4.ui.activities.DetailsActivity;
import search.adapter.SearchItemHolder;
import testsupport.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {
    @Before
    public void setUp() {
        StubBackend.start();
    }

    // Opens search as the home (1) or live (2) tab's icon does.
    static SearchFragment open(int type) {
        Navigator.lastClickTime = 0;
        Navigator.openNewsSearch(Robolectric.setupActivity(android.app.Activity.class), type);
        // Robolectric records started activities without launching them, so the test takes the
        // recorded Intent and builds DetailsActivity from it itself.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DetailsActivity activity = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        return (SearchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
    }

    static List<String> search(SearchFragment fragment, String words) throws InterruptedException {
        EditText input = fragment.rootView.findViewById(R.id.et_frag_search);
        input.setVisibility(android.view.View.VISIBLE);
        input.setText(words);
        // Only an ACTION_UP Enter event is dispatched, and it is what triggers the search.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        return await(fragment);
    }

    static List<String> await(SearchFragment fragment) throws InterruptedException {
        // The loop polls up to 100 times at 50 ms, about five seconds, while the list is empty or
        // still refreshing. It idles the main looper each time so posted network callbacks run.
        // When no match is expected, as in noMatchSaysSo, the list stays empty and the loop runs
        // its full length.
        for (int i = 0; i < 100 && (fragment.searchResults.isEmpty() || fragment.refreshLayout.isRefreshing()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Only SearchModel rows are collected, so the sizes asserted below count headlines alone.
        List<String> headlines = new ArrayList<>();
        for (Object row : fragment.searchResults) {
            if (row instanceof SearchModel) headlines.add(((SearchModel) row).getHeadline());
        }
        return headlines;
    }

    @Test
    public void aSharedWordListsJustThoseArticles() throws Exception {
        SearchFragment fragment = open(1);
        List<String> found = search(fragment, "tesla");
        assertEquals(2, found.size());
        assertEquals(true, found.contains("Tesla Cuts Prices Again in China") && found.contains("Tesla Rival Unveils Cheaper Sedan"));
        NewsModel.ColumnistListBean.ImageBeanX image = ((SearchModel) fragment.searchResults.get(1)).getColumnistList().get(0).getImage();
        // The image keys are expected in lowercase after a hyphen, so Url ends in "-url.png" and
        // CardUrl ends in "-cardurl.png".
        assertTrue(image.getUrl().endsWith("-url.png") && image.getCardUrl().endsWith("-cardurl.png"));
        assertTrue(StubBackend.beaconArrives("ud_searchkey", "tesla"));
    }

    @Test
    public void wordsWithAnAmpersandReachTheServerWhole() throws Exception {
        // The ampersand must arrive encoded. If it split the query, only "tesla " would be
        // searched and both Tesla headlines would come back instead of one.
        assertEquals(List.of("Tesla Cuts Prices Again in China"), search(open(1), "tesla & china"));
    }

    @Test
    public void theEndOfTheListLoadsPageTwo() throws Exception {
        SearchFragment fragment = open(1);
        // With three rows per page and six matches for "in", page one holds three rows and
        // loadMore must append the other three.
        fragment.pageSize = 3;
        assertEquals(3, search(fragment, "in").size());
        RecyclerView list = fragment.recyclerView;
        // The list is laid out at a tall size so it has child views, and loadMore is then called
        // directly rather than by scrolling.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        fragment.loadMore();
        assertEquals(6, await(fragment).size());
    }

    @Test
    public void noMatchSaysSo() throws Exception {
        SearchFragment fragment = open(1);
        assertEquals(0, search(fragment, "zebra").size());
        // An empty result is announced through a toast with the no_search_data text.
        assertEquals(fragment.getString(R.string.no_search_data), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void liveSearchListsLivesAndOpensTheLivePage() throws Exception {
        // Type 2 searches lives, whose rows come back in the same SearchModel shape as news rows.
        SearchFragment fragment = open(2);
        assertEquals(2, search(fragment, "interview").size());
        fragment.recyclerView.measure(0, 0);
        fragment.recyclerView.layout(0, 0, 1080, 20000);
        // Clicking the second row must open LiveActivity with that row's news name as the liveName
        // extra.
        Navigator.lastClickTime = 0;
        ((SearchItemHolder) fragment.recyclerView.findViewHolderForAdapterPosition(1)).contentContainer.performClick();
        Intent live = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("io.dcloud.H5074A4C4.ui.activities.LiveActivity", live.getComponent().getClassName());
        assertEquals(((SearchModel) fragment.searchResults.get(1)).getNewsName(), live.getStringExtra("liveName"));
    }
}
