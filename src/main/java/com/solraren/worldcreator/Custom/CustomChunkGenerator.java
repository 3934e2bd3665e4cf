/*
 * Builds every chunk as the same flat layers, whatever its seed, position or biome: bedrock at the
 * bottom, then stone, then dirt, then one grass layer on top.
 */
package com.solraren.worldcreator.Custom;

import java.util.Random;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.generator.ChunkGenerator;

public class CustomChunkGenerator extends ChunkGenerator {
    @Override
    public ChunkData generateChunkData(World world, Random random, int x, int z, BiomeGrid biome) {

        ChunkGenerator.ChunkData chunk = createChunkData(world);
        chunk.setRegion(0, 0, 0, 16, 1, 16, Material.BEDROCK);
        // Upper bounds are exclusive, so stone fills y 1 to 59, dirt fills 60 to 62 and grass is
        // the single layer at 63.
        chunk.setRegion(0, 1, 0, 16, 60, 16, Material.STONE);
        chunk.setRegion(0, 60, 0, 16, 63, 16, Material.DIRT);
        chunk.setRegion(0, 63, 0, 16, 64, 16, Material.GRASS_BLOCK);
        return chunk;
    }
}
