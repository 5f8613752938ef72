// Stand-in for Brigadier (CommandDispatcher): holds the command tree, parses and runs space-separated input, and offers completions.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestion;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

/**
 * Input is split with String.split on single spaces, so no argument can hold a space. Brigadier
 * instead reads arguments with a StringReader, which allows quoted and greedy strings.
 */
public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, null, s -> true, null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> built = command.build();
        root.addChild(built);
        return root.getChild(built.getName());
    }

    /** Parses the whole input and runs the command of the node it ends on; errors from the command propagate. */
    public int execute(String input, S source) throws CommandSyntaxException {
        String[] tokens = input.split(" ", -1);
        Parse<S> parse = parse(root, tokens, 0, 0, new LinkedHashMap<>(), source, input);
        if (parse.error != null) {
            throw parse.error;
        }
        return parse.node.getCommand().run(new CommandContext<>(source, input, parse.arguments));
    }

    /** Completions for the last space-separated token of the input, sorted without regard to case. */
    public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) {
        // Brigadier's getCompletionSuggestions takes the ParseResults from its parse method, not
        // raw text and a source.
        String[] tokens = input.split(" ", -1);
        String last = tokens[tokens.length - 1];
        int start = input.length() - last.length();
        String prefix = last.toLowerCase(Locale.ROOT);

        List<Reached<S>> reached = new ArrayList<>();
        reach(root, tokens, 0, new LinkedHashMap<>(), source, reached);

        List<String> texts = new ArrayList<>();
        for (Reached<S> r : reached) {
            for (CommandNode<S> child : r.node.getChildren()) {
                if (!child.canUse(source)) {
                    continue;
                }
                if (child.isLiteral()) {
                    if (child.getName().toLowerCase(Locale.ROOT).startsWith(prefix)) {
                        addOnce(texts, child.getName());
                    }
                    continue;
                }
                SuggestionProvider<S> provider = child.getSuggestionProvider();
                if (provider == null) {
                    continue;
                }
                try {
                    Suggestions given = provider.getSuggestions(new CommandContext<>(source, input, r.arguments),
                            new SuggestionsBuilder(input, start)).join();
                    for (Suggestion s : given.getList()) {
                        addOnce(texts, s.getText());
                    }
                } catch (CommandSyntaxException e) {
                    // A failing provider simply offers nothing.
                }
            }
        }
        texts.sort(String.CASE_INSENSITIVE_ORDER);
        SuggestionsBuilder result = new SuggestionsBuilder(input, start);
        for (String text : texts) {
            result.suggest(text);
        }
        return result.buildFuture();
    }

    // ---------------------------------------------------------------

    private static final class Parse<S> {
        final CommandNode<S> node;
        final Map<String, Object> arguments;
        final CommandSyntaxException error;
        // How many tokens were consumed before the error; the deepest failure is reported.
        final int depth;

        Parse(CommandNode<S> node, Map<String, Object> arguments, CommandSyntaxException error, int depth) {
            this.node = node;
            this.arguments = arguments;
            this.error = error;
            this.depth = depth;
        }
    }

    private static final class Reached<S> {
        final CommandNode<S> node;
        final Map<String, Object> arguments;

        Reached(CommandNode<S> node, Map<String, Object> arguments) {
            this.node = node;
            this.arguments = arguments;
        }
    }

    /**
     * Matches tokens[index..] below node. A visible literal child with the exact name wins and
     * arguments are then not tried; otherwise each visible argument child is tried in order and
     * the first full match is kept.
     */
    private Parse<S> parse(CommandNode<S> node, String[] tokens, int index, int cursor, Map<String, Object> arguments,
                           S source, String input) {
        if (index == tokens.length) {
            if (node != root && node.getCommand() != null) {
                return new Parse<>(node, arguments, null, index);
            }
            return failure(new CommandSyntaxException("Unknown or incomplete command", input, input.length()), index);
        }
        String token = tokens[index];
        int next = cursor + token.length() + 1;

        CommandNode<S> literal = findLiteral(node, token, source);
        if (literal != null) {
            return parse(literal, tokens, index + 1, next, arguments, source, input);
        }

        Parse<S> best = null;
        for (CommandNode<S> child : node.getChildren()) {
            if (child.isLiteral() || !child.canUse(source)) {
                continue;
            }
            Parse<S> attempt;
            try {
                Object value = child.getType().parse(token);
                Map<String, Object> more = new LinkedHashMap<>(arguments);
                more.put(child.getName(), value);
                attempt = parse(child, tokens, index + 1, next, more, source, input);
            } catch (CommandSyntaxException e) {
                attempt = failure(new CommandSyntaxException(e.getRawMessage(), input, cursor), index);
            }
            if (attempt.error == null) {
                return attempt;
            }
            if (best == null || attempt.depth > best.depth) {
                best = attempt;
            }
        }
        if (best != null) {
            return best;
        }
        String message = node == root ? "Unknown or incomplete command" : "Incorrect argument for command";
        return failure(new CommandSyntaxException(message, input, cursor), index);
    }

    /** Collects every node (with its arguments) reachable by consuming all tokens but the last. */
    private void reach(CommandNode<S> node, String[] tokens, int index, Map<String, Object> arguments, S source,
                       List<Reached<S>> out) {
        if (index == tokens.length - 1) {
            out.add(new Reached<>(node, arguments));
            return;
        }
        String token = tokens[index];
        CommandNode<S> literal = findLiteral(node, token, source);
        if (literal != null) {
            reach(literal, tokens, index + 1, arguments, source, out);
            return;
        }
        for (CommandNode<S> child : node.getChildren()) {
            if (child.isLiteral() || !child.canUse(source)) {
                continue;
            }
            try {
                Object value = child.getType().parse(token);
                Map<String, Object> more = new LinkedHashMap<>(arguments);
                more.put(child.getName(), value);
                reach(child, tokens, index + 1, more, source, out);
            } catch (CommandSyntaxException e) {
                // This argument does not match; other children may.
            }
        }
    }

    private CommandNode<S> findLiteral(CommandNode<S> node, String token, S source) {
        CommandNode<S> child = node.getChild(token);
        if (child != null && child.isLiteral() && child.canUse(source)) {
            return child;
        }
        return null;
    }

    private static <S> Parse<S> failure(CommandSyntaxException error, int depth) {
        return new Parse<>(null, null, error, depth);
    }

    private static void addOnce(List<String> texts, String text) {
        if (!texts.contains(text)) {
            texts.add(text);
        }
    }
}
