/*
 * Sends Play to a service instance at speed "1", the normal rate; the outcome comes through
 * BaseActionCallback's onSuccess and onFailure.
 */
package com.telrazo.cast.avtransport;

import com.telrazo.cast.core.BaseActionCallback;

import org.jupnp.model.meta.Service;
import org.jupnp.model.types.UnsignedIntegerFourBytes;

public abstract class PlayAction extends BaseActionCallback {

    public PlayAction(UnsignedIntegerFourBytes instanceId, Service service) {
        super(instanceId, service, "Play");
        getActionInvocation().setInput("Speed", "1");
    }
}
