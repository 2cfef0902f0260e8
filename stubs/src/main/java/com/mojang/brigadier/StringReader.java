// Stand-in for Brigadier: a cursor over a command line.
package com.mojang.brigadier;

import java.util.function.IntPredicate;

/**
 * Accepts any Unicode letter or digit, where Brigadier allows only ASCII ones besides _-.+.
 */
public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) { this.string = string; }
    public int getCursor() { return cursor; }
    public void setCursor(int cursor) { this.cursor = cursor; }
    public String getRemaining() { return string.substring(cursor); }
    public boolean canRead() { return cursor < string.length(); }
    public char peek() { return string.charAt(cursor); }
    public String readUnquotedString() { return readWhile(c -> Character.isLetterOrDigit(c) || "_-.+".indexOf(c) >= 0); }
    public String readToken() { return readWhile(c -> c != ' '); }

    private String readWhile(IntPredicate accepted) {
        int start = cursor;
        while (canRead() && accepted.test(peek())) cursor++;
        return string.substring(start, cursor);
    }
}
