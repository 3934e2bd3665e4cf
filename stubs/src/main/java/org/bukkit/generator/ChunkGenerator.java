// Stand-in for the Bukkit API: makes a chunk's blocks the first time the world needs them.
package org.bukkit.generator;

import java.util.Arrays;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.World;

public abstract class ChunkGenerator {
    public interface BiomeGrid {
    }

    public static class ChunkData {
        private final Material[] blocks = new Material[16 * 256 * 16];

        ChunkData() {
            Arrays.fill(blocks, Material.AIR);
        }

        /**
         * Bukkit ignores coordinates outside the chunk; this stub has no check, so such
         * coordinates throw or land in another cell.
         */
        public void setBlock(int x, int y, int z, Material type) {
            blocks[(y * 16 + z) * 16 + x] = type;
        }

        public Material getType(int x, int y, int z) {
            return blocks[(y * 16 + z) * 16 + x];
        }

        public void setRegion(int xMin, int yMin, int zMin, int xMax, int yMax, int zMax, Material type) {
            for (int y = yMin; y < yMax; y++) {
                for (int z = zMin; z < zMax; z++) {
                    for (int x = xMin; x < xMax; x++) {
                        setBlock(x, y, z, type);
                    }
                }
            }
        }
    }

    public abstract ChunkData generateChunkData(World world, Random random, int x, int z, BiomeGrid biome);

    protected final ChunkData createChunkData(World world) {
        return new ChunkData();
    }
}
