/*
 * Sends Seek to a service instance, with the target given as a time; the outcome comes through the
 * base hooks.
 */
package com.telrazo.cast.avtransport;

import com.telrazo.cast.core.BaseActionCallback;

import org.jupnp.model.meta.Service;
import org.jupnp.model.types.UnsignedIntegerFourBytes;

/**
 * Seeks to a relative time "HH:MM:SS".
 */
public abstract class SeekAction extends BaseActionCallback {

    public SeekAction(UnsignedIntegerFourBytes instanceId, Service service, String target) {
        super(instanceId, service, "Seek");
        // REL_TIME makes the Target a time within the current track.
        getActionInvocation().setInput("Unit", "REL_TIME");
        getActionInvocation().setInput("Target", target);
    }
}
