// Stand-in for Minecraft's CommandManager (CommandManager): literal and argument nodes of the command tree.
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

public final class class_2170 {
    private class_2170() {
    }

    public static LiteralArgumentBuilder<class_2168> method_9247(String nom) {
        return LiteralArgumentBuilder.literal(nom);
    }

    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String nom, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(nom, type);
    }

    public enum class_5364 {
        field_25419, field_25420, field_25421
    }
}
