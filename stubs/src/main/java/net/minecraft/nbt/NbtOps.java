// Stand-in for Minecraft's NbtOps: DynamicOps over tags (strings are all a key codec needs).
package net.minecraft.nbt;

import com.mojang.serialization.*;

public final class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps f_128958_ = new NbtOps();

    @Override public Tag createString(String value) { return new StringTag(value); }

    @Override
    public DataResult<String> getStringValue(Tag input) {
        return input instanceof StringTag s ? DataResult.success(s.value()) : DataResult.error("Not a string: " + input);
    }
}
