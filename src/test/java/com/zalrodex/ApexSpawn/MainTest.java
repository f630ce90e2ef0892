package com.zalrodex.ApexSpawn;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Server;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

// Main as the stand-in server loads it, with its plugins folder in a temporary folder.
public class MainTest {
    @Rule public TemporaryFolder plugins = new TemporaryFolder();

    private String run(String... lines) throws Exception {
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The stubs print every teleport, sound and message to System.out, so it is swapped for
        // the session; the finally restores it even when the server throws.
        System.setOut(new PrintStream(out));
        try{
            // The lines are joined with newlines so readLine sees one command at a time; with no
            // "stop" line, readLine's null ends the loop and onDisable still runs.
            new Server().run(plugins.getRoot(), new BufferedReader(new StringReader(String.join("\n", lines))));
        }finally{
            System.setOut(stdout);
        }
        return out.toString();
    }

    private void config(String from, String to) throws Exception {
        // An empty session enables and disables the plugin, so config.yml exists before it is
        // read; replace changes every match, so "true" to "false" flips each option that reads
        // true.
        run();
        Path file = plugins.getRoot().toPath().resolve("ApexSpawn/config.yml");
        Files.writeString(file, Files.readString(file).replace(from, to));
    }

    @Test
    public void setSpawnThenSpawnGoesBackThereAlsoAfterRestart() throws Exception {
        String out = run("join Steve world 1 2 3", "move Steve world 40.5 70 -12.5 15 90", "Steve /setspawn",
                "move Steve world 0 0 0", "Steve /spawn");
        assertTrue(out.contains("[Steve] [ApexSpawn] Spawn set.\n"));
        assertTrue(out.contains("Steve is at world 40.5 70.0 -12.5 15.0 90.0\n"));
        // A fresh session with no /setspawn still puts Alex at the point set in the first session,
        // so the spawn outlives a server restart.
        assertTrue(run("join Alex world 5 5 5").contains("Alex is at world 40.5 70.0 -12.5 15.0 90.0\n"));
    }

    @Test
    public void spawnNameSendsThatPlayerInAnyCaseFromPlayerOrConsole() throws Exception {
        // The names are given in a different case from the players' own names, so the lookup has
        // to ignore case; "nobody" matches no one online.
        String out = run("join Steve world 1 2 3", "join Alex world 5 5 5", "Alex /spawn sTEVE", "console /spawn ALEX",
                "console /spawn nobody");
        assertTrue(out.contains("[Steve] [ApexSpawn] You were teleported to spawn!\n[Alex] [ApexSpawn] Sent Steve to spawn!\n"));
        assertTrue(out.contains("[Alex] [ApexSpawn] You were teleported to spawn!\n[console] [ApexSpawn] Sent Alex to spawn!\n"));
        assertTrue(out.contains("[console] [ApexSpawn] Could not find anyone with the name nobody..\n"));
    }

    @Test
    public void joinAndRespawnGoToSpawnWithEffects() throws Exception {
        String out = run("join Steve world 1 2 3", "move Steve world 9 9 9", "respawn Steve");
        // split drops a trailing empty piece, so 3 pieces means the default position was printed
        // twice with more output after it; move prints nothing, so the two come from join and
        // respawn.
        assertEquals(3, out.split("Steve is at world 0.0 64.0 0.0 0.0 0.0\n").length);
        assertTrue(out.contains("sound ITEM_CHORUS_FRUIT_TELEPORT at world 0.0 64.0 0.0 0.0 0.0\n50 PORTAL particles at"));
    }

    @Test
    public void optionsOffLeavePlayersWhereTheyAreWithNoEffectsOrFacing() throws Exception {
        config("true", "false");
        String out = run("join Steve world 1 2 3 15 90", "Steve /setspawn", "move Steve world 9 9 9", "respawn Steve",
                "Steve /spawn");
        // After /spawn, Steve faces 0.0 0.0 even though he set the spawn while facing 15 90, and
        // the respawn leaves him at 9 9 9.
        assertTrue(out.contains("Steve is at world 9.0 9.0 9.0 0.0 0.0\nSteve is at world 1.0 2.0 3.0 0.0 0.0\n"));
        assertFalse(out.contains("64.0") || out.contains("sound") || out.contains("particles"));
    }

    @Test
    public void snapPutsTheSpawnInTheMiddleOfItsOwnBlock() throws Exception {
        config("useSnap: false", "useSnap: true");
        // Example: 40.7 floors to block 40 and -5.2 to block -6; adding 0.5 to each gives 40.5 and
        // -5.5, while y stays 70.0.
        assertTrue(run("join Steve world 1 2 3", "move Steve world 40.7 70 -5.2", "Steve /setspawn", "Steve /spawn")
                .contains("Steve is at world 40.5 70.0 -5.5 0.0 0.0\n"));
    }
}
