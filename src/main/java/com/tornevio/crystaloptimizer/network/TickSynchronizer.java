package com.tornevio.crystaloptimizer.network;

import com.tornevio.crystaloptimizer.TornevioCrystalOptimizerMod;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class TickSynchronizer {

    private static final AtomicInteger TARGET_TICK_RATE = new AtomicInteger(20);

    private static final AtomicLong LAST_TICK_TIME = new AtomicLong(System.currentTimeMillis());

    private static final AtomicLong TICK_COUNT = new AtomicLong(0);

    // Ring buffer of the most recent tick durations in milliseconds
    private static final double[] TICK_TIMES = new double[100];
    private static int tickTimeIndex = 0;

    public static void onTick() {
        long currentTime = System.currentTimeMillis();
        long lastTick = LAST_TICK_TIME.getAndSet(currentTime);
        long tickDuration = currentTime - lastTick;

        TICK_TIMES[tickTimeIndex] = tickDuration;
        tickTimeIndex = (tickTimeIndex + 1) % TICK_TIMES.length;

        TICK_COUNT.incrementAndGet();
    }

    public static double getAverageTickTime() {
        double sum = 0;
        int count = 0;

        for (double time : TICK_TIMES) {
            if (time > 0) {
                sum += time;
                count++;
            }
        }

        return count > 0 ? sum / count : 50.0;
    }

    public static double getCurrentTPS() {
        double avgTickTime = getAverageTickTime();
        return avgTickTime > 0 ? 1000.0 / avgTickTime : 20.0;
    }

    public static long getTickCount() {
        return TICK_COUNT.get();
    }

    public static void setTargetTickRate(int tps) {
        if (tps >= 1 && tps <= 100) {
            TARGET_TICK_RATE.set(tps);
            TornevioCrystalOptimizerMod.LOGGER.info("[TickSynchronizer] Target tick rate set to: {}", tps);
        }
    }

    public static int getTargetTickRate() {
        return TARGET_TICK_RATE.get();
    }

    public static boolean shouldProcessTick() {
        double currentTPS = getCurrentTPS();
        return currentTPS >= TARGET_TICK_RATE.get() * 0.9;
    }
}
