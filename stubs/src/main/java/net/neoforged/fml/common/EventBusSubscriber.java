// Stand-in for NeoForge's EventBusSubscriber: a class whose static listeners are subscribed at load.
package net.neoforged.fml.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import net.neoforged.api.distmarker.Dist;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface EventBusSubscriber {
    String modid();

    /** The sides it is subscribed on. */
    Dist[] value() default {Dist.CLIENT, Dist.DEDICATED_SERVER};

    Bus bus() default Bus.GAME;

    /** The game's bus (NeoForge.EVENT_BUS) or the mod's own. */
    enum Bus {
        GAME, MOD
    }
}
