// Stand-in for Forge: runs code for one side.
package net.minecraftforge.fml;

import java.util.function.Supplier;
import net.minecraftforge.api.distmarker.Dist;

public final class DistExecutor {
    public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) {
        if ((dist == Dist.CLIENT) == host.ModLoader.client) toRun.get().run();
    }
}
