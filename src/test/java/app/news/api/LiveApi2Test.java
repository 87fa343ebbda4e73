/*
 * Calls LiveApi2 against the stub backend and reads each raw JSON reply with Gson into the app's
 * live and stock models. Each request reports through a Replies whose tag names the request. The
 * detail test chains the stock-quote request onto the stock list read from the detail reply.
 */
package app.news.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import io.dcloud.H5074A4C4.models.LiveModel;
import io.dcloud.H5074A4C4.models.StockRoot;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Replies;
import testsupport.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class LiveApi2Test {
    private final LiveApi2 api = new LiveApi2();

    @Before
    public void startServer() {
        StubBackend.start();
    }

    @Test
    public void liveListKeepsToTheChannelAndState() throws Exception {
        Replies replies = new Replies();
        // Channel "1" combined with TYPE_TWO and MODE_ONE narrows the list to a single entry, and
        // the asserts pin its name and state.
        api.getLiveList(replies, "", "1", LiveApi.TYPE_TWO, LiveApi.MODE_ONE, 10, 1);
        List<LiveModel.LiveInfoBean> lives = new Gson().fromJson((String) replies.await().data, LiveModel.class).getData();
        assertEquals(LiveApi.LIVE_LIST_HOME_TAG, replies.tag);
        assertEquals(1, lives.size());
        assertEquals("tech-forum-replay", lives.get(0).getLiveName());
        assertEquals(2, lives.get(0).getState());
    }

    @Test
    public void bannerOfTheFirstTabHoldsLivesOfEveryState() throws Exception {
        Replies replies = new Replies();
        // Asking for 6 with TYPE_NONE returns all 6, so no state narrows the first tab's banner.
        api.getLiveBanner(replies, "", "0", LiveApi.TYPE_NONE, LiveApi.MODE_TWO, 6, 1);
        List<LiveModel.LiveInfoBean> lives = new Gson().fromJson((String) replies.await().data, LiveModel.class).getData();
        assertEquals(LiveApi.LIVE_BANNER_TAG, replies.tag);
        assertEquals(6, lives.size());
    }

    @Test
    public void liveDetailThenItsStockQuotes() throws Exception {
        Replies detail = new Replies(), quotes = new Replies();
        api.getLiveDetail(detail, "spring-economic-forum");
        LiveModel.LiveInfoBean live = new Gson().fromJson((String) detail.await().data, LiveModel.LiveInfoBean.class);
        assertEquals(LiveApi.LIVE_DETAIL_INFO_TAG, detail.tag);
        assertEquals("Spring Economic Forum 2024", live.getTitle());
        assertFalse(live.getRecommends().isEmpty());

        // The quote request takes the stocks read from the parsed detail, so it runs only after
        // that reply.
        api.getLiveStocks(live.getStocks(), quotes);
        StockRoot root = new Gson().fromJson((String) quotes.await().data, StockRoot.class);
        assertEquals(LiveApi.LIVE_DETAIL_STOCK_TAG, quotes.tag);
        // Error 0 is what StockRoot holds on a successful quote reply.
        assertEquals(0, root.getError());
        assertEquals("600519.SH", root.getSecu().get(0).getCode());
        assertEquals("300750.SZ", root.getSecu().get(1).getCode());
    }

    @Test
    public void unknownLiveReportsFailure() throws Exception {
        Replies replies = new Replies();
        api.getLiveDetail(replies, "no-such-live");
        assertFalse(replies.await().success);
        assertEquals(LiveApi.LIVE_DETAIL_INFO_TAG, replies.tag);
        // On failure the Replies holds no data, so success has to be checked before reading data.
        assertTrue(replies.data == null);
    }
}
