// Stand-in for Brigadier: the command tree, its parser, executor and completer.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.*;
import com.mojang.brigadier.tree.CommandNode;
import java.util.*;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null);

    public record ParseResults<S>(CommandContext<S> context, CommandNode<S> node, int cursor, CommandSyntaxException error) {
    }

    public void register(LiteralArgumentBuilder<S> command) { root.addChild(command.build()); }

    public int execute(String input, S source) throws CommandSyntaxException {
        ParseResults<S> parse = parse(input, source);
        if (parse.cursor() < input.length() && parse.error() != null) throw parse.error();
        if (parse.cursor() < input.length() || parse.node().command == null) throw new CommandSyntaxException(() -> "Unknown or incomplete command");
        return parse.node().command.run(parse.context());
    }

    public ParseResults<S> parse(String input, S source) {
        Map<String, Object> args = new HashMap<>();
        StringReader reader = new StringReader(input);
        CommandNode<S> node = root;
        int cursor = 0;
        CommandSyntaxException error = null;
        walk:
        while (cursor < input.length()) {
            error = null;
            // Children are tried in the order they were added, and the first that parses wins.
            // Brigadier instead considers every fitting child, prefers a matching literal and
            // keeps the best parse, and it also follows redirects and forks, which this stub
            // ignores.
            for (CommandNode<S> child : node.children) {
                if (!child.requirement.test(source)) continue;
                reader.setCursor(cursor);
                try {
                    if (child.type != null) args.put(child.name, child.type.parse(reader));
                    else if (!reader.readToken().equals(child.name)) continue;
                    if (reader.canRead() && reader.peek() != ' ') throw new CommandSyntaxException(() -> "Expected whitespace to end one argument");
                    node = child;
                    cursor = reader.getCursor() + (reader.canRead() ? 1 : 0);
                    continue walk;
                } catch (CommandSyntaxException e) {
                    args.remove(child.name);
                    error = e;
                }
            }
            break;
        }
        return new ParseResults<>(new CommandContext<>(source, input, args), node, cursor, error);
    }

    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        String input = parse.context().getInput();
        int start = input.lastIndexOf(' ') + 1;
        ParseResults<S> before = parse(input.substring(0, start), parse.context().getSource());
        if (before.cursor() < start) return Suggestions.empty();
        List<String> all = new ArrayList<>();
        for (CommandNode<S> child : before.node().children) {
            if (!child.requirement.test(before.context().getSource())) continue;
            SuggestionsBuilder builder = new SuggestionsBuilder(input, start);
            try {
                if (child.suggestions != null) all.addAll(child.suggestions.getSuggestions(before.context(), builder).join().getList());
                else if (child.type == null && child.name.startsWith(builder.getRemainingLowerCase())) all.add(child.name);
            } catch (Exception ignored) {
            }
        }
        return CompletableFuture.completedFuture(new Suggestions(all));
    }
}
