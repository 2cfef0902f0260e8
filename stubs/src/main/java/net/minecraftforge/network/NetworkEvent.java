// Stand-in for Forge: a packet handler's context.
package net.minecraftforge.network;

public final class NetworkEvent {
    public static final class Context {
        private boolean packetHandled;

        /**
         * Runs work immediately; Forge defers it to the main thread.
         */
        public void enqueueWork(Runnable work) { work.run(); }

        public void setPacketHandled(boolean handled) { packetHandled = handled; }

        public boolean getPacketHandled() { return packetHandled; }
    }
}
