package com.tornevio.crystaloptimizer.network;

import com.tornevio.crystaloptimizer.TornevioCrystalOptimizerMod;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_2824;
import net.minecraft.class_2879;
import net.minecraft.class_310;
import net.minecraft.class_746;

public class PacketDispatcher {

    private static boolean initialized = false;


    public static void initialize() {
        initialized = true;
        TornevioCrystalOptimizerMod.LOGGER.info("[PacketDispatcher] Initialized");
    }


    public static void dispatchAttack(class_310 mc, class_1297 target) {
        if (!TornevioCrystalOptimizerMod.isEnabled())
            return;

        try {
            class_746 player = mc.field_1724;
            if (player == null)
                return;

            if (mc.method_1562() == null) {
                TornevioCrystalOptimizerMod.LOGGER.warn("[PacketDispatcher] Network handler is null");
                return;
            }

            // Attack packet followed by a main-hand swing
            mc.method_1562().method_52787(
                    class_2824.method_34206(target, false));

            mc.method_1562().method_52787(
                    new class_2879(class_1268.field_5808));

        } catch (Exception e) {
            TornevioCrystalOptimizerMod.LOGGER.error("[PacketDispatcher] Error dispatching attack packet", e);
        }
    }


    public static void shutdown() {
        initialized = false;
        TornevioCrystalOptimizerMod.LOGGER.info("[PacketDispatcher] Shutdown complete");
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
