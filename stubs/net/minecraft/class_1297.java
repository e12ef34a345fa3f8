// Stand-in for Minecraft's entity (intermediary class_1297); not shipped in the mod's jar.
package net.minecraft;

/**
 * Minecraft's entity is abstract and built from a type and a world; this one is not.
 */
public class class_1297 {
}
