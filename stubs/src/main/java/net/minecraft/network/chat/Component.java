// Stand-in for Minecraft's Component: translatable or literal text, shown in English from the lang files.
package net.minecraft.network.chat;

import com.google.gson.*;
import com.mojang.brigadier.Message;

public interface Component extends Message {
    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(key, null, args);
    }

    static MutableComponent m_237113_(String text) {
        return new MutableComponent(null, text, new Object[0]);
    }

    static String toJson(Component c) {
        MutableComponent m = (MutableComponent) c;
        JsonObject o = new JsonObject();
        if (m.key == null) {
            o.addProperty("text", m.text);
            return o.toString();
        }
        o.addProperty("translate", m.key);
        JsonArray with = new JsonArray();
        for (Object arg : m.args) {
            if (arg instanceof Component a) {
                with.add(JsonParser.parseString(toJson(a)));
            } else {
                with.add(String.valueOf(arg));
            }
        }
        o.add("with", with);
        return o.toString();
    }

    static MutableComponent fromJson(String json) {
        JsonObject o = JsonParser.parseString(json).getAsJsonObject();
        if (o.has("text")) {
            return m_237113_(o.get("text").getAsString());
        }
        JsonArray with = o.has("with") ? o.getAsJsonArray("with") : new JsonArray();
        Object[] args = new Object[with.size()];
        for (int i = 0; i < args.length; i++) {
            args[i] = with.get(i).isJsonObject() ? fromJson(with.get(i).toString()) : with.get(i).getAsString();
        }
        return m_237110_(o.get("translate").getAsString(), args);
    }
}
