/*
 * Asks a renderer instance to mute or unmute its Master channel; the outcome comes through the
 * base hooks.
 */
package com.telrazo.cast.rendering;

import com.telrazo.cast.core.BaseActionCallback;

import org.jupnp.model.meta.Service;
import org.jupnp.model.types.UnsignedIntegerFourBytes;

public abstract class SetMuteAction extends BaseActionCallback {

    public SetMuteAction(Service service, UnsignedIntegerFourBytes instanceId, boolean desiredMute) {
        super(instanceId, service, "SetMute");
        getActionInvocation().setInput("Channel", "Master");
        getActionInvocation().setInput("DesiredMute", desiredMute);
    }
}
