// Stand-in for Forge: the mod loader, finding mods by META-INF/mods.toml and firing the lifecycle events.
package host;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import java.io.IOException;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.*;
import net.minecraftforge.fml.config.*;
import net.minecraftforge.fml.event.lifecycle.*;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.*;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.*;

public final class ModLoader {
    public static Path gameDir = Path.of("");
    public static boolean client;
    private static boolean loaded;

    private ModLoader() {
    }

    private record ModInfo(String id, List<String> deps, EventBus bus, List<Scanned> subscribers, String[] modClass) {
    }

    private record Scanned(String name, String modId, String subscriberModId, boolean modBus, List<String> dists) {
    }

    public static synchronized void load(boolean client) {
        if (loaded) {
            return;
        }
        loaded = true;
        ModLoader.client = client;
        ModList.get().add(new ModContainer("minecraft", new EventBus()));
        ModList.get().add(new ModContainer("forge", new EventBus()));
        Map<String, ModInfo> mods = new LinkedHashMap<>();
        List<Scanned> classes = new ArrayList<>();
        try {
            for (URL url : Collections.list(Thread.currentThread().getContextClassLoader().getResources("META-INF/mods.toml"))) {
                scanRoot(url.toURI(), mods, classes);
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot scan mods", e);
        }
        for (Scanned s : classes) {
            if (s.modId != null && mods.containsKey(s.modId)) {
                mods.get(s.modId).modClass[0] = s.name;
            }
            if (s.subscriberModId != null) {
                mods.get(s.subscriberModId).subscribers.add(s);
            }
        }
        List<ModInfo> order = new ArrayList<>();
        while (order.size() < mods.size()) {
            ModInfo next = mods.values().stream().filter(m -> !order.contains(m)).filter(m -> m.deps.stream()
                    .allMatch(d -> d.equals("minecraft") || d.equals("forge") || order.contains(mods.get(d))))
                    .findFirst().orElseThrow(() -> new IllegalStateException("Missing or circular dependencies: " + mods.keySet()));
            order.add(next);
            ModList.get().add(new ModContainer(next.id, next.bus));
        }
        for (ModInfo mod : order) {
            construct(mod);
            for (Scanned s : mod.subscribers) {
                if (s.dists == null || s.dists.contains(client ? "CLIENT" : "DEDICATED_SERVER")) {
                    (s.modBus ? mod.bus : MinecraftForge.EVENT_BUS).register(classFor(s.name, false));
                }
            }
        }
        classFor("net.minecraft.world.item.Items", true);
        ForgeRegistries.ALL.forEach(registry -> postToMods(new RegisterEvent(registry)));
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON, gameDir.resolve("config"));
        if (client) {
            ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.CLIENT, gameDir.resolve("config"));
        }
        order.forEach(mod -> dispatch(mod.bus, new FMLCommonSetupEvent()));
        if (client) {
            order.forEach(mod -> dispatch(mod.bus, new FMLClientSetupEvent()));
        }
    }

    public static void postToMods(Event event) {
        ModList.get().getMods().forEach(mod -> mod.getEventBus().post(event));
    }

    private static void dispatch(EventBus bus, ParallelDispatchEvent event) {
        bus.post(event);
        event.runQueuedWork();
    }

    private static void construct(ModInfo mod) {
        if (mod.modClass[0] == null) {
            return;
        }
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(ModList.get().getModContainerById(mod.id).get());
        FMLJavaModLoadingContext.setCurrent(context);
        try {
            Class<?> type = classFor(mod.modClass[0], true);
            try {
                type.getDeclaredConstructor(FMLJavaModLoadingContext.class).newInstance(context);
            } catch (NoSuchMethodException e) {
                type.getDeclaredConstructor().newInstance();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to construct mod " + mod.id, e.getCause() != null ? e.getCause() : e);
        } finally {
            FMLJavaModLoadingContext.setCurrent(null);
        }
    }

    private static Class<?> classFor(String name, boolean init) {
        try {
            return Class.forName(name, init, Thread.currentThread().getContextClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void scanRoot(URI modsToml, Map<String, ModInfo> mods, List<Scanned> classes) throws IOException {
        try (FileSystem jar = modsToml.getScheme().equals("jar") ? FileSystems.newFileSystem(modsToml, Map.of()) : null) {
            Path root = Path.of(modsToml).getParent().getParent();
            Config toml = new TomlParser().parse(Files.readString(Path.of(modsToml)));
            String rootModId = null;
            for (Config entry : toml.<List<Config>>get("mods")) {
                ModInfo mod = new ModInfo(entry.get("modId"), new ArrayList<>(), new EventBus(), new ArrayList<>(), new String[1]);
                if (mods.putIfAbsent(mod.id, mod) != null) {
                    return;
                }
                rootModId = rootModId == null ? mod.id : rootModId;
                for (Config dep : toml.getOrElse(List.of("dependencies", mod.id), List.<Config>of())) {
                    if (!Boolean.FALSE.equals(dep.get("mandatory"))) {
                        mod.deps.add(dep.get("modId"));
                    }
                }
            }
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.toList()) {
                    String path = root.relativize(file).toString().replace('\\', '/');
                    if (path.endsWith(".class") && !path.startsWith("com/obsalio/dnlextra/mixin/")) {
                        classes.add(scan(Files.readAllBytes(file), rootModId));
                    }
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Scanned scan(byte[] bytes, String rootModId) {
        ClassNode node = new ClassNode();
        new ClassReader(bytes).accept(node, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
        String modId = null;
        String subscriber = null;
        Map<String, Object> values = new HashMap<>();
        for (AnnotationNode a : node.visibleAnnotations == null ? List.<AnnotationNode>of() : node.visibleAnnotations) {
            boolean mod = a.desc.equals("Lnet/minecraftforge/fml/common/Mod;");
            if (!mod && !a.desc.equals("Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;")) {
                continue;
            }
            for (int i = 0; a.values != null && i < a.values.size(); i += 2) {
                values.put((String) a.values.get(i), a.values.get(i + 1));
            }
            if (mod) {
                modId = (String) values.remove("value");
            } else {
                subscriber = values.getOrDefault("modid", "").equals("") ? rootModId : (String) values.get("modid");
            }
        }
        List<String[]> dists = (List<String[]>) values.get("value");
        return new Scanned(node.name.replace('/', '.'), modId, subscriber, values.get("bus") instanceof String[] bus && bus[1].equals("MOD"),
                dists == null ? null : dists.stream().map(d -> d[1]).toList());
    }
}
