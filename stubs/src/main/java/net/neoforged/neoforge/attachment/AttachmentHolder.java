// Stand-in for NeoForge's AttachmentHolder: an entity's attached data, saved, loaded and copied on death.
package net.neoforged.neoforge.attachment;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public abstract class AttachmentHolder {
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();

    /** The value, its default set on first read. */
    @SuppressWarnings("unchecked")
    public <T> T getData(Supplier<AttachmentType<T>> type) {
        AttachmentType<T> t = type.get();
        return (T) attachments.computeIfAbsent(t, k -> t.defaultValue.get());
    }

    /** Sets the value and returns the one it replaced. */
    @SuppressWarnings("unchecked")
    public <T> T setData(Supplier<AttachmentType<T>> type, T data) {
        return (T) attachments.put(type.get(), data);
    }

    /** The attachments that have a codec, encoded under their ids. */
    public Map<String, Object> serializeAttachments() {
        Map<String, Object> saved = new LinkedHashMap<>();
        attachments.forEach((type, value) -> {
            if (type.codec != null) {
                saved.put(NeoForgeRegistries.ATTACHMENT_TYPES.getKey(type).toString(), encode(type, value));
            }
        });
        return saved;
    }

    /** Reads back what {@link #serializeAttachments} saved. */
    public void deserializeAttachments(Map<String, Object> saved) {
        saved.forEach((id, value) -> {
            AttachmentType<?> type = NeoForgeRegistries.ATTACHMENT_TYPES.get(ResourceLocation.parse(id));
            attachments.put(type, type.codec.decode(value));
        });
    }

    /** Takes the copy-on-death attachments of the player this one replaces. */
    public void copyAttachmentsOnDeath(AttachmentHolder old) {
        old.attachments.forEach((type, value) -> {
            if (type.copyOnDeath) {
                attachments.put(type, value);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> Object encode(AttachmentType<T> type, Object value) {
        return type.codec.encode((T) value);
    }
}
