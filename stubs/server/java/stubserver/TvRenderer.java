// Stand-in for a TV: a plain DLNA MediaRenderer:1 built from jUPnP's support classes. It keeps the
// transport state, the URL, a position that runs while playing (over a nominal track length, it
// decodes no video) and the volume in memory, and events changes through LastChange.
// Tests add `device` to the app's registry; main() announces it on this machine (see README).
package stubserver;

import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.jupnp.UpnpService;
import org.jupnp.UpnpServiceImpl;
import org.jupnp.android.AndroidUpnpServiceConfiguration;
import org.jupnp.binding.annotations.AnnotationLocalServiceBinder;
import org.jupnp.model.ModelUtil;
import org.jupnp.model.meta.DeviceDetails;
import org.jupnp.model.meta.DeviceIdentity;
import org.jupnp.model.meta.LocalDevice;
import org.jupnp.model.meta.LocalService;
import org.jupnp.model.types.UDADeviceType;
import org.jupnp.model.types.UDN;
import org.jupnp.model.types.UnsignedIntegerFourBytes;
import org.jupnp.model.types.UnsignedIntegerTwoBytes;
import org.jupnp.support.avtransport.AVTransportException;
import org.jupnp.support.avtransport.AbstractAVTransportService;
import org.jupnp.support.avtransport.lastchange.AVTransportLastChangeParser;
import org.jupnp.support.avtransport.lastchange.AVTransportVariable;
import org.jupnp.support.lastchange.LastChangeAwareServiceManager;
import org.jupnp.support.model.Channel;
import org.jupnp.support.model.DeviceCapabilities;
import org.jupnp.support.model.MediaInfo;
import org.jupnp.support.model.PlayMode;
import org.jupnp.support.model.PositionInfo;
import org.jupnp.support.model.StorageMedium;
import org.jupnp.support.model.TransportAction;
import org.jupnp.support.model.TransportInfo;
import org.jupnp.support.model.TransportSettings;
import org.jupnp.support.model.TransportState;
import org.jupnp.support.renderingcontrol.AbstractAudioRenderingControl;
import org.jupnp.support.renderingcontrol.lastchange.ChannelVolume;
import org.jupnp.support.renderingcontrol.lastchange.RenderingControlLastChangeParser;
import org.jupnp.support.renderingcontrol.lastchange.RenderingControlVariable;

public class TvRenderer {
    /** Nominal length of every track, in seconds. */
    public static final long TRACK_SECONDS = 600;

    public final Transport transport = new Transport();
    public final Rendering rendering = new Rendering();
    public final LocalDevice device;
    private final ScheduledExecutorService events = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "tv-events");
        t.setDaemon(true);
        return t;
    });

    @SuppressWarnings("unchecked")
    public TvRenderer(String name) throws Exception {
        AnnotationLocalServiceBinder binder = new AnnotationLocalServiceBinder();
        LocalService<Transport> av = binder.read(Transport.class);
        LastChangeAwareServiceManager<Transport> avManager = new LastChangeAwareServiceManager<Transport>(av, new AVTransportLastChangeParser()) {
            @Override
            protected Transport createServiceInstance() {
                return transport;
            }
        };
        av.setManager(avManager);
        LocalService<Rendering> rc = binder.read(Rendering.class);
        LastChangeAwareServiceManager<Rendering> rcManager = new LastChangeAwareServiceManager<Rendering>(rc, new RenderingControlLastChangeParser()) {
            @Override
            protected Rendering createServiceInstance() {
                return rendering;
            }
        };
        rc.setManager(rcManager);
        device = new LocalDevice(new DeviceIdentity(new UDN(UUID.nameUUIDFromBytes(name.getBytes()))),
                new UDADeviceType("MediaRenderer", 1), new DeviceDetails(name), new LocalService[]{av, rc});
        events.scheduleWithFixedDelay(() -> {
            avManager.fireLastChange();
            rcManager.fireLastChange();
        }, 200, 200, TimeUnit.MILLISECONDS);
    }

    public void close() {
        events.shutdownNow();
    }

    /** AVTransport with its state in memory. */
    public static class Transport extends AbstractAVTransportService {
        public volatile String uri = "";
        public volatile String metadata = "";
        public volatile TransportState state = TransportState.NO_MEDIA_PRESENT;
        private long offsetMillis;
        private long startedAt;

        /** Seconds played, counting while PLAYING. */
        public synchronized long position() {
            long ms = offsetMillis + (state == TransportState.PLAYING ? System.currentTimeMillis() - startedAt : 0);
            // Position stops growing at TRACK_SECONDS while the state stays PLAYING. A real
            // AVTransport renderer moves to STOPPED when a track ends, but this stub never changes
            // state by itself.
            return Math.min(ms / 1000, TRACK_SECONDS);
        }

        private synchronized void change(TransportState next, long newOffsetMillis) {
            offsetMillis = newOffsetMillis;
            startedAt = System.currentTimeMillis();
            state = next;
            getLastChange().setEventedValue(getDefaultInstanceID(), new AVTransportVariable.TransportState(next));
        }

        @Override
        public void setAVTransportURI(UnsignedIntegerFourBytes id, String currentURI, String currentURIMetaData) throws AVTransportException {
            uri = currentURI;
            metadata = currentURIMetaData;
            change(TransportState.STOPPED, 0);
        }

        @Override
        public void play(UnsignedIntegerFourBytes id, String speed) {
            // The speed argument is ignored, so playback always counts at the normal rate. The
            // AVTransport Play action lets the control point choose a speed.
            change(TransportState.PLAYING, position() * 1000);
        }

        @Override
        public void pause(UnsignedIntegerFourBytes id) {
            change(TransportState.PAUSED_PLAYBACK, position() * 1000);
        }

        @Override
        public void stop(UnsignedIntegerFourBytes id) {
            change(TransportState.STOPPED, 0);
        }

        @Override
        public void seek(UnsignedIntegerFourBytes id, String unit, String target) {
            // The unit argument is ignored and the target is always read as a time string.
            // AVTransport Seek also takes units such as TRACK_NR, where the target is a track
            // number, and such a seek here would not be read as one.
            change(state, ModelUtil.fromTimeString(target) * 1000);
        }

        @Override
        public MediaInfo getMediaInfo(UnsignedIntegerFourBytes id) {
            return new MediaInfo(uri, metadata);
        }

        @Override
        public TransportInfo getTransportInfo(UnsignedIntegerFourBytes id) {
            return new TransportInfo(state);
        }

        @Override
        public PositionInfo getPositionInfo(UnsignedIntegerFourBytes id) {
            return new PositionInfo(1, ModelUtil.toTimeString(TRACK_SECONDS), metadata, uri, ModelUtil.toTimeString(position()), ModelUtil.toTimeString(position()), Integer.MAX_VALUE, Integer.MAX_VALUE);
        }

        @Override
        public DeviceCapabilities getDeviceCapabilities(UnsignedIntegerFourBytes id) {
            return new DeviceCapabilities(new StorageMedium[]{StorageMedium.NETWORK});
        }

        @Override
        public TransportSettings getTransportSettings(UnsignedIntegerFourBytes id) {
            return new TransportSettings(PlayMode.NORMAL);
        }

        @Override
        protected TransportAction[] getCurrentTransportActions(UnsignedIntegerFourBytes id) {
            return new TransportAction[]{TransportAction.Play, TransportAction.Pause, TransportAction.Stop, TransportAction.Seek};
        }

        @Override
        public UnsignedIntegerFourBytes[] getCurrentInstanceIds() {
            return new UnsignedIntegerFourBytes[]{getDefaultInstanceID()};
        }

        @Override
        public void setNextAVTransportURI(UnsignedIntegerFourBytes id, String uri, String metadata) {
        }

        @Override
        public void record(UnsignedIntegerFourBytes id) {
        }

        @Override
        public void next(UnsignedIntegerFourBytes id) {
        }

        @Override
        public void previous(UnsignedIntegerFourBytes id) {
        }

        @Override
        public void setPlayMode(UnsignedIntegerFourBytes id, String mode) {
        }

        @Override
        public void setRecordQualityMode(UnsignedIntegerFourBytes id, String mode) {
        }
    }

    /** RenderingControl with the volume and mute in memory. */
    public static class Rendering extends AbstractAudioRenderingControl {
        public volatile int volume = 30;
        public volatile boolean mute;

        @Override
        public boolean getMute(UnsignedIntegerFourBytes id, String channel) {
            return mute;
        }

        @Override
        public void setMute(UnsignedIntegerFourBytes id, String channel, boolean desiredMute) {
            // A mute change is not written to LastChange, unlike setVolume. A RenderingControl
            // service events Mute through LastChange, so subscribers to this stub only learn of a
            // mute change by calling GetMute.
            mute = desiredMute;
        }

        @Override
        public UnsignedIntegerTwoBytes getVolume(UnsignedIntegerFourBytes id, String channel) {
            return new UnsignedIntegerTwoBytes(volume);
        }

        @Override
        public void setVolume(UnsignedIntegerFourBytes id, String channel, UnsignedIntegerTwoBytes desiredVolume) {
            volume = desiredVolume.getValue().intValue();
            getLastChange().setEventedValue(getDefaultInstanceID(), new RenderingControlVariable.Volume(new ChannelVolume(Channel.Master, volume)));
        }

        @Override
        protected Channel[] getCurrentChannels() {
            return new Channel[]{Channel.Master};
        }

        @Override
        public UnsignedIntegerFourBytes[] getCurrentInstanceIds() {
            return new UnsignedIntegerFourBytes[]{getDefaultInstanceID()};
        }
    }

    /** Announces one renderer over the network interface named by "upnp.interface" (default "lo"). */
    public static void main(String[] args) throws Exception {
        System.setProperty("upnp.interface", System.getProperty("upnp.interface", "lo"));
        UpnpService upnp = new UpnpServiceImpl(new AndroidUpnpServiceConfiguration());
        upnp.startup();
        upnp.getRegistry().addDevice(new TvRenderer(args.length > 0 ? args[0] : "Stand-in TV").device);
        System.out.println("TV renderer running; Ctrl-C stops it");
        Thread.currentThread().join();
    }
}
