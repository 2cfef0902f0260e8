// Stand-in for Minecraft's Mth: the math helpers the mod calls.
package net.minecraft.util;

public final class Mth {
    public static int m_14045_(int value, int min, int max) { return Math.min(Math.max(value, min), max); }
    public static float m_14091_(float value, float mod) { return (value % mod + mod) % mod; }
    public static double m_14109_(double value, double mod) { return (value % mod + mod) % mod; }
}
