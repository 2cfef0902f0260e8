// Stand-in for Brigadier: one completion, replacing the input from start.
package com.mojang.brigadier.suggestion;

public record Suggestion(int start, String text) {
    public String getText() { return text; }
}
