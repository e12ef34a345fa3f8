// Stand-in for Minecraft's hand (intermediary class_1268); not shipped in the mod's jar.
package net.minecraft;

public enum class_1268 {
    /**
     * Minecraft's hand enum also has the off hand.
     */
    field_5808
}
