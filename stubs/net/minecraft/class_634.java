// Stand-in for Minecraft's network handler (intermediary class_634), not shipped in the mod's jar: keeps the packets sent to the server, in order.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_634 {
    public final List<class_2596<?>> sent = new ArrayList<>();

    public void method_52787(class_2596<?> packet) {
        sent.add(packet);
    }
}
