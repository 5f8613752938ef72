// Stand-in for the optional trinket mod's SlotReference (SlotReference): which trinket slot, by name and index.
package dev.emi.trinkets.api;

public record SlotReference(String emplacement, int index) {
}
