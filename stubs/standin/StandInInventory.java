// Stand-in host for the 1.16 server API, for building and running here; not part of the plugin.
package standin;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Slots that store copies and hand out the live stacks; a stack whose amount falls to 0 is gone.
 * Slot 0 is a player's main hand. Stacks have no size limit here.
 */
public class StandInInventory implements PlayerInventory {
	public final String title;
	private final ItemStack[] slots;

	public StandInInventory(int size, String title) {
		slots = new ItemStack[size];
		this.title = title;
	}

	@Override
	public int getSize() {
		return slots.length;
	}

	@Override
	public void setItem(int index, ItemStack item) {
		slots[index] = item == null ? null : item.clone();
	}

	@Override
	public ItemStack getItem(int index) {
		if (slots[index] != null && slots[index].getAmount() <= 0) {
			slots[index] = null;
		}
		return slots[index];
	}

	@Override
	public ItemStack[] getContents() {
		ItemStack[] contents = new ItemStack[slots.length];
		for (int i = 0; i < slots.length; i++) {
			contents[i] = getItem(i);
		}
		return contents;
	}

	/** Adds to a similar stack, else to the first empty slot; returns what found no room. */
	@Override
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> leftOver = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < items.length; i++) {
			int slot = -1;
			for (int s = 0; s < slots.length && slot < 0; s++) {
				slot = items[i].isSimilar(getItem(s)) ? s : -1;
			}
			for (int s = 0; s < slots.length && slot < 0; s++) {
				slot = getItem(s) == null ? s : -1;
			}
			if (slot < 0) {
				leftOver.put(i, items[i]);
			} else if (slots[slot] == null) {
				setItem(slot, items[i]);
			} else {
				slots[slot].setAmount(slots[slot].getAmount() + items[i].getAmount());
			}
		}
		return leftOver;
	}

	@Override
	public ItemStack getItemInMainHand() {
		return getItem(0) == null ? new ItemStack(Material.AIR, 0) : getItem(0);
	}

	@Override
	public void setItemInMainHand(ItemStack item) {
		setItem(0, item);
	}
}
