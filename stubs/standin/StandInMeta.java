// Stand-in host for the 1.16 server API, for building and running here; not part of the plugin.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

import com.mojang.authlib.GameProfile;

/** An item's name and lore; two metas are equal when both are. */
public class StandInMeta implements ItemMeta {
	private String displayName;
	private List<String> lore;

	public static ItemMeta of(Material type) {
		return type == Material.PLAYER_HEAD ? new Skull() : new StandInMeta();
	}

	/** A head's meta; the plugin sets its profile by reflection, as on a real server. */
	public static class Skull extends StandInMeta implements SkullMeta {
		private GameProfile profile;
	}

	@Override
	public String getDisplayName() {
		return displayName;
	}

	@Override
	public void setDisplayName(String name) {
		displayName = name;
	}

	@Override
	public boolean hasLore() {
		return lore != null && !lore.isEmpty();
	}

	@Override
	public List<String> getLore() {
		return lore == null ? null : new ArrayList<String>(lore);
	}

	@Override
	public void setLore(List<String> lore) {
		this.lore = lore == null ? null : new ArrayList<String>(lore);
	}

	@Override
	public StandInMeta clone() {
		try {
			StandInMeta copy = (StandInMeta) super.clone();
			copy.setLore(lore);
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof ItemMeta && Objects.equals(displayName, ((ItemMeta) other).getDisplayName())
				&& Objects.equals(lore, ((ItemMeta) other).getLore());
	}

	@Override
	public int hashCode() {
		return Objects.hash(displayName, lore);
	}
}
