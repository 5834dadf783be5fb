package com.valnotix.network;

import com.valnotix.Valnotix;
import com.valnotix.mana.ManaData;
import com.valnotix.registry.ModAttachments;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Server to client: the player's mana and max, sent by {@link com.valnotix.mana.Mana#sync} so the
 * HUD can draw them.
 */
public record ManaSyncPayload(int mana, int max) implements CustomPacketPayload {

    public static final Type<ManaSyncPayload> TYPE = new Type<>(Valnotix.id("mana_sync"));

    public static final StreamCodec<ByteBuf, ManaSyncPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, ManaSyncPayload::mana,
            ByteBufCodecs.VAR_INT, ManaSyncPayload::max,
            ManaSyncPayload::new);

    @Override
    public Type<ManaSyncPayload> type() {
        return TYPE;
    }

    /** On the client: the received pool becomes the client player's, which the HUD reads. */
    public static void handle(ManaSyncPayload payload, IPayloadContext context) {
        context.player().setData(ModAttachments.MANA, new ManaData(payload.mana(), payload.max()));
    }
}
