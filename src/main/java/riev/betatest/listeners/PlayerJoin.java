/*
 * Enforces the beta list when a player joins. While settings.enabled is true, a player whose name
 * is in Main's "players" list gets the welcome message, and anyone else is kicked with
 * kick_message.
 */
package riev.betatest.listeners;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

import riev.betatest.Main;

public class PlayerJoin implements Listener {

	@EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
		// When the flag is false, joins are not checked at all.
		if (Bukkit.getPluginManager().getPlugin("BetaTestPlus").getConfig().getBoolean("settings.enabled")) {
		  Player p = e.getPlayer();
		  String playername = p.getName();
		  // This is an exact, case-sensitive match against the list that Commands edits.
		  if (Main.getInstance().customConfig.getStringList("players").contains(playername)) {
			  p.sendMessage(ChatColor.GRAY + "[" + ChatColor.RED + "BetaTestPlus" + ChatColor.GRAY + "] " + ChatColor.BLUE + Bukkit.getPluginManager().getPlugin("BetaTestPlus").getConfig().getString("welcome_message").replaceAll("%player%", playername));
		  }
		  else {
			  p.kickPlayer(ChatColor.GRAY + "[" + ChatColor.RED + "BetaTestPlus" + ChatColor.GRAY + "] " + ChatColor.BLUE + Bukkit.getPluginManager().getPlugin("BetaTestPlus").getConfig().getString("kick_message"));
		  }
		}
	}
}
