/*
 * Asks a renderer instance whether its Master channel is muted and hands the answer to
 * onMuteReceived; note that service comes first in the arguments.
 */
package com.telrazo.cast.rendering;

import com.telrazo.cast.core.BaseActionCallback;

import org.jupnp.model.action.ActionInvocation;
import org.jupnp.model.meta.Service;
import org.jupnp.model.types.UnsignedIntegerFourBytes;

public abstract class GetMuteAction extends BaseActionCallback {

    public GetMuteAction(Service service, UnsignedIntegerFourBytes instanceId) {
        super(instanceId, service, "GetMute");
        getActionInvocation().setInput("Channel", "Master");
    }

    @Override
    public void success(ActionInvocation invocation) {
        // This replaces the base success; the CurrentMute output is cast to Boolean and unboxed.
        onMuteReceived((Boolean) invocation.getOutput("CurrentMute").getValue());
    }

    public abstract void onMuteReceived(boolean currentMute);
}
