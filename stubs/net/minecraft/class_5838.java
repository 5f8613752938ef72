// Stand-in for Minecraft's SleepManager (SleepManager): counts the players and those asleep.
package net.minecraft;

import java.util.List;

public class class_5838 {
    private int total;
    private int dormeurs;

    public boolean method_33814(List<class_3222> joueurs) {
        int t = 0, d = 0;
        for (class_3222 j : joueurs) {
            if (j.method_7325()) continue;
            t++;
            if (j.dort()) d++;
        }
        // Any change counts; Minecraft's also needs a sleeper before or after.
        boolean change = t != total || d != dormeurs;
        total = t;
        dormeurs = d;
        return change;
    }

    public int total() {
        return total;
    }

    public int dormeurs() {
        return dormeurs;
    }
}
