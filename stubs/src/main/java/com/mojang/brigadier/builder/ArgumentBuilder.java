// Stand-in for Brigadier: the shared part of the node builders.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    final CommandNode<S> node;

    ArgumentBuilder(CommandNode<S> node) { this.node = node; }
    /**
     * Returns one shared node, where Brigadier builds a new node per call.
     */
    public CommandNode<S> build() { return node; }
    public T then(ArgumentBuilder<S, ?> argument) { node.addChild(argument.build()); return self(); }
    public T requires(Predicate<S> requirement) { node.requirement = requirement; return self(); }
    public T executes(Command<S> command) { node.command = command; return self(); }
    @SuppressWarnings("unchecked") T self() { return (T) this; }
}
