// Stand-in for a Mixin launcher: the java agent that weaves the mixin configs named in its argument at class load.
package host.agent;

import java.io.PrintStream;
import java.lang.instrument.*;
import java.security.ProtectionDomain;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class MixinAgent implements ClassFileTransformer {
    private static final String[] SKIP = {"org/spongepowered/", "org/objectweb/asm/", "com/google/", "host/agent/"};
    private final IMixinTransformer mixer;

    private MixinAgent(IMixinTransformer mixer) { this.mixer = mixer; }

    public static void premain(String arg, Instrumentation inst) {
        PrintStream out = System.out;
        System.setOut(System.err);
        try {
            System.setProperty("mixin.service", MixinService.class.getName());
            MixinBootstrap.init();
            for (String config : arg == null ? new String[0] : arg.split(","))
                if (!config.isBlank()) Mixins.addConfiguration(config.trim());
            // The side is fixed to client here, whereas a real launcher sets the side it actually
            // runs.
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
            MixinService service = MixinService.get();
            service.enterPhase(MixinEnvironment.Phase.DEFAULT);
            inst.addTransformer(new MixinAgent(service.createTransformer()));
        } finally {
            System.setOut(out);
        }
    }

    @Override
    public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        if (loader == null || name == null || redefined != null) return null;
        for (String prefix : SKIP) if (name.startsWith(prefix)) return null;
        String dotted = name.replace('/', '.');
        try {
            byte[] woven = mixer.transformClassBytes(dotted, dotted, bytes);
            return woven == bytes ? null : woven;
        } catch (Throwable t) {
            System.err.println("Mixin failed on " + dotted + ", so it will not load:");
            t.printStackTrace();
            return new byte[]{0};
        } finally {
            MixinService.markLoaded(dotted);
        }
    }
}
