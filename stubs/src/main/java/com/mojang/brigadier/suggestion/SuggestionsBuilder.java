// Stand-in for Brigadier: collects completions for the text from start.
package com.mojang.brigadier.suggestion;

import java.util.*;
import java.util.concurrent.CompletableFuture;

public class SuggestionsBuilder {
    private final String remaining;
    private final List<String> result = new ArrayList<>();

    public SuggestionsBuilder(String input, int start) { remaining = input.substring(start); }
    public String getRemainingLowerCase() { return remaining.toLowerCase(Locale.ROOT); }
    public CompletableFuture<Suggestions> buildFuture() { return CompletableFuture.completedFuture(new Suggestions(result)); }
    /**
     * Keeps text equal to the remaining input, which Brigadier drops.
     */
    public SuggestionsBuilder suggest(String text) { result.add(text); return this; }
}
