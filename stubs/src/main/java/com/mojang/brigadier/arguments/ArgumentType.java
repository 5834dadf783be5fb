// Stand-in for Brigadier's ArgumentType: parses one token of a command line.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Parses one token of a command line into a T. */
public interface ArgumentType<T> {
    /** Parses the token. */
    T parse(String token) throws CommandSyntaxException;
}
