// Stand-in for Brigadier (StringArgumentType): a single unquoted word argument.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * Only word() is offered here. Brigadier also has string() and greedyString(), whose values may
 * contain spaces.
 */
public final class StringArgumentType implements ArgumentType<String> {
    private StringArgumentType() {}

    public static StringArgumentType word() {
        return new StringArgumentType();
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    @Override
    public String parse(String token) throws CommandSyntaxException {
        if (token.isEmpty()) {
            throw new CommandSyntaxException("Expected string");
        }
        // Same characters the real library accepts in an unquoted word.
        for (int i = 0; i < token.length(); i++) {
            char c = token.charAt(i);
            boolean allowed = (c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z')
                    || c == '_' || c == '-' || c == '.' || c == '+';
            if (!allowed) {
                throw new CommandSyntaxException("Invalid word '" + token + "'");
            }
        }
        return token;
    }
}
