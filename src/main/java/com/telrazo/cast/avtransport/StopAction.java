/*
 * Sends Stop to a service instance; the outcome comes through BaseActionCallback's onSuccess and
 * onFailure.
 */
package com.telrazo.cast.avtransport;

import com.telrazo.cast.core.BaseActionCallback;

import org.jupnp.model.meta.Service;
import org.jupnp.model.types.UnsignedIntegerFourBytes;

public abstract class StopAction extends BaseActionCallback {

    public StopAction(UnsignedIntegerFourBytes instanceId, Service service) {
        super(instanceId, service, "Stop");
    }
}
