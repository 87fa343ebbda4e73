/*
 * Receives the position info read from a renderer.
 */
package com.telrazo.cast.callback;

import org.jupnp.support.model.PositionInfo;

public interface PositionCallback {

    void onPositionInfo(PositionInfo positionInfo);
}
