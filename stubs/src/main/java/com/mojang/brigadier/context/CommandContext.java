// Stand-in for Brigadier's CommandContext: the source and parsed arguments of a command.
package com.mojang.brigadier.context;

import java.util.Map;

/** The source and parsed arguments of a running command. */
public class CommandContext<S> {
    private final S source;
    private final Map<String, Object> arguments;

    /** A context for source with the given parsed arguments. */
    public CommandContext(S source, Map<String, Object> arguments) {
        this.source = source;
        this.arguments = arguments;
    }

    /** The source that ran the command. */
    public S getSource() {
        return source;
    }

    /** The parsed argument called name; throws IllegalArgumentException if absent. */
    public <V> V getArgument(String name, Class<V> clazz) {
        Object value = arguments.get(name);
        if (value == null) {
            throw new IllegalArgumentException("No such argument '" + name + "'");
        }
        return clazz.cast(value);
    }
}
