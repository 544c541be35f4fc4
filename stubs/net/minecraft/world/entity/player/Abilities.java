// Stands in for Minecraft's Abilities because the game is not available here.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35937_;
}
