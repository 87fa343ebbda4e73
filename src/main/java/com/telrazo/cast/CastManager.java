/*
 * Runs a single shared controller that finds UPnP MediaRenderer devices, lets the user pick one
 * from a bottom dialog, and drives playback and volume on it through AVTransport and
 * RenderingControl actions. Action results and GENA events arrive on library threads and are
 * turned into numbered Messages for a main-looper Handler, which updates the device list, the
 * cached volume and the playback state. setState ties that state to a CastPositionTask: state 1
 * turns position polling on and state 3 turns it off and posts a CastStopEvent. The usual order
 * is: construct (binds the service, starts the task), service connected (listener added, search
 * started), device added, cast or showDialog, connectDevice (services found, events subscribed,
 * URI sent), message 20, then play.
 */
package com.telrazo.cast;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telrazo.cast.upnp.service.UpnpDeviceService;

import com.telrazo.cast.adapter.DeviceAdapter;

import com.telrazo.cast.avtransport.MediaInfoAction;
import com.telrazo.cast.avtransport.NextAction;
import com.telrazo.cast.avtransport.PauseAction;
import com.telrazo.cast.avtransport.PlayAction;
import com.telrazo.cast.avtransport.PositionInfoAction;
import com.telrazo.cast.avtransport.PreviousAction;
import com.telrazo.cast.avtransport.SeekAction;
import com.telrazo.cast.avtransport.SetUriAction;
import com.telrazo.cast.avtransport.StopAction;
import com.telrazo.cast.avtransport.TransportInfoAction;

import org.greenrobot.eventbus.EventBus;

import com.telrazo.cast.callback.ClingCallback;
import com.telrazo.cast.callback.ControlCallback;
import com.telrazo.cast.callback.PositionCallback;

import com.telrazo.cast.core.BaseActionCallback;
import com.telrazo.cast.core.DeviceRegistryListener;

import com.telrazo.cast.device.CastDevice;

import com.telrazo.cast.event.CastStopEvent;

import com.telrazo.cast.info.AvTransportInfo;
import org.jupnp.support.model.MediaInfo;
import org.jupnp.support.model.PositionInfo;
import com.telrazo.cast.info.RenderingControlInfo;

import com.telrazo.cast.rendering.GetMuteAction;
import com.telrazo.cast.rendering.GetVolumeAction;
import com.telrazo.cast.rendering.SetMuteAction;
import com.telrazo.cast.rendering.SetVolumeAction;

import com.telrazo.cast.subscription.AvTransportSubscription;
import com.telrazo.cast.subscription.RenderingSubscription;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Future;

import app.util.LogUtil;
import com.telrazo.cast.util.TimeUtils;

import org.jupnp.android.AndroidUpnpService;
import org.jupnp.controlpoint.SubscriptionCallback;
import org.jupnp.model.action.ActionInvocation;
import org.jupnp.model.gena.CancelReason;
import org.jupnp.model.gena.GENASubscription;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.model.meta.Device;
import org.jupnp.model.meta.Service;
import org.jupnp.model.types.DeviceType;
import org.jupnp.model.types.ServiceType;
import org.jupnp.model.types.UDADeviceType;
import org.jupnp.model.types.UDAServiceType;
import org.jupnp.model.types.UnsignedIntegerFourBytes;
import org.jupnp.support.model.DIDLObject;
import org.jupnp.support.model.ProtocolInfo;
import org.jupnp.support.model.Res;
import org.jupnp.support.model.TransportInfo;
import org.jupnp.support.model.TransportState;
import org.jupnp.support.model.item.VideoItem;
import org.jupnp.util.MimeType;

/**
 * @function 投屏管理类
 */
public class CastManager {

    public static final String TAG = "a";

    /**
     * UPnP type constants; connectDevice looks up the two services by these, and onDeviceAdded
     * keeps only devices whose type equals MEDIA_RENDERER_TYPE.
     */
    public static final ServiceType AV_TRANSPORT_TYPE = new UDAServiceType("AVTransport");
    public static final ServiceType RENDERING_CONTROL_TYPE = new UDAServiceType("RenderingControl");
    public static final DeviceType MEDIA_RENDERER_TYPE = new UDADeviceType("MediaRenderer");

    /**
     * Filled lazily by getInstance; the first caller's Context is the one whose application
     * context binds the service.
     */
    public static CastManager instance;
    /**
     * context is replaced on each show or cast and set to null by clearContext and release;
     * appContext is kept so the service binding outlives any one screen.
     */
    public Context context, appContext;
    public ListView listView;
    public View cancelView;
    public DeviceAdapter<CastDevice> deviceAdapter;
    public AndroidUpnpService upnpService;
    /**
     * Playback state as set by setState: -1 means no state has been set since construction, 1
     * playing, 2 paused, 3 stopped.
     */
    public int state = -1;
    public CastDevice currentDevice;
    public ClingCallback callback;
    public String currentUrl;
    /**
     * Local copy of the renderer volume on a 0 to 100 scale; adjustVolume steps from it, and
     * messages 12 and 100 overwrite it with the device's reported value.
     */
    public int volume = 50;
    public Service avTransportService, renderingService;
    public AvTransportSubscription avTransportSubscription;
    public RenderingSubscription renderingSubscription;
    /**
     * Action target for every AVTransport and RenderingControl call; built from instanceIdValue
     * both when the position task starts and again on each device switch.
     */
    public UnsignedIntegerFourBytes instanceId;

    /**
     * Runs on the main looper so adapter changes and state changes happen on the UI thread,
     * whatever thread the UPnP callback that sent the message ran on.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Codes 0 and 1 come from the registry listener, 10 to 20 from action callbacks and
            // 100 and 101 from event subscriptions; several codes are received here with no
            // handling.
            switch (msg.what) {
                case 0:
                    //设备发现
                    CastDevice upnpDevice = (CastDevice) msg.obj;
                    // Devices whose description is not yet complete are skipped; such a device
                    // reaches the list only if it is announced again once complete.
                    if (!upnpDevice.getDevice().isFullyHydrated()) {
                        return;
                    }

                    // An entry that indexOf finds equal is removed and reinserted at the same
                    // index, so the row is refreshed with the new object but keeps its place; for
                    // example a device at index 2 stays at index 2.
                    int i = deviceAdapter.indexOf(upnpDevice);
                    if (deviceAdapter.indexOf(upnpDevice) >= 0) {
                        deviceAdapter.remove(upnpDevice);
                        deviceAdapter.insert(upnpDevice, i);
                    } else {
                        deviceAdapter.add(upnpDevice);
                    }

                    break;
                case 1:
                    //设备移除
                    CastDevice removeUpnpDevice = (CastDevice) msg.obj;
                    // Removal is not filtered by device type, because onDeviceRemoved posts every
                    // removed device.
                    deviceAdapter.remove(removeUpnpDevice);
                    break;
                case 10:
                    //当前静音状态
                    break;
                case 11:
                    //设置静音回调
                    break;
                case 12:
                    //更新音量
                    volume = msg.arg2;
                    break;
                case 13:
                    //修改音量回调
                    break;
                // Codes 14, 15 and 16 come from the success callbacks of stop, play and pause and
                // set states 3, 1 and 2 in turn.
                case 14:
                    Log.e(TAG, "stop");
                    setState(3);
                    break;
                case 15:
                    Log.e(TAG, "play");

                    setState(1);
                    break;
                case 16:
                    Log.e(TAG, "pause");

                    setState(2);
                    break;
                case 17:
                    break;
                case 18:
                    break;
                case 19:
                    break;
                case 20:
                    //设置远程播放地址回调
                    if (callback != null) {
                        callback.onConnecting();
                    }
                    // Once the renderer accepts the URI, playback is started; its success sets
                    // state 1. The volume is read back so that later ±10 steps start from the
                    // device's real value.
                    refreshVolume();
                    play(null);
                    break;
                case 100:
                    //订阅Rendering接收数据
                    RenderingControlInfo renderingControlInfo = (RenderingControlInfo) msg.obj;
                    // The changed flags tell which fields this event carried; volume is copied
                    // only when the Volume flag is set, so an event that carries only Mute leaves
                    // the cached volume alone.
                    HashMap<String, Boolean> hashMap = renderingControlInfo.getChangedFlags();
                    boolean muteChange = hashMap.get("Mute");

                    boolean volumeChange = hashMap.get("Volume");
                    if (volumeChange) {
                        volume = renderingControlInfo.getVolume();
                    }
                    break;
                case 101:
                    //订阅AVTransport接收数据

                    AvTransportInfo avTransportInfo = (AvTransportInfo) msg.obj;

                    // Only the TransportState flag drives anything here; other changed fields in
                    // the event are ignored.
                    HashMap<String, Boolean> stringBooleanHashMap = avTransportInfo.getChangedFlags();


                    boolean currentMediaDuration = stringBooleanHashMap.get("CurrentMediaDuration");
                    boolean transportState = stringBooleanHashMap.get("TransportState");
                    if (transportState) {
                        // Maps the renderer's transport state text to the local codes; any value
                        // other than these three, such as a transitioning state, leaves state
                        // unchanged.
                        String state = avTransportInfo.getTransportState();

                        if ("PLAYING".equals(state)) {
                            setState(1);
                        } else if ("PAUSED_PLAYBACK".equals(state)) {
                            setState(2);
                        } else if ("STOPPED".equals(state)) {
                            setState(3);
                        }
                    }
                    break;
            }
        }
    };
    /**
     * Bound in the constructor; until onServiceConnected runs, upnpService is null and
     * searchDevices returns without doing anything.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            //代码走到这里表示绑定服务成功，开始搜索设备

            upnpService = (AndroidUpnpService) service;

            // The listener is registered before the search is sent, so renderers that answer this
            // first search are passed to the handler.
            upnpService.getRegistry().addListener(registryListener);


            searchDevices();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the service reference is cleared; the chosen device and its service fields are
            // left as they were.
            upnpService = null;
        }
    };
    //该接口接收播放进度信息
    public PositionCallback positionCallback = new PositionCallback() {
        @Override
        public void onPositionInfo(PositionInfo positionInfo) {


            // Called by the position task while polling is on; it reads currentDevice's name, so a
            // device must already be connected.
            String relTime = positionInfo.getRelTime();
            String trackDuration = positionInfo.getTrackDuration();


            Log.e(TAG, TimeUtils.toSeconds(relTime) + "///" + TimeUtils.toSeconds(trackDuration));
            // The caller receives the raw relative time text, the same time in seconds from
            // TimeUtils, the current state code, the device name and the track length text.
            if (callback != null) {
                callback.onPositionChanged(relTime, TimeUtils.toSeconds(relTime), state, currentDevice.getName(), trackDuration);
            }
        }
    };
    /**
     * Bridges registry callbacks, which run off the UI thread, to handler messages 0 and 1.
     */
    public DeviceRegistryListener registryListener = new DeviceRegistryListener() {
        //发现设备
        @Override
        public void onDeviceAdded(Device device) {
            // Only MediaRenderer devices are offered for casting; servers and other device types
            // are dropped here.
            if (device.getType().equals(MEDIA_RENDERER_TYPE)) {
                CastDevice castDevice = new CastDevice(device);
                Message message = Message.obtain(handler);
                message.what = 0;
                message.obj = castDevice;
                message.sendToTarget();
            }
        }

        @Override
        public void onDeviceRemoved(final Device device) {
            Message message = Message.obtain(handler);
            message.what = 1;
            message.obj = new CastDevice(device);
            message.sendToTarget();
        }
    };
    /**
     * Default AVTransport instance number used whenever instanceId is rebuilt.
     */
    public int instanceIdValue = 0;
    /**
     * Created once by startPositionTask; setState switches its polling on and off rather than
     * creating new tasks.
     */
    public CastPositionTask positionTask;

    /**
     * Builds the manager in three steps: bind the UPnP service, create the shared list adapter,
     * and start the position task.
     */
    public CastManager(Context context) {
        this.context = context;
        appContext = context.getApplicationContext();

        // This will start the UPnP service if it wasn't already started
        Intent upnpServiceIntent = new Intent(appContext, UpnpDeviceService.class);
        appContext.bindService(upnpServiceIntent, serviceConnection, Context.BIND_AUTO_CREATE);

        // One adapter is shared by every dialog this manager shows, so devices found while no
        // dialog is open are already listed when one opens; each row shows the device's toString
        // text.
        deviceAdapter = new DeviceAdapter<CastDevice>(context, R.layout.touping_dialog_items, null) {
            @Override
            public void convert(DeviceAdapter.ViewHolder viewHolder, CastDevice device, int position) {
                viewHolder.setText(R.id.tv_touping_dialog_item, device.toString());
            }
        };
        // Starts the task before any device is chosen; polling is off until state 1 is set,
        // judging by setState being the only place that turns it on.
        startPositionTask();
    }

    /**
     * Later calls return the existing instance and ignore their context argument.
     */
    public static CastManager getInstance(Context context) {
        if (instance == null) {
            instance = new CastManager(context);
        }
        return instance;
    }

    /**
     * Sets instanceId so that it exists before any device is chosen, then starts the task.
     */
    public final void startPositionTask() {

        instanceId = new UnsignedIntegerFourBytes(instanceIdValue);
        positionTask = new CastPositionTask(this, positionCallback);

        // Runs on the shared thread pool, so this long-lived task does not hold up other
        // AsyncTasks that use the default serial executor.
        positionTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * 获取静音状态
     */
    public void getMute() {
        // Without a connected renderer that offers RenderingControl there is nothing to ask, so
        // the call is a no-op.
        if (renderingService == null) {
            return;
        }

        // On success the mute flag is posted as message 10 with the Boolean in obj.
        execute((new GetMuteAction(renderingService, instanceId) {


            @Override
            public void onMuteReceived(boolean currentMute) {
                LogUtil.logDebug(TAG, "GetVolume successed:current mute = " + currentMute);
                Message message = Message.obtain(handler);
                message.what = 10;
                message.arg1 = 0;
                message.obj = currentMute;
                message.sendToTarget();
            }

            public void onFailure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                LogUtil.logDebug(TAG, "GetVolume failure:" + defaultMsg);
            }
        }));


    }

    /**
     * 刷新设备当前播放实际播放位置
     */
    public void getPositionInfo(final PositionListener positionListener) {
        // Does nothing when no AVTransport service has been found; positionListener is then left
        // as it was.
        if (avTransportService == null) {
            return;
        }
        // The listener is held in a field and read when the reply arrives, so if this is called
        // again before an earlier reply comes back, both replies go to the newer listener.
        this.positionListener = positionListener;

        execute((new PositionInfoAction(instanceId, avTransportService) {

            @Override
            public void onPositionReceived(PositionInfo positionInfo) {
                if (CastManager.this.positionListener != null) {
                    CastManager.this.positionListener.onPositionInfo(positionInfo);
                }
            }

            public void onFailure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                LogUtil.logDebug(TAG, "Get position info failure:" + defaultMsg);

                if (CastManager.this.positionListener != null) {
                    CastManager.this.positionListener.onFailure(invocation, operation, defaultMsg);
                }


            }
        }));


    }

    /**
     * 刷新设备当前播放状态
     */
    public void refreshTransportState() {
        // Asks the renderer once for its transport state and applies it through setState; it needs
        // a bound upnpService because it uses the control point directly.
        if (avTransportService == null) {
            return;
        }


        // This calls the control point directly. It does the same thing as execute.
        upnpService.getControlPoint().execute(new TransportInfoAction(instanceId, avTransportService) {

            @Override
            public void onTransportInfoReceived(TransportInfo transportInfo) {
                Log.e(TAG, "当前播放状态==" + String.valueOf(transportInfo.getCurrentTransportState()));

                if (transportInfo.getCurrentTransportStatus() == null) {
                    return;
                }
                // PLAYING maps to 1, STOPPED to 3 and PAUSED_PLAYBACK to 2; other states leave
                // state as it is.
                if (transportInfo.getCurrentTransportState().equals(TransportState.PLAYING)) {
                    setState(1);

                } else if (transportInfo.getCurrentTransportState().equals(TransportState.STOPPED)) {

                    setState(3);
                } else if (transportInfo.getCurrentTransportState().equals(TransportState.PAUSED_PLAYBACK)) {

                    setState(2);
                }
            }

            public void onFailure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {


            }
        });


    }

    /**
     * 刷新设备当前音量
     */
    public void refreshVolume() {
        // Skipped when the renderer has no RenderingControl service, so volume keeps its last
        // value, 50 at first.
        if (renderingService == null) {
            return;
        }
        // The reading is passed back as message 12 in arg2 so that the handler updates volume on
        // the main thread.
        execute((new GetVolumeAction(renderingService, instanceId) {


            @Override
            public void onVolumeReceived(int currentVolume) {

                LogUtil.logDebug(TAG, "GetVolume successed:current volume = " + currentVolume);
                Message message = Message.obtain(handler);
                message.what = 12;
                message.arg1 = 0;
                message.arg2 = currentVolume;
                message.sendToTarget();
            }

            public void onFailure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                LogUtil.logDebug(TAG, "GetVolume failure:" + defaultMsg);
            }
        }));


    }

    /**
     * Wraps the URL in a one-resource DIDL-Lite video item for SetAVTransportURI; id and title
     * come from the arguments, and the item's parent id is fixed to "0".
     */
    public final String buildMetadata(final String url, String id, String title, String creator) {
        // The resource is given a wildcard MIME type and a size of 0, so the renderer is not told
        // a concrete format or length.
        Res res = new Res(new MimeType("*", "*"), 0L, url);
        // The creator passed to VideoItem is the fixed text shown here, and buildDidl writes it
        // out as upnp:artist.
        VideoItem videoItem = new VideoItem(id, "0", title, "unknow", new Res[]{res});

        String metaData = buildDidl(videoItem);
        Log.e(TAG, "metadata: " + metaData);
        return metaData;
    }

    /**
     * Drops the screen Context so the manager stops referencing it; appContext and the service
     * binding stay.
     */
    public void clearContext() {
        context = null;
    }

    /**
     * Clears the URL so that the next cast opens the device picker again, then stops playback only
     * if the renderer may still be playing.
     */
    public void release() {
        currentUrl = null;

        context = null;

        // State -1 means no play, pause or stop has been applied yet, so there is nothing to stop.
        if (state == -1) {
            return;
        }
        // For states 1 and 2 a stop is sent with callbacks that do nothing; its success still
        // arrives as message 14 and sets state 3.
        if (state == 3) {
            // 已经停止，无需再发送停止命令
        } else
            stop(new ControlCallback() {
                @Override
                public void onFailure() {

                }

                @Override
                public void onSuccess() {

                }
            });
    }

    /**
     * Ends the current AVTransport event subscription if there is one; the field keeps the ended
     * object until subscribeAvTransport replaces it.
     */
    public void unsubscribeAvTransport() {
        if (avTransportSubscription != null) {
            avTransportSubscription.end();
            LogUtil.logDebug(TAG, "Remove AVTransport event");
        }
    }

    /**
     * Ends the current RenderingControl event subscription if there is one, in the same way as
     * unsubscribeAvTransport.
     */
    public void unsubscribeRendering() {
        if (renderingSubscription != null) {
            renderingSubscription.end();
            LogUtil.logDebug(TAG, "Remove rendering event");
        }
    }

    /**
     * Both guards make this safe to call before the service is bound; showDialog depends on that,
     * since it calls this every time.
     */
    public void searchDevices() {
        if (upnpService == null) {
            return;
        }

        if (upnpService.getControlPoint() == null) {
            return;
        }
        Log.e(TAG, "start search");
        // Replies arrive through the registry and so through registryListener, not as a return
        // value.
        upnpService.getControlPoint().search();

    }

    /**
     * 设置静音
     */
    public void setMute(boolean desiredMute) {
        // Needs a RenderingControl service; the requested mute value is sent as is, and success is
        // posted as message 11.
        if (renderingService == null) {
            return;
        }
        execute((new SetMuteAction(renderingService, instanceId, desiredMute) {


            @Override
            public void onSuccess(String defaultMsg) {
                LogUtil.logDebug(TAG, "SetMute successed:" + defaultMsg);
                Message message = Message.obtain(handler);
                message.what = 11;
                message.arg1 = 0;
                message.sendToTarget();
            }

            public void onFailure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                LogUtil.logDebug(TAG, "GetVolume failure:" + defaultMsg);
            }
        }));


    }

    /**
     * 跳转时间
     *
     * @param time     s
     * @param callback
     */
    public void seek(int time, final ControlCallback callback) {
        // time is in seconds; it is turned into the time string that SeekAction sends to the
        // renderer.
        if (avTransportService == null) {
            return;
        }

        final String timeString = TimeUtils.toTimeString(time);
        Log.e("mytest", "传到TV的时间" + time);
        execute((new SeekAction(instanceId, avTransportService, timeString) {


            // The caller's callback runs first, on the library thread that delivered the reply;
            // message 17 is posted after it.
            @Override
            public void onSuccess(String defaultMsg) {
                if (callback != null) {
                    callback.onSuccess();
                }
                LogUtil.logDebug(TAG, "Seek successed:" + defaultMsg);
                Message message = Message.obtain(handler);
                message.what = 17;
                message.arg1 = 0;
                message.sendToTarget();
            }

            public void onFailure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                if (callback != null) {
                    callback.onFailure();
                }
                LogUtil.logDebug(TAG, "Seek failure:" + defaultMsg);
            }
        }));


    }

    /**
     * Asks the renderer to move to its next track; success is posted as message 18.
     */
    public void playNext() {
        if (avTransportService == null) {
            return;
        }


        execute((new NextAction(instanceId, avTransportService) {

            @Override
            public void onSuccess(String defaultMsg) {
                LogUtil.logDebug(TAG, "Next successed:" + defaultMsg);
                Message message = Message.obtain(handler);
                message.what = 18;
                message.arg1 = 0;
                message.sendToTarget();
            }

            public void onFailure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {

                LogUtil.logDebug(TAG, "Next failure:" + defaultMsg);
            }
        }));


    }

    /**
     * Asks the renderer to move to its previous track; success is posted as message 19.
     */
    public void playPrevious() {
        if (avTransportService == null) {
            return;
        }


        execute((new PreviousAction(instanceId, avTransportService) {

            @Override
            public void onSuccess(String defaultMsg) {

                LogUtil.logDebug(TAG, "Previous successed:" + defaultMsg);
                Message message = Message.obtain(handler);
                message.what = 19;
                message.arg1 = 0;
                message.sendToTarget();
            }

            public void onFailure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {

                LogUtil.logDebug(TAG, "Previous failure:" + defaultMsg);
            }
        }));


    }

    /**
     * 调整音量
     *
     * @param delta 目前是0或1 0表示-10  1表示+10
     */
    public void adjustVolume(int delta) {
        // delta 0 lowers the volume by 10 and any other value raises it by 10, clamped to 0 to
        // 100.
        if (renderingService == null) {
            return;
        }


        final long now = System.currentTimeMillis();
        // Because lastVolumeTime starts at 0, the first call always passes this test; a later call
        // passes as long as the clock has moved forward since the last one.
        if (now > lastVolumeTime + 0L) {
            if (delta == 0) {
                // At the floor nothing is sent; for example volume 5 becomes 0 and volume 55
                // becomes 45.
                if (volume == 0) {
                    return;
                }
                this.volume = volume < 10 ? 0 : volume - 10;
            } else {
                // At the ceiling nothing is sent; for example volume 95 becomes 100 and volume 80
                // becomes 90.
                if (volume == 100) {
                    return;
                }
                this.volume = volume < 90 ? volume + 10 : 100;
            }
        }

        // The local volume has already changed at this point, before the renderer confirms; a
        // failed call leaves it at the new value until message 12 or 100 overwrites it.
        lastVolumeTime = now;
        int currentVolume = volume;

        // The value is copied into a local before it is handed to the action, so the request
        // carries the stepped value.
        execute((new SetVolumeAction(renderingService, instanceId, currentVolume) {


            @Override
            public void onSuccess(String defaultMsg) {
                LogUtil.logDebug(TAG, "SetVolume successed:" + defaultMsg);
                Message message = Message.obtain(handler);
                message.what = 13;
                message.arg1 = 0;
                message.sendToTarget();
            }

            public void onFailure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                LogUtil.logDebug(TAG, "SetVolume failure:" + defaultMsg);
            }
        }));
    }

    /**
     * Does nothing until connectDevice has found an AVTransport service; url may be null if cast
     * has not been called.
     */
    public void setPlayUri(final String url) {
        if (avTransportService == null) {
            return;
        }
        // Every URI is sent with the same fixed id and title, so the renderer's display title does
        // not depend on the video.
        final String metaData = buildMetadata(url, "id", "name", "0");
        // Success leads through message 20 to refreshVolume and play; failure only reports
        // onConnectFailed, and state is left unchanged.
        execute(new SetUriAction(instanceId, avTransportService, url, metaData) {

            @Override
            public void onSuccess(String defaultMsg) {

                LogUtil.logDebug(TAG, "SetAVTransportURI successed:" + defaultMsg);

                Message message = Message.obtain(handler);
                message.what = 20;
                message.arg1 = 0;
                message.sendToTarget();
            }

            @Override
            public void onFailure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                LogUtil.logDebug(TAG, "setPlayUri failure:" + defaultMsg);

                if (callback != null) {
                    callback.onConnectFailed();
                }


            }
        });


    }

    /**
     * Opens the picker without changing currentUrl, so picking a device resends whatever URL was
     * last cast.
     */
    public void show(Context context) {
        this.context = context;
        showDialog(context);
    }

    /**
     * 投射视频
     */
    public void cast(Context context, String url) {
        this.context = context;
        // With no earlier URL (null or empty) the user must choose a renderer first; otherwise the
        // new URL goes straight to the renderer already chosen.
        if (TextUtils.isEmpty(currentUrl)) {
            currentUrl = url;
            showDialog(context);
        } else {
            // For example, after a first cast of A has connected a device, a cast of B sends B
            // straight away; once release has cleared currentUrl, the next cast opens the dialog
            // again.
            currentUrl = url;
            setPlayUri(url);
        }

    }

    /**
     * Builds a full-width dialog anchored to the bottom of the screen and bound to the shared
     * deviceAdapter, so devices added later appear while it is open.
     */
    public final void showDialog(Context context) {
        final Dialog dialog = new Dialog(context, R.style.dialog_bottom_full);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.touping_dialog, null);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(view);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        listView = (ListView) view.findViewById(R.id.listview_touping_dialog);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is looked up in the shared adapter, so it matches the row the user
                // tapped as long as the list has not changed since then.
                CastDevice upnpDevice = deviceAdapter.getItem(position);
                connectDevice(upnpDevice, dialog);
            }
        });

        cancelView = view.findViewById(R.id.textview_touping_cancel);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The adapter is attached before the dialog is shown and a new search is started, so known
        // devices appear at once and new answers are added as they come.
        listView.setAdapter(deviceAdapter);
        dialog.show();
        searchDevices();
    }

    /**
     * The switch is posted to the handler so it runs on the main thread after any device messages
     * already queued.
     */
    public final void connectDevice(final CastDevice device, final Dialog dialog) {

        handler.post(new Runnable() {
            @Override
            public void run() {
                // The same underlying Device object means the same renderer, so only the URL is
                // sent again and the subscriptions are kept.
                if (currentDevice != null && currentDevice.getDevice() == device.getDevice()) {
                    Log.e(TAG, "相同投屏设备");
                    setPlayUri(currentUrl);
                    dialog.dismiss();
                    return;
                }

                // The old renderer is stopped and unsubscribed before the fields are replaced;
                // stop uses avTransportService, so doing this after the reassignment would stop
                // the new device instead.
                if (currentDevice != null) {
                    stop(null);
                    unsubscribeAvTransport();
                    unsubscribeRendering();
                }
                currentDevice = device;
                if (callback != null) {
                    callback.onTitleChanged(currentDevice.getName());
                }
                // If the device lacks either service, the matching field becomes null and the
                // methods that depend on it return early, including setPlayUri just below.
                avTransportService = currentDevice.getDevice().findService(AV_TRANSPORT_TYPE);
                renderingService = currentDevice.getDevice().findService(RENDERING_CONTROL_TYPE);
                // Each connection starts again from instance instanceIdValue.
                instanceId = new UnsignedIntegerFourBytes(instanceIdValue);
                // Subscriptions are opened before the URI is sent, so renderer events about the
                // new media are delivered to the handler as messages 100 and 101.
                subscribeAvTransport();
                subscribeRendering();
                setPlayUri(currentUrl);
                dialog.dismiss();
            }
        });

    }

    /**
     * @param state 1 播放中，2 暂停，3 停止
     */
    public void setState(int state) {

        // Any value can be stored, but only 1, 2 and 3 change polling; 2 leaves polling as it was,
        // so a paused session keeps its current polling setting.
        this.state = state;

        if (state == 1) {
            positionTask.setPolling(true);
        } else if (state == 2) {
            // 暂停时不改变轮询
        } else if (state == 3) {
            // Stop is announced on the default EventBus before polling is switched off.
            EventBus.getDefault().post(new CastStopEvent());
            positionTask.setPolling(false);
        }
    }

    /**
     * The callback receives connection, title and position updates; it can be replaced at any time
     * and is checked for null before each use.
     */
    public void setCallback(ClingCallback callback) {
        this.callback = callback;
    }

    /**
     * 暂停
     */
    public void pause(final ControlCallback controlCallback) {
        // controlCallback is called in both outcomes without a null check, so callers of pause
        // must pass a listener.
        if (avTransportService == null) {
            return;
        }
        execute((new PauseAction(instanceId, avTransportService) {


            @Override
            public void onSuccess(String defaultMsg) {
                controlCallback.onSuccess();
                LogUtil.logDebug(TAG, "Pause successed:" + defaultMsg);
                Message message = Message.obtain(handler);
                message.what = 16;
                message.arg1 = 0;
                message.sendToTarget();
            }

            public void onFailure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                LogUtil.logDebug(TAG, "Pause failure:" + defaultMsg);
                controlCallback.onFailure();
            }
        }));


    }

    /**
     * 播放（暂停之后继续播放或重新开始播放）
     */
    public void play(final ControlCallback controlCallback) {
        // Passing null is allowed, as message 20 does; success is posted as message 15, which sets
        // state 1 and starts polling.
        if (avTransportService == null) {
            return;
        }
        execute((new PlayAction(instanceId, avTransportService) {


            @Override
            public void onSuccess(String defaultMsg) {
                if (controlCallback != null) {
                    controlCallback.onSuccess();
                }
                LogUtil.logDebug(TAG, "Play successed:" + defaultMsg);
                Message message = Message.obtain(handler);
                message.what = 15;
                message.arg1 = 0;
                message.sendToTarget();
            }

            public void onFailure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                LogUtil.logDebug(TAG, "Play failure:" + defaultMsg);
                if (controlCallback != null) {
                    controlCallback.onFailure();
                }
            }
        }));


    }

    /**
     * 停止
     */
    public void stop(final ControlCallback controlCallback) {
        // Passing null is allowed, as connectDevice does; success is posted as message 14, which
        // sets state 3.
        if (avTransportService == null) {
            return;
        }
        execute((new StopAction(instanceId, avTransportService) {


            @Override
            public void onSuccess(String defaultMsg) {
                if (controlCallback != null) {
                    controlCallback.onSuccess();
                }
                LogUtil.logDebug(TAG, "Stop successed:" + defaultMsg);
                Message message = Message.obtain(handler);
                message.what = 14;
                message.arg1 = 0;
                message.sendToTarget();
            }

            public void onFailure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                if (controlCallback != null) {
                    controlCallback.onFailure();
                }
                LogUtil.logDebug(TAG, "Stop failure:" + defaultMsg);

            }
        }));


    }

    /**
     * Runs the action on the bound service's control point; upnpService must be bound, which the
     * service-field checks in the callers rely on in practice.
     */
    public final Future execute(BaseActionCallback actionCallback) {

        return upnpService.getControlPoint().execute(actionCallback);

    }

    /**
     * Replaces avTransportSubscription with a new one for the current service and starts it; each
     * change event is passed to the handler as message 101.
     */
    public void subscribeAvTransport() {
        avTransportSubscription = new AvTransportSubscription(avTransportService) {
            @Override
            public void onEnded(GENASubscription genaSubscription, CancelReason cancelReason, UpnpResponse upnpResponse) {
                LogUtil.logDebug(TAG, "AVTransport ended");
            }

            @Override
            public void onEstablished(GENASubscription genaSubscription) {
                LogUtil.logDebug(TAG, "AVTransport established:" + genaSubscription.toString());
            }

            @Override
            public void onEventsMissed(GENASubscription genaSubscription, int update) {
                LogUtil.logDebug(TAG, "AVTransport eventsMissed:" + update);
            }

            @Override
            public void onFailed(GENASubscription genaSubscription, UpnpResponse upnpResponse, Exception exception, String defaultMsg) {
                LogUtil.logDebug(TAG, "AVTransport failed:" + defaultMsg);
            }

            // Runs on a library thread, so the info object is posted to the handler rather than
            // used here.
            @Override
            public void onAvTransportChanged(AvTransportInfo avTransportInfo) {
                LogUtil.logInfo(TAG, "AVTransport received:" + avTransportInfo.toString());

                Message message = Message.obtain(handler);
                message.what = 101;
                message.obj = avTransportInfo;
                message.sendToTarget();
            }
        };

        subscribe(avTransportSubscription);
    }

    /**
     * Replaces renderingSubscription with a new one for the current service and starts it; each
     * change event is passed to the handler as message 100.
     */
    public void subscribeRendering() {
        renderingSubscription = new RenderingSubscription(renderingService) {
            @Override
            public void onEnded(GENASubscription genaSubscription, CancelReason cancelReason, UpnpResponse upnpResponse) {
                LogUtil.logDebug(TAG, "Rendering ended");
            }

            @Override
            public void onEstablished(GENASubscription genaSubscription) {

                LogUtil.logDebug(TAG, "Rendering established:" + genaSubscription.toString());
            }

            @Override
            public void onEventsMissed(GENASubscription genaSubscription, int update) {

                LogUtil.logDebug(TAG, "Rendering eventsMissed:" + update);
            }

            @Override
            public void onFailed(GENASubscription genaSubscription, UpnpResponse upnpResponse, Exception exception, String defaultMsg) {

                LogUtil.logDebug(TAG, "Rendering failed:" + defaultMsg);
            }

            @Override
            public void onRenderingChanged(RenderingControlInfo renderingControlInfo) {

                LogUtil.logDebug(TAG, "Rendering received:" + renderingControlInfo.toString());

                Message message = Message.obtain(handler);
                message.what = 100;
                message.obj = renderingControlInfo;
                message.sendToTarget();
            }
        };

        subscribe(renderingSubscription);
    }

    /**
     * Starts the GENA subscription on the control point; the ended, failed and missed events of
     * both subscriptions are only logged.
     */
    public final void subscribe(SubscriptionCallback subscriptionCallback) {
        upnpService.getControlPoint().execute(subscriptionCallback);

    }


    /**
     * Writes the DIDL-Lite XML by hand as header, one item element, footer; only the first
     * resource is written.
     */
    public final String buildDidl(DIDLObject didlObject) {
        StringBuilder metadataBuilder = new StringBuilder();
        metadataBuilder.append(DIDL_HEADER);
        // restricted is written as "1" or "0" from the object's flag, and the ids are inserted
        // without escaping.
        metadataBuilder.append(String.format("<item id=\"%s\" parentID=\"%s\" restricted=\"%s\">", didlObject.getId(), didlObject.getParentID(), didlObject.isRestricted() ? "1" : "0"));
        // The title is XML-escaped, so "A & B" is written as "A &amp; B".
        metadataBuilder.append(String.format("<dc:title>%s</dc:title>", TextUtils.htmlEncode(didlObject.getTitle())));
        String creator = didlObject.getCreator();
        // A null creator stays null, and %s then writes the text "null" inside upnp:artist.
        if (creator != null) {
            // Angle brackets in the creator are replaced with '_'; the rest is XML-escaped.
            creator = TextUtils.htmlEncode(creator.replaceAll("<", "_").replaceAll(">", "_"));
        }
        metadataBuilder.append(String.format("<upnp:artist>%s</upnp:artist>", creator));
        metadataBuilder.append(String.format("<upnp:class>%s</upnp:class>", didlObject.getClazz().getValue()));
        // The date element is the current local time when the metadata is built, not a property of
        // the media.
        metadataBuilder.append(String.format("<dc:date>%s</dc:date>", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date())));
        Res res = didlObject.getFirstResource();
        if (res != null) {
            ProtocolInfo pi = res.getProtocolInfo();
            // protocolInfo is built from the four fields of the resource's ProtocolInfo; without
            // one the attribute is left out.
            String pro = pi != null ? String.format("protocolInfo=\"%s:%s:%s:%s\"", pi.getProtocol(), pi.getNetwork(), pi.getContentFormatMimeType(), pi.getAdditionalInfo()) : "";
            Log.e(TAG, "protocolinfo: " + pro);

            // resolution and duration are added only when they are non-empty, but their
            // placeholders stay, so a resource with neither gives "<res protocolInfo=\"...\"  >".
            String resolution = res.getResolution() != null && res.getResolution().length() > 0 ? String.format("resolution=\"%s\"", res.getResolution()) : "";
            String duration = res.getDuration() != null && res.getDuration().length() > 0 ? String.format("duration=\"%s\"", res.getDuration()) : "";
            metadataBuilder.append(String.format("<res %s %s %s>", pro, resolution, duration));
            // The URL is XML-escaped, so each & in a query string becomes &amp; inside the res
            // element.
            metadataBuilder.append(TextUtils.htmlEncode(res.getValue()));
            metadataBuilder.append("</res>");
        }
        metadataBuilder.append("</item>");
        metadataBuilder.append(DIDL_FOOTER);
        return metadataBuilder.toString();
    }

    /**
     * Set by getPositionInfo and read when its reply arrives; it is not cleared afterwards.
     */
    public PositionListener positionListener;

    /**
     * Asks the renderer for its current media info and only logs the URI and duration.
     */
    public void getMediaInfo() {
        if (avTransportService == null) {
            return;
        }

        // Uses the control point directly, so upnpService must be bound.
        upnpService.getControlPoint().execute(new MediaInfoAction(instanceId, avTransportService) {

            @Override
            public void onMediaInfoReceived(MediaInfo mediaInfo) {

                Log.e(TAG, "mediainfo===" + mediaInfo.getCurrentURI() + "////" + mediaInfo.getMediaDuration());
            }

            public void onFailure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {

                Log.e(TAG, defaultMsg);
            }
        });
    }

    /**
     * Receives the result of getPositionInfo on the thread that delivers the reply, since the
     * callbacks are not posted to the handler.
     */
    public interface PositionListener {
        void onPositionInfo(PositionInfo positionInfo);

        void onFailure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg);
    }

    /**
     * Declares the default DIDL-Lite namespace plus the dc, upnp and dlna prefixes that
     * buildDidl's elements rely on.
     */
    public static final String DIDL_HEADER = "<?xml version=\"1.0\"?>" + "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\" xmlns:dlna=\"urn:schemas-dlna-org:metadata-1-0/\">";

    public static final String DIDL_FOOTER = "</DIDL-Lite>";
    public static final int DEFAULT_VALUE = 0;
    /**
     * Time of the last adjustVolume call in milliseconds; 0 until the first call.
     */
    public long lastVolumeTime;
    public static final int VALUE_ZERO = 0;
    public static final int VALUE_ONE = 1;
}
