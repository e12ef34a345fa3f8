// Stand-in for Minecraft's client player (intermediary class_746); not shipped in the mod's jar.
package net.minecraft;

public class class_746 extends class_1297 {
}
