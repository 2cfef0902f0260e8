/*
 * Compass item built with m_41487_(1) on its properties, whose translation key is fixed at
 * item.dnlextra.structure_compass, whose m_5812_ always returns true and whose share tag is the
 * stack's m_41783_.
 */
package com.obsalio.dnlextra.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.CompassItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class StructureCompassItem extends CompassItem {
    public StructureCompassItem(Item.Properties properties) {
        super(properties.m_41487_(1));
    }

    @Override
    public String m_5671_(ItemStack stack) {
        return "item.dnlextra.structure_compass";
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return true;
    }

    @Override
    public CompoundTag getShareTag(ItemStack stack) {
        return stack.m_41783_();
    }
}
