// Stand-in for Minecraft's HolderSet: a list of holders, direct or a named tag.
package net.minecraft.core;

import java.util.*;
import net.minecraft.tags.TagKey;

public class HolderSet<T> implements Iterable<Holder<T>> {
    final List<Holder<T>> contents;

    HolderSet(List<Holder<T>> contents) {
        this.contents = contents;
    }

    @SafeVarargs
    public static <T> HolderSet<T> m_205809_(Holder<T>... holders) {
        return new HolderSet<>(List.of(holders));
    }

    public static <T> HolderSet<T> direct(List<? extends Holder<T>> holders) {
        return new HolderSet<>(List.copyOf(holders));
    }

    public boolean m_203333_(Holder<T> holder) {
        return contents.contains(holder);
    }

    public int size() {
        return contents.size();
    }

    @Override
    public Iterator<Holder<T>> iterator() {
        return contents.iterator();
    }

    public static final class Named<T> extends HolderSet<T> {
        private final TagKey<T> key;

        Named(TagKey<T> key, List<Holder<T>> contents) {
            super(contents);
            this.key = key;
        }

        public TagKey<T> key() {
            return key;
        }
    }
}
