// Stand-in for Minecraft: loads and bakes item models from assets/<ns>/models, with Forge's model events.
package net.minecraft.client.resources.model;

import com.google.gson.*;
import com.mojang.logging.LogUtils;
import java.io.*;
import java.util.*;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.Item;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class ModelManager {
    private final BakedModel missing = new Baked(new ResourceLocation("builtin/missing"), new ItemOverrides());
    private Map<ResourceLocation, BakedModel> models = Map.of();

    private record Baked(ResourceLocation location, ItemOverrides overrides) implements BakedModel {
        public ItemOverrides m_7343_() { return overrides; }
        public String toString() { return location.toString(); }
    }

    /**
     * Runs at once and reads the classpath, where the game reloads from resource packs in the
     * background; no BakingCompleted event follows.
     */
    public void reload() {
        Map<ResourceLocation, BakedModel> baked = new HashMap<>();
        for (ResourceLocation id : ForgeRegistries.ITEMS.getKeys()) {
            ResourceLocation key = new ModelResourceLocation(id, "inventory");
            baked.put(key, bake(key, new ResourceLocation(id.m_135827_(), "item/" + id.m_135815_())));
        }
        Set<ResourceLocation> extra = new HashSet<>();
        host.ModLoader.postToMods(new ModelEvent.RegisterAdditional(extra));
        extra.forEach(id -> baked.put(id, bake(id, id)));
        host.ModLoader.postToMods(new ModelEvent.ModifyBakingResult(baked));
        models = baked;
    }

    public BakedModel getItemModel(Item item) {
        return models.getOrDefault(new ModelResourceLocation(ForgeRegistries.ITEMS.getKey(item), "inventory"), missing);
    }

    private BakedModel bake(ResourceLocation name, ResourceLocation file) {
        List<ItemOverrides.Rule> rules = new ArrayList<>();
        for (ResourceLocation at = file; !at.m_135815_().startsWith("builtin/"); ) {
            JsonObject json = read(at);
            if (json == null) {
                LogUtils.getLogger().warn("Missing model {} for {}", at, name);
                return missing;
            }
            for (JsonElement e : at == file && json.has("overrides") ? json.getAsJsonArray("overrides") : new JsonArray()) {
                Map<ResourceLocation, Float> predicate = new HashMap<>();
                var override = e.getAsJsonObject();
                override.getAsJsonObject("predicate").entrySet().forEach(p -> predicate.put(new ResourceLocation(p.getKey()), p.getValue().getAsFloat()));
                var model = new ResourceLocation(override.get("model").getAsString());
                rules.add(new ItemOverrides.Rule(predicate, bake(model, model)));
            }
            at = new ResourceLocation(json.has("parent") ? json.get("parent").getAsString() : "builtin/none");
        }
        return new Baked(name, new ItemOverrides(rules));
    }

    private static JsonObject read(ResourceLocation id) {
        try (InputStream in = ResourceManager.CLASSPATH.open(new ResourceLocation(id.m_135827_(), "models/" + id.m_135815_() + ".json"))) {
            return in == null ? null : JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
