// Stand-in for Minecraft's interact-entity packet (intermediary class_2824); not shipped in the mod's jar.
package net.minecraft;

/**
 * A record here, so packets compare by value, unlike Minecraft's packet class.
 */
public record class_2824(class_1297 target, boolean sneaking) implements class_2596<Object> {
    public static class_2824 method_34206(class_1297 target, boolean sneaking) {
        return new class_2824(target, sneaking);
    }
}
