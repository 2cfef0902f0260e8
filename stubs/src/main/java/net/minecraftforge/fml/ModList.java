// Stand-in for Forge: the list of loaded mods.
package net.minecraftforge.fml;

import java.util.*;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Map<String, ModContainer> mods = new LinkedHashMap<>();

    public static ModList get() { return INSTANCE; }
    public void add(ModContainer mod) { mods.putIfAbsent(mod.modId(), mod); }
    /**
     * Gives containers, where Forge's getMods gives IModInfo entries.
     */
    public Collection<ModContainer> getMods() { return mods.values(); }
    public boolean isLoaded(String modId) { return mods.containsKey(modId); }
    public Optional<ModContainer> getModContainerById(String modId) { return Optional.ofNullable(mods.get(modId)); }
}
