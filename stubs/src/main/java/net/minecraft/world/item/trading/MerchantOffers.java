// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world.item.trading;

import java.util.ArrayList;

public class MerchantOffers extends ArrayList<MerchantOffer> {
    public MerchantOffers() {}

    public MerchantOffers copy() {
        MerchantOffers out = new MerchantOffers();
        for (MerchantOffer o : this) out.add(o.copy());
        return out;
    }
}
