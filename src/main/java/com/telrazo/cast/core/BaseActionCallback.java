/*
 * Builds a UPnP action invocation by name on a service and always sets its InstanceID input, so
 * subclasses add only their own inputs. The library's success and failure calls are routed to
 * overridable hooks that do nothing by default.
 */
package com.telrazo.cast.core;

import org.jupnp.controlpoint.ActionCallback;
import org.jupnp.model.action.ActionInvocation;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.model.meta.Service;
import org.jupnp.model.types.UnsignedIntegerFourBytes;

/**
 * One UPnP action on one service instance; the result is handed to onSuccess or onFailure.
 */
public abstract class BaseActionCallback extends ActionCallback {

    public BaseActionCallback(UnsignedIntegerFourBytes instanceId, Service service, String actionName) {
        super(new ActionInvocation(service.getAction(actionName)));
        getActionInvocation().setInput("InstanceID", instanceId);
    }

    @Override
    public void success(ActionInvocation invocation) {
        // Subclasses that parse outputs override success itself and skip this message; otherwise a
        // Play gives "Play success".
        onSuccess(invocation.getAction().getName() + " success");
    }

    @Override
    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
        // The library's arguments are passed on unchanged.
        onFailure(invocation, operation, defaultMsg);
    }

    public void onSuccess(String defaultMsg) {
    }

    public void onFailure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
    }
}
