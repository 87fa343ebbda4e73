/*
 * Sends Pause to a service instance; the outcome comes through BaseActionCallback's onSuccess and
 * onFailure.
 */
package com.telrazo.cast.avtransport;

import com.telrazo.cast.core.BaseActionCallback;

import org.jupnp.model.meta.Service;
import org.jupnp.model.types.UnsignedIntegerFourBytes;

public abstract class PauseAction extends BaseActionCallback {

    public PauseAction(UnsignedIntegerFourBytes instanceId, Service service) {
        super(instanceId, service, "Pause");
    }
}
