// Stand-in for a rotation axis (RotationAxis): turns an angle in degrees into a joml rotation.
package net.minecraft;

import org.joml.Quaternionf;

public interface class_7833 {
    class_7833 field_40716 = degres -> new Quaternionf().rotationY((float) Math.toRadians(degres));

    Quaternionf rotationDegrees(float degres);
}
