// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.neoforged.neoforge.attachment;

import java.util.IdentityHashMap;
import java.util.Map;
import org.jetbrains.annotations.Nullable;

public abstract class AttachmentHolder implements IAttachmentHolder {
    @Nullable
    private Map<AttachmentType<?>, Object> attachments;

    private Map<AttachmentType<?>, Object> map() {
        if (attachments == null) attachments = new IdentityHashMap<>(4);
        return attachments;
    }

    @Override
    public final boolean hasAttachments() { return attachments != null && !attachments.isEmpty(); }

    @Override
    public final boolean hasData(AttachmentType<?> type) { return attachments != null && attachments.containsKey(type); }

    @SuppressWarnings("unchecked")
    @Override
    public final <T> T getData(AttachmentType<T> type) {
        T value = (T) map().get(type);
        if (value == null) {
            value = type.createDefault(this);
            map().put(type, value);
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    @Override
    @Nullable
    public <T> T setData(AttachmentType<T> type, T data) {
        // Stores a null data value without any check, unlike NeoForge, which rejects null here
        // with a NullPointerException.
        return (T) map().put(type, data);
    }

    @SuppressWarnings("unchecked")
    @Override
    @Nullable
    public <T> T removeData(AttachmentType<T> type) {
        return attachments == null ? null : (T) attachments.remove(type);
    }

    public final Map<AttachmentType<?>, Object> attachmentsView() { return java.util.Collections.unmodifiableMap(map()); }
}
