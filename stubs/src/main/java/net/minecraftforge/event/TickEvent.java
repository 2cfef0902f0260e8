// Stand-in for Forge: player and client ticks.
package net.minecraftforge.event;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public class TickEvent implements Event {
    /**
     * Unlike Forge's TickEvent, no side or type field is kept.
     */
    public final Phase phase;

    protected TickEvent(Phase phase) { this.phase = phase; }
    public enum Phase { START, END }

    public static class PlayerTickEvent extends TickEvent {
        public final Player player;

        public PlayerTickEvent(Phase phase, Player player) {
            super(phase);
            this.player = player;
        }
    }

    public static class ClientTickEvent extends TickEvent {
        public ClientTickEvent(Phase phase) { super(phase); }
    }
}
