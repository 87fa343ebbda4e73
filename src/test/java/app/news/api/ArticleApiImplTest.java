/*
 * Calls ArticleApiImpl's requests against the stub backend and parses the replies with the app's
 * own parsers or Gson. Each call reports to a Replies, and the tag on it shows which request
 * answered. Its data is a JSONArray, a JSONObject or a raw string, depending on the call. The last
 * test points services.base at a closed port and then starts the stub backend again in a finally
 * block.
 */
package app.news.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import io.dcloud.H5074A4C4.models.NewsModel;
import io.dcloud.H5074A4C4.models.SearchModel;
import io.dcloud.H5074A4C4.models.StarStocksModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import news.parser.NewsParser;
import news.parser.SearchResultParser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Replies;
import testsupport.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class ArticleApiImplTest {
    private final ArticleApiImpl api = new ArticleApiImpl();

    @Before
    public void startServer() {
        StubBackend.start();
    }

    @Test
    public void newestNewsOfAColumnArePaged() throws Exception {
        Replies first = new Replies(), second = new Replies();
        api.loadNewestNews(first, 1, 3, 1);
        // Same column and page size for pages 1 and 2, so the last item of page 1 must differ from
        // the first item of page 2.
        api.loadNewestNews(second, 1, 3, 2);
        List<NewsModel> page1 = NewsParser.parseNewsModels((JSONArray) first.await().data);
        List<NewsModel> page2 = NewsParser.parseNewsModels((JSONArray) second.await().data);
        assertEquals(ArticleApi.NEWEST_NEWS_TAG, first.tag);
        assertEquals(3, page1.size());
        assertEquals(3, page2.size());
        assertTrue(page1.get(0).getColumns().contains(1) && page2.get(2).getColumns().contains(1));
        assertFalse(page1.get(2).getNewsID() == page2.get(0).getNewsID());
    }

    @Test
    public void searchFindsOnlyHeadlinesWithTheWord() throws Exception {
        Replies replies = new Replies();
        api.searchNews(replies, "tesla", 5, 0, 2, 20, 1, 1);
        List<SearchModel> found = SearchResultParser.parseSearchModels((JSONArray) replies.await().data);
        assertEquals(ArticleApi.SEARCH_TAG, replies.tag);
        assertEquals(2, found.size());
        // Matches the capitalized "Tesla", as it appears in the headlines, while the query is
        // lowercase.
        for (SearchModel model : found) assertTrue(model.getHeadline().contains("Tesla"));
    }

    @Test
    public void newsDetailAndItsRelatedNews() throws Exception {
        Replies detail = new Replies(), related = new Replies();
        api.loadNewsDetail(detail, "central-bank-holds-rates");
        NewsModel news = NewsParser.parseNewsModel((JSONObject) detail.await().data);
        assertEquals("Central Bank Holds Interest Rates Steady", news.getHeadline());
        // The related request takes the ID parsed from the detail, so it can only be made after
        // the first reply.
        api.loadRelatedNews(related, news.getNewsID());
        List<NewsModel> others = NewsParser.parseNewsModels((JSONArray) related.await().data);
        assertEquals(ArticleApi.RELATE_NEWS_TAG, related.tag);
        assertFalse(others.isEmpty());
        for (NewsModel other : others) {
            // Every related item must belong to column 1 or 2.
            assertTrue(other.getColumns().contains(1) || other.getColumns().contains(2));
        }
    }

    @Test
    public void flashListKeepsToTheDaysAsked() throws Exception {
        Replies replies = new Replies();
        Date yesterday = new Date(System.currentTimeMillis() - 24 * 3600_000L);
        // The day 24 hours back, formatted with dashes. The flash items give their day without
        // dashes, so the check strips them from the requested day.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(yesterday);
        api.loadFlashList(replies, day, day, 0, 0);
        // The flash list comes back as a raw string, so it is parsed into an array here.
        JSONArray flashes = new JSONArray((String) replies.await().data);
        assertEquals(ArticleApi.FLASH_LIST_TAG, replies.tag);
        assertTrue(flashes.length() > 0);
        for (int i = 0; i < flashes.length(); i++) {
            assertEquals(day.replace("-", ""), flashes.getJSONObject(i).getString("day"));
        }
    }

    @Test
    public void starStocksQuoteTheStarIndex() throws Exception {
        Replies replies = new Replies();
        api.loadStarStocks(replies);
        // The star stocks reply is raw JSON too, read with Gson into StarStocksModel.
        StarStocksModel model = new Gson().fromJson((String) replies.await().data, StarStocksModel.class);
        assertEquals(ArticleApi.STAR_STOCKS_TAG, replies.tag);
        assertEquals("000688.SH", model.getList().get(0).getSecu().getCode());
    }

    @Test
    public void unknownNewsAndUnreachableServiceReportFailure() throws Exception {
        Replies unknown = new Replies();
        api.loadNewsDetail(unknown, "no-such-news");
        assertFalse(unknown.await().success);
        // A failed detail request reports under NEWS_TAG.
        assertEquals(ArticleApi.NEWS_TAG, unknown.tag);

        // Nothing is expected to listen on loopback port 1, so the request fails to connect.
        System.setProperty("services.base", "http://127.0.0.1:1");
        Replies down = new Replies();
        try {
            api.loadNewestNews(down, 0, 20, 1);
            assertFalse(down.await().success);
        } finally {
            // Starting the stub backend again in the finally block restores a reachable base even
            // if the assertion above throws.
            StubBackend.start();
        }
        // The failed request still reports under its own tag.
        assertEquals(ArticleApi.NEWEST_NEWS_TAG, down.tag);
    }
}
