// Stand-in for Minecraft's Language: English strings from every assets/*/lang/en_us.json on the class path.
package net.minecraft.locale;

import com.google.gson.JsonParser;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public final class Language {
    private static final Pattern LANG = Pattern.compile("assets/[a-z0-9_.-]+/lang/en_us\\.json");
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?s");
    private static Language instance;
    private final Map<String, String> strings = new HashMap<>();

    public static synchronized Language getInstance() {
        if (instance == null) {
            instance = new Language();
            for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
                instance.scan(new File(entry));
            }
        }
        return instance;
    }

    private void scan(File root) {
        try {
            if (root.isDirectory()) {
                File assets = new File(root, "assets");
                File[] namespaces = assets.listFiles();
                for (File ns : namespaces == null ? new File[0] : namespaces) {
                    File lang = new File(ns, "lang/en_us.json");
                    if (lang.isFile()) {
                        read(new java.io.FileInputStream(lang));
                    }
                }
            } else if (root.getName().endsWith(".jar") && root.isFile()) {
                try (ZipFile zip = new ZipFile(root)) {
                    for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                        ZipEntry entry = e.nextElement();
                        if (LANG.matcher(entry.getName()).matches()) {
                            read(zip.getInputStream(entry));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void read(java.io.InputStream in) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonParser.parseReader(reader).getAsJsonObject().entrySet()
                    .forEach(e -> strings.put(e.getKey(), e.getValue().getAsString()));
        }
    }

    public boolean has(String key) {
        return strings.containsKey(key);
    }

    public String format(String key, Object[] args) {
        String pattern = strings.getOrDefault(key, key);
        Matcher m = ARG.matcher(pattern);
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
