// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	private static PluginManager pluginManager;

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * Real Bukkit has no such setter.
	 */
	public static void setPluginManager(PluginManager manager) {
		pluginManager = manager;
	}
}
