// Stand-in for Minecraft's Team (Team): the host has no scoreboard teams, so a name is never decorated.
package net.minecraft;

public final class class_268 {
    private class_268() {
    }

    public static class_5250 method_1142(class_268 equipe, class_2561 nom) {
        // The team is ignored, while Minecraft adds the team's prefix, suffix and color.
        return nom.method_27661();
    }
}
