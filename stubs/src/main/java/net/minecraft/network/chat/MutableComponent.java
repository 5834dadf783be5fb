// Stand-in for Minecraft's MutableComponent: a styled translated or literal text.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.function.UnaryOperator;
import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

/** A translation key with arguments, or a literal text, with a style. */
public class MutableComponent implements Component {
    private final String key;
    private final String text;
    private final Object[] args;
    private Style style = Style.EMPTY;

    MutableComponent(String key, String text, Object[] args) {
        this.key = key;
        this.text = text;
        this.args = args;
    }

    public MutableComponent withStyle(UnaryOperator<Style> change) {
        style = change.apply(style);
        return this;
    }

    /**
     * Any Component arguments are turned into their shown strings before formatting.
     */
    public MutableComponent withStyle(ChatFormatting format) {
        style = style.applyFormat(format);
        return this;
    }

    @Override
    public Style getStyle() {
        return style;
    }

    @Override
    public String getString() {
        if (key == null) {
            return text;
        }
        Object[] shown = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray();
        // Uses String.format, so any Java conversion such as %d works here, unlike the game, which
        // accepts only %s and its numbered form.
        return String.format(Language.getInstance().getOrDefault(key), shown);
    }
}
