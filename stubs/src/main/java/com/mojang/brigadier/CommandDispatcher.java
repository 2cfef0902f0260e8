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

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        root.addChild(command.build());
        return command.build();
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        ParseResults<S> parse = parse(input, source);
        if (parse.cursor() < input.length()) {
            if (parse.error() != null) throw parse.error();
            throw fail(parse.node() == root ? "Unknown command" : "Incorrect argument for command");
        }
        if (parse.node().command == null) throw fail("Unknown command");
        return parse.node().command.run(parse.getContext());
    }

    public ParseResults<S> parse(String input, S source) {
        Map<String, Object> args = new HashMap<>();
        StringReader reader = new StringReader(input);
        CommandNode<S> node = root, parent = null;
        int cursor = 0, start = 0;
        CommandSyntaxException error = null;
        walk:
        while (cursor < input.length()) {
            error = null;
            for (CommandNode<S> child : node.children) {
                if (!child.requirement.test(source)) continue;
                reader.setCursor(cursor);
                try {
                    if (child.type != null) args.put(child.name, child.type.parse(reader));
                    else if (!reader.readToken().equals(child.name)) continue;
                    if (reader.canRead() && reader.peek() != ' ') throw fail("Expected whitespace to end one argument");
                    parent = node;
                    node = child;
                    start = cursor;
                    cursor = reader.getCursor() + (reader.canRead() ? 1 : 0);
                    continue walk;
                } catch (CommandSyntaxException e) {
                    args.remove(child.name);
                    error = e;
                }
            }
            break;
        }
        return new ParseResults<>(new CommandContext<>(source, input, args), node, parent, cursor, start, error);
    }

    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        CommandContext<S> context = parse.getContext();
        String input = context.getInput();
        boolean last = parse.parent() != null && parse.cursor() == input.length() && !input.endsWith(" ");
        int start = last ? parse.start() : parse.cursor();
        List<Suggestion> all = new ArrayList<>();
        for (CommandNode<S> child : (last ? parse.parent() : parse.node()).children) {
            if (input.indexOf(' ', start) >= 0 || !child.requirement.test(context.getSource())) continue;
            SuggestionsBuilder builder = new SuggestionsBuilder(input, start);
            try {
                if (child.suggestions != null) all.addAll(child.suggestions.getSuggestions(context, builder).join().getList());
                else if (child.type != null) all.addAll(child.type.listSuggestions(context, builder).join().getList());
                else if (child.name.startsWith(builder.getRemainingLowerCase())) all.add(new Suggestion(start, child.name));
            } catch (Exception ignored) {
            }
        }
        return CompletableFuture.completedFuture(new Suggestions(all));
    }

    private static CommandSyntaxException fail(String message) {
        return new CommandSyntaxException(new LiteralMessage(message));
    }
}
