// Stand-in for Forge: runs side-only code when the host plays that side.
package net.minecraftforge.fml;

import java.util.function.Supplier;
import net.minecraftforge.api.distmarker.Dist;

public final class DistExecutor {
    private DistExecutor() {
    }

    public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) {
        if ((dist == Dist.CLIENT) == host.ModLoader.client) {
            toRun.get().run();
        }
    }
}
