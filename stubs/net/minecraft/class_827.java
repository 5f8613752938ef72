// Stand-in for a block entity renderer (BlockEntityRenderer): what the mod implements for its blocks.
package net.minecraft;

public interface class_827<T extends class_2586> {
    void method_3569(T entite, float partiel, class_4587 matrices, class_4597 tampons, int lumiere, int overlay);

    default int method_33893() { return 64; }
}
