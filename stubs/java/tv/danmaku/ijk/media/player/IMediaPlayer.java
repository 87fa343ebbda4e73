// Stand-in for ijkplayer's IMediaPlayer (the library is not served): app.video.VideoCache names
// the type in a parameter and calls none of its members, so it holds none.
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {
}
