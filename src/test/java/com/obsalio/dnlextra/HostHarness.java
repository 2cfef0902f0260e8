package com.obsalio.dnlextra;

import host.Host;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

/** One host per test run, started as the console host starts, in a fresh game directory. */
final class HostHarness {
    static final Path GAME_DIR = Path.of("target", "game");
    static final Host HOST = start();

    private HostHarness() {
    }

    private static Host start() {
        if (Files.exists(GAME_DIR)) {
            try (Stream<Path> files = Files.walk(GAME_DIR)) {
                files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        System.setProperty("host.gameDir", GAME_DIR.toString());
        return Host.get();
    }

    static ServerPlayer dev() {
        return HOST.player;
    }

    /** Runs a console command and returns the last message it printed. */
    static String run(String command) {
        CommandSourceStack source = HOST.console();
        HOST.commands.performCommand(source, command);
        return source.lastMessage();
    }

    /** Empties Dev's inventory and the levels, and puts Dev back at the overworld spawn facing south. */
    static void reset() {
        Inventory inventory = dev().m_150109_();
        for (int slot = 0; slot < inventory.m_6643_(); slot++) {
            inventory.m_6836_(slot, ItemStack.f_41583_);
        }
        inventory.f_35977_ = 0;
        HOST.server.getAllLevels().forEach(level -> level.entities.clear());
        run("tp Dev 0 70 0 0 minecraft:overworld");
        HOST.tick(1);
    }

    static ServerLevel level() {
        return dev().m_284548_();
    }

    static ItemStack clientSlot(int slot) {
        return Minecraft.m_91087_().f_91074_.m_150109_().m_8020_(slot);
    }
}
