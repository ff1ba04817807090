// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.neoforged.neoforge.fluids;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import org.jetbrains.annotations.Nullable;

public class FluidType {
    @Nullable
    private String descriptionId;
    /**
     * lightLevel, density, temperature and viscosity are stored without getters here, while
     * NeoForge exposes them through getLightLevel, getDensity, getTemperature and getViscosity.
     */
    private final int lightLevel;
    private final int density;
    private final int temperature;
    private final int viscosity;
    private final double motionScale;
    private final boolean canSwim;
    private final boolean canDrown;
    private final boolean canPushEntity;

    public FluidType(Properties properties) {
        this.descriptionId = properties.descriptionId;
        this.lightLevel = properties.lightLevel;
        this.density = properties.density;
        this.temperature = properties.temperature;
        this.viscosity = properties.viscosity;
        this.motionScale = properties.motionScale;
        this.canSwim = properties.canSwim;
        this.canDrown = properties.canDrown;
        this.canPushEntity = properties.canPushEntity;
    }

    public double motionScale() { return motionScale; }

    public boolean canSwim() { return canSwim; }

    public boolean canDrown() { return canDrown; }

    public boolean canPushEntity() { return canPushEntity; }

    public String getDescriptionId() {
        if (descriptionId == null) {
            ResourceLocation id = NeoForgeRegistries.FLUID_TYPES.getKey(this);
            // An unregistered type gets fluid_type.unregistered in this stub, which is not the key
            // NeoForge's fallback produces.
            descriptionId = id == null ? "fluid_type.unregistered" : "fluid_type." + id.getNamespace() + "." + id.getPath().replace('/', '.');
        }
        return descriptionId;
    }

    public Component getDescription() { return Component.translatable(getDescriptionId()); }

    public Component getDescription(FluidStack stack) { return getDescription(); }

    public String getDescriptionId(FluidStack stack) { return getDescriptionId(); }

    /**
     * Fixed false in this stub, while NeoForge reports true for its empty fluid type.
     */
    public boolean isAir() { return false; }

    @Override
    public String toString() {
        ResourceLocation id = NeoForgeRegistries.FLUID_TYPES.getKey(this);
        return id == null ? "FluidType[unregistered]" : id.toString();
    }

    public static final class Properties {
        @Nullable private String descriptionId;
        private int lightLevel = 0;
        private int density = 1000;
        private int temperature = 300;
        private int viscosity = 1000;
        private double motionScale = 0.014D;
        private boolean canSwim = true;
        private boolean canDrown = true;
        private boolean canPushEntity = true;

        private Properties() {}

        public static Properties create() { return new Properties(); }

        public Properties descriptionId(String descriptionId) {
            this.descriptionId = descriptionId;
            return this;
        }

        public Properties lightLevel(int lightLevel) {
            this.lightLevel = lightLevel;
            return this;
        }

        public Properties density(int density) {
            this.density = density;
            return this;
        }

        public Properties temperature(int temperature) {
            this.temperature = temperature;
            return this;
        }

        public Properties viscosity(int viscosity) {
            this.viscosity = viscosity;
            return this;
        }

        public Properties motionScale(double motionScale) {
            this.motionScale = motionScale;
            return this;
        }

        public Properties canSwim(boolean canSwim) {
            this.canSwim = canSwim;
            return this;
        }

        public Properties canDrown(boolean canDrown) {
            this.canDrown = canDrown;
            return this;
        }

        public Properties canPushEntity(boolean canPushEntity) {
            this.canPushEntity = canPushEntity;
            return this;
        }
    }
}
