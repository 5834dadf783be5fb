// Stand-in for Minecraft's Component: chat text, plain or translated.
package net.minecraft.network.chat;

/** Text shown to a player. */
public interface Component {
    /** The text as shown, translations resolved through the loaded language. */
    String getString();

    Style getStyle();

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(key, null, args);
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(null, text, new Object[0]);
    }
}
