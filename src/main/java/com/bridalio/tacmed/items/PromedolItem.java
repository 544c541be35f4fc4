/*
 * Implements a 30-tick drink-style item that always starts use and, on completion where f_46443_
 * is false, applies four effects: f_19605_ at amplifier 1 for 600 ticks, then f_19617_ for 1200,
 * f_19604_ for 400 and f_19613_ for 600, all at amplifier 0.
 */
package com.bridalio.tacmed.items;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class PromedolItem extends Item {
    public PromedolItem(Properties props) { super(props); }

    @Override
    public int m_8105_(ItemStack stack) { return 30; }

    @Override
    public UseAnim m_6164_(ItemStack stack) { return UseAnim.DRINK; }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        if (!level.f_46443_) {
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 600, 1));    // регенерация
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 1200, 0));   // поглощение
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 400, 0));    // тошнота
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 600, 0));    // слабость

            // One item is removed only when a player uses it with the f_35937_ flag clear; unlike
            // NefopamItem, no cooldown is set here.
            if (entity instanceof Player p && !p.m_150110_().f_35937_) stack.m_41774_(1);
        }
        return stack;
    }
}
