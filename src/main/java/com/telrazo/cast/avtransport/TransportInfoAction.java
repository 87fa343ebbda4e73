/*
 * Runs GetTransportInfo on an AVTransport instance and hands the parsed answer to
 * onTransportInfoReceived.
 */
package com.telrazo.cast.avtransport;

import com.telrazo.cast.core.BaseActionCallback;

import org.jupnp.model.action.ActionInvocation;
import org.jupnp.model.meta.Service;
import org.jupnp.model.types.UnsignedIntegerFourBytes;
import org.jupnp.support.model.TransportInfo;

public abstract class TransportInfoAction extends BaseActionCallback {

    public TransportInfoAction(UnsignedIntegerFourBytes instanceId, Service service) {
        super(instanceId, service, "GetTransportInfo");
    }

    @Override
    public void success(ActionInvocation invocation) {
        // This replaces the base success, so onSuccess is not called; the output map, which holds
        // the transport state, is parsed into a TransportInfo.
        onTransportInfoReceived(new TransportInfo(invocation.getOutputMap()));
    }

    public abstract void onTransportInfoReceived(TransportInfo info);
}
