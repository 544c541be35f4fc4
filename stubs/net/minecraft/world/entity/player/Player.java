// Stands in for Minecraft's Player because the game is not available here.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Player extends LivingEntity {
    private final String name;
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();

    public Player(Level level, String name) {
        super(level);
        this.name = name;
    }

    public String name() {
        return name;
    }

    public void m_5661_(Component message, boolean actionBar) {
        // Prints to standard output, minus § codes, instead of chat or the action bar.
        System.out.println("[" + name + "] " + (actionBar ? "(action bar) " : "(chat) ")
                + message.getString().replaceAll("§.", ""));
    }

    public Abilities m_150110_() {
        return abilities;
    }

    public ItemCooldowns m_36335_() {
        return cooldowns;
    }

    public void tick() {
        if (!alive) {
            return;
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        tickEffects();
        updateUsingItem();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
        cooldowns.tick();
        // moves by its motion and lands
        x += m_20184_().f_82479_;
        z += m_20184_().f_82481_;
        // No gravity here: vertical motion is zeroed and y is never moved.
        m_20334_(m_20184_().f_82479_, 0, m_20184_().f_82481_);
    }
}
