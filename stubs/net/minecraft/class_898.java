// Stand-in for the entity render dispatcher (EntityRenderDispatcher): gives the camera rotation.
package net.minecraft;

import org.joml.Quaternionf;

public class class_898 {
    /** The camera's rotation; the host may turn it. */
    public final Quaternionf camera = new Quaternionf();

    public Quaternionf method_24197() { return camera; }
}
