/*
 * Exercises the mod's client entrypoint end to end. Host starts it once, after the config file is
 * deleted, and each test then drives a fresh client either through Host.tick, which fires every
 * registered end-of-tick listener, or through a player swing. Packets land in the client's network
 * handler list, which the tests compare with expected attack and swing packets. Mod state is
 * static and shared by all tests, so tests that change config, tick rate, the enabled flag or the
 * queue restore it in finally blocks.
 */
package com.tornevio.crystaloptimizer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tornevio.crystaloptimizer.config.OptimizerConfig;
import com.tornevio.crystaloptimizer.network.NetworkOptimizer;
import com.tornevio.crystaloptimizer.network.PacketDispatcher;
import com.tornevio.crystaloptimizer.network.TickSynchronizer;

import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_2596;
import net.minecraft.class_2824;
import net.minecraft.class_2879;
import net.minecraft.class_310;
import net.minecraft.class_3966;
import net.minecraft.class_634;
import net.minecraft.class_638;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Host;

class TornevioCrystalOptimizerModTest {
    /**
     * Deleted before start so the first test reads defaults the mod wrote itself, not a file left
     * by an earlier run.
     */
    private static final Path CONFIG = Path.of("config/hisokacrystaloptimizer.properties");
    /**
     * Records compare by value, so this one instance equals any main-hand swing packet the mod
     * builds.
     */
    private static final class_2879 MAIN_HAND_SWING = new class_2879(class_1268.field_5808);
    private static String startLog;
    private class_310 client;

    interface Action {
        void run() throws Exception;
    }

    /**
     * Swaps System.err for a buffer, runs the action and restores the real stream even if the
     * action throws; if it throws, the captured text is lost with it.
     */
    static String logged(Action action) throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out, true));
        try {
            action.run();
        } finally {
            System.setErr(err);
        }
        return out.toString();
    }

    @BeforeAll
    static void startAsTheLoaderDoes() throws Exception {
        Files.deleteIfExists(CONFIG);
        // Runs once per class, because Event keeps listeners in a plain list and a second start
        // would register them again.
        startLog = logged(Host::start);
    }

    @BeforeEach
    void newClient() {
        // Constructing a client makes it the instance method_1551 returns, so the mod's static
        // lookups see this client.
        client = Host.client();
    }

    private List<class_2596<?>> sent() {
        return client.method_1562().sent;
    }

    private class_1297 target() {
        // The cast holds only while the crosshair is on an entity, as Host.client sets it.
        return ((class_3966) client.field_1765).method_17782();
    }

    @Test
    void startInitializesWritesDefaultConfigAndRegistersBothTickListeners() throws Exception {
        assertTrue(PacketDispatcher.isInitialized());
        Properties written = new Properties();
        try (FileReader reader = new FileReader(CONFIG.toFile())) {
            written.load(reader);
        }
        assertEquals("true", written.getProperty("enableTickSynchronization"));
        assertEquals("1000", written.getProperty("packetQueueSize"));
        assertEquals(2, ClientTickEvents.END_CLIENT_TICK.listeners.size());
        assertTrue(startLog.contains("[Tornevio Crystal Optimizer] Initialized"), startLog);
    }

    @Test
    void attackKeyHeldOnEntitySendsAttackThenMainHandSwingEachTick() {
        Host.tick(client);
        Host.tick(client);
        // A new packet with the same target and sneaking false equals the sent ones by record
        // equality.
        class_2824 attack = class_2824.method_34206(target(), false);
        // Two ticks, each sending an attack and then a swing, give four packets in this order.
        assertEquals(List.of(attack, MAIN_HAND_SWING, attack, MAIN_HAND_SWING), sent());
    }

    private void assertTickSendsNothing(Consumer<class_310> change) {
        // Each case starts from a new client so only one condition differs from the working setup.
        client = Host.client();
        change.accept(client);
        Host.tick(client);
        assertEquals(List.of(), sent());
    }

    @Test
    void attackSendsNothingOffTargetDisabledOrOutOfGame() throws Exception {
        assertTickSendsNothing(c -> c.field_1690.field_1886.pressed = false);
        assertTickSendsNothing(c -> c.field_1765 = null);
        assertTickSendsNothing(c -> c.field_1724 = null);
        assertTickSendsNothing(c -> c.field_1687 = null);
        try {
            TornevioCrystalOptimizerMod.setEnabled(false);
            assertTickSendsNothing(c -> { });
        } finally {
            TornevioCrystalOptimizerMod.setEnabled(true);
        }
        // This is the last client built above; the tick must log the null handler rather than
        // throw.
        client.networkHandler = null;
        assertTrue(logged(() -> Host.tick(client)).contains("[PacketDispatcher] Network handler is null"));
    }

    @Test
    void swingOnEntitySendsAttackThenMainHandSwing() {
        client.field_1724.method_6104(class_1268.field_5808);
        assertEquals(List.of(class_2824.method_34206(target(), false), MAIN_HAND_SWING), sent());
        sent().clear();
        // World is cleared and restored, then the target cleared, so each swing lacks exactly one
        // condition.
        client.field_1687 = null;
        client.field_1724.method_6104(class_1268.field_5808);
        client.field_1687 = new class_638();
        client.field_1765 = null;
        client.field_1724.method_6104(class_1268.field_5808);
        assertEquals(List.of(), sent());
    }

    @Test
    void configFileOnDiskIsRead() throws Exception {
        Files.writeString(CONFIG, "enableTickSynchronization=false\nenablePacketOptimization=false\n");
        try {
            OptimizerConfig.load();
            long ticks = TickSynchronizer.getTickCount();
            // Key released so only the queue could produce packets.
            client.field_1690.field_1886.pressed = false;
            NetworkOptimizer.queuePacket(MAIN_HAND_SWING);
            Host.tick(client);
            assertEquals(ticks, TickSynchronizer.getTickCount());
            // With packet optimization off, the queued packet stays in the queue instead of being
            // sent.
            assertEquals(1, NetworkOptimizer.getQueueSize());
            assertEquals(List.of(), sent());
            // The test expects this comma-grouped value to yield 1000, the same as the written
            // default.
            Files.writeString(CONFIG, "packetQueueSize=1,000\n");
            OptimizerConfig.load();
            assertEquals(1000, OptimizerConfig.getPacketQueueSize());
        } finally {
            OptimizerConfig.setTickSynchronizationEnabled(true);
            OptimizerConfig.setPacketOptimizationEnabled(true);
            // Saving the restored flags keeps the disabling file from affecting later loads.
            OptimizerConfig.save();
            NetworkOptimizer.clearQueue();
        }
    }

    @Test
    void ticksAreCountedAndTimedAndTargetRateStaysInRange() {
        long ticks = TickSynchronizer.getTickCount();
        Host.tick(client);
        Host.tick(client);
        assertEquals(ticks + 2, TickSynchronizer.getTickCount());
        // Holds when TPS is 1000 divided by the average tick time in milliseconds, e.g. 50 ms
        // gives 20.
        assertEquals(1000.0, TickSynchronizer.getCurrentTPS() * TickSynchronizer.getAverageTickTime(), 1e-9);
        try {
            TickSynchronizer.setTargetTickRate(100);
            TickSynchronizer.setTargetTickRate(0);
            // 100 is accepted while 0 and 101 leave it unchanged, so the range includes 100 and
            // excludes both.
            TickSynchronizer.setTargetTickRate(101);
            assertEquals(100, TickSynchronizer.getTargetTickRate());
        } finally {
            TickSynchronizer.setTargetTickRate(20);
        }
    }

    @Test
    void queuedPacketsAreSentAtMostFiftyATickAndDroppedPastQueueSize() {
        client.field_1690.field_1886.pressed = false;
        for (int i = 0; i < 60; i++) {
            NetworkOptimizer.queuePacket(MAIN_HAND_SWING);
        }
        Host.tick(client);
        // 60 queued packets: 50 go out on the first tick and the remaining 10 on the next.
        assertEquals(50, sent().size());
        Host.tick(client);
        assertEquals(60, sent().size());
        assertEquals(0, NetworkOptimizer.getQueueSize());

        class_634 handler = client.networkHandler;
        client.networkHandler = null;
        NetworkOptimizer.queuePacket(MAIN_HAND_SWING);
        // With no handler the packet stays queued and is sent on the following tick, making 61.
        Host.tick(client);
        client.networkHandler = handler;
        Host.tick(client);
        assertEquals(61, sent().size());

        sent().clear();
        // Each packet gets its own entity, which compares by identity, so the three packets are
        // distinct.
        List<class_2596<?>> packets = List.of(class_2824.method_34206(new class_1297(), false),
                class_2824.method_34206(new class_1297(), false), class_2824.method_34206(new class_1297(), false));
        try {
            OptimizerConfig.setPacketQueueSize(2);
            packets.forEach(NetworkOptimizer::queuePacket);
        } finally {
            OptimizerConfig.setPacketQueueSize(1000);
        }
        Host.tick(client);
        // With room for two, the third packet was dropped at queue time and the first two are sent
        // in order.
        assertEquals(packets.subList(0, 2), sent());
    }
}
