// Stand-in for Minecraft's key binding (intermediary class_304); not shipped in the mod's jar.
package net.minecraft;

public class class_304 {
    public boolean pressed;

    public boolean method_1434() {
        return pressed;
    }
}
