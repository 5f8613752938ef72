// Stand-in for the client options (GameOptions): text background opacity kept to the caller's default, as when it is set for chat only.
package net.minecraft;

public class class_315 {
    public float method_19343(float parDefaut) { return parDefaut; }
}
