// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.resources;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import org.jetbrains.annotations.Nullable;

public final class ClasspathResources {
    private ClasspathResources() {}

    private static List<ClassLoader> loaders() {
        List<ClassLoader> l = new ArrayList<>();
        ClassLoader ctx = Thread.currentThread().getContextClassLoader();
        ClassLoader own = ClasspathResources.class.getClassLoader();
        if (ctx != null) l.add(ctx);
        if (own != null && own != ctx) l.add(own);
        if (l.isEmpty()) l.add(ClassLoader.getSystemClassLoader());
        return l;
    }

    public static List<URL> all(String path) {
        Set<String> seen = new LinkedHashSet<>();
        List<URL> out = new ArrayList<>();
        for (ClassLoader cl : loaders()) {
            try {
                for (URL u : Collections.list(cl.getResources(path))) {
                    if (seen.add(u.toString())) out.add(u);
                }
            } catch (IOException ignored) {
            }
        }
        return out;
    }

    @Nullable
    public static JsonElement readJson(URL url) {
        try (InputStream in = url.openStream(); Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r);
        } catch (Exception e) {
            return null;
        }
    }

    @Nullable
    public static JsonElement readJson(String path) {
        List<URL> l = all(path);
        return l.isEmpty() ? null : readJson(l.get(0));
    }
}
