// Stand-in for the Bukkit API: the block types the plugin and the stand-in use.
package org.bukkit;

public enum Material { AIR, BEDROCK, STONE, DIRT, GRASS_BLOCK }
