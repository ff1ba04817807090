/*
 * Registers the weed-side network payloads on the version-1 registrar when NeoForge fires
 * RegisterPayloadHandlersEvent. register does its work only through the registrar that this event
 * supplies, so it must be subscribed to that event.
 */
package com.obtetec.pgweed.network;

import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Payload registration for the weed side (version 1). The Force registers its own payloads in
 * ForceNetwork.
 */
public final class ModNetwork {
    private ModNetwork() {}

    public static void register(RegisterPayloadHandlersEvent event) {
        // Both sides must register the same version string, so change it whenever the payload
        // layout changes.
        PayloadRegistrar r = event.registrar("1");
        // The rolling screen's "Take it": client to server only. The handler re-checks everything.
        r.playToServer(RollFinishPayload.TYPE, RollFinishPayload.STREAM_CODEC, RollFinishPayload::handle);
    }
}
