package com.valnotix.spell;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/**
 * The full spell list. Each spell has a base mana cost, base cast cooldown,
 * the lowest tier that can use it ({@link #minTier()}), and a glyph color.
 * The actual effect lives in {@link SpellEffects}.
 */
public enum Spell {
    //  id              cost cd    tier  color    effect
    ARCANE_BOLT     ("arcane_bolt",     15, 150, 1, 0xB266FF, SpellEffects::arcaneBolt),
    EMBER_BURST     ("ember_burst",     28, 150, 2, 0xFF7A1A, SpellEffects::emberBurst),
    FROST_NOVA      ("frost_nova",      18,  60, 1, 0x7FE0FF, SpellEffects::frostNova),
    BLINK           ("blink",           50, 500, 2, 0xC060FF, SpellEffects::blink),
    HEALING_LIGHT   ("healing_light",   75, 950, 3, 0x7CFF8A, SpellEffects::healingLight),
    VOID_GRASP      ("void_grasp",      26,  90, 2, 0x8A4FE0, SpellEffects::voidGrasp),
    STORM_CALL      ("storm_call",      46, 350, 2, 0xFFF06A, SpellEffects::stormCall),
    ARCANE_WARD     ("arcane_ward",     38,1000, 3, 0xFFD54A, SpellEffects::arcaneWard),
    ARCANE_FLIGHT   ("arcane_flight",   56,1000, 3, 0xCFF9FF, SpellEffects::arcaneFlight),
    ARCANE_RECALL   ("arcane_recall",   34,5000, 3, 0x7CD9FF, SpellEffects::arcaneRecall),
    CHAIN_LIGHTNING ("chain_lightning", 32, 180, 2, 0xB9E8FF, SpellEffects::chainLightning),
    LIFE_SIPHON     ("life_siphon",     30, 200, 2, 0xC8203C, SpellEffects::lifeSiphon),
    METEOR_STRIKE   ("meteor_strike",   85,1200, 3, 0xFF4A1A, SpellEffects::meteorStrike),
    ARCANE_SURGE    ("arcane_surge",    40, 700, 2, 0x6AFFD0, SpellEffects::arcaneSurge);

    private final String id;
    private final int manaCost;
    private final int cooldown;
    private final int minTier;
    private final int color;
    private final Caster caster;

    Spell(String id, int manaCost, int cooldown, int minTier, int color, Caster caster) {
        this.id = id;
        this.manaCost = manaCost;
        this.cooldown = cooldown;
        this.minTier = minTier;
        this.color = color;
        this.caster = caster;
    }

    public String id() {
        return id;
    }

    /** Base mana cost before any multiplier. */
    public int baseCost() {
        return manaCost;
    }

    public int baseCooldown() {
        return cooldown;
    }

    public int minTier() {
        return minTier;
    }

    public int color() {
        return color;
    }

    /** Final mana cost given a cost multiplier, never below 1. */
    public int costFor(float costMultiplier) {
        // Math.round rounds halves up, so 15 at 0.9 gives 13.5, then 14. A zero or negative
        // multiplier still costs 1.
        return Math.max(1, Math.round(manaCost * costMultiplier));
    }

    /** Final cooldown given a cooldown multiplier, never below 1. */
    public int cooldownFor(float cooldownMultiplier) {
        // For example, 150 at 0.5 gives 75, and 60 at 0.005 gives 0.3, which rounds to 0 and is
        // raised to 1.
        return Math.max(1, Math.round(cooldown * cooldownMultiplier));
    }

    public boolean unlockedFor(int tier) {
        return tier >= minTier;
    }

    public boolean cast(ServerPlayer player, ServerLevel level, float power) {
        return caster.cast(player, level, power);
    }

    public MutableComponent displayName() {
        // FROST_NOVA gives the key "spell.valnotix.frost_nova".
        return Component.translatable("spell.valnotix." + id);
    }

    /** The spell at this ordinal (falls back to the first). */
    public static Spell byOrdinal(int ordinal) {
        // Ordinals follow declaration order, so reordering or inserting constants changes which
        // spell an ordinal maps to.
        Spell[] all = values();
        // A negative or too large ordinal yields ARCANE_BOLT, the first constant and a tier 1
        // spell.
        return ordinal >= 0 && ordinal < all.length ? all[ordinal] : ARCANE_BOLT;
    }

    /**
     * The next spell after the current one, cycling forward through the spells
     * the tier has unlocked; returns the current spell if none other is.
     */
    public static Spell next(Spell current, int tier) {
        Spell[] all = values();
        for (int i = 1; i <= all.length; i++) {
            // i runs up to all.length so the last candidate wraps back to current itself. If only
            // current is unlocked, it is returned from here, and the modulo keeps every index in
            // range.
            Spell candidate = all[(current.ordinal() + i) % all.length];
            if (candidate.unlockedFor(tier)) {
                return candidate;
            }
        }
        // Reached only when no spell, current included, is unlocked for this tier, such as tier 0.
        return current;
    }

    @FunctionalInterface
    public interface Caster {
        boolean cast(ServerPlayer player, ServerLevel level, float power);
    }
}
