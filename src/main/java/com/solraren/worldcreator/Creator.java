/*
 * Carries out the world operations behind the commands through the Bukkit API: creating worlds
 * from a WorldCreator set by name, environment and type, teleporting, toggling PvP and hardcore,
 * setting difficulty, and unloading and reloading worlds. All methods are static and keep no
 * fields. The only persisted data is the config string list unloadedWorlds, which unloadWorld
 * appends to and loadWorld trims, each saving the config at once. Player-facing text comes from
 * Main.getFromConfig templates with %WORLD% and similar placeholders replaced.
 */
package com.solraren.worldcreator;

import com.solraren.worldcreator.Custom.CustomChunkGenerator;
import com.solraren.worldcreator.Void.EmptyChunkGenerator;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Difficulty;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.WorldType;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Creator {

    /**
     * Uses a WorldCreator with server defaults; the success message is built before the existence
     * check but sent only when a world is created.
     */
    public static void createWorld(CommandSender p, String worldName) {
        WorldCreator wc = new WorldCreator(worldName);
        String createdWorld = Main.getFromConfig("createdWorld");
        createdWorld = createdWorld.replace("%WORLD%",worldName);
        // A world that is already loaded is left untouched, and only worldExists is sent.
        if(Bukkit.getWorld(worldName) != null) {
            p.sendMessage(Main.getFromConfig("worldExists"));
        }
        else{
            wc.createWorld();
            p.sendMessage(createdWorld);
        }
    }

    /**
     * option picks the environment and type picks the terrain, each matched case-insensitively by
     * separate ifs, and an unmatched word leaves the WorldCreator default. The reply still echoes
     * the raw words, so /worldcreate a foo bar reports environment foo and type bar while creating
     * a default world.
     */
    public static void createWorld(CommandSender p, String worldName, String option, String type) {
        WorldCreator wc = new WorldCreator(worldName);
        String createdWorld = Main.getFromConfig("createdWorldET");
        createdWorld = createdWorld.replace("%WORLD%",worldName);
        createdWorld = createdWorld.replace("%ENVIRONMENT%",option);
        createdWorld = createdWorld.replace("%TYPE%",type);
        if(Bukkit.getWorld(worldName) != null) {
            p.sendMessage(Main.getFromConfig("worldExists"));
        }
        else{
            if(option.equalsIgnoreCase("normal")) {
                wc.environment(World.Environment.NORMAL);
            }
            if(option.equalsIgnoreCase("nether")) {
                wc.environment(World.Environment.NETHER);
            }
            if(option.equalsIgnoreCase("end")) {
                wc.environment(World.Environment.THE_END);
            }
            if(type.equalsIgnoreCase("amplified")) {
                wc.type(WorldType.AMPLIFIED);
            }
            if(type.equalsIgnoreCase("flat")) {
                wc.type(WorldType.FLAT);
            }
            if(type.equalsIgnoreCase("large")) {
                wc.type(WorldType.LARGE_BIOMES);
            }
            if(type.equalsIgnoreCase("normal")) {
                wc.type(WorldType.NORMAL);
            }
            // void and custom install a chunk generator rather than a WorldType, so the world type
            // stays at its default.
            if(type.equalsIgnoreCase("void")) {
                wc.generator(new EmptyChunkGenerator());
            }
            if(type.equalsIgnoreCase("custom")) {
                wc.generator(new CustomChunkGenerator());
            }
            wc.createWorld();
            p.sendMessage(createdWorld);

        }
    }

    public static void teleportToWorld(Player p, String worldName) {
        // This targets the centre of block column 0,0 (x and z 0.5) at the height from
        // getHighestBlockYAt, so the player lands on the top surface there; callers confirm the
        // world is loaded first, as Commands does with worldNull.
        Location loc = new Location(Bukkit.getWorld(worldName),0.5,Bukkit.getWorld(worldName).getHighestBlockYAt(0,0), 0.5);
        String teleportToWorld = Main.getFromConfig("teleportToWorld");
        teleportToWorld = teleportToWorld.replace("%WORLD%",worldName);
        if(loc.getWorld() == null)
        {
            p.sendMessage(Main.getFromConfig("worldDoesntExist"));
        }else{
            p.teleport(loc);
            p.sendMessage(teleportToWorld);

        }
    }

    /**
     * Difficulty comes only from the difficulty argument: all four templates are filled up front
     * and just the matching one is sent, or invalidDifficulty for any other word. The world must
     * be loaded, which Commands checks before calling.
     */
    public static void worldEditor(CommandSender p, String worldName, String option, String difficulty) {
        World w = Bukkit.getWorld(worldName);
        String peaceful = Main.getFromConfig("setToPeaceful");
        peaceful = peaceful.replace("%WORLD%",worldName);
        String easy = Main.getFromConfig("setToEasy");
        easy = easy.replace("%WORLD%",worldName);
        String normal = Main.getFromConfig("setToNormal");
        normal = normal.replace("%WORLD%",worldName);
        String hard = Main.getFromConfig("setToHard");
        hard = hard.replace("%WORLD%",worldName);
        if(difficulty.equalsIgnoreCase("peaceful")) {
            w.setDifficulty(Difficulty.PEACEFUL);
            p.sendMessage(peaceful);
        }else if((difficulty.equalsIgnoreCase("easy"))){
            w.setDifficulty(Difficulty.EASY);
            p.sendMessage(easy);
        }else if((difficulty.equalsIgnoreCase("normal"))){
            w.setDifficulty(Difficulty.NORMAL);
            p.sendMessage(normal);
        }else if((difficulty.equalsIgnoreCase("hard"))){
            w.setDifficulty(Difficulty.HARD);
            p.sendMessage(hard);
        } else{
            p.sendMessage(Main.getFromConfig("invalidDifficulty"));
        }
    }

    public static void worldEditor(CommandSender p, String worldName, String option) {
        World w = Bukkit.getWorld(worldName);
        String pvpEnabled = Main.getFromConfig("pvpEnabled");
        pvpEnabled = pvpEnabled.replace("%WORLD%",worldName);
        String pvpDisabled = Main.getFromConfig("pvpDisabled");
        pvpDisabled = pvpDisabled.replace("%WORLD%",worldName);
        String hardcoreEnabled = Main.getFromConfig("hardcoreEnabled");
        hardcoreEnabled = hardcoreEnabled.replace("%WORLD%",worldName);
        String hardcoreDisabled = Main.getFromConfig("hardcoreDisabled");
        hardcoreDisabled = hardcoreDisabled.replace("%WORLD%",worldName);

        // Each option flips a flag, and the message is chosen from the state before the change, so
        // with PvP on the sender sees pvpDisabled and PvP is then turned off.
        if (option.equalsIgnoreCase("pvp")) {
            if (w.getPVP()) {
                p.sendMessage(pvpDisabled);
                w.setPVP(false);
            } else {
                p.sendMessage(pvpEnabled);
                w.setPVP(true);
            }
        } else if(option.equalsIgnoreCase("hardcore")){
            if(w.isHardcore()){
                p.sendMessage(hardcoreDisabled);
                w.setHardcore(false);
            }else{
                p.sendMessage(hardcoreEnabled);
                w.setHardcore(true);
            }
        } else{
            // Any option other than pvp or hardcore gets the invalid-argument and usage texts.
            p.sendMessage(Main.getFromConfig("invalidArgs"));
            p.sendMessage(Main.getFromConfig("worldeditorArgs"));
        }
    }

    public static String getWorldList() {
        // Returns List.toString of the loaded worlds, such as [CraftWorld{name=world}], which
        // Commands trims down to bare names.
        return Bukkit.getWorlds().toString();
    }

    public static List<String> getUnloadedWorldList(){
        // This is the persisted list of names that unloadWorld has recorded.
        return Main.getFromConfigList("unloadedWorlds");
    }

    /**
     * Returns true when no loaded world has this name, because Bukkit.getWorld looks only at
     * loaded worlds.
     */
    public static Boolean worldNull(String worldName) {
        World world = Bukkit.getWorld(worldName);
        if (world == null) {
            return true;
        } else{
            return false;
        }

    }

    public static boolean unloadWorld(String worldName) {

        List<String> unloadedWorlds = Main.getFromConfigList("unloadedWorlds");
        World world = Bukkit.getWorld(worldName);
        // The true flag asks Bukkit to save the world's chunks while unloading, and if Bukkit
        // refuses, the config is left unchanged.
        if(!Bukkit.unloadWorld(world,true)) {
            return false;
        }
        unloadedWorlds.add(worldName);
        // The list is written back under the same key and saved at once, so the record survives a
        // restart.
        Main.instance.getConfig().set("unloadedWorlds", unloadedWorlds);
        Main.instance.saveConfig();
        return true;
    }
    /**
     * The name is dropped from unloadedWorlds and the config saved before loading. Both branches
     * then call Bukkit.createWorld with a default WorldCreator, which opens an existing world
     * folder of that name or generates a new world.
     */
    public static void loadWorld(String worldName){
        List<String> unloadedWorlds = Main.getFromConfigList("unloadedWorlds");
        if(unloadedWorlds.contains(worldName)) {
            unloadedWorlds.remove(worldName);
            Main.instance.getConfig().set("unloadedWorlds", unloadedWorlds);
            Main.instance.saveConfig();
            WorldCreator wc = new WorldCreator(worldName);
            Bukkit.createWorld(wc);
        } else{
            WorldCreator wc = new WorldCreator(worldName);
            Bukkit.createWorld(wc);
        }
    }
}
