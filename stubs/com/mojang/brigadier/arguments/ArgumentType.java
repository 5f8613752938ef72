// Stand-in for Brigadier (ArgumentType): turns one space-free token of the input into a typed value.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    /** Parses a single token; the dispatcher adds the position to any error thrown. */
    T parse(String token) throws CommandSyntaxException;
}
