// Stand-in for Brigadier's CommandSyntaxException: a command line that could not be parsed.
package com.mojang.brigadier.exceptions;

/** Thrown when a command line cannot be parsed. */
public class CommandSyntaxException extends Exception {
    /** An exception with the given message. */
    public CommandSyntaxException(String message) {
        super(message);
    }
}
