// Stand-in for Brigadier (LongArgumentType): a long argument checked against inclusive bounds.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * Each token goes whole to Long.parseLong, which accepts a leading plus as in "+5". Brigadier's
 * reader takes only digits, '.' and '-' as number characters.
 */
public final class LongArgumentType implements ArgumentType<Long> {
    private final long minimum;
    private final long maximum;

    private LongArgumentType(long minimum, long maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
    }

    public static LongArgumentType longArg() {
        return longArg(Long.MIN_VALUE);
    }

    public static LongArgumentType longArg(long min) {
        return longArg(min, Long.MAX_VALUE);
    }

    public static LongArgumentType longArg(long min, long max) {
        return new LongArgumentType(min, max);
    }

    public static long getLong(CommandContext<?> context, String name) {
        return context.getArgument(name, Long.class);
    }

    @Override
    public Long parse(String token) throws CommandSyntaxException {
        if (token.isEmpty()) {
            throw new CommandSyntaxException("Expected long");
        }
        long value;
        try {
            value = Long.parseLong(token);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Invalid long '" + token + "'");
        }
        if (value < minimum) {
            throw new CommandSyntaxException("Long must not be less than " + minimum + ", found " + value);
        }
        if (value > maximum) {
            throw new CommandSyntaxException("Long must not be more than " + maximum + ", found " + value);
        }
        return value;
    }
}
