// Stand-in for Forge's IEventBus, not the real one.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
    /** A Class registers its static @SubscribeEvent methods, any other object its instance ones. */
    void register(Object target);

    /** Calls each listener whose parameter type the event is an instance of; true when cancelled. */
    boolean post(Event event);
}
