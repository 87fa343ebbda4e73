/*
 * A background loop that asks the CastManager for playback position while polling is switched on.
 * setPolling flips a volatile flag that the worker thread reads. Each poll requests position info
 * through a listener, whose results go through publishProgress to onProgressUpdate on the UI
 * thread and then to the PositionCallback given at construction. After each request it calls
 * refreshTransportState. When polling is off, the loop idles in 100 ms sleeps until polling
 * resumes or the task is cancelled.
 */
package com.telrazo.cast;

import android.os.AsyncTask;

import org.jupnp.support.model.PositionInfo;

import com.telrazo.cast.callback.PositionCallback;

import app.util.LogUtil;

import org.jupnp.model.action.ActionInvocation;
import org.jupnp.model.message.UpnpResponse;

/**
 * Background task to make position polling.
 */
public class CastPositionTask extends AsyncTask<Void, PositionInfo, PositionInfo> {
    /**
     * The log tag uses CastManager's simple class name, not this class's.
     */
    public static String TAG = CastManager.class.getSimpleName();
    public PositionCallback positionCallback;
    public CastManager castControl;
    /**
     * Volatile because setPolling is called from another thread while doInBackground reads the
     * flag in its loop.
     */
    public volatile boolean isPolling;

    /**
     * Constructor.
     *
     * @param castControl      the cast manager that the background task should be belong.
     */
    public CastPositionTask(CastManager castControl, PositionCallback positionCallback) {
        this.castControl = castControl;
        this.isPolling = false;
        this.positionCallback = positionCallback;
    }

    /**
     * Polls about once a second while isPolling is true and idles while it is false; it only ends
     * when cancelled, which it sees before each poll.
     */
    @Override
    public PositionInfo doInBackground(Void... params) {
        while (!isCancelled()) {
            while (isPolling && !isCancelled()) {
                try {
                    Thread.sleep(1000);
                    // The listener may fire after this loop iteration has moved on.
                    // publishProgress hands each result to onProgressUpdate on the UI thread.
                    castControl.getPositionInfo(new CastManager.PositionListener() {
                        @Override
                        public void onFailure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                            LogUtil.logDebug(TAG, "Get position info failure:" + defaultMsg);
                        }

                        @Override
                        public void onPositionInfo(PositionInfo info) {
                            publishProgress(info);
                        }
                    });
                    castControl.refreshTransportState();
                } catch (InterruptedException e) {
                    LogUtil.logDebug(TAG, "Get position info failure:" + e.getMessage());
                }
            }
            try {
                // The short idle sleep keeps the outer loop from spinning while polling is off.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                LogUtil.logDebug(TAG, "Position polling wait interrupted:" + e.getMessage());
            }
        }
        return null;
    }

    @Override
    public void onProgressUpdate(PositionInfo... values) {
        // Each publishProgress call passes exactly one PositionInfo, so only the first element is
        // read.
        PositionInfo positionInfo = values[0];
        if (null != positionCallback) {
            positionCallback.onPositionInfo(positionInfo);
        }
    }

    public void setPolling(boolean isPolling) {
        this.isPolling = isPolling;
    }

    public boolean isPolling() {
        return isPolling;
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
    }
}
