// Stand-in for Forge: client reload listeners are gathered.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class RegisterClientReloadListenersEvent implements Event { }
