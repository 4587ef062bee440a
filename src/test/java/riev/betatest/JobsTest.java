/*
 * Drives the plugin end to end through the simulated server. Each run feeds scripted lines to a
 * fresh Server and captures what it prints. A line is "join Name perms...", "Name: command" for a
 * player, or a bare command for the console. The temporary folder lasts for the whole test, so
 * later runs in the same test see the list and the enabled flag that earlier runs saved.
 */
package riev.betatest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import server.Server;

class JobsTest {
	/**
	 * Player replies begin with this §-coded prefix, while the console gets a plain
	 * "[BetaTestPlus] " prefix.
	 */
	private static final String TAG = "\u00a77[\u00a7cBetaTestPlus\u00a77] \u00a79";

	@TempDir
	File plugins;

	/**
	 * Every stub sender prints to System.out, so it is swapped for a UTF-8 buffer during the run.
	 * The finally block puts it back even if the run throws. Each call re-runs onEnable against
	 * the same folder.
	 */
	private String run(String... lines) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true, "UTF-8"));
		try {
			new Server().run(getClass().getClassLoader(), plugins, new BufferedReader(new StringReader(String.join("\n", lines))));
		} finally {
			System.setOut(out);
		}
		return bytes.toString("UTF-8");
	}

	/**
	 * Reads a file the plugin saved in its BetaTestPlus data folder inside the temporary folder.
	 */
	private String file(String name) throws Exception {
		return Files.readString(new File(plugins, "BetaTestPlus/" + name).toPath());
	}

	@Test
	void startWritesConfigLoadsTheListAndTakesBothCommands() throws Exception {
		// The first run only has to leave config.yml with the test off. The second run's reply
		// proves the list was reloaded from disk and that bp reaches the same handler as betaplus.
		run("betaplus add Alex");
		assertTrue(file("config.yml").contains("enabled: false"));
		assertEquals("[BetaTestPlus] Alex is already on the Beta List!\n", run("bp add Alex"));
	}

	@Test
	void joinWelcomesListedNamesAndKicksOthersOnlyWhenOn() throws Exception {
		// With the test off, an unlisted join prints nothing. Later, "join alex" is kicked even
		// though Alex is listed, so names are expected to match case-sensitively.
		assertEquals("", run("join Bob"));
		String out = run("bp add Alex", "bp on", "join Alex", "join alex");
		assertTrue(out.endsWith("[Alex] " + TAG + "Welcome, Alex!\nalex was kicked: " + TAG + "You are not on the beta list.\n"));
	}

	@Test
	void playerAddsAName() throws Exception {
		assertEquals("[Mod] " + TAG + "Alex added.\n", run("join Mod betatestplus.add", "Mod: bp add Alex"));
		assertTrue(file("players.yml").contains("- Alex"));
	}

	@Test
	void playerRemovesAName() throws Exception {
		assertTrue(run("bp add Alex", "join Mod betatestplus.remove", "Mod: bp remove Alex").endsWith("\n[Mod] " + TAG + "Alex removed.\n"));
		assertFalse(file("players.yml").contains("Alex"));
	}

	@Test
	void helpShowsEachLineInColour() throws Exception {
		String out = run("join Mod betatestplus.view", "Mod: bp");
		assertTrue(out.startsWith("[Mod] \u00a7c/bp \u00a77- this help\n"));
		// Joining while the test is off prints nothing, so all four lines are help text.
		assertEquals(4, out.lines().count());
	}

	@Test
	void adminSwitchesOnAndOff() throws Exception {
		String on = "[Adm] " + TAG + "Beta test on.\n";
		// Carl joins while the test is off, so no line appears for him.
		assertEquals(on + "Bob was kicked: " + TAG + "You are not on the beta list.\n[Adm] " + TAG + "Beta test off.\n" + on,
				run("join Adm betatestplus.admin", "Adm: bp on", "join Bob", "Adm: bp off", "join Carl", "Adm: bp on"));
		assertTrue(file("config.yml").contains("enabled: true"));
	}

	@Test
	void consoleAddsAndRemoves() throws Exception {
		assertEquals("[BetaTestPlus] You successfully added Alex in the Beta List!\n[BetaTestPlus] Alex is already on the Beta List!\n", run("bp add Alex", "bp add Alex"));
		assertTrue(file("players.yml").contains("- Alex"));
		assertEquals("[BetaTestPlus] You successfully removed Alex in the Beta List!\n[BetaTestPlus] Alex doesn't exist in the Beta List!\n", run("bp remove Alex", "bp remove Alex"));
		assertFalse(file("players.yml").contains("Alex"));
	}

	@Test
	void consoleSwitchesOnAndOff() throws Exception {
		assertEquals("[BetaTestPlus] You successfully enabled the plugin!\n", run("bp on"));
		assertTrue(run("join Bob").startsWith("Bob was kicked"));
		assertEquals("[BetaTestPlus] You successfully disabled the plugin!\n", run("bp off"));
		assertTrue(file("config.yml").contains("enabled: false"));
	}

	@Test
	void refusalsAndRepliesChangeNothing() throws Exception {
		String out = run("bp add Alex", "join Guest", "Guest: bp add Bob", "Guest: bp remove Alex", "Guest: bp", "Guest: bp on", "join Adm betatestplus.admin", "Adm: bp add Alex",
				"Adm: bp remove Bob");
		String refusal = "[Guest] " + TAG + "No permission.\n";
		// Only the last two Guest refusals are pinned down. The file check afterwards shows that
		// none of these commands changed the list or the flag.
		assertTrue(out.endsWith("\n" + refusal + refusal + "[Adm] " + TAG + "Alex is already listed.\n[Adm] " + TAG + "Bob is not listed.\n"));
		assertTrue(file("players.yml").contains("- Alex") && file("config.yml").contains("enabled: false"));
	}
}
