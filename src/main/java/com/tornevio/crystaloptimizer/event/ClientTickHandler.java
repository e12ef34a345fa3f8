package com.tornevio.crystaloptimizer.event;

import com.tornevio.crystaloptimizer.TornevioCrystalOptimizerMod;
import com.tornevio.crystaloptimizer.config.OptimizerConfig;
import com.tornevio.crystaloptimizer.network.NetworkOptimizer;
import com.tornevio.crystaloptimizer.network.TickSynchronizer;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

/**
 * Per-tick hook that:
 * - Manages NetworkOptimizer queue processing
 * - Tracks tick timing for TPS calculation
 */
public class ClientTickHandler {
    private static boolean initialized = false;
    
    public static void register() {
        if (initialized) {
            return;
        }

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            try {
                if (OptimizerConfig.isTickSynchronizationEnabled()) {
                    TickSynchronizer.onTick();
                }

                if (OptimizerConfig.isPacketOptimizationEnabled()) {
                    NetworkOptimizer.processQueue(client);
                }
            } catch (Exception e) {
                TornevioCrystalOptimizerMod.LOGGER.error("[ClientTickHandler] Error during tick processing", e);
            }
        });
        
        initialized = true;
        TornevioCrystalOptimizerMod.LOGGER.info("[ClientTickHandler] Registered client tick handler");
    }
}
