// Stand-in for the Bukkit API: the materials that ServerSystem's menus and kits.yml use.
package org.bukkit;

public enum Material {
    GREEN_WOOL, RED_WOOL, BARRIER, PAPER, ENDER_PEARL, CHEST, STONE_SWORD, BREAD, IRON_PICKAXE, TORCH;

    /** The material of that exact name, or null. */
    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}
