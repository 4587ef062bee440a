// Stand-in for the Bukkit server: loads one plugin, then takes joins and typed commands from
// standard input until it ends.
package server;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<String, Player> online = new HashMap<>();

	public static void main(String[] args) throws Exception {
		URL[] jar = { new File(args[0]).toURI().toURL() };
		new Server().run(new URLClassLoader(jar), new File("plugins"), new BufferedReader(new InputStreamReader(System.in)));
	}

	public void run(ClassLoader loader, File plugins, BufferedReader in) throws Exception {
		Map<String, Object> description;
		try (InputStream yml = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(yml);
		}
		String name = (String) description.get("name");
		for (Object command : ((Map<?, ?>) description.get("commands")).keySet()) {
			commands.put((String) command, new PluginCommand((String) command));
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(plugins, name), commands);
		PluginManager manager = new PluginManager();
		Bukkit.setPluginManager(manager);
		manager.plugins.put(name, plugin);
		plugin.onEnable();
		for (String line; (line = in.readLine()) != null;) {
			String[] words = line.trim().split("\\s+");
			if (words[0].equals("join")) {
				Player player = new Player(words[1], Arrays.asList(words).subList(2, words.length));
				online.put(words[1], player);
				manager.callEvent(new PlayerJoinEvent(player));
			} else if (words[0].endsWith(":")) {
				String playerName = words[0].substring(0, words[0].length() - 1);
				Player player = online.get(playerName);
				if (player == null || !player.isOnline()) {
					System.out.println(playerName + " is not online");
				} else {
					type(player, Arrays.copyOfRange(words, 1, words.length));
				}
			} else if (!line.isBlank()) {
				type(new ConsoleCommandSender(), words);
			}
		}
	}

	private void type(CommandSender sender, String[] words) {
		// Bukkit matches command names case-insensitively, whereas this lookup is exact.
		PluginCommand command = commands.get(words[0]);
		if (command == null) {
			// Bukkit's own reply to an unknown command reads differently.
			System.out.println("Unknown command: " + words[0]);
		} else if (!command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length))) {
			// Bukkit sends the usage text from plugin.yml instead, when one is set, with the label
			// put in place of <command>.
			sender.sendMessage("/" + words[0]);
		}
	}
}
