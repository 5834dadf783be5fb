/*
 * Item whose server-side use handler either cycles the selected spell while sneaking or casts it,
 * gated by a per-spell cooldown and a mana check. The selection is stored on the stack as a spell
 * ordinal in SELECTED_SPELL, and cooldowns live in CAST_READY_AT as a map from spell ordinal to
 * the game tick when casting is allowed again. Tier decides what getUsableSpell returns; the cost
 * and cooldown multipliers scale mana and cooldown, and power is handed to each cast. The tooltip
 * and the HUD read the same two components, so both show state the server wrote into the stack.
 */
package com.valnotix.item;

import com.valnotix.mana.Mana;
import com.valnotix.registry.ModComponents;
import com.valnotix.spell.Spell;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * A magic wand. Right-click casts the selected spell; sneak + right-click cycles spells
 * (handled on the server).
 *
 * Wand quality ({@link #tier}) gates which spells can be cast.
 */
public class WandItem extends Item {

    /**
     * Compared against each spell through unlockedFor and Spell.next, and a value of 2 or more
     * makes the wand glow.
     */
    private final int tier;
    private final float power;
    private final float costMultiplier;
    private final float cooldownMultiplier;

    public WandItem(Properties properties, int tier, float power,
                    float costMultiplier, float cooldownMultiplier) {
        super(properties);
        this.tier = tier;
        this.power = power;
        this.costMultiplier = costMultiplier;
        this.cooldownMultiplier = cooldownMultiplier;
    }

    public int tier() {
        return tier;
    }

    public float costMultiplier() {
        return costMultiplier;
    }

    public static Spell getSpell(ItemStack stack) {
        // A stack that has never had a spell chosen reads as ordinal 0.
        return Spell.byOrdinal(stack.getOrDefault(ModComponents.SELECTED_SPELL.get(), 0));
    }

    /** The spell this wand will actually cast - falls back to the basic bolt if locked. */
    public Spell getUsableSpell(ItemStack stack) {
        Spell selected = getSpell(stack);
        // The stored selection is left unchanged; only the returned spell falls back, so the
        // tooltip, the HUD and casting all agree on the bolt.
        return selected.unlockedFor(tier) ? selected : Spell.ARCANE_BOLT;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (level.isClientSide()) {
            // The client only reports success, which lets the hand swing play; all state changes
            // and messages happen on the server branch below.
            return InteractionResultHolder.sidedSuccess(stack, true);
        }
        if (!(player instanceof ServerPlayer serverPlayer) || !(level instanceof ServerLevel serverLevel)) {
            return InteractionResultHolder.pass(stack);
        }

        Spell spell = getUsableSpell(stack);

        // Sneak + right click -> cycle to the next unlocked spell.
        if (player.isShiftKeyDown()) {
            // Cycling starts from the usable spell, not the raw stored ordinal, so a locked
            // selection advances from the bolt.
            Spell next = Spell.next(spell, tier);
            stack.set(ModComponents.SELECTED_SPELL.get(), next.ordinal());
            player.displayClientMessage(
                Component.translatable("message.valnotix.spell_selected", next.displayName())
                    .withStyle(style -> style.withColor(next.color())), true);
            // A null player makes the sound play for everyone nearby, including the caster.
            level.playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.PLAYERS, 0.8F, 1.2F);
            return InteractionResultHolder.success(stack);
        }

        // Cooldown gate: each spell has its own timer, stored per-spell on the wand stack
        // as the game time at which it is ready again.
        long now = level.getGameTime();
        java.util.Map<Integer, Long> readyAt =
            stack.getOrDefault(ModComponents.CAST_READY_AT.get(), java.util.Map.of());
        // A spell with no entry defaults to tick 0, so one never cast from this stack is ready at
        // once.
        long ready = readyAt.getOrDefault(spell.ordinal(), 0L);
        if (now < ready) {
            long remaining = (ready - now + 19) / 20; // whole seconds, rounded up
            player.displayClientMessage(
                Component.translatable("message.valnotix.on_cooldown", remaining)
                    .withStyle(ChatFormatting.GRAY), true);
            return InteractionResultHolder.fail(stack);
        }

        // Cast. Mana is only spent on a successful cast.
        int cost = spell.costFor(costMultiplier);
        // Affordability is checked before casting, but mana is deducted only after the cast
        // reports success.
        if (!Mana.canAfford(player, cost)) {
            player.displayClientMessage(
                Component.translatable("message.valnotix.no_mana", cost)
                    .withStyle(ChatFormatting.RED), true);
            level.playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.FIRE_EXTINGUISH, SoundSource.PLAYERS, 0.6F, 1.4F);
            return InteractionResultHolder.fail(stack);
        }

        if (spell.cast(serverPlayer, serverLevel, power)) {
            Mana.spend(player, cost);
            // Only a successful cast arms the cooldown - whiffs stay free to retry.
            java.util.Map<Integer, Long> updated = new java.util.HashMap<>(readyAt);
            // For example, at tick 1000 with a 60-tick scaled cooldown the spell is ready again at
            // tick 1060, and a retry at 1000 reports 3 seconds.
            updated.put(spell.ordinal(), now + spell.cooldownFor(cooldownMultiplier));
            stack.set(ModComponents.CAST_READY_AT.get(), updated);
            return InteractionResultHolder.success(stack);
        }
        // A cast that returns false spends no mana and sets no cooldown.
        return InteractionResultHolder.fail(stack);
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        // Higher-tier wands glow.
        return tier >= 2 || super.isFoil(stack);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        Spell spell = getUsableSpell(stack);
        tooltip.add(Component.translatable("tooltip.valnotix.selected_spell", spell.displayName())
            .withStyle(style -> style.withColor(spell.color())));
        tooltip.add(Component.translatable("tooltip.valnotix.cost", spell.costFor(costMultiplier))
            .withStyle(ChatFormatting.AQUA));
        tooltip.add(Component.translatable("tooltip.valnotix.cycle").withStyle(ChatFormatting.GRAY));
        tooltip.add(Component.translatable("tooltip.valnotix.tier", tier)
            .withStyle(ChatFormatting.DARK_PURPLE));

        // Live cooldown readout, counted down from the client's view of game time.
        java.util.Map<Integer, Long> readyAt = stack.get(ModComponents.CAST_READY_AT.get());
        Long ready = readyAt != null ? readyAt.get(spell.ordinal()) : null;
        net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.getInstance();
        if (ready != null && mc.level != null) {
            // The same round-up as the HUD; an expired entry gives zero or less and adds no line.
            long remaining = (ready - mc.level.getGameTime() + 19) / 20;
            if (remaining > 0) {
                tooltip.add(Component.translatable("tooltip.valnotix.on_cooldown", remaining)
                    .withStyle(ChatFormatting.RED));
            }
        }
    }
}
