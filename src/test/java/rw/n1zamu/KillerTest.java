/*
 * Runs the bounty plug-in through a fresh stub server per test, feeding it console lines and
 * checking the printed text, the stub economy's balances and KillerCommand's static menu and order
 * map. run must be called first: it builds the server, which loads and enables the plug-in, and it
 * empties the statics that outlive a test. Lines like "join A 50000" give a starting balance, "A
 * /killer B 20000" runs the command as A, and "kill B C" makes C the killer of B.
 */
package rw.n1zamu;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import rw.n1zamu.command.KillerCommand;
import rw.n1zamu.hook.VaultHook;

/**
 * Drives the plug-in through the stand-in server's console, as its main does.
 */
class KillerTest {
    @TempDir
    File folder;
    /**
     * Gets every printed line: player messages, broadcasts, the plug-in's log and click results.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;

    private String run(boolean vault, String... lines) throws Exception {
        server = new Server(folder, vault, new PrintStream(out, true, UTF_8));
        // The order map and the menu are statics that survive between tests; without Vault the
        // loop never runs, as the flag is checked before getSize.
        KillerCommand.killerList.clear();
        for (int i = 0; vault && i < KillerCommand.killerInventory.getSize(); i++) {
            KillerCommand.killerInventory.setItem(i, null);
        }
        for (String line : lines) {
            server.console(line);
        }
        return out.toString(UTF_8);
    }

    /**
     * Throws on an empty slot, so empty slots are checked with assertNull instead.
     */
    private List<String> lore(int slot) {
        return KillerCommand.killerInventory.getItem(slot).getItemMeta().getLore();
    }

    @Test
    void startsWithVault() throws Exception {
        assertTrue(run(true).contains("[RWKiller] ====PLUGIN RWKiller successfully loaded====\n"));
        assertTrue(new File(folder, "RWKiller/config.yml").exists());
        server.stop();
        // stop runs onDisable, whose log line must come last.
        assertTrue(out.toString(UTF_8).endsWith("[RWKiller] ====PLUGIN RWKiller successfully unloaded====\n"));
    }

    @Test
    void withoutVaultNothingIsRegistered() throws Exception {
        String log = run(false, "join A", "join B", "A /killer B 20000", "kill B A", "quit B", "click A 0");
        // Only the Vault warning and the click line may appear: the command, the death and the
        // quit print nothing, and the click stays uncancelled.
        assertEquals("[RWKiller] Установите Vault\ncancelled: false\n", log);
        assertFalse(new File(folder, "RWKiller/config.yml").exists());
    }

    @Test
    void commandWithoutAmountOpensMenu() throws Exception {
        // menu prints the title of A's open view, then each filled slot as slot, material, name
        // and lore; here that is only slot 4.
        assertTrue(run(true, "join A", "A /killer", "menu A").endsWith("Заказы на убийство\n4: STRUCTURE_VOID Как сделать заказ"
                + " [§7Команда: §f/killer <ник> <сумма>, §7Наименьшая сумма: §f10000]\n"));
    }

    @Test
    void bountyTakesMoneyAndShowsHead() throws Exception {
        String log = run(true, "join A 50000", "join B", "A /killer B 20000");
        assertEquals(30000, VaultHook.getEconomy().getBalance("A"));
        assertEquals(List.of("§7Цель: §cB", "§7Награда: §a20000"), lore(9));
        assertTrue(log.endsWith("broadcast: §eA заказал убийство B за 20000\n"));
    }

    @Test
    void clicksAreCancelledOnlyInTheMenu() throws Exception {
        // Only A has the menu open after /killer; B keeps the default Crafting view.
        assertTrue(run(true, "join A", "join B", "A /killer", "click A 9", "click B 9").endsWith("cancelled: true\ncancelled: false\n"));
    }

    @Test
    void killerIsPaidAndEveryoneTold() throws Exception {
        String log = run(true, "join A 50000", "join B", "join C", "A /killer B 20000", "kill B C");
        // C joined with no money, so 20000 is the whole reward.
        assertEquals(20000, VaultHook.getEconomy().getBalance("C"));
        for (String player : List.of("A", "B", "C")) {
            assertTrue(log.contains("to " + player + ": §eC убил B и получил 20000\n"));
        }
        assertNull(KillerCommand.killerInventory.getItem(9));
        assertTrue(KillerCommand.killerList.isEmpty());
    }

    @Test
    void leavingVictimRefundsSender() throws Exception {
        run(true, "join A 50000", "join B", "A /killer B 20000", "quit B");
        assertEquals(50000, VaultHook.getEconomy().getBalance("A"));
        assertNull(KillerCommand.killerInventory.getItem(9));
        server.console("join Bo");
        server.console("join Bob");
        // Bo is a prefix of Bob; Bo leaving must leave Bob's order alone in slot 9.
        server.console("A /killer Bo 010000");
        server.console("A /killer Bob 20000");
        server.console("quit Bo");
        assertEquals("§7Цель: §cBob", lore(9).get(0));
        assertNull(KillerCommand.killerInventory.getItem(10));
    }

    @Test
    void refusalsAnswerAndTakeNoMoney() throws Exception {
        run(true, "join A 50000", "join B", "join C", "A /killer C 10000");
        // A has 40000 left after the 10000 order on C; these heads fill every slot from 9 on, so
        // the menu is full.
        for (int i = 9; i < KillerCommand.killerInventory.getSize(); i++) {
            KillerCommand.killerInventory.setItem(i, new ItemStack(Material.PLAYER_HEAD));
        }
        // Map.of has no fixed order, so each case stands alone; every case but B 20000 must be
        // refused before the full menu is noticed. 99999999999 is past int range, c matches C's
        // order despite case, and 40001 is one above A's balance.
        Map<String, String> refusals = Map.of(
                "B 1x", "§cСумма должна быть целым числом",
                "B 99999999999", "§cСумма должна быть целым числом",
                "D 20000", "§cИгрок D не в сети",
                "c 20000", "§cНа игрока C уже есть заказ",
                "B 9999", "§cНаименьшая сумма заказа: 10000",
                "B 40001", "§cНа вашем счёте недостаточно денег",
                "a 20000", "§cНельзя заказать самого себя",
                "B 20000", "§cМеню заказов заполнено, попробуйте позже");
        for (Map.Entry<String, String> refusal : refusals.entrySet()) {
            // Keeps only this reply; the key labels a failure.
            out.reset();
            server.console("A /killer " + refusal.getKey());
            assertEquals("to A: " + refusal.getValue() + "\n", out.toString(UTF_8), refusal.getKey());
        }
        assertEquals(40000, VaultHook.getEconomy().getBalance("A"));
    }

    @Test
    void deathWithoutKillingPlayerLeavesOrderOpen() throws Exception {
        run(true, "join A 50000", "join B", "A /killer B 20000", "kill B");
        assertTrue(KillerCommand.killerList.containsKey("B"));
        assertNotNull(KillerCommand.killerInventory.getItem(9));
    }

    @Test
    void headTakenFromTheMiddleClosesTheGap() throws Exception {
        // Heads for B, C and D go to slots 9, 10 and 11; C leaving must shift D down to 10.
        run(true, "join A 90000", "join B", "join C", "join D", "A /killer B 20000", "A /killer C 20000", "A /killer D 20000", "quit C");
        assertEquals("§7Цель: §cD", lore(10).get(0));
        assertNull(KillerCommand.killerInventory.getItem(11));
    }
}
