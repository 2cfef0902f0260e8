// Stand-in for Minecraft: loads and bakes item models from assets/<ns>/models, with Forge's model events.
package net.minecraft.client.resources.model;

import com.google.gson.*;
import com.mojang.logging.LogUtils;
import java.io.*;
import java.util.*;
import net.minecraft.client.renderer.block.model.*;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.Item;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class ModelManager {
    public static final ResourceLocation MISSING = new ResourceLocation("builtin/missing");
    private final BakedModel missing = new SimpleBakedModel(MISSING, List.of(), null, ItemOverrides.EMPTY);
    private Map<ResourceLocation, BakedModel> models = Map.of();

    public void reload() {
        Map<ResourceLocation, BakedModel> baked = new HashMap<>();
        for (ResourceLocation id : ForgeRegistries.ITEMS.getKeys()) {
            ResourceLocation key = new ModelResourceLocation(id, "inventory");
            baked.put(key, bake(key, new ResourceLocation(id.m_135827_(), "item/" + id.m_135815_())));
        }
        Set<ResourceLocation> extra = new LinkedHashSet<>();
        host.ModLoader.postToMods(new ModelEvent.RegisterAdditional(extra));
        extra.forEach(id -> baked.put(id, bake(id, id)));
        host.ModLoader.postToMods(new ModelEvent.ModifyBakingResult(baked));
        models = baked;
    }

    public BakedModel getModel(ResourceLocation key) {
        return models.getOrDefault(key, missing);
    }

    public BakedModel getItemModel(Item item) {
        return getModel(new ModelResourceLocation(ForgeRegistries.ITEMS.getKey(item), "inventory"));
    }

    private BakedModel bake(ResourceLocation name, ResourceLocation file) {
        Map<String, String> textures = new HashMap<>();
        List<ItemOverrides.Rule> rules = new ArrayList<>();
        for (ResourceLocation at = file; !at.m_135815_().startsWith("builtin/"); ) {
            JsonObject json = read(at);
            if (json == null) {
                LogUtils.getLogger().warn("Missing model {} for {}", at, name);
                return missing;
            }
            if (json.has("textures")) {
                json.getAsJsonObject("textures").entrySet().forEach(e -> textures.putIfAbsent(e.getKey(), e.getValue().getAsString()));
            }
            for (JsonElement e : at == file && json.has("overrides") ? json.getAsJsonArray("overrides") : new com.google.gson.JsonArray()) {
                Map<ResourceLocation, Float> predicate = new LinkedHashMap<>();
                e.getAsJsonObject().getAsJsonObject("predicate").entrySet()
                        .forEach(p -> predicate.put(new ResourceLocation(p.getKey()), p.getValue().getAsFloat()));
                ResourceLocation model = new ResourceLocation(e.getAsJsonObject().get("model").getAsString());
                rules.add(new ItemOverrides.Rule(predicate, bake(model, model)));
            }
            at = new ResourceLocation(json.has("parent") ? json.get("parent").getAsString() : "builtin/none");
        }
        List<BakedQuad> quads = new ArrayList<>();
        for (int i = 0; textures.containsKey("layer" + i); i++) {
            quads.add(new BakedQuad(new TextureAtlasSprite(new ResourceLocation(textures.get("layer" + i)))));
        }
        String particle = textures.getOrDefault("particle", textures.get("layer0"));
        return new SimpleBakedModel(name, quads, particle == null ? null : new TextureAtlasSprite(new ResourceLocation(particle)),
                rules.isEmpty() ? ItemOverrides.EMPTY : new ItemOverrides(rules));
    }

    private static JsonObject read(ResourceLocation id) {
        try (InputStream in = ResourceManager.CLASSPATH.open(new ResourceLocation(id.m_135827_(), "models/" + id.m_135815_() + ".json"))) {
            return in == null ? null : JsonParser.parseReader(new InputStreamReader(in, java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
