// Stand-in for Brigadier: how far a command line parsed.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

public record ParseResults<S>(CommandContext<S> getContext, CommandNode<S> node, CommandNode<S> parent,
                              int cursor, int start, CommandSyntaxException error) {
}
