// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.network.chat;

import com.mojang.brigadier.Message;
import java.util.List;
import net.minecraft.network.chat.contents.KeybindContents;
import net.minecraft.network.chat.contents.PlainTextContents;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.util.FormattedCharSequence;
import org.jetbrains.annotations.Nullable;

public interface Component extends Message, FormattedText {
    Style getStyle();

    ComponentContents getContents();

    List<Component> getSiblings();

    @Override
    default String getString() {
        StringBuilder sb = new StringBuilder(getContents().standInText());
        for (Component c : getSiblings()) sb.append(c.getString());
        return sb.toString();
    }

    default String getString(int maxLength) {
        String s = getString();
        return s.length() > maxLength ? s.substring(0, maxLength) : s;
    }

    @Nullable
    default MutableComponent copy() {
        return new MutableComponent(getContents(), new java.util.ArrayList<>(getSiblings()), getStyle());
    }

    FormattedCharSequence getVisualOrderText();

    default List<Component> toFlatList() { return toFlatList(Style.EMPTY); }

    default List<Component> toFlatList(Style style) {
        List<Component> out = new java.util.ArrayList<>();
        Style s = getStyle().applyTo(style);
        out.add(MutableComponent.create(getContents()).setStyle(s));
        for (Component c : getSiblings()) out.addAll(c.toFlatList(s));
        return out;
    }

    default boolean contains(Component other) {
        if (equals(other)) return true;
        List<Component> mine = toFlatList(), theirs = other.toFlatList(getStyle());
        return java.util.Collections.indexOfSubList(mine, theirs) != -1;
    }

    static MutableComponent literal(String text) { return MutableComponent.create(PlainTextContents.create(text)); }

    static MutableComponent translatable(String key) {
        return MutableComponent.create(new TranslatableContents(key, null, TranslatableContents.NO_ARGS));
    }

    static MutableComponent translatable(String key, Object... args) {
        return MutableComponent.create(new TranslatableContents(key, null, args));
    }

    static MutableComponent empty() { return MutableComponent.create(PlainTextContents.EMPTY); }

    static MutableComponent keybind(String name) { return MutableComponent.create(new KeybindContents(name)); }
}
