// Stand-in for NeoForge's PayloadRegistrar: registered payloads, delivered through their stream codecs.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    private static final Map<CustomPacketPayload.Type<?>, BiConsumer<Player, CustomPacketPayload>> CLIENT_HANDLERS =
            new HashMap<>();

    /** A server-to-client payload: encoded and decoded with {@code codec}, then handled on the client. */
    @SuppressWarnings("unchecked")
    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        CLIENT_HANDLERS.put(type, (client, payload) -> {
            RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
            codec.encode(buffer, (T) payload);
            handler.handle(codec.decode(buffer), () -> client);
        });
        return this;
    }

    /** Hands {@code payload} to the client player {@code client}. */
    public static void deliver(Player client, CustomPacketPayload payload) {
        BiConsumer<Player, CustomPacketPayload> handler = CLIENT_HANDLERS.get(payload.type());
        if (handler == null) {
            throw new IllegalStateException("Unregistered payload " + payload.type().id());
        }
        handler.accept(client, payload);
    }
}
