// Stand-in for Minecraft's BlockRenderView (BlockRenderView): a block view the colour providers read.
package net.minecraft;

public interface class_1920 extends class_1922 {
}
