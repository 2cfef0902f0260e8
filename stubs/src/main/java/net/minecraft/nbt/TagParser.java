// Stand-in for Minecraft's TagParser: reads SNBT such as {dnlextra:{structure:"ns:id"},zoom:2b}.
package net.minecraft.nbt;

public final class TagParser {
    private final String s;
    private int i;

    private TagParser(String s) {
        this.s = s;
    }

    public static CompoundTag parseTag(String snbt) {
        TagParser p = new TagParser(snbt);
        Tag tag = p.value();
        p.skip();
        if (!(tag instanceof CompoundTag c) || p.i != snbt.length()) {
            throw new IllegalArgumentException("Invalid NBT: " + snbt);
        }
        return c;
    }

    private void skip() {
        while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
            i++;
        }
    }

    private void expect(char c) {
        skip();
        if (i >= s.length() || s.charAt(i) != c) {
            throw new IllegalArgumentException("Expected '" + c + "' at " + i + " in " + s);
        }
        i++;
    }

    private boolean peek(char c) {
        skip();
        return i < s.length() && s.charAt(i) == c;
    }

    private String word() {
        skip();
        if (peek('"') || peek('\'')) {
            char q = s.charAt(i++);
            StringBuilder b = new StringBuilder();
            while (s.charAt(i) != q) {
                if (s.charAt(i) == '\\') {
                    i++;
                }
                b.append(s.charAt(i++));
            }
            i++;
            return b.toString();
        }
        int start = i;
        while (i < s.length() && String.valueOf(s.charAt(i)).matches("[A-Za-z0-9._+-]")) {
            i++;
        }
        return s.substring(start, i);
    }

    private Tag value() {
        if (peek('{')) {
            i++;
            CompoundTag c = new CompoundTag();
            while (!peek('}')) {
                String key = word();
                expect(':');
                c.m_128365_(key, value());
                if (!peek('}')) {
                    expect(',');
                }
            }
            i++;
            return c;
        }
        if (peek('[')) {
            i++;
            ListTag l = new ListTag();
            while (!peek(']')) {
                l.add(value());
                if (!peek(']')) {
                    expect(',');
                }
            }
            i++;
            return l;
        }
        boolean quoted = peek('"') || peek('\'');
        String w = word();
        if (quoted) {
            return new StringTag(w);
        }
        if (w.isEmpty()) {
            throw new IllegalArgumentException("Expected value at " + i + " in " + s);
        }
        return scalar(w);
    }

    private static Tag scalar(String w) {
        if (w.equals("true") || w.equals("false")) {
            return new NumericTag(1, (byte) (w.equals("true") ? 1 : 0));
        }
        try {
            String body = w.substring(0, w.length() - 1);
            switch (Character.toLowerCase(w.charAt(w.length() - 1))) {
                case 'b': return new NumericTag(1, Byte.parseByte(body));
                case 's': return new NumericTag(2, Short.parseShort(body));
                case 'l': return new NumericTag(4, Long.parseLong(body));
                case 'f': return new NumericTag(5, Float.parseFloat(body));
                case 'd': return new NumericTag(6, Double.parseDouble(body));
                default: return w.contains(".") ? new NumericTag(6, Double.parseDouble(w)) : new NumericTag(3, Integer.parseInt(w));
            }
        } catch (NumberFormatException e) {
            return new StringTag(w);
        }
    }
}
