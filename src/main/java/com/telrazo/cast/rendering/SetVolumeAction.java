package com.telrazo.cast.rendering;

import com.telrazo.cast.core.BaseActionCallback;

import org.jupnp.model.meta.Service;
import org.jupnp.model.types.UnsignedIntegerFourBytes;
import org.jupnp.model.types.UnsignedIntegerTwoBytes;

public abstract class SetVolumeAction extends BaseActionCallback {

    /**
     * Asks a renderer instance to set its Master channel volume; the outcome comes through the
     * base hooks.
     */
    public SetVolumeAction(Service service, UnsignedIntegerFourBytes instanceId, int volume) {
        super(instanceId, service, "SetVolume");
        getActionInvocation().setInput("Channel", "Master");
        // The volume is wrapped as an unsigned two-byte value, so it must lie between 0 and 65535.
        getActionInvocation().setInput("DesiredVolume", new UnsignedIntegerTwoBytes(volume));
    }
}
