// Stand-in for Minecraft's MutableComponent: its text in English, from assets/<namespace>/lang/en_us.json of the game and every loaded mod.
package net.minecraft.network.chat;

import com.google.gson.JsonParser;
import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.*;
import net.minecraft.ChatFormatting;
import net.minecraftforge.fml.ModList;

public class MutableComponent implements Component {
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?s");
    private static Map<String, String> strings;
    final String key, text;
    final Object[] args;

    MutableComponent(String key, String text, Object[] args) {
        this.key = key;
        this.text = text;
        this.args = args;
    }

    /**
     * The formatting is ignored and returned unchanged; Minecraft applies it to the style.
     */
    public MutableComponent m_130940_(ChatFormatting formatting) { return this; }

    private static synchronized Map<String, String> strings() {
        if (strings == null) {
            strings = new HashMap<>();
            List<String> namespaces = new ArrayList<>(List.of("minecraft"));
            ModList.get().getMods().forEach(mod -> namespaces.add(mod.getModId()));
            try {
                for (String ns : namespaces) {
                    for (URL url : Collections.list(ClassLoader.getSystemResources("assets/" + ns + "/lang/en_us.json"))) {
                        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                            JsonParser.parseReader(reader).getAsJsonObject().entrySet().forEach(e -> strings.put(e.getKey(), e.getValue().getAsString()));
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return strings;
    }

    @Override
    public String getString() {
        if (key == null) return text;
        // Only %s and %n$s are replaced; Minecraft also turns %% into a percent sign.
        Matcher m = ARG.matcher(strings().getOrDefault(key, key));
        StringBuilder out = new StringBuilder();
        int next = 0;
        while (m.find()) {
            int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
            Object arg = index < args.length ? args[index] : "";
            m.appendReplacement(out, Matcher.quoteReplacement(arg instanceof Component c ? c.getString() : String.valueOf(arg)));
        }
        return m.appendTail(out).toString();
    }

    @Override public String toString() { return getString(); }
}
