// Stand-in for Minecraft's packet (intermediary class_2596); not shipped in the mod's jar.
package net.minecraft;

public interface class_2596<T> {
}
