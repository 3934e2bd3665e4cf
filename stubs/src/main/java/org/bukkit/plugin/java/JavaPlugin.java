// Stand-in for the Bukkit API: what the server gives a plugin, its commands, data folder and config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private File configFile;
    private FileConfiguration config;

    // the server's part: hands the plugin its data folder and the commands that plugin.yml declares
    public void init(File dataFolder, Map<String, Object> description) {
        configFile = new File(dataFolder, "config.yml");
        ((Map<String, Object>) description.get("commands")).keySet().forEach(name -> commands.put(name, new PluginCommand(name)));
    }

    public void onEnable() {
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            try (InputStream defaults = getClass().getClassLoader().getResourceAsStream("config.yml")) {
                // Unlike Bukkit, which logs a file it cannot read or parse and carries on, this
                // stub throws.
                Map<String, Object> saved = configFile.exists() ? new Yaml().load(Files.readString(configFile.toPath())) : null;
                config = new FileConfiguration(saved, new Yaml().load(defaults));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    public void saveConfig() {
        try {
            Files.createDirectories(configFile.getParentFile().toPath());
            Files.writeString(configFile.toPath(), new Yaml().dump(getConfig().getValues()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
