/*
 * Runs GetPositionInfo on an AVTransport instance and hands the parsed answer to
 * onPositionReceived.
 */
package com.telrazo.cast.avtransport;

import com.telrazo.cast.core.BaseActionCallback;

import org.jupnp.model.action.ActionInvocation;
import org.jupnp.model.meta.Service;
import org.jupnp.model.types.UnsignedIntegerFourBytes;
import org.jupnp.support.model.PositionInfo;

public abstract class PositionInfoAction extends BaseActionCallback {

    public PositionInfoAction(UnsignedIntegerFourBytes instanceId, Service service) {
        super(instanceId, service, "GetPositionInfo");
    }

    @Override
    public void success(ActionInvocation invocation) {
        // This replaces the base success, so onSuccess is not called; the output map, which holds
        // the track times, is parsed into a PositionInfo.
        onPositionReceived(new PositionInfo(invocation.getOutputMap()));
    }

    public abstract void onPositionReceived(PositionInfo info);
}
