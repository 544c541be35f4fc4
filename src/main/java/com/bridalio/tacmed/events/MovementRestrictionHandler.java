/*
 * Blocks sprinting and jumping for players with any of the three chest conditions or a broken leg.
 * The tick handler runs at END phase where f_46443_ is false and calls m_6858_(false) whenever
 * m_20142_ is true. It shows a red reason at most once per cooldown, tracked per player in a weak
 * map. The jump handler zeroes vertical speed on both sides and sends a message from the server
 * for every blocked jump.
 */
package com.bridalio.tacmed.events;

import com.bridalio.tacmed.ModContent;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tacmed", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class MovementRestrictionHandler {
    
    /**
     * Ticks left before the next sprint message for each player. Weak keys let an entry go once
     * its Player object is no longer held elsewhere, and a missing entry reads as 0, so a message
     * may be shown.
     */
    private static final Map<Player, Integer> messageCooldown = new WeakHashMap<>();
    
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        Player player = event.player;
        
        if (player.m_9236_().f_46443_) return;
        if (event.phase != TickEvent.Phase.END) return;
        
        boolean hasOpenPneumothorax = player.m_21023_(ModContent.OPEN_PNEUMOTHORAX.get());
        boolean hasTensionPneumothorax = player.m_21023_(ModContent.TENSION_PNEUMOTHORAX.get());
        boolean hasHemothorax = player.m_21023_(ModContent.HEMOTHORAX.get());
        boolean hasBrokenLeg = player.m_21023_(ModContent.BROKEN_LEG.get());
        
        boolean shouldBlockSprint = hasOpenPneumothorax || hasTensionPneumothorax || hasHemothorax || hasBrokenLeg;
        
        // ===== 1. БЛОКИРОВКА СПРИНТА =====
        if (shouldBlockSprint && player.m_20142_()) {
            player.m_6858_(false);
            
            // A message goes out only when no cooldown is pending; storing 40 right after showing
            // it limits repeated sprint attempts to one message per 40 ticks.
            if (messageCooldown.getOrDefault(player, 0) <= 0) {
                // Only the first present condition is named, in the order broken leg, hemothorax,
                // tension, then open pneumothorax.
                String reason = "";
                if (hasBrokenLeg) reason = "сломана нога";
                else if (hasHemothorax) reason = "гемоторакс";
                else if (hasTensionPneumothorax) reason = "напряжённый пневмоторакс";
                else if (hasOpenPneumothorax) reason = "открытый пневмоторакс";
                
                player.m_5661_(Component.m_237113_("❌ Невозможно бежать: " + reason + "!").m_130940_(ChatFormatting.RED), true);
                messageCooldown.put(player, 40);
            }
        }
        
        // Runs every server END tick, whether or not the player sprints. Values above 1 drop by
        // one; at 1 the lambda returns null, which removes the entry. Traced: 40 is stored and
        // becomes 39 that same tick, reaches 1 after 38 more ticks, and is removed on the next.
        // The tick after that can show the message again.
        messageCooldown.computeIfPresent(player, (p, ticks) -> ticks > 1 ? ticks - 1 : null);
    }
    
    // ===== 2. БЛОКИРОВКА ПРЫЖКОВ =====
    @SubscribeEvent
    public static void onLivingJump(LivingEvent.LivingJumpEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        
        boolean hasOpenPneumothorax = player.m_21023_(ModContent.OPEN_PNEUMOTHORAX.get());
        boolean hasTensionPneumothorax = player.m_21023_(ModContent.TENSION_PNEUMOTHORAX.get());
        boolean hasHemothorax = player.m_21023_(ModContent.HEMOTHORAX.get());
        boolean hasBrokenLeg = player.m_21023_(ModContent.BROKEN_LEG.get());
        
        boolean shouldBlockJump = hasOpenPneumothorax || hasTensionPneumothorax || hasHemothorax || hasBrokenLeg;
        
        if (shouldBlockJump) {
            // Сбрасываем вертикальную скорость (игрок не может подпрыгнуть)
            // на обеих сторонах: движение игрока считает клиент, сообщение шлёт сервер
            player.m_20334_(player.m_20184_().f_82479_, 0, player.m_20184_().f_82481_);
            // From here on the code runs only where f_46443_ is false; unlike sprinting, there is
            // no cooldown, so each blocked jump sends a message.
            if (player.m_9236_().f_46443_) return;
            
            String reason = "";
            if (hasBrokenLeg) reason = "сломана нога";
            else if (hasHemothorax) reason = "гемоторакс";
            else if (hasTensionPneumothorax) reason = "напряжённый пневмоторакс";
            else if (hasOpenPneumothorax) reason = "открытый пневмоторакс";
            
            player.m_5661_(Component.m_237113_("❌ Невозможно прыгать: " + reason + "!").m_130940_(ChatFormatting.RED), true);
        }
    }
}
