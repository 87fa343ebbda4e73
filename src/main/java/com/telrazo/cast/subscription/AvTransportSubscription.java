/*
 * Receives an AVTransport service's events, parses each event's LastChange text into an
 * AvTransportInfo, and passes that to onAvTransportChanged.
 */
package com.telrazo.cast.subscription;

import com.telrazo.cast.info.AvTransportInfo;

import app.util.LogUtil;

import org.jupnp.model.gena.GENASubscription;
import org.jupnp.model.meta.Service;
import org.jupnp.support.avtransport.lastchange.AVTransportLastChangeParser;
import org.jupnp.support.lastchange.LastChange;

public abstract class AvTransportSubscription extends BaseSubscription {

    public AvTransportSubscription(Service service) {
        super(service);
    }

    @Override
    protected void eventReceived(GENASubscription subscription) {
        String value = lastChange(subscription);
        // Events with no LastChange text, or an empty one, are dropped.
        if (value == null || value.isEmpty()) {
            return;
        }
        try {
            onAvTransportChanged(new AvTransportInfo(new LastChange(new AVTransportLastChangeParser(), value)));
        } catch (Exception e) {
            LogUtil.logErrorWithThrowable("AvTransportSubscription", e);
        }
    }

    public abstract void onAvTransportChanged(AvTransportInfo avTransportInfo);
}
