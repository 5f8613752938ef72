// Stand-in for Minecraft's NamedScreenHandlerFactory (NamedScreenHandlerFactory): a title and the server menu it builds.
package net.minecraft;

public interface class_3908 {
    class_2561 method_5476();

    class_1703 createMenu(int syncId, class_1661 inventaire, class_1657 joueur);
}
