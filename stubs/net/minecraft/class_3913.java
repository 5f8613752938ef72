// Stand-in for Minecraft's PropertyDelegate (PropertyDelegate): integer properties a menu copies to the client.
package net.minecraft;

public interface class_3913 {
    int method_17390(int index);

    void method_17391(int index, int valeur);

    int method_17389();
}
