package com.tornevio.crystaloptimizer;

import com.tornevio.crystaloptimizer.config.OptimizerConfig;
import com.tornevio.crystaloptimizer.event.ClientTickHandler;
import com.tornevio.crystaloptimizer.network.PacketDispatcher;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1297;
import net.minecraft.class_310;
import net.minecraft.class_3966;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TornevioCrystalOptimizerMod implements ClientModInitializer {
    public static final String MOD_ID = "hisokacrystaloptimizer";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    public static boolean enabled = true;

    @Override
    public void onInitializeClient() {
        PacketDispatcher.initialize();
        OptimizerConfig.load();
        ClientTickHandler.register();
        ClientTickEvents.END_CLIENT_TICK.register(TornevioCrystalOptimizerMod::handleClientTick);
        LOGGER.info("[Tornevio Crystal Optimizer] Initialized");
    }

    public static void handleClientTick(class_310 client) {
        if (!enabled)
            return;

        try {
            if (client.field_1724 == null || client.field_1687 == null)
                return;

            // Attack key held while aiming at an entity
            if (client.field_1690.field_1886.method_1434()) {
                if (client.field_1765 instanceof class_3966 entityHitResult) {
                    class_1297 target = entityHitResult.method_17782();

                    if (target != null) {
                        PacketDispatcher.dispatchAttack(client, target);
                    }
                }
            }
        } catch (Exception e) {
            LOGGER.error("[Tornevio Crystal Optimizer] Error during client tick", e);
        }
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }
}
