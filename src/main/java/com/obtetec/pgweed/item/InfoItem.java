/*
 * Holds one fixed text per item instance and adds it in grey beneath the item's name whenever a
 * tooltip is built. Apart from that, the item behaves exactly as a plain Item.
 */
package com.obtetec.pgweed.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * A plain item whose only job is to say what it is for: papers, cigarillos, lighters, matches.
 * Whatever uses them looks them up by item.
 */
public class InfoItem extends Item {

    /** The one tooltip line, shown in grey under the name. */
    private final String info;

    public InfoItem(Properties properties, String info) {
        super(properties);
        this.info = info;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // The line is added for every stack and every tooltip flag, so all stacks of the item show
        // the same line.
        tooltip.add(Component.literal(info).withStyle(ChatFormatting.GRAY));
    }
}
