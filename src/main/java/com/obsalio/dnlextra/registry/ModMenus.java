/*
 * Creates the deferred register for menu types under the mod id; entries reach Forge's registry
 * only after it is attached to the mod event bus.
 */
package com.obsalio.dnlextra.registry;

import com.obsalio.dnlextra.DNLExtra;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

/** 菜单注册。现阶段无自定义容器，留空占位。 */
public final class ModMenus {

    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, DNLExtra.MOD_ID);

    private ModMenus() {}
}
