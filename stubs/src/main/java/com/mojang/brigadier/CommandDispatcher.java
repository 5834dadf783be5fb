// Stand-in for Brigadier's CommandDispatcher: parses a typed line against the registered tree.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.HashMap;
import java.util.Map;

/** Holds the command tree and runs command lines against it. */
public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    /** Adds a top-level command. */
    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    /** Parses input for source, runs the matched command and returns its result. */
    public int execute(String input, S source) throws CommandSyntaxException {
        ArgumentBuilder<S, ?> node = root;
        Map<String, Object> args = new HashMap<>();
        for (String token : input.trim().split(" +")) {
            ArgumentBuilder<S, ?> next = null;
            for (ArgumentBuilder<S, ?> child : node.getChildren()) {
                if (!child.getRequirement().test(source)) {
                    continue;
                }
                if (child instanceof LiteralArgumentBuilder<?> lit && lit.getLiteral().equals(token)) {
                    next = child;
                    break;
                }
                // Only the first argument child whose requirement passes is tried, and a token it
                // cannot parse throws at once; Brigadier tries every argument child and keeps the
                // best parse.
                if (next == null && child instanceof RequiredArgumentBuilder) {
                    next = child;
                }
            }
            if (next == null) {
                throw new CommandSyntaxException("Unknown or incomplete command: " + input);
            }
            if (next instanceof RequiredArgumentBuilder<?, ?> arg) {
                args.put(arg.getName(), arg.getType().parse(token));
            }
            node = next;
        }
        if (node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.getCommand().run(new CommandContext<>(source, args));
    }
}
