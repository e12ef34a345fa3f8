// Stand-in for Minecraft's client world (intermediary class_638); not shipped in the mod's jar.
package net.minecraft;

public class class_638 {
}
