// Stands in for Minecraft's Attributes because the game is not available here.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    // the player's base values
    public static final Attribute f_22279_ = new Attribute("minecraft:generic.movement_speed", 0.1);
    public static final Attribute f_22281_ = new Attribute("minecraft:generic.attack_damage", 1.0);
    public static final Attribute f_22283_ = new Attribute("minecraft:generic.attack_speed", 4.0);
}
