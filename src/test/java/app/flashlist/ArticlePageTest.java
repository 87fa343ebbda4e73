/*
 * Exercises the article detail screen under Robolectric against the stub backend, from opening an
 * article to its related rows, share and back buttons, audio bar and video player. open builds a
 * plain host activity, lets Navigator start the detail intent from it, builds DetailsActivity from
 * that intent and polls until the related list and author line are filled. clickRelated then taps
 * the first related row of a given news type and hands back the intent that tap started.
 * Navigator.lastClickTime is zeroed before every navigation tap, as the other tests do with their
 * fast-click times.
 */
package app.flashlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.telrazo.cbnplayer.manager.CustomManager;
import com.telrazo.cbnplayer.player.CBNMainPlayer;

import app.common.Navigator;
import io.dcloud.H5074A4C4.R;
import news.parser.NewsParser;
import io.dcloud.H5074A4C4.models.NewsModel;
import io.dcloud.H5074A4C4.ui.activities.DetailsActivity;
import io.dcloud.H5074A4C4.ui.activities.OuterLinkActivity;
import io.dcloud.H5074A4C4.utils.IjkPlayer.IjkAudioPlayer;
import testsupport.StubBackend;
import testsupport.Taps;

@RunWith(RobolectricTestRunner.class)
public class ArticlePageTest {
    @Before
    public void setUp() {
        StubBackend.start();
        // Every media source reports a 10,000 ms duration and no preparation delay, which is where
        // the audio test's "00:10" total comes from.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(10_000, 0));
    }

    // Opens the article through Navigator with a row parsed as a news list parses it, and waits for its related list.
    static DetailsActivity open(String name, long id) throws Exception {
        // The row is built from JSON and run through the list parser, so the detail screen gets
        // the same NewsModel shape a list tap would give it; type 10 is the type the related and
        // home tests expect to open DetailsActivity.
        NewsModel news = NewsParser.parseNewsModel(new JSONObject().put("NewsName", name).put("NewsID", id).put("NewsType", 10));
        Navigator.lastClickTime = 0;
        // The host is a bare Activity, so its shadow records exactly the intent Navigator starts
        // and nothing else.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openNewsDetail(host, news);
        Intent intent = shadowOf(host).getNextStartedActivity();
        DetailsActivity activity = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        RecyclerView related = activity.findViewById(R.id.rv_news_recommend);
        // Polls at most 100 times at 50 ms, about 5 s; it stops early once the related adapter has
        // rows and the author text is non-empty, and on timeout it returns anyway, leaving the
        // callers' assertions to fail.
        for (int i = 0; i < 100 && (related.getAdapter().getItemCount() == 0
                || ((TextView) activity.findViewById(R.id.tv_news_author)).length() == 0); i++) {
            // The sleep gives background requests time to answer; idling the main looper then runs
            // the callbacks they posted.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Robolectric does no layout pass by itself; a tall 1080 × 20000 layout binds view holders
        // for the rows, which clickRelated needs from findViewHolderForAdapterPosition.
        related.measure(0, 0);
        related.layout(0, 0, 1080, 20000);
        return activity;
    }

    /**
     * Takes the first related row whose type matches, scrolls to it so it has a holder, clicks it
     * and reads the started intent from the application's shadow; throws AssertionError when no
     * row has that type.
     */
    static Intent clickRelated(Activity activity, int newsType) {
        RecyclerView related = activity.findViewById(R.id.rv_news_recommend);
        app.flash.adapter.RecommendAdapter adapter = (app.flash.adapter.RecommendAdapter) related.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.newsList.get(i).getNewsType() == newsType) {
                Navigator.lastClickTime = 0;
                related.scrollToPosition(i);
                related.findViewHolderForAdapterPosition(i).itemView.performClick();
                return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }
        throw new AssertionError("no related row of type " + newsType);
    }

    @Test
    public void articleShowsHeadlineAuthorsBodyAndRelated() throws Exception {
        DetailsActivity activity = open("central-bank-holds-rates", 1001);
        assertEquals("Central Bank Holds Interest Rates Steady", ((TextView) activity.findViewById(R.id.tv_news_title)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.tv_news_author)).getText().length() > 3);
        // The body is checked through the HTML handed to loadDataWithBaseURL, not through
        // rendering.
        assertTrue(shadowOf((WebView) activity.findViewById(R.id.webview_news)).getLastLoadDataWithBaseURL().data.contains("kept its benchmark lending rate"));
        assertTrue(((RecyclerView) activity.findViewById(R.id.rv_news_recommend)).getAdapter().getItemCount() > 0);
        // The detail screen must send a beacon whose ud_aid carries the article name.
        assertTrue(StubBackend.beaconArrives("ud_aid", "central-bank-holds-rates"));
    }

    @Test
    public void finishedBodyLoadsTheTextStyleThenTheImageScript() throws Exception {
        WebView body = open("central-bank-holds-rates", 1001).findViewById(R.id.webview_news);
        // The screen's own client is kept before a recording client replaces it, so its
        // onPageFinished can be called by hand while the loads it starts land in the recorder.
        WebViewClient page = shadowOf(body).getWebViewClient();
        // the body reports its finish to the page's client; each load that follows is recorded as it starts
        StringBuilder loaded = new StringBuilder();
        body.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap icon) {
                loaded.append(url).append('\n');
            }
        });
        shadowOf(body).performSuccessfulPageLoadClientCallbacks();
        // Calling the original client's finish handler directly is what triggers the two script
        // loads under test.
        page.onPageFinished(body, null);
        shadowOf(Looper.getMainLooper()).idle();
        String[] urls = loaded.toString().split("\n");
        // Exactly two loads, style first and image script second; an extra, missing or reordered
        // load fails one of the next assertions.
        assertEquals(2, urls.length);
        assertTrue(urls[0].matches("javascript:.*document\\.body\\.style.*"));
        assertTrue(urls[1].matches("javascript:.*'img'.*maxWidth.*"));
    }

    @Test
    public void relatedRowOpensThatArticle() throws Exception {
        // Type 10 rows must open another DetailsActivity whose bundle_object is a different
        // article than 1001.
        Intent next = clickRelated(open("central-bank-holds-rates", 1001), 10);
        assertEquals(DetailsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(((NewsModel) next.getSerializableExtra("bundle_object")).getNewsID() != 1001);
    }

    @Test
    public void outerLinkRowOpensOuterLinkActivityWithItsUrl() throws Exception {
        // Type 13 rows carry their model under OuterLinkActivity.NEWS_MODEL_KEY instead of
        // bundle_object.
        Intent next = clickRelated(open("central-bank-holds-rates", 1001), 13);
        NewsModel outer = (NewsModel) next.getSerializableExtra(OuterLinkActivity.NEWS_MODEL_KEY);
        // The outer page is built from the captured intent and must load the model's outer URL
        // into its WebView; its left title button then finishes it.
        OuterLinkActivity page = Robolectric.buildActivity(OuterLinkActivity.class, next).setup().get();
        assertEquals(outer.getOuterUrl(), shadowOf((WebView) page.findViewById(R.id.webview_outer)).getLastLoadedUrl());
        Taps.tap(page.findViewById(R.id.imgBtn_titlebar_custom_left));
        assertTrue(page.isFinishing());
    }

    @Test
    public void shareButtonInTheTitleBarOpensTheShareSheet() throws Exception {
        DetailsActivity activity = open("central-bank-holds-rates", 1001);
        Taps.tap(activity.findViewById(R.id.imgBtn_titlebar_custom_right));
        // The share sheet is checked only as the latest dialog being shown.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backLeavesTheArticle() throws Exception {
        DetailsActivity activity = open("stocks-rally-on-trade-data", 1003);
        Taps.tap(activity.findViewById(R.id.imgBtn_titlebar_custom_left));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void voiceUrlShowsTheAudioBarWhosePlayButtonPlaysAndPauses() throws Exception {
        DetailsActivity activity = open("central-bank-holds-rates", 1001);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relativelayout_audio).getVisibility());
        IjkAudioPlayer audio = activity.findViewById(R.id.layout_audio);
        // The short idle lets the player prepare before the play tap, since the provider reports
        // no preparation delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        audio.playButton.performClick();
        // 2100 ms of looper time past the tap puts the progress at two whole seconds, shown as
        // "00:02", against the 10,000 ms total shown as "00:10".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(audio.mediaPlayer.isPlaying());
        assertEquals("00:02", audio.currentView.getText().toString());
        assertEquals("00:10", audio.totalView.getText().toString());
        // The same button toggles, so a second tap must pause.
        audio.playButton.performClick();
        assertFalse(audio.mediaPlayer.isPlaying());
    }

    @Test
    public void videoPlaysPausesAndResumesThroughThePlayersButtons() throws Exception {
        // Article 1002 is the one the stub serves with a video, so the player is visible and its
        // URL ends in that article's mp4 path.
        CBNMainPlayer player = open("ev-maker-opens-gigafactory", 1002).findViewById(R.id.video_player);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertTrue(player.getCurrPlayUrl().endsWith("/media/ev-maker-opens-gigafactory.mp4"));
        player.getStartButton().performClick();
        // off Wi-Fi the player asks first
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(CustomManager.getCustomManager(player.getKey()).isPlaying());
        // once playing, the big start button makes way for the bar's mini play button
        assertEquals(View.VISIBLE, player.findViewById(R.id.iv_play_mini).getVisibility());
        player.findViewById(R.id.iv_play_mini).performClick();
        // The mini button pauses; the player state and the manager's playing flag must agree, and
        // the big start button comes back.
        assertEquals(GSYVideoPlayer.CURRENT_STATE_PAUSE, player.getCurrentState());
        assertFalse(CustomManager.getCustomManager(player.getKey()).isPlaying());
        assertEquals(View.VISIBLE, player.getStartButton().getVisibility());
        // Tapping the start button while paused resumes playback.
        player.getStartButton().performClick();
        assertTrue(CustomManager.getCustomManager(player.getKey()).isPlaying());
    }
}
