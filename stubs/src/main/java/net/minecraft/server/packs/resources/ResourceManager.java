// Stand-in for Minecraft's ResourceManager: opens resources from the class path.
package net.minecraft.server.packs.resources;

import java.io.InputStream;
import net.minecraft.resources.ResourceLocation;

public interface ResourceManager {
    ResourceManager CLASSPATH = id -> ResourceManager.class.getClassLoader()
            .getResourceAsStream("assets/" + id.m_135827_() + "/" + id.m_135815_());

    InputStream open(ResourceLocation id);
}
