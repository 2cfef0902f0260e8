// Stand-in for Minecraft's SimplePreparableReloadListener: prepare, then apply.
package net.minecraft.server.packs.resources;

import net.minecraft.util.profiling.ProfilerFiller;

/**
 * Runs both steps synchronously, unlike Minecraft's asynchronous prepare.
 */
public abstract class SimplePreparableReloadListener<T> implements PreparableReloadListener {
    protected abstract T m_5944_(ResourceManager manager, ProfilerFiller profiler);
    protected abstract void m_5787_(T prepared, ResourceManager manager, ProfilerFiller profiler);
    @Override public void reload(ResourceManager manager, ProfilerFiller profiler) { m_5787_(m_5944_(manager, profiler), manager, profiler); }
}
