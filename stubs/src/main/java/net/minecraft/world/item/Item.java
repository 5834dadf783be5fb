// Stand-in for Minecraft's Item: an item type, used, eaten and described as the game does.
package net.minecraft.world.item;

import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public class Item implements ItemLike {
    private final FoodProperties food;

    public Item(Properties properties) {
        food = properties.food;
    }

    @Override
    public Item asItem() {
        return this;
    }

    /** A right-click: food starts being eaten, anything else does nothing. */
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        return food != null ? InteractionResultHolder.consume(stack) : InteractionResultHolder.pass(stack);
    }

    /** Called when eating ends: food uses up one. */
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        if (food != null) {
            stack.consume(1, entity);
        }
        return stack;
    }

    public boolean isFoil(ItemStack stack) {
        return false;
    }

    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
    }

    /** Where a tooltip is shown. */
    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {
        };
    }

    /** Item settings; only food matters to this stand-in. */
    public static class Properties {
        private FoodProperties food;

        public Properties stacksTo(int size) {
            return this;
        }

        public Properties durability(int damage) {
            return this;
        }

        public Properties rarity(Rarity rarity) {
            return this;
        }

        public Properties fireResistant() {
            return this;
        }

        public Properties attributes(ItemAttributeModifiers modifiers) {
            return this;
        }

        public Properties food(FoodProperties food) {
            this.food = food;
            return this;
        }
    }
}
