// Stand-in for Minecraft's ClientPlayPacketListener (ClientPlayPacketListener): marks packets to the client.
package net.minecraft;

public interface class_2602 {
}
