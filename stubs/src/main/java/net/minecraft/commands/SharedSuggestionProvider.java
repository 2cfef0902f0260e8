// Stand-in for Minecraft: suggests the ids that match what was typed.
package net.minecraft.commands;

import com.mojang.brigadier.suggestion.*;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

public interface SharedSuggestionProvider {
    static CompletableFuture<Suggestions> m_82970_(Iterable<String> entries, SuggestionsBuilder builder) {
        String typed = builder.getRemainingLowerCase();
        for (String entry : entries) {
            String lower = entry.toLowerCase(Locale.ROOT);
            // Matches after a colon; the game matches after underscores instead.
            if (lower.startsWith(typed) || lower.substring(lower.indexOf(':') + 1).startsWith(typed)) builder.suggest(entry);
        }
        return builder.buildFuture();
    }
}
