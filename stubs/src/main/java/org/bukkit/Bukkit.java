// Stand-in for the Bukkit API and a Minecraft server: the server's loaded worlds.
package org.bukkit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Bukkit {
    private static final Map<String, World> worlds = new LinkedHashMap<>();

    public static World getWorld(String name) {
        return worlds.get(name);
    }

    public static List<World> getWorlds() {
        return new ArrayList<>(worlds.values());
    }

    public static World createWorld(WorldCreator creator) {
        return worlds.computeIfAbsent(creator.name, name -> new World(name, creator.environment, creator.generator));
    }

    // the main world (the first loaded) stays loaded
    public static boolean unloadWorld(World world, boolean save) {
        // Ignores save; Bukkit saves the world first when it is true.
        return world != worlds.values().iterator().next() && worlds.remove(world.getName()) != null;
    }

    public static void unloadAllWorlds() {
        worlds.clear();
    }
}
