// Stand-in for Forge: a config spec over night-config, clamping ranges.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.*;
import java.util.*;
import java.util.function.Predicate;
import net.minecraftforge.fml.config.IConfigSpec;

public class ForgeConfigSpec implements IConfigSpec<ForgeConfigSpec> {
    static {
        System.setProperty("nightconfig.preserveInsertionOrder", "true");
    }

    private final ConfigSpec rules = new ConfigSpec();
    private final Map<String, String> comments = new LinkedHashMap<>();
    private final Map<String, int[]> ranges = new HashMap<>();
    private CommentedConfig config;

    public boolean isCorrect(CommentedConfig config) { return rules.isCorrect(config); }

    /**
     * Whole numbers are clamped into their defineInRange bounds before night-config corrects the
     * rest, since its correction would put the default in place of an out-of-range value; a long
     * is narrowed to int here.
     */
    public void correct(CommentedConfig config) {
        ranges.forEach((path, range) -> {
            if (config.get(path) instanceof Number value && (value instanceof Integer || value instanceof Long)) {
                config.set(path, (int) Math.max(range[0], Math.min(range[1], value.longValue())));
            }
        });
        rules.correct(config);
        comments.forEach(config::setComment);
    }

    public void acceptConfig(CommentedConfig config) { this.config = config; }

    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();
        private String comment;

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        private <V extends ConfigValue<?>> V value(String path, V value) {
            if (comment != null) spec.comments.put(path, comment);
            comment = null;
            value.path = path;
            return value;
        }

        public <T> ConfigValue<T> define(String path, T defaultValue) {
            spec.rules.define(path, defaultValue);
            return value(path, spec.new ConfigValue<>());
        }

        public BooleanValue define(String path, boolean defaultValue) {
            spec.rules.define(path, defaultValue);
            return value(path, spec.new BooleanValue());
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            spec.rules.defineInRange(path, defaultValue, min, max);
            spec.ranges.put(path, new int[] { min, max });
            return value(path, spec.new IntValue());
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            spec.rules.defineList(path, defaultValue, elementValidator);
            return value(path, spec.new ConfigValue<>());
        }

        public ForgeConfigSpec build() { return spec; }
    }

    public class ConfigValue<T> {
        String path;

        /**
         * Forge throws IllegalStateException when a value is read before its config is loaded;
         * here config is still null then, so get throws NullPointerException.
         */
        public T get() { return config.get(path); }
    }

    public class BooleanValue extends ConfigValue<Boolean> { }
    public class IntValue extends ConfigValue<Integer> { }
}
