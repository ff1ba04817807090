// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.neoforged.neoforge.attachment;

import java.util.Optional;
import java.util.function.Supplier;
import org.jetbrains.annotations.Nullable;

/** Something that carries data attachments. */
public interface IAttachmentHolder {
    boolean hasAttachments();

    boolean hasData(AttachmentType<?> type);

    default <T> boolean hasData(Supplier<AttachmentType<T>> type) { return hasData(type.get()); }

    /** The data, created from the type's default when absent. */
    <T> T getData(AttachmentType<T> type);

    default <T> T getData(Supplier<AttachmentType<T>> type) { return getData(type.get()); }

    default <T> Optional<T> getExistingData(AttachmentType<T> type) {
        return hasData(type) ? Optional.of(getData(type)) : Optional.empty();
    }

    default <T> Optional<T> getExistingData(Supplier<AttachmentType<T>> type) { return getExistingData(type.get()); }

    /** Sets the data, returning the previous value (or null). */
    @Nullable
    <T> T setData(AttachmentType<T> type, T data);

    @Nullable
    default <T> T setData(Supplier<AttachmentType<T>> type, T data) { return setData(type.get(), data); }

    /** Removes the data, returning the previous value (or null). */
    @Nullable
    <T> T removeData(AttachmentType<T> type);

    @Nullable
    default <T> T removeData(Supplier<AttachmentType<T>> type) { return removeData(type.get()); }
}
