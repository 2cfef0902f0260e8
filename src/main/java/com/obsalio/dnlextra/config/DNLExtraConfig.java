/*
 * Declares the mod's common config spec and mirrors each value into public static fields that the
 * rest of the mod reads. bake copies the spec values into those fields. It runs on a
 * ModConfigEvent for this SPEC and from ConfigReloader. Until the first bake, the fields hold
 * their declared defaults: false for the boolean flags, 0 for the search radius, an empty id list,
 * RED_X and zoom 1.
 */
package com.obsalio.dnlextra.config;

import com.obsalio.dnlextra.DNLExtra;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.saveddata.maps.MapDecoration;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = DNLExtra.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class DNLExtraConfig {
    /**
     * Every define below uses this builder in declaration order, and SPEC is built from it
     * afterwards, so static initialisation order matters. A value defined after the build call
     * would not be part of SPEC.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    private static final ForgeConfigSpec.BooleanValue DEBUG_LOGGING = BUILDER
            .comment("Log extra debug information during setup and dungeon-map searches.")
            .define("debugLogging", false);

    private static final ForgeConfigSpec.BooleanValue OPTIMIZE_DUNGEON_MAPS = BUILDER
            .comment(
                    "When a chest generates a Labyrinth or Temple of Duality explorer map, locate the structure from its placement "
                            + "data instead of generating the full jigsaw on the server thread. This is the main cause of MSPT "
                            + "spikes when opening dungeon chests."
            )
            .define("optimizeDungeonMaps", true);

    /**
     * Values outside 1 to 50 fail validation, and the default of 50 is also the upper bound.
     */
    private static final ForgeConfigSpec.IntValue DUNGEON_MAP_SEARCH_RADIUS = BUILDER
            .comment("How many structure-spacing rings to scan for a dungeon map. Vanilla uses 50. "
                    + "Placement-only search is cheap, so the vanilla radius is safe.")
            .defineInRange("dungeonMapSearchRadius", 50, 1, 50);

    private static final ForgeConfigSpec.BooleanValue CACHE_DUNGEON_MAPS = BUILDER
            .comment("Cache the nearest dungeon per area so nearby chests reuse the same result.")
            .define("cacheDungeonMaps", true);

    private static final ForgeConfigSpec.BooleanValue SKIP_MAP_BIOME_PREVIEW = BUILDER
            .comment("Skip filling the explorer map biome preview. Faster, but the map background stays blank until explored.")
            .define("skipMapBiomePreview", false);

    /**
     * An empty list is allowed, but each entry must pass validateStructureId.
     */
    private static final ForgeConfigSpec.ConfigValue<List<? extends String>> STRUCTURE_IDS = BUILDER
            .comment(
                    "Structure IDs or structure tags that treasure maps can target.",
                    "Used by /dnlextra map suggestions and by /give NBT (dnlextra.structure).",
                    "Examples: dungeonnowloading:labyrinth, minecraft:mansion, minecraft:on_treasure_maps"
            )
            .defineListAllowEmpty(
                    "structureIds",
                    List.of("dungeonnowloading:labyrinth", "dungeonnowloading:temple_of_duality"),
                    DNLExtraConfig::validateStructureId
            );

    /**
     * Kept as a free string. The spec does not reject an unknown name; bake resolves it through
     * parseDecoration, which falls back to RED_X.
     */
    private static final ForgeConfigSpec.ConfigValue<String> MAP_DECORATION = BUILDER
            .comment(
                    "Default marker on generated treasure maps. Vanilla buried treasure uses red_x.",
                    "Cartographer explorer maps use mansion or monument.",
                    "Values: red_x, mansion, monument, target_x, target_point"
            )
            .define("mapDecoration", "red_x");

    /**
     * The 0 to 4 range fits in a byte, so the byteValue narrowing in bake never overflows.
     */
    private static final ForgeConfigSpec.IntValue MAP_ZOOM = BUILDER
            .comment("Default map zoom. Vanilla buried treasure uses 1, cartographer explorer maps use 2.")
            .defineInRange("mapZoom", 1, 0, 4);

    public static final ForgeConfigSpec SPEC = BUILDER.build();

    public static boolean debugLogging;

    public static boolean optimizeDungeonMaps;

    public static int dungeonMapSearchRadius;

    public static boolean cacheDungeonMaps;

    public static boolean skipMapBiomePreview;

    /**
     * Empty until the first bake. After that it holds a fresh ArrayList on each bake.
     */
    public static List<String> structureIds = List.of();

    public static MapDecoration.Type mapDecoration = MapDecoration.Type.RED_X;

    public static byte mapZoom = 1;

    private DNLExtraConfig() {
    }

    @SubscribeEvent
    static void onLoad(final ModConfigEvent event) {
        // The handler takes the base event type, so it reacts to any ModConfigEvent. The SPEC
        // identity check limits baking to this config.
        if (event.getConfig().getSpec() != DNLExtraConfig.SPEC) {
            return;
        }
        bake();
    }

    public static void bake() {
        debugLogging = DEBUG_LOGGING.get();
        optimizeDungeonMaps = OPTIMIZE_DUNGEON_MAPS.get();
        dungeonMapSearchRadius = DUNGEON_MAP_SEARCH_RADIUS.get();
        cacheDungeonMaps = CACHE_DUNGEON_MAPS.get();
        skipMapBiomePreview = SKIP_MAP_BIOME_PREVIEW.get();
        // Copies the spec's list into a new ArrayList instead of keeping the spec's own list
        // object.
        structureIds = new ArrayList<>(STRUCTURE_IDS.get());
        mapDecoration = parseDecoration(MAP_DECORATION.get());
        mapZoom = MAP_ZOOM.get().byteValue();
    }

    /**
     * Any MapDecoration.Type constant name is accepted, not only the five listed in the comment.
     * For example, " target_point " is trimmed and upper-cased to TARGET_POINT, "foo" logs a
     * warning and gives RED_X, and null or blank gives RED_X with no warning.
     */
    public static MapDecoration.Type parseDecoration(String name) {
        if (name == null || name.isBlank()) {
            return MapDecoration.Type.RED_X;
        }
        try {
            // Locale.ROOT keeps the upper-casing independent of the default locale, so letters
            // such as i map to the ASCII enum names.
            return MapDecoration.Type.valueOf(name.trim().toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException ignored) {
            DNLExtra.LOGGER.warn("Unknown map decoration '{}', using red_x", name);
            return MapDecoration.Type.RED_X;
        }
    }

    private static boolean validateStructureId(Object obj) {
        // Only String entries whose ResourceLocation.m_135820_ result is non-null pass. Other
        // types and unparsable text are rejected.
        return obj instanceof String id && ResourceLocation.m_135820_(id) != null;
    }
}
