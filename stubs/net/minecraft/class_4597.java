// Stand-in for the vertex buffers (VertexConsumerProvider): only passed along, nothing is drawn.
package net.minecraft;

public interface class_4597 {
}
