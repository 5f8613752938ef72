// Stand-in for Fabric's packet sender (PacketSender): handed to connection callbacks; payloads go through ServerPlayNetworking.
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
