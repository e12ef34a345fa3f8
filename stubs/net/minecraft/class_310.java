// Stand-in for Minecraft's game client (intermediary class_310), not shipped in the mod's jar: holds what the stand-in host sets.
package net.minecraft;

public class class_310 {
    private static class_310 running;
    public class_746 field_1724;
    public class_638 field_1687;
    public class_315 field_1690 = new class_315();
    public class_239 field_1765;
    public class_634 networkHandler;

    public class_310() {
        running = this;
    }

    public static class_310 method_1551() {
        return running;
    }

    /**
     * Minecraft takes the handler from the player and gives null with no player; this returns the
     * field regardless.
     */
    public class_634 method_1562() {
        return networkHandler;
    }
}
