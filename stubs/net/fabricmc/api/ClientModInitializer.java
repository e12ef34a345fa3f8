// Stand-in for the Fabric loader's client entrypoint type; not shipped in the mod's jar.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
