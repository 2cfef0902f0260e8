// Stand-in for Forge: the loader, finding mods by mods.toml and firing lifecycle events.
package host;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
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
    public static Path gameDir;
    public static boolean client;
    private static final Map<String, List<String>> dependencies = new LinkedHashMap<>();
    private static final Map<String, String> modClasses = new HashMap<>();
    private static final List<Subscriber> subscribers = new ArrayList<>();

    private record Subscriber(String modId, String name, boolean modBus) { }

    public static void load(boolean client) {
        ModLoader.client = client;
        List.of("minecraft", "forge").forEach(id -> ModList.get().add(new ModContainer(id, new EventBus())));
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        try {
            for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) scanRoot(url.toURI());
            dependencies.keySet().forEach(ModLoader::addInOrder);
            for (ModContainer mod : ModList.get().getMods()) {
                String type = modClasses.get(mod.modId());
                if (type != null) loader.loadClass(type).getConstructor(FMLJavaModLoadingContext.class).newInstance(new FMLJavaModLoadingContext(mod));
                for (Subscriber s : subscribers) {
                    if (s.modId.equals(mod.modId())) (s.modBus ? mod.bus() : MinecraftForge.EVENT_BUS).register(loader.loadClass(s.name));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot load mods", e);
        }
        ForgeRegistries.ALL.forEach(registry -> postToMods(new RegisterEvent(registry)));
        // Loads common configs only; Forge also loads client configs on the client and server
        // configs per world.
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON, gameDir.resolve("config"));
        setup(new FMLCommonSetupEvent());
        if (client) setup(new FMLClientSetupEvent());
    }

    public static void postToMods(Event event) { ModList.get().getMods().forEach(mod -> mod.bus().post(event)); }

    /**
     * Posts to one mod at a time and runs its queued work straight after, where Forge dispatches
     * to all mods in parallel and runs queued work afterwards.
     */
    private static void setup(ParallelDispatchEvent event) {
        for (ModContainer mod : ModList.get().getMods()) {
            mod.bus().post(event);
            event.runQueuedWork();
        }
    }

    private static void addInOrder(String id) {
        if (!ModList.get().isLoaded(id)) {
            Objects.requireNonNull(dependencies.get(id), () -> "Missing dependency " + id).forEach(ModLoader::addInOrder);
            ModList.get().add(new ModContainer(id, new EventBus()));
        }
    }

    private static void scanRoot(URI modsToml) throws Exception {
        try (FileSystem jar = modsToml.getScheme().equals("jar") ? FileSystems.newFileSystem(modsToml, Map.of()) : null) {
            Config toml = new TomlParser().parse(Files.readString(Path.of(modsToml)));
            // Reads only the first mod of each mods.toml, while Forge loads every entry.
            String id = toml.<List<Config>>get("mods").get(0).get("modId");
            List<String> needs = toml.getOrElse(List.of("dependencies", id), List.<Config>of()).stream()
                    .filter(dependency -> !Boolean.FALSE.equals(dependency.get("mandatory"))).map(dependency -> dependency.<String>get("modId")).toList();
            if (dependencies.putIfAbsent(id, needs) != null) return;
            try (Stream<Path> files = Files.walk(Path.of(modsToml).getParent().getParent())) {
                for (Path file : files.filter(file -> file.toString().endsWith(".class")).toList()) scan(Files.readAllBytes(file), id);
            }
        }
    }

    private static void scan(byte[] bytes, String rootModId) {
        ClassNode node = new ClassNode();
        new ClassReader(bytes).accept(node, ClassReader.SKIP_CODE);
        for (AnnotationNode annotation : Objects.requireNonNullElse(node.invisibleAnnotations, List.<AnnotationNode>of())) {
            Map<String, Object> values = new HashMap<>();
            for (int i = 0; annotation.values != null && i < annotation.values.size(); i += 2) values.put((String) annotation.values.get(i), annotation.values.get(i + 1));
            String name = node.name.replace('/', '.');
            if (annotation.desc.equals("Lnet/minecraftforge/fml/common/Mod;")) {
                modClasses.put((String) values.get("value"), name);
            } else if (annotation.desc.equals("Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;") && (!(values.get("value") instanceof List<?> dists)
                    || dists.stream().anyMatch(dist -> ((String[]) dist)[1].equals(client ? "CLIENT" : "DEDICATED_SERVER")))) {
                subscribers.add(new Subscriber((String) values.getOrDefault("modid", rootModId), name, values.get("bus") instanceof String[] bus && bus[1].equals("MOD")));
            }
        }
    }
}
