// Stand-in for Forge: a config specification.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;

public interface IConfigSpec<T extends IConfigSpec<T>> {
    boolean isCorrect(CommentedConfig config);
    void correct(CommentedConfig config);
    void acceptConfig(CommentedConfig config);
    default void afterReload() { }
}
