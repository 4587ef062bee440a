/*
 * Handles the betaplus/bp command, which lets permitted players and the console add or remove
 * names in the "players" list held in Main's custom config, and switch the settings.enabled flag
 * in the plugin config. onCommand branches on sender type and then on argument count. Add and
 * remove first test whether the name is already listed, then call addtolist or removetolist, which
 * rewrite the whole list and save it. Player replies come from message keys in the plugin config,
 * while console replies are fixed strings on standard output.
 */
package riev.betatest.commands;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

import riev.betatest.Main;

public class Commands implements CommandExecutor {
	
    /**
     * Needs args.length of at least 2, since the name is args[1]. It appends without checking for
     * duplicates, because onCommand tests contains before calling. The list is read, changed,
     * written back with set and then saved through Main.saveyaml.
     */
    public void addtolist(String[] args) {
        String playername = args[1].toString();
        ArrayList<String> list = (ArrayList<String>) Main.getInstance().customConfig.getStringList("players");
        list.add(playername);
        Main.getInstance().customConfig.set("players", list);
        Main.saveyaml();
    } 
    
    public void removetolist(String[] args) {
    	String playername = args[1].toString();
    	ArrayList<String> list = (ArrayList<String>) Main.getInstance().customConfig.getStringList("players");
    	// remove(Object) drops only the first equal entry, and the match is case-sensitive.
    	list.remove(playername);
    	Main.getInstance().customConfig.set("players", list);
        Main.saveyaml();
    } 
	
	@Override
    public boolean onCommand(CommandSender sender,Command cmd, String label, String[] args){
            // The command is accepted under either the name betaplus or the name bp.
            if(cmd.getName().equalsIgnoreCase("betaplus") || cmd.getName().equalsIgnoreCase("bp"))
            {
                // Only Player and ConsoleCommandSender are handled. Any other sender falls through
                // and gets no reply.
                if (sender instanceof Player) {
                    Player p = (Player)sender;
                    //------------------------------ADD/REMOVE PLAYER ON THE BETA LIST-------------------------
                    if (args.length == 2) {
                    if (args[0].equalsIgnoreCase("add")) {
                    	// Either the action-specific permission or betatestplus.admin is enough.
                    	if(!p.hasPermission("betatestplus.add") && !p.hasPermission("betatestplus.admin")) {
                    		p.sendMessage(ChatColor.GRAY + "[" + ChatColor.RED + "BetaTestPlus" + ChatColor.GRAY + "] " + ChatColor.BLUE + Bukkit.getPluginManager().getPlugin("BetaTestPlus").getConfig().getString("no_permission"));
                    	}
                    	else {
                    		String playername = args[1].toString();
                    		// Membership is an exact string match, so "Steve" and "steve" count as
                    		// different entries.
                    		if (Main.getInstance().customConfig.getStringList("players").contains(playername)) {
                    			// Every %player% in the configured message is replaced with the
                    			// name as typed.
                    			p.sendMessage(ChatColor.GRAY + "[" + ChatColor.RED + "BetaTestPlus" + ChatColor.GRAY + "] " + ChatColor.BLUE + Bukkit.getPluginManager().getPlugin("BetaTestPlus").getConfig().getString("player_exist").replaceAll("%player%", args[1].toString()));
  
                    		}
                    		else {
                    		addtolist(args);
                    		p.sendMessage(ChatColor.GRAY + "[" + ChatColor.RED + "BetaTestPlus" + ChatColor.GRAY + "] " + ChatColor.BLUE + Bukkit.getPluginManager().getPlugin("BetaTestPlus").getConfig().getString("player_add").replaceAll("%player%", args[1].toString()));
                    		}
                    	}
                    }
                    else if (args[0].equalsIgnoreCase("remove")) {
                    	if(!p.hasPermission("betatestplus.remove") && !p.hasPermission("betatestplus.admin")) {
                    		p.sendMessage(ChatColor.GRAY + "[" + ChatColor.RED + "BetaTestPlus" + ChatColor.GRAY + "] " + ChatColor.BLUE + Bukkit.getPluginManager().getPlugin("BetaTestPlus").getConfig().getString("no_permission"));
                    	}
                    	else {
                    		String playername = args[1].toString();
                    		// Removal runs only when the name is present. Otherwise the
                    		// player_no_exist message is sent.
                    		if (Main.getInstance().customConfig.getStringList("players").contains(playername)) {
                    			removetolist(args);
                    			p.sendMessage(ChatColor.GRAY + "[" + ChatColor.RED + "BetaTestPlus" + ChatColor.GRAY + "] " + ChatColor.BLUE + Bukkit.getPluginManager().getPlugin("BetaTestPlus").getConfig().getString("player_remove").replaceAll("%player%", args[1].toString()));
                    		}
                    		else {
                    			p.sendMessage(ChatColor.GRAY + "[" + ChatColor.RED + "BetaTestPlus" + ChatColor.GRAY + "] " + ChatColor.BLUE + Bukkit.getPluginManager().getPlugin("BetaTestPlus").getConfig().getString("player_no_exist").replaceAll("%player%", args[1].toString()));
                    		}	
                    	}
                    }
                    }
                    
                    //------------------------------HELP COMMAND-------------------------
                    if(args.length == 0) {
                    	// Without the view or admin permission, the bare command is silently
                    	// ignored.
                    	if (p.hasPermission("betatestplus.view") || p.hasPermission("betatestplus.admin")) {
                    		for (String c : Bukkit.getPluginManager().getPlugin("BetaTestPlus").getConfig().getStringList("help-commands")) {
                    			// & colour codes in each help-commands line become chat colours,
                    			// so "&aHelp" shows green.
                    			p.sendMessage(ChatColor.translateAlternateColorCodes('&', c));
                    		}
                    	}
                    }
                    
                    //------------------------------TOGGLE PLUGIN-------------------------
                    if (args.length == 1) {
                    	// Switching the flag needs the admin permission; no narrower permission is
                    	// checked.
                    	if (p.hasPermission("betatestplus.admin")) {
                    		if (args[0].equalsIgnoreCase("on")) {
                    			// saveConfig follows set so the flag is written to disk;
                    			// PlayerJoin reads settings.enabled on every join.
                    			Bukkit.getPluginManager().getPlugin("BetaTestPlus").getConfig().set("settings.enabled", true);
                    			Bukkit.getPluginManager().getPlugin("BetaTestPlus").saveConfig();
                    			p.sendMessage(ChatColor.GRAY + "[" + ChatColor.RED + "BetaTestPlus" + ChatColor.GRAY + "] " + ChatColor.BLUE + Bukkit.getPluginManager().getPlugin("BetaTestPlus").getConfig().getString("plugin_enabled"));
                    	}
                        else if (args[0].equalsIgnoreCase("off")) {
                        	Bukkit.getPluginManager().getPlugin("BetaTestPlus").getConfig().set("settings.enabled", false);
                        	Bukkit.getPluginManager().getPlugin("BetaTestPlus").saveConfig();
                        	p.sendMessage(ChatColor.GRAY + "[" + ChatColor.RED + "BetaTestPlus" + ChatColor.GRAY + "] " + ChatColor.BLUE + Bukkit.getPluginManager().getPlugin("BetaTestPlus").getConfig().getString("plugin_disabled"));
                        }
                    }
                }
            }
            
            
            //------------------------------CONSOLE COMMANDS-----------------------------------------
            else if (sender instanceof ConsoleCommandSender) {
            	    // The console uses the same add and remove logic, but without permission
            	    // checks.
            	    if (args.length == 2) {
            	    if (args[0].equalsIgnoreCase("add")) {
            	    		String playername = args[1].toString();
            	    		if (Main.getInstance().customConfig.getStringList("players").contains(playername)) {
            	    			System.out.println("[BetaTestPlus] " + playername + " is already on the Beta List!");
            	    		}
            	    		else {
            	    		addtolist(args);
            	    		System.out.println("[BetaTestPlus] You successfully added " + args[1].toString() + " in the Beta List!");}
            	    }
            	    else if (args[0].equalsIgnoreCase("remove")) {
            	    		String playername = args[1].toString();
            	    		if (Main.getInstance().customConfig.getStringList("players").contains(playername)) {
            	    			removetolist(args);
            	    			System.out.println("[BetaTestPlus] You successfully removed " + args[1].toString() + " in the Beta List!");
            	    		}
            	    		else {
            	    			System.out.println("[BetaTestPlus] " + playername + " doesn't exist in the Beta List!");
            	    		}	
            	    }
            	    }
            	    // Only on and off are handled for the console. There is no help text, so zero
            	    // arguments give no output.
            	    if (args.length == 1) {
                        if (args[0].equalsIgnoreCase("on")) {
                            	Bukkit.getPluginManager().getPlugin("BetaTestPlus").getConfig().set("settings.enabled", true);
                            	Bukkit.getPluginManager().getPlugin("BetaTestPlus").saveConfig();
                            	System.out.println("[BetaTestPlus] You successfully enabled the plugin!");
                        	}
                        	else if (args[0].equalsIgnoreCase("off")) {
                            	Bukkit.getPluginManager().getPlugin("BetaTestPlus").getConfig().set("settings.enabled", false);
                            	Bukkit.getPluginManager().getPlugin("BetaTestPlus").saveConfig();
                            	System.out.println("[BetaTestPlus] You successfully disabled the plugin!");
            	    }
            	    }
            }
            }
            // Every path returns true, so Bukkit never prints the command's usage text, even for
            // arguments it doesn't recognise.
            return true;
    }
}
