// Stand-in for the Fabric loader and the game around the mod; not shipped in the mod's jar.
// It reads fabric.mod.json as the loader does, starts the client entrypoint named there and plays a few game ticks.
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_310;
import net.minecraft.class_3966;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_746;

public class Host {

    static JsonObject resource(String name) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(Host.class.getClassLoader().getResourceAsStream(name), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    public static void start() throws Exception {
        // Takes only the first client entrypoint, as a class name; the Fabric loader runs every
        // entry and also accepts objects.
        String entrypoint = resource("fabric.mod.json").getAsJsonObject("entrypoints").getAsJsonArray("client").get(0).getAsString();
        ((ClientModInitializer) Class.forName(entrypoint).getDeclaredConstructor().newInstance()).onInitializeClient();
    }

    /** A client in a world and connected, with the attack key held and the crosshair on an entity. */
    public static class_310 client() {
        class_310 client = new class_310();
        client.field_1724 = new class_746();
        client.field_1687 = new class_638();
        client.networkHandler = new class_634();
        client.field_1690.field_1886.pressed = true;
        client.field_1765 = new class_3966(new class_1297());
        return client;
    }

    public static void tick(class_310 client) {
        ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(client));
    }

    public static void main(String[] args) throws Exception {
        start();
        class_310 client = client();
        for (int i = 1; i <= 3; i++) {
            tick(client);
            System.out.println("tick " + i + " sent: " + client.method_1562().sent);
            client.method_1562().sent.clear();
        }
        client.field_1724.method_6104(class_1268.field_5808);
        System.out.println("swing sent: " + client.method_1562().sent);
    }
}
