// Stand-in for Minecraft's CommandSource (CommandSource): permission check and name suggestions.
package net.minecraft;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Locale;
import java.util.concurrent.CompletableFuture;

public interface class_2172 {
    boolean method_9259(int niveau);

    /** Suggests the names that start with what is typed, ignoring case. */
    static CompletableFuture<Suggestions> method_9265(Iterable<String> noms, SuggestionsBuilder constructeur) {
        String debut = constructeur.getRemaining().toLowerCase(Locale.ROOT);
        // Only the start of a name matches here; Minecraft also matches after each underscore.
        for (String nom : noms) if (nom.toLowerCase(Locale.ROOT).startsWith(debut)) constructeur.suggest(nom);
        return constructeur.buildFuture();
    }
}
