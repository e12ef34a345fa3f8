// Stand-in for Minecraft's client player (intermediary class_746), not shipped in the mod's jar: a swing runs the mod's injection through the weaving stand-in.
package net.minecraft;

import standin.MixinWeaving;

public class class_746 extends class_1297 {
    public void method_6104(class_1268 hand) {
        // Minecraft's swing also sends a swing packet; here only the HEAD injections run.
        MixinWeaving.head(this, "method_6104(Lnet/minecraft/class_1268;)V", hand);
    }
}
