/*
 * Wraps android.media.MediaPlayer in a small audio bar. setPathAndPrepare loads a URL
 * asynchronously, the play button toggles start and pause once the player is prepared, and a
 * main-thread task refreshes the seek bar and elapsed time every second while audio plays. The
 * prepared flag guards every player call, since a player still preparing may not be started,
 * seeked or asked for its position. release must be called when the view goes away; only release
 * and setPathAndPrepare ever free the player.
 */
package io.dcloud.H5074A4C4.utils.IjkPlayer;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

import io.dcloud.H5074A4C4.R;
import io.dcloud.H5074A4C4.utils.LogUtil;

/**
 * The article's audio bar (layout_audio): play/pause, elapsed and total time and a seek bar, over
 * android.media.MediaPlayer.
 */
public class IjkAudioPlayer extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public ImageView playButton;
    public SeekBar seekBar;
    public TextView currentView;
    public TextView totalView;
    public MediaPlayer mediaPlayer;
    /**
     * Set in onPrepared and cleared in release. The seek bar max and the total time are valid only
     * while it is true.
     */
    public boolean prepared;
    /**
     * Bound to the main looper, so progress updates touch the views on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // Each run shows the position in ms, which matches the seek bar's unit because its max
            // is the duration. The task posts itself again 1000 ms later only while playing, so
            // after a pause or at the end of the audio the loop stops by itself.
            if (mediaPlayer != null && prepared) {
                int position = mediaPlayer.getCurrentPosition();
                seekBar.setProgress(position);
                currentView.setText(formatTime(position));
                if (mediaPlayer.isPlaying()) {
                    handler.postDelayed(this, 1000);
                }
            }
        }
    };

    public IjkAudioPlayer(Context context) {
        this(context, null);
    }

    public IjkAudioPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so layout_audio's views go inside this FrameLayout and the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_audio, this, true);
        playButton = findViewById(R.id.iv_audio_play);
        seekBar = findViewById(R.id.seekbar_audio);
        currentView = findViewById(R.id.tv_audio_progress_current);
        totalView = findViewById(R.id.tv_audio_progress_total);
        playButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        currentView.setText(formatTime(0));
        totalView.setText(formatTime(0));
    }

    /**
     * Shows whole seconds as mm:ss, cut rather than rounded: 125999 ms is 125 s, shown as 02:05.
     * Minutes keep growing past 99, so 6000000 ms shows as 100:00.
     */
    public static String formatTime(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Loads the audio at url; it plays when the play button is pressed. */
    public void setPathAndPrepare(String url) {
        // Drops any earlier player and its pending progress task first, so each call starts from a
        // clean state.
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The duration in ms becomes the seek bar max, so the bar's progress and the
                // player's position share one unit.
                prepared = true;
                seekBar.setMax(mp.getDuration());
                totalView.setText(formatTime(mp.getDuration()));
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // At the end the button shows play again and the bar and time reset to zero. The
                // progress task does not post itself again because the player is no longer
                // playing.
                playButton.setImageResource(R.drawable.video_click_play_selector);
                seekBar.setProgress(0);
                currentView.setText(formatTime(0));
            }
        });
        try {
            mediaPlayer.setDataSource(url);
            // prepareAsync returns at once. Until onPrepared runs, start and seeks are ignored
            // because prepared is still false.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A bad URL is only logged. prepared stays false, so the play button does nothing.
            LogUtil.error("IjkAudioPlayer", e);
        }
    }

    public boolean isPlaying() {
        // Returns false before preparation and after release, without asking the player.
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    public void start() {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.start();
            playButton.setImageResource(R.drawable.video_click_pause_selector);
            // Posts the task right away so the bar updates at once; from then on it repeats every
            // second.
            handler.post(progressTask);
        }
    }

    public void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
        }
        // The icon and task are reset even when nothing was playing, so the view always ends up in
        // the paused state.
        playButton.setImageResource(R.drawable.video_click_play_selector);
        handler.removeCallbacks(progressTask);
    }

    public void release() {
        // Removes the pending task first, so no progress update stays queued after the player is
        // gone.
        handler.removeCallbacks(progressTask);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Reset so that a later start or seek is ignored until a new player is prepared.
        prepared = false;
    }

    @Override
    public void onClick(View v) {
        // Before the player is prepared, start does nothing, so early taps are ignored.
        if (isPlaying()) {
            pause();
        } else {
            start();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only a drag by the user seeks. The task's own setProgress calls arrive with fromUser
        // false and would otherwise seek the player to where it already is.
        if (fromUser && mediaPlayer != null && prepared) {
            mediaPlayer.seekTo(progress);
            currentView.setText(formatTime(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
