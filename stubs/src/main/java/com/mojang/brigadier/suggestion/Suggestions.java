// Stand-in for Brigadier: a sorted, distinct list of completions.
package com.mojang.brigadier.suggestion;

import java.util.List;
import java.util.concurrent.CompletableFuture;

public class Suggestions {
    private final List<String> list;

    /**
     * Keeps bare strings, not Brigadier's ranged Suggestion objects.
     */
    public Suggestions(List<String> list) { this.list = list.stream().distinct().sorted(String.CASE_INSENSITIVE_ORDER).toList(); }
    public List<String> getList() { return list; }
    public static CompletableFuture<Suggestions> empty() { return CompletableFuture.completedFuture(new Suggestions(List.of())); }
}
