package com.solraren.worldcreator;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Difficulty;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;
import standin.StandInServer;
import standin.StandInServer.StandInPlayer;

class WorldCreatorTest {
    /**
     * Every command the plugin must declare; the executor and permission tests loop over all of
     * them.
     */
    static final String[] COMMANDS = {"worldcreate", "worldgoto", "worldlist", "worldtypes", "worldenvironments",
            "worldeditor", "worldunload", "worldload", "worldremove"};

    /**
     * JUnit gives each test a new empty directory, so no test sees a config.yml saved by another.
     */
    @TempDir
    File pluginsFolder;
    StandInServer server;
    /**
     * Has no output stream, so replies are only collected in its messages list, and location stays
     * null until a teleport.
     */
    StandInPlayer operator = new StandInPlayer(true, null);

    @BeforeEach
    void start() throws Exception {
        // The constructor empties the static world map and loads only "world" before enabling the
        // plugin.
        server = new StandInServer(pluginsFolder);
    }

    // types a line as the operator; every reply has its & codes and placeholders replaced
    List<String> type(String line) {
        // Cleared first so the returned list holds only this command's replies.
        operator.messages.clear();
        server.type(operator, line);
        for (String reply : operator.messages) {
            // The pattern matches an ampersand followed by a colour or format code letter, or an
            // uppercase name between percent signs; the reply itself becomes the failure message.
            assertFalse(reply.matches(".*(&[0-9a-fk-or]|%[A-Z]+%).*"), reply);
        }
        // Returns a copy because the next call clears the player's list.
        return new ArrayList<>(operator.messages);
    }

    /**
     * Builds the expected reply for keys that carry %WORLD%; for example, message("worldLoaded",
     * "b") puts b where %WORLD% stood.
     */
    static String message(String key, String world) {
        return Main.getFromConfig(key).replace("%WORLD%", world);
    }

    @Test
    void startGivesEveryCommandThePluginsExecutor() {
        for (String name : COMMANDS) {
            // getCommand gives null for a name that plugin.yml does not declare, so a missing
            // command fails here with a NullPointerException.
            assertInstanceOf(Commands.class, server.plugin.getCommand(name).getExecutor());
        }
    }

    @Test
    void worldcreateMakesAWorldOnce() {
        assertEquals(List.of(message("createdWorld", "a")), type("/worldcreate a"));
        assertNotNull(Bukkit.getWorld("a"));
        // A second create under the same name must answer worldExists instead of replacing the
        // world.
        assertEquals(List.of(Main.getFromConfig("worldExists")), type("/worldcreate a"));
    }

    @Test
    void worldcreateAppliesEnvironmentAndType() {
        assertEquals(List.of("\u00a7aCreated world v (environment nether, type void)."), type("/worldcreate v nether void"));
        World v = Bukkit.getWorld("v");
        assertEquals(World.Environment.NETHER, v.getEnvironment());
        // The void world has a grass block at 0,64,0 with air below it, while column 0,1 has no
        // block above y=0, so the downward scan stops at 0.
        assertEquals(Material.GRASS_BLOCK, v.getType(0, 64, 0));
        assertEquals(0, v.getHighestBlockYAt(0, 1));
        assertEquals(Material.AIR, v.getType(0, 63, 0));

        // The custom type is probed at one height inside each band of its generator, with 63 as
        // the top.
        type("/worldcreate e end custom");
        World e = Bukkit.getWorld("e");
        assertEquals(World.Environment.THE_END, e.getEnvironment());
        assertEquals(63, e.getHighestBlockYAt(0, 0));
        assertEquals(Material.GRASS_BLOCK, e.getType(0, 63, 0));
        assertEquals(Material.DIRT, e.getType(0, 62, 0));
        assertEquals(Material.STONE, e.getType(0, 30, 0));
        assertEquals(Material.BEDROCK, e.getType(0, 0, 0));
    }

    @Test
    void worldgotoStandsThePlayerOnTheHighestBlock() {
        type("/worldcreate v normal void");
        assertEquals(List.of(message("teleportToWorld", "v")), type("/worldgoto v"));
        // x and z of 0.5 put the player in the middle of block 0,0, and y 64 is the height of the
        // void world's grass block.
        assertEquals("v (NORMAL) at 0.5, 64.0, 0.5", operator.location.toString());
        assertEquals(List.of(Main.getFromConfig("worldDoesntExist")), type("/worldgoto nowhere"));
    }

    @Test
    void consoleIsNotTeleported() {
        List<String> replies = new ArrayList<>();
        // An anonymous sender that is not a Player and holds every permission, so only the
        // plugin's players-only check can refuse it.
        server.type(new CommandSender() {
            public void sendMessage(String message) { replies.add(message); }
            public boolean hasPermission(String name) { return true; }
        }, "/worldgoto world");
        assertEquals(List.of(Main.getFromConfig("playersOnly")), replies);
    }

    @Test
    void worldlistNamesLoadedThenUnloadedWorlds() {
        assertEquals(List.of("\u00a7aLoaded worlds: \u00a7f[world]"), type("/worldlist"));
        type("/worldcreate a");
        type("/worldunload a");
        // Once a world is unloaded a second line lists it; with nothing unloaded that line is left
        // out entirely, not printed empty.
        assertEquals(List.of("\u00a7aLoaded worlds: \u00a7f[world]", "\u00a7eUnloaded worlds: \u00a7f[a]"), type("/worldlist"));
    }

    @Test
    void worldtypesAndWorldenvironmentsListTheConfiguredNames() {
        // The whole joined text is compared, so the configured names must match in both content
        // and order.
        assertEquals(List.of("\u00a7aWorld types: \u00a7f[normal, flat, amplified, large, void, custom]"), type("/worldtypes"));
        assertEquals(List.of("\u00a7aWorld environments: \u00a7f[normal, nether, end]"), type("/worldenvironments"));
    }

    @Test
    void worldeditorTogglesPvpAndHardcoreAndNamesTheNewState() {
        World world = Bukkit.getWorld("world");
        assertEquals(List.of(message("pvpDisabled", "world")), type("/worldeditor world pvp"));
        assertFalse(world.getPVP());
        assertEquals(List.of(message("pvpEnabled", "world")), type("/worldeditor world pvp"));
        assertTrue(world.getPVP());
        // hardcore starts false, so the first toggle turns it on.
        assertEquals(List.of(message("hardcoreEnabled", "world")), type("/worldeditor world hardcore"));
        assertTrue(world.isHardcore());
        assertEquals(List.of(message("hardcoreDisabled", "world")), type("/worldeditor world hardcore"));
        assertFalse(world.isHardcore());
        // An unknown setting gives two replies: the general invalidArgs line, then the command's
        // usage line.
        assertEquals(List.of(Main.getFromConfig("invalidArgs"), Main.getFromConfig("worldeditorArgs")), type("/worldeditor world fly"));
        assertEquals(List.of(Main.getFromConfig("worldDoesntExist")), type("/worldeditor nowhere pvp"));
    }

    @Test
    void worldeditorSetsTheDifficulty() {
        assertEquals(List.of(message("setToHard", "world")), type("/worldeditor world difficulty hard"));
        assertEquals(Difficulty.HARD, Bukkit.getWorld("world").getDifficulty());
        // An unknown difficulty name leaves the earlier HARD in place.
        assertEquals(List.of(Main.getFromConfig("invalidDifficulty")), type("/worldeditor world difficulty extreme"));
        assertEquals(Difficulty.HARD, Bukkit.getWorld("world").getDifficulty());
        assertEquals(List.of(Main.getFromConfig("worldDoesntExist")), type("/worldeditor nowhere difficulty hard"));
    }

    @Test
    void worldunloadRemembersTheWorldInConfig() throws Exception {
        type("/worldcreate a");
        assertEquals(List.of(message("worldUnloaded", "a")), type("/worldunload a"));
        assertNull(Bukkit.getWorld("a"));
        assertEquals(List.of(Main.getFromConfig("worldNotUnloaded")), type("/worldunload world"));
        // Reads the file the plugin saved in its data folder, proving the unloaded name was
        // written to disk and not only kept in memory.
        Map<String, Object> saved = new Yaml().load(Files.readString(new File(pluginsFolder, "WorldCreator/config.yml").toPath()));
        assertEquals(List.of("a"), saved.get("unloadedWorlds"));
        // A name with no loaded world gives worldNull here, a different key from the
        // worldDoesntExist that other commands use.
        assertEquals(List.of(Main.getFromConfig("worldNull")), type("/worldunload nowhere"));
    }

    @Test
    void worldloadBringsBackCreatesOrRefuses() {
        type("/worldcreate a");
        type("/worldunload a");
        assertEquals(List.of(message("worldLoaded", "a")), type("/worldload a"));
        assertNotNull(Bukkit.getWorld("a"));
        // Loading a world back also takes its name off the saved unloadedWorlds list.
        assertEquals(List.of(), Main.getFromConfigList("unloadedWorlds"));
        // A name that was never created is made on the spot, announced by creatingNewWorld before
        // worldLoaded.
        assertEquals(List.of(Main.getFromConfig("creatingNewWorld"), message("worldLoaded", "b")), type("/worldload b"));
        assertNotNull(Bukkit.getWorld("b"));
        assertEquals(List.of(message("worldAlreadyExists", "world")), type("/worldload world"));
    }

    @Test
    void worldremoveOnlySendsItsNotice() {
        // type() rejects any leftover %WORLD%, so this notice must have no placeholder, since it
        // is compared exactly as read from config.
        assertEquals(List.of(Main.getFromConfig("worldRemove")), type("/worldremove world"));
        assertNotNull(Bukkit.getWorld("world"));
    }

    @Test
    void playerWithoutThePermissionGetsNoReplyAndChangesNothing() {
        StandInPlayer stranger = new StandInPlayer(false, null);
        for (String name : COMMANDS) {
            // Each command is tried with one and with two arguments, so every argument-count path
            // must check permission before it acts.
            server.type(stranger, "/" + name + " world pvp");
            server.type(stranger, "/" + name + " x");
        }
        assertEquals(List.of(), stranger.messages);
        assertNull(stranger.location);
        // x would exist had /worldcreate x or /worldload x gone through, and pvp would be off had
        // /worldeditor world pvp run.
        assertNull(Bukkit.getWorld("x"));
        assertTrue(Bukkit.getWorld("world").getPVP());
    }

    @Test
    void wrongArgumentCountGivesTheUsageLine() {
        // Each line has an argument count its command rejects, mapped to the usage key it must
        // answer with; each entry is checked on its own, so Map.of's lack of order does no harm.
        Map<String, String> usage = Map.of("worldcreate a b", "worldcreateArgs", "worldgoto", "worldgotoArgs",
                "worldeditor world", "worldeditorArgs", "worldunload", "worldUnloadArgs", "worldload a b", "worldLoadArgs");
        usage.forEach((line, key) -> assertEquals(List.of(Main.getFromConfig("invalidArgs"), Main.getFromConfig(key)), type("/" + line)));
    }
}
