/*
 * Checks the common TOML config end to end in the host's game directory. It covers the file
 * written on first load and the correction of out-of-range or malformed values, both when Forge
 * loads the file and when /reload rereads it. It also checks the baked static fields on
 * DNLExtraConfig. Tests edit the file text in place, and each test ends by deleting and reloading
 * it.
 */
package com.obsalio.dnlextra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obsalio.dnlextra.config.DNLExtraConfig;
import com.obsalio.dnlextra.item.StructureCompassItem;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.saveddata.maps.MapDecoration;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ConfigTest {
    private static final Path CONFIG_DIR = HostHarness.GAME_DIR.resolve("config");
    private static final Path FILE = CONFIG_DIR.resolve("dnlextra-common.toml");
    /**
     * The default structureIds, expected whenever the list is untouched or rejected.
     */
    private static final List<String> DEFAULT_IDS = List.of("dungeonnowloading:labyrinth", "dungeonnowloading:temple_of_duality");

    @AfterEach
    void restoreDefaults() throws Exception {
        // With the file gone, loadConfigs writes a fresh file of defaults and rebakes, which
        // undoes each test's edits.
        Files.deleteIfExists(FILE);
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON, CONFIG_DIR);
    }

    private static void edit(String option, String value) throws Exception {
        // (?m) makes ^ and $ match at each line, so only the line starting with the option name
        // and " = " is rewritten. An option with no such line leaves the file as it was. The value
        // goes in raw, so strings need their own quotes and lists their brackets. Throws if the
        // file is missing.
        Files.writeString(FILE, Files.readString(FILE).replaceAll("(?m)^" + option + " = .*$", option + " = " + value));
    }

    @Test
    void modLoadsWithItemPacketAndDefaultConfig() throws Exception {
        HostHarness.HOST.tick(1);
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation("dnlextra:structure_compass"));
        assertInstanceOf(StructureCompassItem.class, item);
        assertEquals(1, item.getMaxStackSize());
        // Exactly one message type is expected on the network channel.
        assertEquals(1, SimpleChannel.messageCount());
        String toml = Files.readString(FILE);
        for (String option : List.of("debugLogging", "optimizeDungeonMaps", "dungeonMapSearchRadius", "cacheDungeonMaps",
                "skipMapBiomePreview", "structureIds", "mapDecoration", "mapZoom")) {
            // The leading newline matches an option only at the start of a line, not inside a
            // comment or a longer key.
            assertTrue(toml.contains("\n" + option + " = "), option);
        }
        assertEquals(DEFAULT_IDS, DNLExtraConfig.structureIds);
        assertEquals(50, DNLExtraConfig.dungeonMapSearchRadius);
        assertTrue(DNLExtraConfig.optimizeDungeonMaps);
    }

    @Test
    void invalidValuesAreCorrectedInTheFileOnLoad() throws Exception {
        // Radius 99 and zoom -3 are out of range, and the id has spaces, capitals and "!". The
        // asserts expect 50, 0 and the default list, both in the file and in the baked fields.
        edit("dungeonMapSearchRadius", "99");
        edit("mapZoom", "-3");
        edit("structureIds", "[\"Not An Id!\"]");
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON, CONFIG_DIR);
        String toml = Files.readString(FILE);
        assertTrue(toml.contains("dungeonMapSearchRadius = 50"), toml);
        assertTrue(toml.contains("mapZoom = 0"), toml);
        assertEquals(50, DNLExtraConfig.dungeonMapSearchRadius);
        assertEquals(0, DNLExtraConfig.mapZoom);
        assertEquals(DEFAULT_IDS, DNLExtraConfig.structureIds);
    }

    @Test
    void reloadCommandRereadsCorrectsAndBakesTheFile() throws Exception {
        edit("mapZoom", "3");
        // Padded, capitalised text still bakes to MANSION, so the decoration name is trimmed and
        // matched without regard to case.
        edit("mapDecoration", "\" Mansion \"");
        // Through the reload command, radius 0 becomes 1, and 1 is written back to the file.
        edit("dungeonMapSearchRadius", "0");
        edit("structureIds", "[\"minecraft:mansion\"]");
        HostHarness.run("reload");
        assertEquals(3, DNLExtraConfig.mapZoom);
        assertEquals(MapDecoration.Type.MANSION, DNLExtraConfig.mapDecoration);
        assertEquals(1, DNLExtraConfig.dungeonMapSearchRadius);
        assertEquals(List.of("minecraft:mansion"), DNLExtraConfig.structureIds);
        assertTrue(Files.readString(FILE).contains("dungeonMapSearchRadius = 1"));
    }

    @Test
    void decorationNamesFallBackToRedX() {
        // Null, blank and unknown names give RED_X.
        assertEquals(MapDecoration.Type.RED_X, DNLExtraConfig.parseDecoration(null));
        assertEquals(MapDecoration.Type.RED_X, DNLExtraConfig.parseDecoration("  "));
        assertEquals(MapDecoration.Type.TARGET_X, DNLExtraConfig.parseDecoration(" Target_X "));
        assertEquals(MapDecoration.Type.RED_X, DNLExtraConfig.parseDecoration("treasure"));
    }
}
