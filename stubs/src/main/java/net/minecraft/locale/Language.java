// Stand-in for Minecraft's Language: English strings from assets/<namespace>/lang/en_us.json of the game and every loaded mod.
package net.minecraft.locale;

import com.google.gson.JsonParser;
import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.*;
import net.minecraftforge.fml.*;

public final class Language {
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?s");
    private static Language instance;
    private final Map<String, String> strings = new HashMap<>();

    public static synchronized Language getInstance() {
        if (instance == null) {
            instance = new Language();
            List<String> namespaces = new ArrayList<>(List.of("minecraft"));
            ModList.get().getMods().forEach(mod -> namespaces.add(mod.getModId()));
            try {
                for (String ns : namespaces) {
                    for (URL url : Collections.list(ClassLoader.getSystemResources("assets/" + ns + "/lang/en_us.json"))) {
                        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                            JsonParser.parseReader(reader).getAsJsonObject().entrySet()
                                    .forEach(e -> instance.strings.put(e.getKey(), e.getValue().getAsString()));
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return instance;
    }

    public String format(String key, Object[] args) {
        Matcher m = ARG.matcher(strings.getOrDefault(key, key));
        StringBuilder out = new StringBuilder();
        int next = 0;
        while (m.find()) {
            int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
            m.appendReplacement(out, Matcher.quoteReplacement(index < args.length ? String.valueOf(args[index]) : ""));
        }
        m.appendTail(out);
        return out.toString();
    }
}
