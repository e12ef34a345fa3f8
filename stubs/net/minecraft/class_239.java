// Stand-in for Minecraft's hit result (intermediary class_239); not shipped in the mod's jar.
package net.minecraft;

public abstract class class_239 {
}
