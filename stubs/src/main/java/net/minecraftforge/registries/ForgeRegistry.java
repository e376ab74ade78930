// Stand-in for Forge's ForgeRegistry, not the real one: ids and entries both ways, in registration order.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V>, Registry<V> {
    private final Map<ResourceLocation, V> byId = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> ids = new IdentityHashMap<>();

    public void register(ResourceLocation id, V value) {
        // Only the id is checked, so the same value under a second id overwrites its reverse
        // entry, where Forge throws.
        if (byId.containsKey(id)) {
            throw new IllegalStateException("Duplicate registration " + id);
        }
        byId.put(id, value);
        ids.put(value, id);
    }

    public ResourceLocation getKey(V value) {
        return ids.get(value);
    }

    public V getValue(ResourceLocation id) {
        return byId.get(id);
    }

    public Optional<V> m_6612_(ResourceLocation id) {
        return Optional.ofNullable(byId.get(id));
    }

    public Collection<V> getValues() {
        return Collections.unmodifiableCollection(byId.values());
    }

    public Iterator<V> iterator() {
        return getValues().iterator();
    }
}
