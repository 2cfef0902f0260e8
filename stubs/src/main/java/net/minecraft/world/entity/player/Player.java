// Stand-in for Minecraft: a player with an inventory, menus and a tick.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory(this);
    public final AbstractContainerMenu f_36095_ = new AbstractContainerMenu(this);
    public AbstractContainerMenu f_36096_ = f_36095_;

    public Player(Level level, String name) {
        super(level);
        this.name = name;
    }

    public String getName() { return name; }
    public Inventory m_150109_() { return inventory; }
    public boolean m_7578_() { return false; }
    public ItemStack m_21205_() { return inventory.m_36056_(); }
    public ItemStack m_21206_() { return inventory.m_8020_(40); }
    @Override public Component m_5446_() { return Component.m_237113_(name); }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { inventory.m_6836_(slot == EquipmentSlot.MAINHAND ? inventory.f_35977_ : 40, stack); }

    /**
     * Ignores randomly and gives no throw velocity, unlike Minecraft's toss motion.
     */
    public ItemEntity m_36176_(ItemStack stack, boolean randomly) {
        if (stack.m_41619_()) return null;
        ItemEntity entity = new ItemEntity(m_9236_(), m_20185_(), m_20186_() + 1.3, m_20189_(), stack);
        entity.pickupDelay = 40;
        m_9236_().addFreshEntity(entity);
        return entity;
    }

    @Override
    public void tick() {
        // Only posts the Forge tick events around the inventory tick; Minecraft's player tick does
        // far more.
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        inventory.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
}
