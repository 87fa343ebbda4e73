/*
 * Runs GetMediaInfo on an AVTransport instance and hands the parsed answer to onMediaInfoReceived.
 */
package com.telrazo.cast.avtransport;

import com.telrazo.cast.core.BaseActionCallback;

import org.jupnp.model.action.ActionInvocation;
import org.jupnp.model.meta.Service;
import org.jupnp.model.types.UnsignedIntegerFourBytes;
import org.jupnp.support.model.MediaInfo;

public abstract class MediaInfoAction extends BaseActionCallback {

    public MediaInfoAction(UnsignedIntegerFourBytes instanceId, Service service) {
        super(instanceId, service, "GetMediaInfo");
    }

    @Override
    public void success(ActionInvocation invocation) {
        // This replaces the base success, so onSuccess is not called for this action; the output
        // map is parsed into a MediaInfo.
        onMediaInfoReceived(new MediaInfo(invocation.getOutputMap()));
    }

    public abstract void onMediaInfoReceived(MediaInfo info);
}
