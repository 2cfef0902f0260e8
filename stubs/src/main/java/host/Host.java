// Stand-in for the game's launcher: loads the mods, starts the server and the integrated client, and reads console lines.
package host;

import java.io.*;
import java.nio.file.Path;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.*;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public final class Host {
    public static final long SEED = 20260801L;
    private static Host instance;
    public final MinecraftServer server;
    public final Commands commands;
    public final ServerPlayer player;

    private Host(Path gameDir) {
        ModLoader.gameDir = gameDir;
        Items.f_42522_.getClass();
        ModLoader.load(true);
        server = new MinecraftServer(SEED);
        commands = new Commands(server);
        server.start();
        player = server.addPlayer("Dev", Level.f_46428_, new BlockPos(0, 70, 0));
        Minecraft.start(server, player);
    }

    public static synchronized Host get() {
        if (instance == null) instance = new Host(Path.of(System.getProperty("host.gameDir", ".")));
        return instance;
    }

    public CommandSourceStack console() { return CommandSourceStack.console(server); }

    /**
     * The server and the client tick in turn on the calling thread, unlike the game, whose
     * integrated server runs on its own thread.
     */
    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            server.tick();
            Minecraft.m_91087_().tick();
        }
    }

    public void run(String line) {
        String[] words = line.stripLeading().split(" ", 2);
        switch (words[0]) {
            case "" -> { }
            case "tick" -> tick(words.length > 1 ? Integer.parseInt(words[1].trim()) : 1);
            case "suggest" -> commands.suggest(console(), words.length > 1 ? words[1] : "").forEach(System.out::println);
            case "look" -> host.client.Look.describe().forEach(System.out::println);
            default -> commands.performCommand(console(), line.trim());
        }
    }

    public static void main(String[] args) throws Exception {
        Host host = get();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            System.out.println("> " + line);
            try {
                host.run(line);
            } catch (RuntimeException e) {
                System.out.println("Error: " + e);
            }
        }
        host.server.stop();
    }
}
