package com.valnotix.item;

import com.valnotix.mana.Mana;
import com.valnotix.registry.ModComponents;
import com.valnotix.spell.Spell;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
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
 * The player's arcane casting tool. Right-click to cast the selected
 * {@link Spell}; shift-right-click to cycle the selection. Casting deducts mana from
 * the player (see {@link Mana}) and puts the spell on a per-spell cooldown.
 *
 * <p>There are three tiers:
 * <ul>
 *   <li>Apprentice Wand &mdash; base power, full mana cost.</li>
 *   <li>Archmage Staff &mdash; stronger spells at reduced mana cost.</li>
 *   <li>Celestial Scepter &mdash; highest power at a fraction of the mana cost.</li>
 * </ul>
 * Cooldown readiness is tracked <em>per spell</em> in a single
 * {@link ModComponents#CAST_READY_AT} list indexed by {@link Spell#ordinal()}, so
 * cycling between spells never shares or conflicts timers. The stored value is the
 * level gametime at which the spell can next be cast.
 */
public class WandItem extends Item {

    /**
     * Tier drives spell unlocking, the shift-cycle order and the glint for tiers 2 and up.
     */
    private final int tier;
    private final float power;
    private final float costMultiplier;
    private final float cooldownMultiplier;

    public WandItem(Properties props, int tier, float power, float costMultiplier, float cooldownMultiplier) {
        super(props);
        this.tier = tier;
        this.power = power;
        this.costMultiplier = costMultiplier;
        this.cooldownMultiplier = cooldownMultiplier;
    }

    public int tier() {
        return tier;
    }

    /** Mana-cost multiplier of this wand tier &mdash; lower is cheaper to cast. */
    public float costMultiplier() {
        return costMultiplier;
    }

    /**
     * A stack without SELECTED_SPELL reads as ordinal 0.
     */
    public static Spell getSpell(ItemStack stack) {
        return Spell.byOrdinal(stack.getOrDefault(ModComponents.SELECTED_SPELL.get(), 0));
    }

    /**
     * The spell actually castable with this stack: the stored selection, or
     * {@link Spell#ARCANE_BOLT} if it is still locked for this tier.
     */
    public Spell getUsableSpell(ItemStack stack) {
        Spell selected = getSpell(stack);
        // A stored selection that is locked for this tier is never cast. ARCANE_BOLT is used
        // instead.
        return selected.unlockedFor(tier) ? selected : Spell.ARCANE_BOLT;
    }

    /** Ready-tick for {@code ordinal} in a CAST_READY_AT list; the list may be shorter than the spell count. */
    private static long readyAtTick(List<Long> readyAt, int ordinal) {
        return ordinal < readyAt.size() ? readyAt.get(ordinal) : 0L;
    }

    /** Copy of {@code readyAt} with {@code ordinal} set to {@code tick}, grown as needed — never mutates the stored list. */
    private static List<Long> withReadyTick(List<Long> readyAt, int ordinal, long tick) {
        // The list is padded with 0 (no cooldown) up to ordinal + 1. Example: [100] with ordinal 2
        // and tick 340 gives [100, 0, 340].
        List<Long> next = new ArrayList<>(Math.max(readyAt.size(), ordinal + 1));
        for (int i = 0; i < Math.max(readyAt.size(), ordinal + 1); i++) {
            next.add(i < readyAt.size() ? readyAt.get(i) : 0L);
        }
        next.set(ordinal, tick);
        return next;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (level.isClientSide()) {
            // The client only reports success. Selection, mana and cooldown change only on the
            // server.
            return InteractionResultHolder.sidedSuccess(stack, true);
        }
        // Casting needs the server-side player and level types, so any other pairing passes
        // without effect.
        if (!(player instanceof ServerPlayer serverPlayer) || !(level instanceof ServerLevel serverLevel)) {
            return InteractionResultHolder.pass(stack);
        }

        // Cycling starts from the usable spell, so a locked selection cycles onward from
        // ARCANE_BOLT.
        Spell current = getUsableSpell(stack);
        // Cycling returns before the cooldown and mana checks, so changing spells is never blocked
        // and costs nothing.
        if (player.isShiftKeyDown()) {
            Spell next = Spell.next(current, tier);
            // Selection and cooldowns are stored by enum ordinal. Reordering Spell constants
            // remaps both on existing stacks.
            stack.set(ModComponents.SELECTED_SPELL.get(), next.ordinal());
            player.displayClientMessage(
                    Component.translatable("message.valnotix.spell_selected", next.displayName())
                            .withStyle(s -> s.withColor(next.color())), true);
            // A null player sends the sound to everyone nearby, including the caster.
            level.playSound(null, player.getX(), player.getY(), player.getZ(),
                    SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.PLAYERS, 0.8f, 1.2f);
            return InteractionResultHolder.success(stack);
        }

        // Per-spell cooldown — if this spell isn't ready, say so and don't cast.
        long now = level.getGameTime();
        List<Long> readyAt = stack.getOrDefault(ModComponents.CAST_READY_AT.get(), List.of());
        // A spell with no entry gets 0, and now < 0 is false, so a never-cast spell is ready.
        long readyTick = readyAtTick(readyAt, current.ordinal());
        if (now < readyTick) {
            // This rounds up to whole seconds, as in the HUD. For example, 21 ticks remaining
            // reports 2.
            long secs = (readyTick - now + 19) / 20;
            player.displayClientMessage(
                    Component.translatable("message.valnotix.on_cooldown", secs)
                            .withStyle(ChatFormatting.GRAY), true);
            return InteractionResultHolder.fail(stack);
        }

        int cost = current.costFor(costMultiplier);
        // Affordability is checked before casting, so a spell never fires without its mana.
        if (!Mana.canAfford(player, cost)) {
            player.displayClientMessage(
                    Component.translatable("message.valnotix.no_mana", cost)
                            .withStyle(ChatFormatting.RED), true);
            level.playSound(null, player.getX(), player.getY(), player.getZ(),
                    SoundEvents.FIRE_EXTINGUISH, SoundSource.PLAYERS, 0.6f, 1.4f);
            return InteractionResultHolder.fail(stack);
        }

        // Mana is spent and the cooldown set only after cast reports success.
        if (current.cast(serverPlayer, serverLevel, power)) {
            Mana.spend(player, cost);
            long cooldownTicks = current.cooldownFor(cooldownMultiplier);
            stack.set(ModComponents.CAST_READY_AT.get(),
                    withReadyTick(readyAt, current.ordinal(), now + cooldownTicks));
            return InteractionResultHolder.success(stack);
        }
        // Cast failed — spend nothing, no cooldown.
        return InteractionResultHolder.fail(stack);
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        // Tier 2 and 3 wands always glint.
        return tier >= 2 || super.isFoil(stack);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        Spell spell = getUsableSpell(stack);
        tooltip.add(Component.translatable("tooltip.valnotix.selected_spell", spell.displayName())
                .withStyle(s -> s.withColor(spell.color())));
        tooltip.add(Component.translatable("tooltip.valnotix.cost", spell.costFor(costMultiplier))
                .withStyle(ChatFormatting.AQUA));
        tooltip.add(Component.translatable("tooltip.valnotix.cycle")
                .withStyle(ChatFormatting.GRAY));
        tooltip.add(Component.translatable("tooltip.valnotix.tier", tier)
                .withStyle(ChatFormatting.DARK_PURPLE));

        List<Long> readyAt = stack.getOrDefault(ModComponents.CAST_READY_AT.get(), List.of());
        long readyTick = readyAtTick(readyAt, spell.ordinal());
        Minecraft mc = Minecraft.getInstance();
        // A zero tick means never cast. The client level is absent when no world is loaded.
        if (readyTick > 0 && mc.level != null) {
            long ticks = readyTick - mc.level.getGameTime();
            if (ticks > 0) {
                tooltip.add(Component.translatable("tooltip.valnotix.on_cooldown", (ticks + 19) / 20)
                        .withStyle(ChatFormatting.RED));
            }
        }
    }
}
