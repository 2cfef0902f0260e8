/*
 * Checks at common setup that Dungeon Now Loading is present, and logs an error if not. When it is
 * present and debug logging is on, it logs ids read from that mod's item registry and structure
 * tags.
 */
package com.obsalio.dnlextra.compat;

import com.obsalio.dnlextra.DNLExtra;
import com.obsalio.dnlextra.config.DNLExtraConfig;

import dev.hexnowloading.dungeonnowloading.registry.DNLItems;
import dev.hexnowloading.dungeonnowloading.registry.DNLTags;

import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

/** Checks for the required DNL dependency. */
public final class DungeonNowLoadingCompat {
    public static final String DNL_MOD_ID = "dungeonnowloading";

    private DungeonNowLoadingCompat() {
    }

    public static boolean isLoaded() {
        return ModList.get().isLoaded(DNL_MOD_ID);
    }

    public static void onCommonSetup() {
        // Returning early here means DNLItems and DNLTags are only reached when the mod is
        // reported as loaded.
        if (!isLoaded()) {
            DNLExtra.LOGGER.error("Dungeon Now Loading is missing. {} requires it to load.",
                    DNLExtra.MOD_NAME);
            return;
        }

        DNLExtra.LOGGER.info("Linked to {} ({})", "Dungeon Now Loading", DNL_MOD_ID);

        // Reads the baked static field, so it stays at its default of false unless
        // DNLExtraConfig.bake ran before this setup step.
        if (DNLExtraConfig.debugLogging) {
            DNLExtra.LOGGER.info("DNL mendstone id: {}", ForgeRegistries.ITEMS.getKey(DNLItems.MENDSTONE.get()));
            DNLExtra.LOGGER.info("DNL labyrinth structure tag: {}", DNLTags.LABYRINTH.f_203868_());
            DNLExtra.LOGGER.info("DNL temple of duality structure tag: {}", DNLTags.TEMPLE_OF_DUALITY.f_203868_());
        }
    }
}
