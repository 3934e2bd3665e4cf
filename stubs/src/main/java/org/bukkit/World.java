// Stand-in for the Bukkit API and a Minecraft server: a world whose chunks come from its ChunkGenerator.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.bukkit.generator.ChunkGenerator;

public class World {
    public enum Environment { NORMAL, NETHER, THE_END }

    // worlds made with no plugin generator get plain flat ground, not Minecraft's terrain
    private static final ChunkGenerator FLAT = new ChunkGenerator() {
        @Override
        public ChunkData generateChunkData(World world, Random random, int x, int z, BiomeGrid biome) {
            ChunkData chunk = createChunkData(world);
            chunk.setRegion(0, 0, 0, 16, 1, 16, Material.BEDROCK);
            chunk.setRegion(0, 1, 0, 16, 3, 16, Material.DIRT);
            chunk.setRegion(0, 3, 0, 16, 4, 16, Material.GRASS_BLOCK);
            return chunk;
        }
    };

    private final String name;
    private final Environment environment;
    private final ChunkGenerator generator;
    private final Map<Long, ChunkGenerator.ChunkData> chunks = new HashMap<>();
    /**
     * Fixed starting values, where a server takes pvp and difficulty from its settings.
     */
    private boolean pvp = true;
    private boolean hardcore;
    private Difficulty difficulty = Difficulty.EASY;

    World(String name, Environment environment, ChunkGenerator generator) {
        this.name = name;
        this.environment = environment;
        this.generator = generator == null ? FLAT : generator;
    }

    private ChunkGenerator.ChunkData chunkAt(int x, int z) {
        long key = ((long) (x >> 4) << 32) | ((z >> 4) & 0xffffffffL);
        // A server passes a seeded Random and a real BiomeGrid; this stub passes an unseeded
        // Random and a null grid.
        return chunks.computeIfAbsent(key, k -> generator.generateChunkData(this, new Random(), x >> 4, z >> 4, null));
    }

    public void setType(int x, int y, int z, Material type) {
        chunkAt(x, z).setBlock(x & 15, y, z & 15, type);
    }

    public Material getType(int x, int y, int z) {
        return chunkAt(x, z).getType(x & 15, y, z & 15);
    }

    public int getHighestBlockYAt(int x, int z) {
        int y = 255;
        while (y > 0 && getType(x, y, z) == Material.AIR) {
            y--;
        }
        return y;
    }

    public String getName() {
        return name;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public boolean getPVP() {
        return pvp;
    }

    public void setPVP(boolean pvp) {
        this.pvp = pvp;
    }

    public boolean isHardcore() {
        return hardcore;
    }

    public void setHardcore(boolean hardcore) {
        this.hardcore = hardcore;
    }

    public Difficulty getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    @Override
    public String toString() {
        return "CraftWorld{name=" + name + "}";
    }
}
