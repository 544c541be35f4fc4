// Stands in for Minecraft's PlayerModel because the game is not available here.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> {
    public final ModelPart f_102811_;

    public PlayerModel(boolean slim) {
        this.f_102811_ = new ModelPart(slim ? "right_arm (slim)" : "right_arm");
    }
}
