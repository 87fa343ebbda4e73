/*
 * Turns the library's subscription callbacks into public abstract on* methods and leaves
 * eventReceived to subclasses. Subclasses can read the event's LastChange variable through
 * lastChange. established reports the start of the subscription, and eventReceived is called for
 * each event. ended and failed report that the subscription stopped or could not be made.
 */
package com.telrazo.cast.subscription;

import org.jupnp.controlpoint.SubscriptionCallback;
import org.jupnp.model.gena.CancelReason;
import org.jupnp.model.gena.GENASubscription;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.model.meta.Service;

/**
 * A GENA subscription to one service, told through the on* methods.
 */
public abstract class BaseSubscription extends SubscriptionCallback {

    protected BaseSubscription(Service service) {
        super(service);
    }

    @Override
    protected void established(GENASubscription subscription) {
        onEstablished(subscription);
    }

    @Override
    protected void ended(GENASubscription subscription, CancelReason reason, UpnpResponse response) {
        onEnded(subscription, reason, response);
    }

    @Override
    protected void eventsMissed(GENASubscription subscription, int numberOfMissedEvents) {
        onEventsMissed(subscription, numberOfMissedEvents);
    }

    @Override
    protected void failed(GENASubscription subscription, UpnpResponse response, Exception exception, String defaultMsg) {
        onFailed(subscription, response, exception, defaultMsg);
    }

    /** The service's LastChange value of this event, or null. */
    protected String lastChange(GENASubscription subscription) {
        // getCurrentValues maps state variable names to values; the text form of the value is
        // returned.
        Object value = subscription.getCurrentValues().get("LastChange");
        return value == null ? null : value.toString();
    }

    public abstract void onEstablished(GENASubscription subscription);

    public abstract void onEnded(GENASubscription subscription, CancelReason reason, UpnpResponse response);

    public abstract void onEventsMissed(GENASubscription subscription, int numberOfMissedEvents);

    public abstract void onFailed(GENASubscription subscription, UpnpResponse response, Exception exception, String defaultMsg);
}
