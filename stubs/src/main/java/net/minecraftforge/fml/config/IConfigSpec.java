// Stand-in for Forge: a config specification that checks, corrects and accepts config data.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;

public interface IConfigSpec<T extends IConfigSpec<T>> {
    boolean isCorrect(CommentedConfig config);

    void correct(CommentedConfig config);

    void acceptConfig(CommentedConfig config);

    void afterReload();
}
