// Stand-in for Forge: a config spec that hands checking and correcting on to night-config's ConfigSpec.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.*;
import java.util.*;
import java.util.function.*;
import net.minecraftforge.fml.config.IConfigSpec;

public class ForgeConfigSpec implements IConfigSpec<ForgeConfigSpec> {
    private final ConfigSpec spec;
    private final Map<String, String> comments;
    private CommentedConfig config;

    ForgeConfigSpec(ConfigSpec spec, Map<String, String> comments) {
        this.spec = spec;
        this.comments = comments;
    }

    public boolean isCorrect(CommentedConfig config) {
        return spec.isCorrect(config);
    }

    public void correct(CommentedConfig config) {
        spec.correct(config);
        comments.forEach(config::setComment);
    }

    public void acceptConfig(CommentedConfig config) {
        this.config = config;
    }

    public void afterReload() {
    }

    public static class Builder {
        private final ConfigSpec spec;
        private final Map<String, String> comments = new LinkedHashMap<>();
        private final ForgeConfigSpec[] built = new ForgeConfigSpec[1];
        private String comment;

        public Builder() {
            System.setProperty("nightconfig.preserveInsertionOrder", "true");
            spec = new ConfigSpec();
        }

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        private <T extends ConfigValue<?>> T value(String path, T value) {
            if (comment != null) {
                comments.put(path, comment);
            }
            comment = null;
            return value;
        }

        public <T> ConfigValue<T> define(String path, T defaultValue) {
            spec.define(path, defaultValue);
            return value(path, new ConfigValue<>(built, path));
        }

        public BooleanValue define(String path, boolean defaultValue) {
            spec.define(path, defaultValue);
            return value(path, new BooleanValue(built, path));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            spec.defineInRange(path, defaultValue, min, max);
            return value(path, new IntValue(built, path));
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            spec.defineList(path, defaultValue, elementValidator);
            return value(path, new ConfigValue<>(built, path));
        }

        public ForgeConfigSpec build() {
            return built[0] = new ForgeConfigSpec(spec, comments);
        }
    }

    public static class ConfigValue<T> {
        private final ForgeConfigSpec[] spec;
        private final String path;

        ConfigValue(ForgeConfigSpec[] spec, String path) {
            this.spec = spec;
            this.path = path;
        }

        public T get() {
            return spec[0].config.get(path);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(ForgeConfigSpec[] spec, String path) {
            super(spec, path);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(ForgeConfigSpec[] spec, String path) {
            super(spec, path);
        }
    }
}
