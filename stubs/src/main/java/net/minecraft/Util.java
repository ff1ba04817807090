// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft;

import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

public class Util {
    private Util() {}

    public static long getMillis() { return getNanos() / 1000000L; }

    public static long getNanos() { return System.nanoTime(); }

    public static <T> T make(Supplier<T> supplier) { return supplier.get(); }

    public static <T> T make(T object, Consumer<? super T> init) { init.accept(object); return object; }
}
