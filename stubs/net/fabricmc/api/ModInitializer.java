// Stand-in for Fabric Loader's ModInitializer (ModInitializer): the main entrypoint.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
