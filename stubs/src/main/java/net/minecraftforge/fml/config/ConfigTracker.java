// Stand-in for Forge: tracks registered configs and loads them from config/.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;
import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.event.config.ModConfigEvent;

public class ConfigTracker {
    public static final ConfigTracker INSTANCE = new ConfigTracker();
    private final Map<ModConfig.Type, Set<ModConfig>> configSets = new EnumMap<>(ModConfig.Type.class);

    private ConfigTracker() {
        for (ModConfig.Type type : ModConfig.Type.values()) {
            configSets.put(type, Collections.synchronizedSet(new LinkedHashSet<>()));
        }
    }

    public Map<ModConfig.Type, Set<ModConfig>> configSets() {
        return configSets;
    }

    public void trackConfig(ModConfig config) {
        configSets.get(config.getType()).add(config);
    }

    public void loadConfigs(ModConfig.Type type, Path configDir) {
        for (ModConfig config : configSets.get(type)) {
            try {
                Files.createDirectories(configDir);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            CommentedFileConfig data = CommentedFileConfig.builder(configDir.resolve(config.getFileName()), TomlFormat.instance())
                    .sync().preserveInsertionOrder().writingMode(WritingMode.REPLACE).build();
            data.load();
            if (!config.getSpec().isCorrect(data)) {
                config.getSpec().correct(data);
                data.save();
            }
            config.setConfigData(data);
            config.getSpec().acceptConfig(data);
            ModList.get().getModContainerById(config.getModId()).ifPresent(mod -> mod.dispatchConfigEvent(new ModConfigEvent.Loading(config)));
        }
    }
}
