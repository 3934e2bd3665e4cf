/*
 * Plugin entry point: onEnable stores the instance in a static field and binds every command to a
 * Commands executor. The static helpers read messages and lists from the plugin config through
 * that instance, so they work only after onEnable has run.
 */
package com.solraren.worldcreator;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {




    public static Main instance;
    @Override
    public void onEnable() {
        instance = this;
        this.getCommand("worldcreate").setExecutor(new Commands());
        this.getCommand("worldgoto").setExecutor(new Commands());
        this.getCommand("worldlist").setExecutor(new Commands());
        this.getCommand("worldtypes").setExecutor(new Commands());
        this.getCommand("worldenvironments").setExecutor(new Commands());
        this.getCommand("worldeditor").setExecutor(new Commands());
        this.getCommand("worldunload").setExecutor(new Commands());
        this.getCommand("worldload").setExecutor(new Commands());
        this.getCommand("worldremove").setExecutor(new Commands());



    }

    public static String color(String text) {
        // Turns & colour codes into Minecraft formatting, so &cHi shows as red Hi.
        return ChatColor.translateAlternateColorCodes('&',text);
    }
    public static String getFromConfig(String key){

        // Every chat template passes through color before it is sent.
        return color(instance.getConfig().getString(key))
;    }
    public static List<String> getFromConfigList(String key){
        return instance.getConfig().getStringList(key);
    }







}
