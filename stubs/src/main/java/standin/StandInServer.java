// Stand-in for a Minecraft server: loads the plugin from plugin.yml, enables it and hands it an operator's commands.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.WorldCreator;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
    public final JavaPlugin plugin;

    // a fresh server with only "world" loaded and the plugin enabled
    public StandInServer(File pluginsFolder) throws IOException, ReflectiveOperationException {
        Bukkit.unloadAllWorlds();
        new WorldCreator("world").createWorld();
        Map<String, Object> description;
        try (InputStream in = StandInServer.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File(pluginsFolder, (String) description.get("name")), description);
        plugin.onEnable();
    }

    public void type(CommandSender sender, String line) {
        String[] words = line.trim().replaceFirst("^/", "").split(" +");
        PluginCommand command = plugin.getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command");
            return;
        }
        try {
            // The executor's return value is ignored here; Bukkit first checks the command's
            // permission and sends the plugin.yml usage line when the executor returns false.
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            e.printStackTrace();
        }
    }

    public static void main(String[] args) throws IOException, ReflectiveOperationException {
        StandInServer server = new StandInServer(new File("plugins"));
        StandInPlayer player = new StandInPlayer(true, System.out);
        System.out.println("Stand-in server started with \"world\" loaded; type commands as an operator.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!line.isBlank()) {
                server.type(player, line);
            }
        }
    }

    public static class StandInPlayer implements Player {
        public final List<String> messages = new ArrayList<>();
        public Location location;
        private final boolean operator;
        private final PrintStream out;

        // out is where the player's screen is printed, or null
        public StandInPlayer(boolean operator, PrintStream out) {
            this.operator = operator;
            this.out = out;
        }

        public void sendMessage(String message) {
            messages.add(message);
            if (out != null) {
                out.println(message);
            }
        }

        /**
         * Answers every permission by operator status alone, while a server also applies each
         * permission's declared default and any permissions granted to the player.
         */
        public boolean hasPermission(String name) {
            return operator;
        }

        public boolean teleport(Location location) {
            this.location = location;
            if (out != null) {
                out.println("[teleported to " + location + "]");
            }
            return true;
        }
    }
}
