// Stand-in for Forge: level events.
package net.minecraftforge.event.level;

import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;

public interface LevelEvent extends Event {
    record Unload(Level getLevel) implements LevelEvent { }
}
