package app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import java.lang.ref.WeakReference;

/**
 * Reports the music stream volume to one listener whenever the system volume-change broadcast
 * names that stream. register creates a receiver that holds this observer weakly and registers it
 * on the given context. On each matching broadcast the receiver reads the current volume from
 * AudioManager and passes it on. unregister removes the receiver and drops the listener, so
 * register must be called before it.
 */
public class VolumeObserver {
    public Context context;
    public VolumeReceiver receiver;
    public VolumeListener listener;
    public AudioManager audioManager;
    public boolean registered = false;

    public static final String ACTION_VOLUME_CHANGED = "android.media.VOLUME_CHANGED_ACTION";
    public static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";

    public static class VolumeReceiver extends BroadcastReceiver {
        /**
         * The observer is held weakly so a registered receiver does not keep it alive; once it has
         * been collected, broadcasts are ignored.
         */
        public WeakReference<VolumeObserver> observerRef;

        public VolumeReceiver(final VolumeObserver observer) {
            this.observerRef = new WeakReference<>(observer);
        }

        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (ACTION_VOLUME_CHANGED.equals(intent.getAction())) {
                // A broadcast without the extra yields -1, which never equals STREAM_MUSIC, so it
                // is ignored.
                int streamType = intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1);
                // you can check the type of the stream. AudioManager.STREAM_MUSIC is the one we are interested.
                if (streamType == AudioManager.STREAM_MUSIC) {
                    VolumeObserver observer = observerRef.get();
                    if (observer != null) {
                        VolumeListener listener = observer.getListener();
                        if (listener != null) {
                            int volume = observer.getCurrentVolume();
                            // A volume of -1 means no AudioManager was available, so the listener
                            // is not called.
                            if (volume >= 0) {
                                listener.onVolumeChanged(volume);
                            }
                        }
                    }
                }
            }
        }
    }

    public VolumeObserver(Context context) {
        this.context = context;
        // The system service comes from the application context, while the given context is kept
        // for registering the receiver.
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public int getCurrentVolume() {
        return (audioManager != null) ? audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) : -1;
    }

    public int getMaxVolume() {
        return (audioManager != null) ? audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) : 15;
    }

    public VolumeListener getListener() {
        return listener;
    }

    public void register() {
        // A new receiver is made on each call and stored so that unregister can remove it.
        receiver = new VolumeReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_VOLUME_CHANGED);
        context.registerReceiver(receiver, filter);
        registered = true;
    }

    public void setListener(final VolumeListener listener) {
        this.listener = listener;
    }

    public void unregister() {
        if (registered) {
            try {
                // If unregistering throws, the listener and the flag are left as they were and the
                // error is only printed.
                context.unregisterReceiver(receiver);
                this.listener = null;
                registered = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public interface VolumeListener {
        void onVolumeChanged(final int volume);
    }
}
