// Stand-in for Brigadier's Command: the action run by a command node.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** The action run when a command line ends at a node. */
@FunctionalInterface
public interface Command<S> {
    /** Runs the command and returns its result. */
    int run(CommandContext<S> context) throws CommandSyntaxException;
}
