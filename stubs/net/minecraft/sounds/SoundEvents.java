// Stands in for Minecraft's SoundEvents because the game is not available here.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11678_ = new SoundEvent(new ResourceLocation("item.armor.equip_leather"));
    public static final SoundEvent f_12642_ = new SoundEvent(new ResourceLocation("block.wool.place"));
    public static final SoundEvent f_12392_ = new SoundEvent(new ResourceLocation("block.fire.extinguish"));
}
