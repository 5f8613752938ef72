// Stand-in for Minecraft's RecipeInput (RecipeInput): what a recipe is matched against.
package net.minecraft;

public interface class_9695 {
}
