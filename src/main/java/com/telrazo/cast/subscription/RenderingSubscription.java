/*
 * Receives a RenderingControl service's events, parses each event's LastChange text into a
 * RenderingControlInfo, and passes that to onRenderingChanged.
 */
package com.telrazo.cast.subscription;

import com.telrazo.cast.info.RenderingControlInfo;

import app.util.LogUtil;

import org.jupnp.model.gena.GENASubscription;
import org.jupnp.model.meta.Service;
import org.jupnp.support.lastchange.LastChange;
import org.jupnp.support.renderingcontrol.lastchange.RenderingControlLastChangeParser;

public abstract class RenderingSubscription extends BaseSubscription {

    public RenderingSubscription(Service service) {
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
            onRenderingChanged(new RenderingControlInfo(new LastChange(new RenderingControlLastChangeParser(), value)));
        } catch (Exception e) {
            LogUtil.logErrorWithThrowable("RenderingSubscription", e);
        }
    }

    public abstract void onRenderingChanged(RenderingControlInfo renderingControlInfo);
}
