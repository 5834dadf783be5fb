// Stand-in for Brigadier's ArgumentBuilder: a node of the command tree.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** A node of the command tree, with its children, requirement and command. */
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    private Predicate<S> requirement = s -> true;
    private Command<S> command;

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    /** Adds a child node. */
    public T then(ArgumentBuilder<S, ?> child) {
        children.add(child);
        return self();
    }

    /** Hides this node from sources that fail the requirement. */
    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return self();
    }

    /** Sets the command run when the line ends here. */
    public T executes(Command<S> command) {
        this.command = command;
        return self();
    }

    /** The child nodes. */
    public List<ArgumentBuilder<S, ?>> getChildren() {
        return children;
    }

    /** The requirement a source must meet to see this node. */
    public Predicate<S> getRequirement() {
        return requirement;
    }

    /** The command run when the line ends here, or null. */
    public Command<S> getCommand() {
        return command;
    }
}
