/*
 * Starts the plugin: copies the bundled config.yml if it is absent, loads players.yml into a
 * config kept on the shared instance, and hooks up the join listener and one command handler for
 * both command names. saveyaml writes that config back to players.yml.
 */
package riev.betatest;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

import riev.betatest.commands.Commands;
import riev.betatest.listeners.PlayerJoin;

public class Main extends JavaPlugin {
	private static Main instance;
	public FileConfiguration customConfig;
	private File customFile;

	@Override
	public void onEnable() {
		instance = this;
		saveDefaultConfig();
		customFile = new File(getDataFolder(), "players.yml");
		customConfig = YamlConfiguration.loadConfiguration(customFile);
		Bukkit.getPluginManager().registerEvents(new PlayerJoin(), this);
		Commands commands = new Commands();
		getCommand("betaplus").setExecutor(commands);
		getCommand("bp").setExecutor(commands);
	}

	public static Main getInstance() {
		return instance;
	}

	/**
	 * Relies on onEnable having already set instance and customFile. A failed write is only
	 * printed, so callers cannot tell that it failed.
	 */
	public static void saveyaml() {
		try {
			instance.customConfig.save(instance.customFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
