// Stand-in for Forge's mod loader, not the real one: finds the mods beside each META-INF/mods.toml,
// constructs each @Mod class, registers each @Mod.EventBusSubscriber class and fires RegisterEvent.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.server.Bootstrap;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private static boolean loaded;

    private ModLoader() {
    }

    /** Loads every mod once per process; later calls do nothing. */
    public static synchronized void loadMods() {
        if (loaded) {
            return;
        }
        loaded = true;
        Bootstrap.bootStrap();
        List<Class<?>> classes = scanModClasses();
        List<IEventBus> modBuses = new ArrayList<>();
        for (Class<?> type : classes) {
            // Mods are built in sorted class-file order, without Forge's dependency ordering from
            // mods.toml.
            Mod mod = type.getAnnotation(Mod.class);
            if (mod == null) {
                continue;
            }
            ModLoadingContext.get().activeNamespace = mod.value();
            ModList.get().modIds.add(mod.value());
            try {
                type.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Failed to construct mod " + mod.value(), e);
            }
            modBuses.add(FMLJavaModLoadingContext.get().getModEventBus());
        }
        for (Class<?> type : classes) {
            // The Dist list in value() is never checked, so client-only subscribers register too,
            // unlike Forge.
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber == null) {
                continue;
            }
            ModLoadingContext.get().activeNamespace = subscriber.modid();
            IEventBus bus = subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD
                    ? FMLJavaModLoadingContext.get().getModEventBus() : MinecraftForge.EVENT_BUS;
            bus.register(type);
        }
        ModLoadingContext.get().activeNamespace = "minecraft";
        // Only RegisterEvent is posted; Forge's later lifecycle events, such as
        // FMLCommonSetupEvent, never fire here.
        for (IEventBus bus : modBuses) {
            ForgeRegistries.ALL.forEach(registry -> bus.post(new RegisterEvent(registry)));
        }
    }

    private static List<Class<?>> scanModClasses() {
        ClassLoader loader = ModLoader.class.getClassLoader();
        List<Class<?>> classes = new ArrayList<>();
        try {
            for (URL toml : Collections.list(loader.getResources("META-INF/mods.toml"))) {
                Path root = Path.of(toml.toURI()).getParent().getParent();
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                        String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                        classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return classes;
    }
}
