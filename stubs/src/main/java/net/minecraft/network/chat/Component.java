// Stand-in for Minecraft's Component: translatable or literal text, shown in English from the lang files.
package net.minecraft.network.chat;

import com.google.gson.*;
import com.mojang.brigadier.Message;
import java.util.List;

public interface Component extends Message {
    static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(key, null, args); }
    static MutableComponent m_237113_(String text) { return new MutableComponent(null, text, new Object[0]); }

    /**
     * Writes only literal text, or a key with arguments; the styling and other content kinds that
     * Minecraft serializes are dropped.
     */
    static String toJson(Component c) {
        var m = (MutableComponent) c;
        JsonObject o = new JsonObject();
        if (m.key == null) o.addProperty("text", m.text);
        else {
            o.addProperty("translate", m.key);
            JsonArray with = new JsonArray();
            for (Object arg : m.args) with.add(arg instanceof Component a ? JsonParser.parseString(toJson(a)) : new JsonPrimitive(String.valueOf(arg)));
            o.add("with", with);
        }
        return o.toString();
    }

    static MutableComponent fromJson(String json) {
        JsonObject o = JsonParser.parseString(json).getAsJsonObject();
        if (o.has("text")) return m_237113_(o.get("text").getAsString());
        var with = o.has("with") ? o.getAsJsonArray("with").asList() : List.<JsonElement>of();
        return m_237110_(o.get("translate").getAsString(), with.stream().map(e -> e.isJsonObject() ? fromJson(e.toString()) : e.getAsString()).toArray());
    }
}
