/*
 * Re-reads this mod's common config from disk at runtime and applies it through Forge's config
 * spec. It then re-bakes DNLExtraConfig and clears FastDungeonMapLocator, so later searches use
 * the new settings. reloadFromDisk picks the tracked COMMON configs whose mod id matches and hands
 * each one to reload, which logs its own failures instead of throwing.
 */
package com.obsalio.dnlextra.config;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.obsalio.dnlextra.DNLExtra;
import com.obsalio.dnlextra.optimize.FastDungeonMapLocator;

import java.util.Set;

import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.IConfigEvent;
import net.minecraftforge.fml.config.IConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

/** Reloads the mod's common config from disk. */
public final class ConfigReloader {
    private ConfigReloader() {
    }

    public static void reloadFromDisk() {
        Set<ModConfig> configs = ConfigTracker.INSTANCE.configSets().get(ModConfig.Type.COMMON);
        // When no COMMON configs are tracked, this returns before clearing the locator.
        if (configs == null) {
            return;
        }
        for (ModConfig config : configs) {
            if (!DNLExtra.MOD_ID.equals(config.getModId())) {
                continue;
            }
            reload(config);
        }
        // This runs after the loop whether or not any config matched or a reload failed.
        FastDungeonMapLocator.clearAll();
    }

    private static void reload(ModConfig config) {
        CommentedConfig data = config.getConfigData();
        // Only configs backed by a file can be re-read. Any other kind is logged and skipped.
        if (!(data instanceof CommentedFileConfig fileConfig)) {
            DNLExtra.LOGGER.warn("Cannot hot-reload {}: config data is not a file config", config.getFileName());
            return;
        }
        try {
            fileConfig.load();
            IConfigSpec<?> spec = config.getSpec();
            // Invalid or missing values are corrected and written back before the spec accepts the
            // data, so the file on disk matches what gets applied.
            if (!spec.isCorrect(fileConfig)) {
                spec.correct(fileConfig);
                fileConfig.save();
            }
            spec.acceptConfig(fileConfig);
            spec.afterReload();
            ModList.get().getModContainerById(config.getModId())
                    .ifPresent(mod -> mod.dispatchConfigEvent(IConfigEvent.reloading(config)));
            // bake is called directly so the static fields reflect the newly accepted values as
            // soon as this returns.
            DNLExtraConfig.bake();
            DNLExtra.LOGGER.info("Reloaded {} ({} structure IDs)", config.getFileName(), DNLExtraConfig.structureIds.size());
        } catch (Exception exception) {
            DNLExtra.LOGGER.error("Failed to hot-reload {}", config.getFileName(), exception);
        }
    }
}
