// Stand-in for Brigadier (CommandSyntaxException): checked error with a readable message and optional input position.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    private static final long serialVersionUID = 1L;
    private static final int CONTEXT_AMOUNT = 10;

    private final String rawMessage;
    private final String input;
    private final int cursor;

    public CommandSyntaxException(String message) {
        this(message, null, -1);
    }

    public CommandSyntaxException(String message, String input, int cursor) {
        // No stack trace here; the real class records one by default.
        super(message, null, false, false);
        this.rawMessage = message;
        this.input = input;
        this.cursor = cursor;
    }

    /** The message without the position text. */
    public String getRawMessage() {
        return rawMessage;
    }

    @Override
    public String getMessage() {
        if (input == null || cursor < 0) {
            return rawMessage;
        }
        // Shows at most the last ten characters before the error, like the real library.
        int from = Math.max(0, cursor - CONTEXT_AMOUNT);
        String context = (from > 0 ? "..." : "") + input.substring(from, Math.min(cursor, input.length()));
        return rawMessage + " at position " + cursor + ": " + context + "<--[HERE]";
    }
}
