/*
 * Handles nine world-management chat commands in one executor. onCommand tests the command name
 * against each in turn, checks that the sender holds the single permission node named in config,
 * and validates the argument count. It then hands the world work to Creator's static methods and
 * replies with message templates from Main.getFromConfig, with %...% placeholders filled from the
 * arguments. No state is kept between calls, since the list of unloaded worlds lives in the plugin
 * config. A sender without the permission gets no reply at all.
 */
package com.solraren.worldcreator;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor{

    /**
     * Every path returns false, and Bukkit treats a false return from an executor as a usage
     * failure for that command.
     */
    public boolean onCommand(final CommandSender sender, Command cmd, String label, final String[] args) {
            if(cmd.getName().equalsIgnoreCase("worldcreate")){
                if(sender.hasPermission(Main.getFromConfig("permissionNode"))){
                    if(args.length == 1){
                        // With one argument the world gets the server's default environment and
                        // type.
                        Creator.createWorld(sender, args[0]);
                    }
                    else if(args.length == 3){

                        // Three arguments are name, environment and type, and Creator falls back
                        // to defaults for words it does not know; for example, /worldcreate sky
                        // end void gives an End-environment world with the empty chunk generator.
                        Creator.createWorld(sender, args[0], args[1], args[2]);
                        if (args[2].equalsIgnoreCase("void")) {
                            // give void worlds a block to stand on at spawn
                            World w = Bukkit.getWorld(args[0]);
                            // This runs whenever the type is void, even when Creator only reported
                            // that the world already existed, and it places one grass block at
                            // 0,64,0 in that world.
                            w.setType(0,64,0,Material.GRASS_BLOCK);
                        }
                    }else{

                        sender.sendMessage(Main.getFromConfig("invalidArgs"));
                        sender.sendMessage(Main.getFromConfig("worldcreateArgs"));
                    }
                }
            }
            if(cmd.getName().equalsIgnoreCase("worldgoto")){
                if(sender.hasPermission(Main.getFromConfig("permissionNode"))){
                    // Teleporting needs a Player, so the console and other senders are refused
                    // before the arguments are looked at.
                    if(!(sender instanceof Player)){
                        sender.sendMessage(Main.getFromConfig("playersOnly"));
                    } else if(args.length == 1){
                        // worldNull sees only loaded worlds, so an unloaded world is reported here
                        // as not existing.
                        if(!Creator.worldNull(args[0])){
                            Creator.teleportToWorld((Player) sender, args[0]);
                        }else{

                            sender.sendMessage(Main.getFromConfig("worldDoesntExist"));
                        }
                    } else{

                        sender.sendMessage(Main.getFromConfig("invalidArgs"));
                        sender.sendMessage(Main.getFromConfig("worldgotoArgs"));
                    }
                }
            }
            if(cmd.getName().equalsIgnoreCase("worldlist")){
                if(sender.hasPermission(Main.getFromConfig("permissionNode"))){
                    String worldList = Main.getFromConfig("worldList");
                    worldList = worldList.replace("%WORLDLIST%", Creator.getWorldList());
                    // strip the CraftWorld toString wrapper, leaving just the names
                    worldList = worldList.replace("CraftWorld{name=","");
                    worldList = worldList.replace("}","");
                    String unloadedWorldList = Main.getFromConfig("unloadedWorldList");
                    unloadedWorldList = unloadedWorldList.replace("%UNLOADEDWORLDS%",Creator.getUnloadedWorldList().toString());

                    sender.sendMessage(worldList);
                    // When no worlds are recorded as unloaded, the method returns before the
                    // second message. Otherwise that list prints in List.toString form, such as
                    // [old, test].
                    if(Creator.getUnloadedWorldList().isEmpty()){
                        return false;
                    }
                    sender.sendMessage(unloadedWorldList);
                }
            }
            if(cmd.getName().equalsIgnoreCase("worldtypes")){
                if(sender.hasPermission(Main.getFromConfig("permissionNode"))){
                    ArrayList<String> types = new ArrayList<String>();
                    // The list holds one element, the whole config string, so toString only wraps
                    // it in brackets: "flat, large" becomes "[flat, large]".
                    types.add(Main.getFromConfig("worldTypes"));

                    String worldTypes = Main.getFromConfig("worldTypesHeader");
                    worldTypes = worldTypes.replace("%WORLDTYPES%", types.toString());
                    sender.sendMessage(worldTypes);
                }
            }
            if(cmd.getName().equalsIgnoreCase("worldenvironments")){
                if(sender.hasPermission(Main.getFromConfig("permissionNode"))){
                    ArrayList<String> types = new ArrayList<String>();
                    // Like the types list, this holds the single config string, which appears in
                    // brackets.
                    types.add(Main.getFromConfig("worldEnvironments"));

                    String worldEnvironments = Main.getFromConfig("worldEnvironmentsHeader");
                    worldEnvironments = worldEnvironments.replace("%WORLDENVIRONMENTS%", types.toString());
                    sender.sendMessage(worldEnvironments);
                }
            }
            if(cmd.getName().equalsIgnoreCase("worldeditor")){
                if(sender.hasPermission(Main.getFromConfig("permissionNode"))){
                    // The length is tested before args[0] is read, so a call with no arguments
                    // reaches the usage messages instead of indexing an empty array, and both
                    // editor forms are checked for a loaded world before Creator dereferences it.
                    if((args.length == 2 || args.length == 3) && Creator.worldNull(args[0])){
                        sender.sendMessage(Main.getFromConfig("worldDoesntExist"));
                    }
                    else if(args.length == 2){
                        // Two arguments toggle PvP or hardcore, chosen by the second word.
                        Creator.worldEditor(sender, args[0], args[1]);
                    }
                    else if(args.length == 3){
                        // Three arguments set the difficulty from the third word.
                        Creator.worldEditor(sender, args[0], args[1], args[2]);
                    }else{

                        sender.sendMessage(Main.getFromConfig("invalidArgs"));
                        sender.sendMessage(Main.getFromConfig("worldeditorArgs"));
                    }
                }
            }

            if(cmd.getName().equalsIgnoreCase("worldunload")){
                if(sender.hasPermission(Main.getFromConfig("permissionNode"))){
                    if(args.length == 1){
                        if(!Creator.worldNull(args[0])){
                            // Creator records the name in the unloadedWorlds config list only when
                            // Bukkit accepts the unload.
                            if(!Creator.unloadWorld(args[0])){
                                sender.sendMessage(Main.getFromConfig("worldNotUnloaded"));
                                return false;
                            }
                            String worldUnloaded = Main.getFromConfig("worldUnloaded");
                            worldUnloaded = worldUnloaded.replace("%WORLD%",args[0]);
                            sender.sendMessage(worldUnloaded);
                        }else{
                            sender.sendMessage(Main.getFromConfig("worldNull"));
                        }
                    }
                    else{
                        sender.sendMessage(Main.getFromConfig("invalidArgs"));
                        sender.sendMessage(Main.getFromConfig("worldUnloadArgs"));
                        return false;
                    }
                }
            }
            if(cmd.getName().equalsIgnoreCase("worldload")){
                if(sender.hasPermission(Main.getFromConfig("permissionNode"))){
                    if(args.length == 1){
                        // Loading goes ahead only when no world of that name is currently loaded.
                        if(Creator.worldNull(args[0])){
                            List<String> unloadedWorlds = Main.getFromConfigList("unloadedWorlds");
                                // The creatingNewWorld notice depends only on the config list, not
                                // on whether world files with that name exist on disk.
                                if(!unloadedWorlds.contains(args[0])) {
                                    sender.sendMessage(Main.getFromConfig("creatingNewWorld"));
                                }
                                Creator.loadWorld(args[0]);
                                String worldLoaded = Main.getFromConfig("worldLoaded");
                                worldLoaded = worldLoaded.replace("%WORLD%",args[0]);
                                sender.sendMessage(worldLoaded);
                        }
                        else{
                            String worldAlreadyExists = Main.getFromConfig("worldAlreadyExists");
                            worldAlreadyExists = worldAlreadyExists.replace("%WORLD%", args[0]);
                            sender.sendMessage(worldAlreadyExists);
                        }
                    }else{
                        sender.sendMessage(Main.getFromConfig("invalidArgs"));
                        sender.sendMessage(Main.getFromConfig("worldLoadArgs"));
                        return false;
                    }
                }
            }
            if(cmd.getName().equalsIgnoreCase("worldremove")){
               if(sender.hasPermission(Main.getFromConfig("permissionNode"))){
                   // This only replies with the configured worldRemove text, and no world is
                   // touched.
                   sender.sendMessage(Main.getFromConfig("worldRemove"));
               }
            }
        return false;
    }
}
