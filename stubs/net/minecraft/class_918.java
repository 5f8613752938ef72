// Stand-in for the item renderer (ItemRenderer): drawing an item draws nothing.
package net.minecraft;

public class class_918 {
    public void method_23178(class_1799 pile, class_811 mode, int lumiere, int overlay, class_4587 matrices,
                             class_4597 tampons, class_1937 monde, int graine) {}
}
