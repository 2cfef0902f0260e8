// Stand-in for Forge: fired on the mod bus when client reload listeners are gathered.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class RegisterClientReloadListenersEvent extends Event {
}
