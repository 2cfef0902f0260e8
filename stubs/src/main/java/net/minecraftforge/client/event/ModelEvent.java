// Stand-in for Forge: model registration and baking.
package net.minecraftforge.client.event;

import java.util.*;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

public interface ModelEvent extends Event {
    record RegisterAdditional(Set<ResourceLocation> models) implements ModelEvent {
        public void register(ResourceLocation model) { models.add(model); }
    }

    record ModifyBakingResult(Map<ResourceLocation, BakedModel> getModels) implements ModelEvent { }
}
