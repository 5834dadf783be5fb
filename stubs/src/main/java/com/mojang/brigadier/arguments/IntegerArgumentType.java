// Stand-in for Brigadier's IntegerArgumentType: an integer argument within bounds.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** An integer argument between min and max inclusive. */
public class IntegerArgumentType implements ArgumentType<Integer> {
    private final int min;
    private final int max;

    private IntegerArgumentType(int min, int max) {
        this.min = min;
        this.max = max;
    }

    /** An integer between min and max inclusive. */
    public static IntegerArgumentType integer(int min, int max) {
        return new IntegerArgumentType(min, max);
    }

    /** The integer argument called name. */
    public static int getInteger(CommandContext<?> ctx, String name) {
        return ctx.getArgument(name, Integer.class);
    }

    /** Parses the token as a bounded integer. */
    @Override
    public Integer parse(String token) throws CommandSyntaxException {
        int value;
        try {
            value = Integer.parseInt(token);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Invalid integer '" + token + "'");
        }
        if (value < min) {
            throw new CommandSyntaxException("Integer must not be less than " + min + ", found " + value);
        }
        if (value > max) {
            throw new CommandSyntaxException("Integer must not be more than " + max + ", found " + value);
        }
        return value;
    }
}
