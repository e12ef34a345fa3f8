// Stand-in for Minecraft's hand-swing packet (intermediary class_2879); not shipped in the mod's jar.
package net.minecraft;

/**
 * A record here, so swings compare by value, unlike Minecraft's packet class.
 */
public record class_2879(class_1268 hand) implements class_2596<Object> {
}
