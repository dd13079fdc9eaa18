// Stand-in host for the 1.16 server API, for building and running here; not part of the plugin.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;

/** A joined player, who keeps what reaches them; an op has every permission. */
public class StandInPlayer implements Player {
	public final List<String> messages = new ArrayList<String>();
	public final List<PotionEffect> effects = new ArrayList<PotionEffect>();
	public final Set<String> permissions = new HashSet<String>();
	public boolean op;
	public boolean sneaking;
	public GameMode gameMode = GameMode.SURVIVAL;
	public InventoryView view;
	private final String name;
	private final World world;
	private final StandInInventory inventory = new StandInInventory(36, "Inventory");

	public StandInPlayer(String name, boolean op, World world) {
		this.name = name;
		this.op = op;
		this.world = world;
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
	}

	@Override
	public boolean hasPermission(String permission) {
		// An op passes every check here, while in Bukkit ops still lack permissions whose default
		// is false.
		return op || permissions.contains(permission);
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public World getWorld() {
		return world;
	}

	@Override
	public Location getLocation() {
		// A fixed spot at 0, 64, 0 in the player's world, whereas a real player's location follows
		// their movement.
		return new Location(world, 0, 64, 0);
	}

	@Override
	public PlayerInventory getInventory() {
		return inventory;
	}

	@Override
	public ItemStack getItemInHand() {
		return inventory.getItemInMainHand();
	}

	@Override
	public boolean addPotionEffect(PotionEffect effect) {
		return effects.add(effect);
	}

	@Override
	public InventoryView openInventory(Inventory top) {
		view = new InventoryView(top, this, ((StandInInventory) top).title) {
		};
		return view;
	}

	@Override
	public void closeInventory() {
		view = null;
	}

	@Override
	public GameMode getGameMode() {
		return gameMode;
	}

	@Override
	public boolean isSneaking() {
		return sneaking;
	}
}
