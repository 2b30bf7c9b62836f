/*
 * Drives the mod end to end through host.Game, which builds a client or a dedicated server, posts
 * world loads and ticks, and routes typed lines to the command manager. Each test then checks the
 * mod's static fields, the files written under betterrain and config, the particles the effect
 * renderer collected, the client world's last sound, and chat lines printed to standard output.
 * The mod's state lives in statics shared by every Game in the JVM, so start resets them before
 * each new Game. clean empties both folders before each test, so no test sees another's saved
 * files.
 */
package com.valrodex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import host.Game;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.particle.EntityFX;
import net.minecraft.client.particle.EntityRainFX;
import net.minecraft.client.particle.EntitySmokeFX;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.util.ResourceLocation;

import org.junit.Before;
import org.junit.Test;

/** Drives the mod through the stand-in game in target/test-game. */
public class BetterRainTest {

	@Before
	public void clean() {
		// Deletes both folders the mod writes, so saved strengths and configs can't leak between
		// tests; only the version test sets toldVersion back to false.
		delete(new File("betterrain"));
		delete(new File("config"));
		MainMod.toldVersion = true;
	}

	/** A new game process: the mod's statics start over. */
	private static Game start(boolean client, String world) throws Exception {
		// Resets the statics to the defaults checkConfig expects (min 0, max 1, multiplier 1,
		// random true) and clears both restore flags, as a fresh process would have them.
		ClientEvents.worldName = null;
		ClientEvents.rainingStrength = ClientEvents.rainingStrengthSaved = ClientEvents.rainSoundCounter = 0;
		ServerEvents.rainingStrength = ServerEvents.rainingStrengthSaved = 0;
		ClientEvents.rain_min = ServerEvents.rain_min = 0;
		ClientEvents.rain_max = ServerEvents.rain_max = 1;
		ClientEvents.rain_soundMultiplier = ServerEvents.rain_soundMultiplier = 1;
		ClientEvents.rain_random = ServerEvents.rain_random = true;
		TickHandler.hasRestored = TickHandlerServer.hasRestored = false;
		// checkConfig reads the config values without ticking, so they must already be loaded when
		// this constructor returns.
		return new Game(client, world);
	}

	@Test
	public void clientStrengthIsDrawnFromTheConfigWhileItRains() throws Exception {
		// With min 0.5 and max 0.6, the rolled strength must land in [0.5, 0.6) once world rain
		// 0.8 is ticked.
		write("config/betterrain/config.txt", "rain_min=0.5\nrain_max=0.6");
		Game game = start(true, "w");
		game.rain(0.8F);
		game.tick();
		assertTrue(ClientEvents.rainingStrength >= 0.5F && ClientEvents.rainingStrength < 0.6F);
		game.rain(0);
		game.tick();
		assertEquals(0, ClientEvents.rainingStrength, 0);

		// With random off, the typed 45 is taken as a percent: 45 / 100 gives 0.45.
		write("config/betterrain/config.txt", "rain_random=false");
		game = start(true, "w");
		game.type("/rainstrength 45");
		game.tick();
		assertEquals(0.45F, ClientEvents.rainingStrength, 1e-6);
	}

	/**
	 * The first start finds no file, because clean removed it, and must write the defaults in
	 * exactly this text; the second start must load the rewritten values, which the callers
	 * compare.
	 */
	private static void checkConfig(boolean client, String file) throws Exception {
		start(client, "w");
		assertEquals("rain_min=0.0\nrain_max=1.0\nrain_soundMultiplier=1.0\nrain_random=true", read(file));
		write(file, "rain_min=0.2\nrain_max=0.7\nrain_soundMultiplier=3.0\nrain_random=false");
		start(client, "w");
	}

	@Test
	public void clientConfigIsWrittenWithDefaultsThenRead() throws Exception {
		checkConfig(true, "config/betterrain/config.txt");
		assertEquals("[0.2, 0.7, 3.0, false]", Arrays.asList(ClientEvents.rain_min, ClientEvents.rain_max,
				ClientEvents.rain_soundMultiplier, ClientEvents.rain_random).toString());
	}

	@Test
	public void serverConfigIsWrittenWithDefaultsThenRead() throws Exception {
		checkConfig(false, "config/betterrain/configServer.txt");
		assertEquals("[0.2, 0.7, 3.0, false]", Arrays.asList(ServerEvents.rain_min, ServerEvents.rain_max,
				ServerEvents.rain_soundMultiplier, ServerEvents.rain_random).toString());
	}

	@Test
	public void textureFollowsTheStrengthBandAndShips() throws Exception {
		Game game = start(true, "w");
		game.rain(1);
		// Each row pairs a typed percent with the expected texture band; 9 and 10 sit on either
		// side of the calm/light edge.
		String[][] bands = { { "9", "calm" }, { "10", "light" }, { "33", "normal" }, { "66", "heavy" } };
		for (String[] band : bands) {
			game.type("/rainstrength " + band[0]);
			game.tick();
			ResourceLocation texture = EntityRenderer.field_110924_q;
			assertEquals("minecraft:textures/environment/rain_" + band[1] + ".png", texture.toString());
			// The texture must also ship as a classpath resource under assets/domain/path.
			assertNotNull(getClass().getResource("/assets/" + texture.domain + "/" + texture.path));
		}
	}

	@Test
	public void particlesFollowTheWorldsRainAndTheParticleSetting() throws Exception {
		Game game = start(true, "w");
		game.type("/rainstrength 50");
		game.rain(1);
		List<EntityFX> added = game.mc.field_71452_i.added;
		game.tick();
		// At 50 percent, with all particles and fancy graphics, one tick must add 100 rain
		// particles, each within 10 blocks of the player at x = z = 0.
		assertEquals(100, added.size());
		for (EntityFX particle : added) {
			assertTrue(particle instanceof EntityRainFX);
			assertTrue(Math.abs(particle.field_70165_t) < 10 && Math.abs(particle.field_70161_v) < 10);
		}
		// Rows hold the particle setting, the fancy flag and the expected count: decreased halves
		// 100 to 50, minimal gives 0, and non-fancy quarters it to 25.
		int[][] settings = { { 1, 1, 50 }, { 2, 1, 0 }, { 0, 0, 25 } };
		for (int[] setting : settings) {
			added.clear();
			game.mc.field_71474_y.field_74362_aa = setting[0];
			game.mc.field_71474_y.field_74347_j = setting[1] == 1;
			game.tick();
			assertEquals(setting[2], added.size());
		}
		added.clear();
		// With settings left at all and non-fancy, swapping the surface material must turn the 25
		// particles into smoke.
		game.clientWorld.surface = new Block(Material.field_151587_i);
		game.tick();
		assertEquals(25, added.size());
		assertTrue(added.get(0) instanceof EntitySmokeFX);
	}

	/**
	 * Clearing lastSound first means a sound from an earlier tick can't end the loop; up to 32
	 * ticks are allowed for the next one.
	 */
	private static void tickUntilSound(Game game) {
		game.clientWorld.lastSound = null;
		for (int i = 0; i < 32 && game.clientWorld.lastSound == null; i++) {
			game.tick();
		}
		assertEquals("valrodex:ambient.weather.rain_calm", game.clientWorld.lastSound);
	}

	@Test
	public void rainSoundIsQuieterAndLowerUnderCover() throws Exception {
		write("config/betterrain/config.txt", "rain_soundMultiplier=2");
		Game game = start(true, "w");
		game.type("/rainstrength 50");
		game.rain(1);
		tickUntilSound(game);
		// Multiplier 2 at strength 0.5 with the player at y 64, the precipitation height Game
		// sets, must give volume 0.2 and pitch 1.
		assertEquals(0.2F, game.clientWorld.lastVolume, 1e-6);
		assertEquals(1F, game.clientWorld.lastPitch, 0);
		// At y 54, below that height, both values must halve: volume 0.1 and pitch 0.5.
		game.player.field_70163_u = 54;
		tickUntilSound(game);
		assertEquals(0.1F, game.clientWorld.lastVolume, 1e-6);
		assertEquals(0.5F, game.clientWorld.lastPitch, 0);
	}

	@Test
	public void rainParticlesAreThinnedByStrength() throws Exception {
		Game game = start(true, "w");
		game.rain(1);
		List<EntityFX> added = game.mc.field_71452_i.added;
		game.type("/rainstrength 9");
		game.tick();
		game.type("/rainstrength 100");
		game.tick();
		// Each tick adds 100 particles. All 100 from the 9 percent tick must be killed and none
		// from the 100 percent tick, so thinning kills particles rather than adding fewer.
		assertEquals(200, added.size());
		for (int i = 0; i < added.size(); i++) {
			assertEquals(i < 100, added.get(i).dead);
		}
	}

	@Test
	public void rainStrengthCommandSetsTheSidesStrength() throws Exception {
		final Game game = start(true, "w");
		game.type("/rainstrength 45");
		assertEquals(0.45F, ClientEvents.rainingStrength, 1e-6);
		// The four bad lines must yield exactly three chat lines between them; the later assert
		// checks that none changed the 0.45.
		assertEquals(3, chatLines(new Runnable() {
			public void run() {
				game.type("/rainstrength 150");
				game.type("/rainstrength -1");
				game.type("rainstrength abc");
				game.type("/rainstrength 10 20");
			}
		}));
		// Level 1 must fall below the command's required level, so the manager prints one refusal
		// and the strength stays put.
		game.player.permissionLevel = 1;
		assertEquals(1, chatLines(new Runnable() {
			public void run() {
				game.type("/rainstrength 10");
			}
		}));
		assertEquals(0.45F, ClientEvents.rainingStrength, 1e-6);

		// A server Game's command must set only the server's strength and leave the client's at 0.
		start(false, "s").type("/rainstrength 30");
		assertEquals(0.3F, ServerEvents.rainingStrength, 1e-6);
		assertEquals(0, ClientEvents.rainingStrength, 0);
		game.mc.field_71439_g = null;
		game.tick();
		assertEquals(0, ClientEvents.rainingStrength, 0);
	}

	@Test
	public void clientStrengthIsSavedPerWorldAndRestoredOnce() throws Exception {
		// A space and a non-ASCII letter in the world name test that the UTF-8 name survives the
		// packet and the file path.
		Game game = start(true, "Welt \u00e4");
		game.tick();
		assertEquals("Welt \u00e4", ClientEvents.worldName);
		game.type("/rainstrength 45");
		game.quit();
		assertEquals("0.45", read("betterrain/Welt \u00e4.txt"));

		// The saved 0.45 must be restored within two ticks despite world rain 1, and a later typed
		// 20 must hold, so the restore runs once.
		game = start(true, "Welt \u00e4");
		game.rain(1);
		game.tick();
		game.tick();
		assertEquals(0.45F, ClientEvents.rainingStrength, 1e-6);
		game.type("/rainstrength 20");
		game.tick();
		assertEquals(0.2F, ClientEvents.rainingStrength, 1e-6);

		// An empty save file must leave the strength at 0 rather than break the start or the
		// ticks.
		write("betterrain/Welt \u00e4.txt", "");
		game = start(true, "Welt \u00e4");
		game.tick();
		game.tick();
		assertEquals(0, ClientEvents.rainingStrength, 0);
	}

	@Test
	public void worldNameLeadingOutsideTheFolderIsNeitherReadNorWritten() throws Exception {
		// The name ../outside points at outside.txt in the working folder; its 0.7 must be neither
		// loaded nor overwritten by 0.45.
		write("outside.txt", "0.7");
		Game game = start(true, "../outside");
		game.tick();
		game.tick();
		assertEquals(0, ClientEvents.rainingStrength, 0);
		game.type("/rainstrength 45");
		game.quit();
		assertEquals("0.7", read("outside.txt"));
	}

	@Test
	public void serverRollsAStrengthAndSendsItToClientsOfItsDimension() throws Exception {
		Game game = start(false, "s");
		game.rain(0.8F);
		game.tick();
		// A roll for rain 0.8 must lie strictly between 0 and 1, and the client in this process
		// must receive the identical float.
		assertTrue(ServerEvents.rainingStrength > 0 && ServerEvents.rainingStrength < 1);
		assertEquals(ServerEvents.rainingStrength, ClientEvents.rainingStrength, 0);
		game.rain(0);
		game.tick();
		assertEquals(0, ServerEvents.rainingStrength, 0);
		assertEquals(0, ClientEvents.rainingStrength, 0);
		game.rain(0.8F);
		game.type("/rainstrength 30");
		// With the client player in dimension -1, the server's 0.3 must not reach the client,
		// which stays at 0 from the rain-0 tick.
		game.player.field_71093_bK = -1;
		game.tick();
		assertEquals(0.3F, ServerEvents.rainingStrength, 1e-6);
		assertEquals(0, ClientEvents.rainingStrength, 0);
		game.mc.field_71439_g = null;
		game.tick();
		assertEquals(0, ClientEvents.rainingStrength, 0);
	}

	@Test
	public void serverStrengthIsSavedPerWorldAndRestoredOnce() throws Exception {
		Game game = start(false, "s");
		game.rain(0.8F);
		game.type("/rainstrength 30");
		game.tick();
		game.quit();
		// The server file is the world name plus Server.txt, so world s gives sServer.txt.
		assertEquals("0.3", read("betterrain/sServer.txt"));

		game = start(false, "s");
		game.rain(0.8F);
		game.tick();
		assertEquals(0.3F, ServerEvents.rainingStrength, 1e-6);
		game.type("/rainstrength 20");
		game.tick();
		assertEquals(0.2F, ServerEvents.rainingStrength, 1e-6);

		// Text that isn't a number must leave the server strength at 0.
		write("betterrain/sServer.txt", "abc");
		start(false, "s").tick();
		assertEquals(0, ServerEvents.rainingStrength, 0);
	}

	@Test
	public void versionCheckReadsThePageOnceAndTellsOfANewerVersion() throws Exception {
		final String[] page = new String[1];
		final AtomicInteger reads = new AtomicInteger();
		// A local HTTP server on a free port answers every path with page[0], or 404 with no body
		// when it is empty. Setting http.proxyHost and http.proxyPort routes the JVM's plain http
		// requests through it.
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", exchange -> {
			reads.incrementAndGet();
			byte[] body = page[0].getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(page[0].isEmpty() ? 404 : 200, body.length == 0 ? -1 : body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		http.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + http.getAddress().getPort());
		try {
			// Each case holds page text and the expected chat lines; in every case two ticks must
			// fetch the page exactly once.
			String[][] cases = { { "Better Rain\nversion:0.15", "1" }, { "version:0.14\nversion:0.2", "0" }, { "", "0" } };
			for (String[] versionCase : cases) {
				page[0] = versionCase[0];
				reads.set(0);
				final Game game = start(true, "w");
				// Set after start, so this Game's ticks may run the check; reads was zeroed just
				// before.
				MainMod.toldVersion = false;
				int told = chatLines(new Runnable() {
					public void run() {
						game.tick();
						game.tick();
					}
				});
				assertEquals(Integer.parseInt(versionCase[1]), told);
				assertEquals(1, reads.get());
			}
		} finally {
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
			http.stop(0);
		}
	}

	private static int chatLines(Runnable typing) {
		PrintStream out = System.out;
		ByteArrayOutputStream seen = new ByteArrayOutputStream();
		System.setOut(new PrintStream(seen));
		try {
			typing.run();
		} finally {
			System.setOut(out);
		}
		// Counts the [chat] prefixes the client player prints; limit -1 keeps trailing empty
		// parts, so n markers always give n + 1 parts.
		return seen.toString().split("\\[chat\\]", -1).length - 1;
	}

	private static String read(String path) throws Exception {
		// The \A delimiter makes next() return the whole file; it throws on an empty file, so this
		// reads only files with content.
		return new Scanner(new FileInputStream(path), "UTF-8").useDelimiter("\\A").next();
	}

	private static void write(String path, String text) throws Exception {
		// The absolute path is used because a bare name like outside.txt has a null relative
		// parent.
		new File(path).getAbsoluteFile().getParentFile().mkdirs();
		Files.write(new File(path).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Children go first because File.delete fails on a non-empty folder; a missing path lists as
	 * null.
	 */
	private static void delete(File file) {
		File[] children = file.listFiles();
		for (int i = 0; children != null && i < children.length; i++) {
			delete(children[i]);
		}
		file.delete();
	}
}
