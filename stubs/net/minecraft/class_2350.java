// Stand-in for Minecraft's Direction (Direction): the six directions, with their offsets.
package net.minecraft;

public enum class_2350 {
    field_11033(0, -1, 0), field_11036(0, 1, 0), field_11043(0, 0, -1), field_11035(0, 0, 1),
    field_11039(-1, 0, 0), field_11034(1, 0, 0);

    private final int dx, dy, dz;

    class_2350(int dx, int dy, int dz) {
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
    }

    public int method_10148() {
        return dx;
    }

    public int method_10164() {
        return dy;
    }

    public int method_10165() {
        return dz;
    }

    public boolean horizontale() {
        return dy == 0;
    }

    public static class_2350 method_10143(int id) {
        return values()[Math.floorMod(id, 6)];
    }

    public class_2350 method_10153() {
        return switch (this) {
            case field_11033 -> field_11036;
            case field_11036 -> field_11033;
            case field_11043 -> field_11035;
            case field_11035 -> field_11043;
            case field_11039 -> field_11034;
            case field_11034 -> field_11039;
        };
    }

    /** Clockwise seen from above: north, east, south, west. */
    public class_2350 method_10170() {
        return switch (this) {
            case field_11043 -> field_11034;
            case field_11034 -> field_11035;
            case field_11035 -> field_11039;
            case field_11039 -> field_11043;
            // Up and down come back unchanged here, whereas Minecraft throws for a vertical
            // direction.
            default -> this;
        };
    }

    /** The horizontal direction a yaw looks to (0 = south, 90 = west). */
    public static class_2350 depuisLacet(float lacet) {
        int quart = Math.floorMod(Math.round(lacet / 90f), 4);
        return new class_2350[] { field_11035, field_11039, field_11043, field_11034 }[quart];
    }
}
