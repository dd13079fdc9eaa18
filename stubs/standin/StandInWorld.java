// Stand-in host for the 1.16 server API, for building and running here; not part of the plugin.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

/** Blocks by position, all AIR at first, and the items dropped so far. */
public class StandInWorld implements World {
	public final List<ItemStack> drops = new ArrayList<ItemStack>();
	private final Map<String, Block> blocks = new HashMap<String, Block>();

	@Override
	public Item dropItemNaturally(Location location, ItemStack item) {
		ItemStack copy = item.clone();
		drops.add(copy);
		return () -> copy;
	}

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + "," + y + "," + z, key -> new StandInBlock(new Location(this, x, y, z)));
	}

	private static class StandInBlock implements Block {
		private final Location location;
		private Material type = Material.AIR;

		StandInBlock(Location location) {
			this.location = location;
		}

		@Override
		public Material getType() {
			return type;
		}

		@Override
		public void setType(Material type) {
			this.type = type;
		}

		@Override
		public Location getLocation() {
			return location;
		}

		@Override
		public World getWorld() {
			return location.getWorld();
		}
	}
}
