/*
 * Runs the plugin named in plugin.yml end to end through the stub server and compares all printed
 * chat, minus colour codes, with the expected lines for scripted hits, commands, waits, quits and
 * deaths.
 */
package me.js.ctag;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.Test;

public class MainTest {

	/**
	 * Feeds the script through System.in and captures System.out, restoring only System.out
	 * afterwards.
	 */
	private static String play(String steps) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		System.setIn(new ByteArrayInputStream(steps.getBytes()));
		System.setOut(new PrintStream(out, true, "UTF-8"));
		Server.main(null);
		System.setOut(stdout);
		return out.toString("UTF-8").replaceAll("\u00a7.", "");
	}

	@Test
	public void hitsTagAndRestartTheCountdown() throws Exception {
		// The second hit at 10 s restarts both tags: at 35 s alex has 5 s left, so both end by 40
		// s.
		assertEquals("Only players can do this.\n[steve] You Are Now Tagged In Combat\n[alex] You Are Now Tagged In Combat\n"
				+ "[alex] You Are In Combat 5 Seconds\n[steve] Your No Longer In Combat!\n[alex] Your No Longer In Combat!\n"
				+ "[steve] You Are Not In Combat\n[alex] You Are Not In Combat\n",
				play("cmd console ct hit steve alex wait 10 hit alex steve wait 25 cmd alex ct wait 5 cmd steve ct cmd alex ct"));
	}

	@Test
	public void quittingKillsAndDeathEndsTheTag() throws Exception {
		assertEquals("[alex] You Are Now Tagged In Combat\n[zed] You Are Now Tagged In Combat\n"
				+ "zed Has Logged Out In Combat\n[alex] You Are Not In Combat\n",
				play("quit steve hit alex zed quit zed die alex cmd alex ct wait 30"));
	}
}
