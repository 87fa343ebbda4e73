package app.video;

import android.content.Context;

import java.io.File;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Contract for a video cache used with an ijk media player: it sets a player's data source through
 * a cache file, caches previews, clears entries and reports the percentage cached to a listener.
 */
public interface VideoCache {

    boolean isCacheEnabled();

    void setDataSource(Context context, IMediaPlayer player, String videoUrl, Map<String, String> headers, File cacheFile);

    void registerCacheListener(CacheListener cacheListener);

    boolean cachePreview(Context context, File cacheDir, String url);

    void clearCache(Context context, File cacheFile, String url);

    void release();

    interface CacheListener {

        void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
    }
}
