// Stand-in for the Minecraft server: loads the plug-in, keeps players and services, fires events, reads the console.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import net.milkbowl.vault.economy.Economy;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<Class<?>, Object> services = new HashMap<>();
    private final List<Object[]> handlers = new ArrayList<>();
    private final PrintStream out;
    private final JavaPlugin plugin;

    public Server(File pluginsFolder, boolean vault, PrintStream out) throws ReflectiveOperationException {
        this.out = out;
        Bukkit.server = this;
        if (vault) {
            services.put(Economy.class, new Economy());
        }
        plugin = JavaPlugin.load(pluginsFolder, out);
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        Server server = new Server(new File("plugins"), !Arrays.asList(args).contains("novault"), System.out);
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String line = in.nextLine().trim();
            if (line.equals("stop")) break;
            try {
                server.console(line);
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
        }
        server.stop();
    }

    public void stop() {
        plugin.onDisable();
    }

    public void console(String line) throws ReflectiveOperationException {
        String[] words = line.split("\\s+");
        Economy economy = load(Economy.class);
        switch (words[0]) {
            case "join" -> {
                players.put(words[1].toLowerCase(), new Player(words[1], out));
                if (words.length > 2 && economy != null) economy.depositPlayer(words[1], Double.parseDouble(words[2]));
            }
            case "click" -> {
                InventoryClickEvent event = new InventoryClickEvent(getPlayerExact(words[1]).getOpenInventory());
                fire(event);
                out.println("cancelled: " + event.isCancelled());
            }
            case "kill" -> {
                Player victim = getPlayerExact(words[1]);
                victim.setKiller(words.length > 2 ? getPlayerExact(words[2]) : null);
                fire(new EntityDeathEvent(victim));
            }
            case "quit" -> {
                fire(new PlayerQuitEvent(getPlayerExact(words[1])));
                players.remove(words[1].toLowerCase());
            }
            case "menu" -> out.print(getPlayerExact(words[1]).getOpenInventory());
            case "balance" -> out.println(words[1] + ": " + economy.getBalance(words[1]));
            default -> {
                Command command = words.length > 1 ? plugin.getCommand(words[1].substring(1)) : null;
                if (command == null || getPlayerExact(words[0]) == null) out.println("unknown: " + line);
                else command.execute(getPlayerExact(words[0]), words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
            }
        }
    }

    public Player getPlayerExact(String name) {
        return players.get(name.toLowerCase());
    }

    /**
     * Prints one broadcast line, unlike Bukkit, which sends the message to each player and the
     * console; the count returned is simply every player online.
     */
    public int broadcastMessage(String message) {
        out.println("broadcast: " + message);
        return players.size();
    }

    /**
     * Unlike Bukkit, the plugin argument is ignored and handler signatures are not checked.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) handlers.add(new Object[] {listener, method});
        }
    }

    public <T> T load(Class<T> service) {
        return service.cast(services.get(service));
    }

    /**
     * Handlers run in registration order, without Bukkit's event priorities or ignoreCancelled.
     */
    private void fire(Object event) throws ReflectiveOperationException {
        for (Object[] handler : handlers) {
            Method method = (Method) handler[1];
            if (method.getParameterTypes()[0].isInstance(event)) method.invoke(handler[0], event);
        }
    }
}
