/*
 * Asks a renderer instance for the volume of its Master channel and hands the answer to
 * onVolumeReceived.
 */
package com.telrazo.cast.rendering;

import com.telrazo.cast.core.BaseActionCallback;

import org.jupnp.model.action.ActionInvocation;
import org.jupnp.model.meta.Service;
import org.jupnp.model.types.UnsignedIntegerFourBytes;
import org.jupnp.model.types.UnsignedIntegerTwoBytes;

public abstract class GetVolumeAction extends BaseActionCallback {

    public GetVolumeAction(Service service, UnsignedIntegerFourBytes instanceId) {
        super(instanceId, service, "GetVolume");
        getActionInvocation().setInput("Channel", "Master");
    }

    @Override
    public void success(ActionInvocation invocation) {
        // CurrentVolume comes as an unsigned two-byte value, 0 to 65535, and is unwrapped to an
        // int.
        onVolumeReceived(((UnsignedIntegerTwoBytes) invocation.getOutput("CurrentVolume").getValue()).getValue().intValue());
    }

    public abstract void onVolumeReceived(int currentVolume);
}
