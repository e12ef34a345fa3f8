package com.tornevio.crystaloptimizer.config;

import com.tornevio.crystaloptimizer.TornevioCrystalOptimizerMod;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Properties;

public class OptimizerConfig {
    private static final File CONFIG_FILE = new File("config/hisokacrystaloptimizer.properties");
    private static final Properties PROPERTIES = new Properties();
    private static boolean enablePacketOptimization = true;
    private static boolean enableTickSynchronization = true;
    private static int packetQueueSize = 1000;
    private static int dispatcherThreads = 2;
    private static boolean enableDebugLogging = false;

    
    public static void load() {
        try {
            if (CONFIG_FILE.exists()) {
                try (FileReader reader = new FileReader(CONFIG_FILE)) {
                    PROPERTIES.load(reader);
                }
                enablePacketOptimization = Boolean.parseBoolean(PROPERTIES.getProperty("enablePacketOptimization", "true"));
                enableTickSynchronization = Boolean.parseBoolean(PROPERTIES.getProperty("enableTickSynchronization", "true"));
                packetQueueSize = Integer.parseInt(PROPERTIES.getProperty("packetQueueSize", "1000"));
                dispatcherThreads = Integer.parseInt(PROPERTIES.getProperty("dispatcherThreads", "2"));
                enableDebugLogging = Boolean.parseBoolean(PROPERTIES.getProperty("enableDebugLogging", "false"));
                
                TornevioCrystalOptimizerMod.LOGGER.info("[OptimizerConfig] Configuration loaded successfully");
            } else {
                save();
            }
        } catch (IOException | NumberFormatException e) {
            TornevioCrystalOptimizerMod.LOGGER.error("[OptimizerConfig] Failed to load configuration", e);
        }
    }
    
    
    public static void save() {
        try {
            CONFIG_FILE.getParentFile().mkdirs();

            PROPERTIES.setProperty("enablePacketOptimization", String.valueOf(enablePacketOptimization));
            PROPERTIES.setProperty("enableTickSynchronization", String.valueOf(enableTickSynchronization));
            PROPERTIES.setProperty("packetQueueSize", String.valueOf(packetQueueSize));
            PROPERTIES.setProperty("dispatcherThreads", String.valueOf(dispatcherThreads));
            PROPERTIES.setProperty("enableDebugLogging", String.valueOf(enableDebugLogging));
            
            try (FileWriter writer = new FileWriter(CONFIG_FILE)) {
                PROPERTIES.store(writer, "Tornevio Crystal Optimizer Configuration");
            }
            
            TornevioCrystalOptimizerMod.LOGGER.info("[OptimizerConfig] Configuration saved successfully");
        } catch (IOException e) {
            TornevioCrystalOptimizerMod.LOGGER.error("[OptimizerConfig] Failed to save configuration", e);
        }
    }

    public static boolean isPacketOptimizationEnabled() {
        return enablePacketOptimization;
    }
    
    public static void setPacketOptimizationEnabled(boolean enabled) {
        enablePacketOptimization = enabled;
    }

    public static boolean isTickSynchronizationEnabled() {
        return enableTickSynchronization;
    }
    
    public static void setTickSynchronizationEnabled(boolean enabled) {
        enableTickSynchronization = enabled;
    }

    public static int getPacketQueueSize() {
        return packetQueueSize;
    }
    
    public static void setPacketQueueSize(int size) {
        packetQueueSize = size;
    }

    public static int getDispatcherThreads() {
        return dispatcherThreads;
    }
    
    public static void setDispatcherThreads(int threads) {
        dispatcherThreads = threads;
    }

    public static boolean isDebugLoggingEnabled() {
        return enableDebugLogging;
    }
    
    public static void setDebugLoggingEnabled(boolean enabled) {
        enableDebugLogging = enabled;
    }
}
