// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import net.minecraft.resources.ClasspathResources;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.network.chat.FormattedText;

public abstract class Language {
    public static final String DEFAULT = "en_us";
    /**
     * The library has Language.inject to swap in a new instance. This stub has no such setter: the
     * instance is set once, lazily, from the en_us files found on the classpath.
     */
    private static volatile Language instance;

    public static Language getInstance() {
        Language l = instance;
        if (l == null) {
            synchronized (Language.class) {
                if (instance == null) instance = loadDefault();
                l = instance;
            }
        }
        return l;
    }

    public String getOrDefault(String key) { return getOrDefault(key, key); }

    public abstract String getOrDefault(String key, String fallback);

    public abstract boolean has(String key);

    public abstract boolean isDefaultRightToLeft();

    private static Language loadDefault() {
        Map<String, String> map = new HashMap<>();
        for (String ns : namespaces()) {
            for (URL url : ClasspathResources.all("assets/" + ns + "/lang/" + DEFAULT + ".json")) {
                JsonElement json = ClasspathResources.readJson(url);
                if (json == null || !json.isJsonObject()) continue;
                JsonObject o = json.getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                    if (e.getValue().isJsonPrimitive()) map.put(e.getKey(), e.getValue().getAsString());
                }
            }
        }
        return new Language() {
            @Override public String getOrDefault(String key, String fallback) { return map.getOrDefault(key, fallback); }
            @Override public boolean has(String key) { return map.containsKey(key); }
            @Override public boolean isDefaultRightToLeft() { return false; }
        };
    }

    private static Set<String> namespaces() {
        Set<String> out = new LinkedHashSet<>();
        out.add("minecraft");
        out.add("neoforge");
        for (URL url : ClasspathResources.all("assets")) scan(url, out);
        for (URL url : ClasspathResources.all("assets/")) scan(url, out);
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        while (cl != null) {
            if (cl instanceof URLClassLoader u) {
                for (URL url : u.getURLs()) scanRoot(url, out);
            }
            cl = cl.getParent();
        }
        String cp = System.getProperty("java.class.path", "");
        for (String entry : cp.split(File.pathSeparator)) {
            if (entry.isEmpty()) continue;
            try { scanRoot(new File(entry).toURI().toURL(), out); } catch (Exception ignored) {}
        }
        return out;
    }

    private static void scan(URL assetsUrl, Set<String> out) {
        try {
            if ("file".equals(assetsUrl.getProtocol())) {
                File[] dirs = new File(assetsUrl.toURI()).listFiles(File::isDirectory);
                if (dirs != null) for (File d : dirs) out.add(d.getName());
            } else if ("jar".equals(assetsUrl.getProtocol())) {
                URLConnection c = assetsUrl.openConnection();
                if (c instanceof JarURLConnection j) scanJar(j.getJarFile(), out);
            }
        } catch (Exception ignored) {
        }
    }

    private static void scanRoot(URL root, Set<String> out) {
        try {
            if (!"file".equals(root.getProtocol())) return;
            File f = new File(root.toURI());
            if (f.isDirectory()) {
                File[] dirs = new File(f, "assets").listFiles(File::isDirectory);
                if (dirs != null) for (File d : dirs) out.add(d.getName());
            } else if (f.isFile() && f.getName().endsWith(".jar")) {
                try (JarFile jar = new JarFile(f)) { scanJar(jar, out); }
            }
        } catch (Exception ignored) {
        }
    }

    private static void scanJar(JarFile jar, Set<String> out) {
        Enumeration<JarEntry> en = jar.entries();
        while (en.hasMoreElements()) {
            String name = en.nextElement().getName();
            if (name.startsWith("assets/") && name.endsWith("/lang/" + DEFAULT + ".json")) {
                String[] parts = name.split("/");
                if (parts.length == 4) out.add(parts[1]);
            }
        }
    }
}
