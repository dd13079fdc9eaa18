package com.prinezo.drugfun;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;

public class TextManager {
	/**
	 * Matches hex colour tokens such as #ff8800.
	 */
	private final Pattern pattern = Pattern.compile("#[a-fA-F0-9]{6}");
	/**
	 * Matches the minor version in a server version such as "(MC: 1.16.5)".
	 */
	private final Pattern versionPattern = Pattern.compile("MC: 1\\.(\\d+)");
	
	public String translateText(String text, Boolean prefix) {
		
		if(ConfigConstants.PREFIX_ENABLED && prefix)
			text = ConfigConstants.PREFIX + text;
		// hex colour codes are only supported from 1.16 on
		final Matcher version = versionPattern.matcher(Bukkit.getVersion());
		if(version.find() && Integer.parseInt(version.group(1)) >= 16) {
		final Matcher match = pattern.matcher(text);
		
		while(match.find()) {
			final String color = match.group();
			// Each token is replaced everywhere it occurs in the text, not only at this match.
			text = text.replace(color,ChatColor.of(color)+"");
		}
		}
		// & codes are translated last, after the prefix is added, so codes inside the prefix apply
		// as well.
		return ChatColor.translateAlternateColorCodes('&', text);
	}
}
