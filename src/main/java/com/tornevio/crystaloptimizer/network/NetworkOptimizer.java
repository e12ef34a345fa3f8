package com.tornevio.crystaloptimizer.network;

import com.tornevio.crystaloptimizer.TornevioCrystalOptimizerMod;
import com.tornevio.crystaloptimizer.config.OptimizerConfig;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import net.minecraft.class_2596;
import net.minecraft.class_310;

public class NetworkOptimizer {

    private static final ConcurrentLinkedQueue<class_2596<?>> PACKET_QUEUE = new ConcurrentLinkedQueue<>();
    
    private static final AtomicBoolean IS_PROCESSING = new AtomicBoolean(false);
    
    private static final AtomicLong PACKETS_PROCESSED = new AtomicLong(0);
    private static final AtomicLong PACKETS_QUEUED = new AtomicLong(0);

    
    public static void queuePacket(class_2596<?> packet) {
        if (PACKET_QUEUE.size() >= OptimizerConfig.getPacketQueueSize()) {
            TornevioCrystalOptimizerMod.LOGGER.warn("[NetworkOptimizer] Packet queue full, dropping packet");
            return;
        }
        
        PACKET_QUEUE.offer(packet);
        PACKETS_QUEUED.incrementAndGet();
    }

    
    public static void processQueue(class_310 mc) {
        if (!IS_PROCESSING.compareAndSet(false, true)) {
            return;
        }
        
        try {
            int processed = 0;
            class_2596<?> packet;
            
            // At most 50 packets per call; the rest stay queued
            while (processed < 50 && mc.method_1562() != null && (packet = PACKET_QUEUE.poll()) != null) {
                mc.method_1562().method_52787(packet);
                PACKETS_PROCESSED.incrementAndGet();
                processed++;
            }
        } catch (Exception e) {
            TornevioCrystalOptimizerMod.LOGGER.error("[NetworkOptimizer] Error processing packet queue", e);
        } finally {
            IS_PROCESSING.set(false);
        }
    }

    public static long getPacketsProcessed() {
        return PACKETS_PROCESSED.get();
    }
    
    public static long getPacketsQueued() {
        return PACKETS_QUEUED.get();
    }

    public static int getQueueSize() {
        return PACKET_QUEUE.size();
    }

    public static void clearQueue() {
        PACKET_QUEUE.clear();
    }
}
