/*
 * Generates worlds with no terrain: each chunk is handed back as fresh, unmodified chunk data.
 */
package com.solraren.worldcreator.Void;

import java.util.Random;

import org.bukkit.World;
import org.bukkit.generator.ChunkGenerator;

public class EmptyChunkGenerator extends ChunkGenerator {
    @Override
    public ChunkData generateChunkData(World world, Random random, int x, int z, BiomeGrid biome) {

        // New chunk data holds only air, so every chunk stays empty.
        return createChunkData(world);
    }
}
