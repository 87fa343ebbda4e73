/*
 * Sets the media URI and its metadata text on a renderer instance; the outcome comes through
 * BaseActionCallback's onSuccess and onFailure.
 */
package com.telrazo.cast.avtransport;

import com.telrazo.cast.core.BaseActionCallback;

import org.jupnp.model.meta.Service;
import org.jupnp.model.types.UnsignedIntegerFourBytes;

public abstract class SetUriAction extends BaseActionCallback {

    public SetUriAction(UnsignedIntegerFourBytes instanceId, Service service, String uri, String metadata) {
        super(instanceId, service, "SetAVTransportURI");
        getActionInvocation().setInput("CurrentURI", uri);
        getActionInvocation().setInput("CurrentURIMetaData", metadata);
    }
}
