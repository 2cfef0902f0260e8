// Stand-in for Minecraft's HolderSet: a list of holders, direct or a tag's.
package net.minecraft.core;

import java.util.*;

public class HolderSet<T> implements Iterable<Holder<T>> {
    private final List<Holder<T>> contents;

    private HolderSet(List<Holder<T>> contents) { this.contents = contents; }
    @SafeVarargs public static <T> HolderSet<T> m_205809_(Holder<T>... holders) { return new HolderSet<>(List.of(holders)); }
    public static <T> HolderSet<T> direct(List<? extends Holder<T>> holders) { return new HolderSet<>(List.copyOf(holders)); }
    public boolean m_203333_(Holder<T> holder) { return contents.contains(holder); }
    @Override public Iterator<Holder<T>> iterator() { return contents.iterator(); }
}
