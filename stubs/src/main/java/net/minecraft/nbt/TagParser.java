// Stand-in for Minecraft's TagParser: reads SNBT such as {dnlextra:{structure:"ns:id"},zoom:2b}.
package net.minecraft.nbt;

public final class TagParser {
    private final String s;
    private int i;

    private TagParser(String s) { this.s = s; }

    public static CompoundTag parseTag(String snbt) {
        TagParser p = new TagParser(snbt);
        // Bad input throws IllegalArgumentException here; Minecraft's TagParser throws the checked
        // CommandSyntaxException.
        if (!(p.value() instanceof CompoundTag c) || p.peek() != 0) throw new IllegalArgumentException("Invalid NBT: " + snbt);
        return c;
    }

    private char peek() {
        while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        return i < s.length() ? s.charAt(i) : 0;
    }

    private String word() {
        char q = peek();
        int start = i;
        if (q == '"' || q == '\'') {
            StringBuilder b = new StringBuilder();
            for (i++; s.charAt(i) != q; i++) b.append(s.charAt(s.charAt(i) == '\\' ? ++i : i));
            i++;
            return b.toString();
        }
        while (i < s.length() && (Character.isLetterOrDigit(s.charAt(i)) || "._+-".indexOf(s.charAt(i)) >= 0)) i++;
        return s.substring(start, i);
    }

    private Tag value() {
        char c = peek();
        if (c == '{' || c == '[') {
            i++;
            CompoundTag compound = new CompoundTag();
            ListTag list = new ListTag();
            while (peek() != (c == '{' ? '}' : ']')) {
                // Typed arrays such as [I;1,2] fail here, and mixed element types are not
                // rejected, unlike Minecraft.
                if (c == '[') list.add(value());
                else {
                    String key = word();
                    if (peek() != ':') throw new IllegalArgumentException("Expected ':' at " + i + " in " + s);
                    i++;
                    compound.m_128365_(key, value());
                }
                if (peek() == ',') i++;
            }
            i++;
            return c == '{' ? compound : list;
        }
        String w = word();
        if (c == '"' || c == '\'') return new StringTag(w);
        if (w.isEmpty()) throw new IllegalArgumentException("Expected value at " + i + " in " + s);
        if (w.equals("true") || w.equals("false")) return new NumericTag(1, (byte) (w.equals("true") ? 1 : 0));
        String body = w.substring(0, w.length() - 1);
        try {
            return switch (Character.toLowerCase(w.charAt(w.length() - 1))) {
                case 'b' -> new NumericTag(1, Byte.parseByte(body));
                case 's' -> new NumericTag(2, Short.parseShort(body));
                case 'l' -> new NumericTag(4, Long.parseLong(body));
                case 'f' -> new NumericTag(5, Float.parseFloat(body));
                case 'd' -> new NumericTag(6, Double.parseDouble(body));
                default -> w.contains(".") ? new NumericTag(6, Double.parseDouble(w)) : new NumericTag(3, Integer.parseInt(w));
            };
        } catch (NumberFormatException e) {
            return new StringTag(w);
        }
    }
}
