// Stand-in for Minecraft's BlockPos.
package net.minecraft.core;

public record BlockPos(int m_123341_, int m_123342_, int m_123343_) {
    public double m_203198_(double x, double y, double z) {
        double dx = m_123341_ + 0.5 - x, dy = m_123342_ + 0.5 - y, dz = m_123343_ + 0.5 - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public static BlockPos containing(double x, double y, double z) { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    @Override public String toString() { return "BlockPos{x=" + m_123341_ + ", y=" + m_123342_ + ", z=" + m_123343_ + "}"; }
}
