// Stand-in for Minecraft's ScreenHandlerType (ScreenHandlerType): builds the client's copy of a menu.
package net.minecraft;

public abstract class class_3917<T extends class_1703> {
    /** The client menu, from the opening data the server sent (null when the type has none). */
    public abstract T creerClient(int syncId, class_1661 inventaire, Object donnees);
}
