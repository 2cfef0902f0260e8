// Stand-in for Forge: loads registered configs.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import java.nio.file.Path;
import java.util.*;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.event.config.ModConfigEvent;

public class ConfigTracker {
    public static final ConfigTracker INSTANCE = new ConfigTracker();
    private final Map<ModConfig.Type, Set<ModConfig>> configSets = new EnumMap<>(ModConfig.Type.class);

    public Map<ModConfig.Type, Set<ModConfig>> configSets() { return configSets; }

    public void loadConfigs(ModConfig.Type type, Path configDir) {
        for (ModConfig config : configSets.getOrDefault(type, Set.of())) {
            configDir.toFile().mkdirs();
            CommentedFileConfig data = CommentedFileConfig.builder(configDir.resolve(config.getFileName()), TomlFormat.instance())
                    .sync().build();
            // Unlike Forge, no file watcher is set up, so editing the file afterwards never fires
            // a Reloading event.
            data.load();
            if (!config.getSpec().isCorrect(data)) {
                config.getSpec().correct(data);
                data.save();
            }
            config.data = data;
            config.getSpec().acceptConfig(data);
            ModList.get().getModContainerById(config.getModId()).ifPresent(mod -> mod.dispatchConfigEvent(new ModConfigEvent.Loading(config)));
        }
    }
}
