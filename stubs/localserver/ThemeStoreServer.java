/*
 * Stand-in for the theme store's servers: the theme and wallpaper configs (theme-config.example,
 * wallpaper-config.example) and the previews, theme zips and wallpapers they name. It serves the
 * files under stubs/localserver/themestore/ on 127.0.0.1. In the config files "{server}" stands for
 * its own address, so every link in them leads back here.
 * Start: java -cp target/classes localserver.ThemeStoreServer [port [folder]]   (port 8090 by default)
 * With the folder stubs/localserver/apppicks it stands in for the app-picks config server
 * (app-picks-config.example; preference app_picks_config_url, AppPicksConfigService).
 * The app reads the config addresses from the preferences theme_config_url and
 * wallpaper_config_url (ThemeConfigService): set them to <address>/new_theme_config.txt and
 * <address>/new_wallpaper_config.txt. The launcher's older theme tabs read theme_config.txt and
 * locker_theme_config.txt here (preferences launcher_theme_config_url, locker_theme_config_url).
 */
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class ThemeStoreServer {

    private final HttpServer server;

    public ThemeStoreServer(int port, final File root) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                File file = new File(root, exchange.getRequestURI().getPath());
                boolean inRoot = file.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator);
                if (!inRoot || !file.isFile()) {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
                byte[] body = Files.readAllBytes(file.toPath());
                if (file.getName().endsWith(".txt")) {
                    body = new String(body, "UTF-8").replace("{server}", address()).getBytes("UTF-8");
                }
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
    }

    /** http://127.0.0.1:port */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        File root = new File(args.length > 1 ? args[1] : "stubs/localserver/themestore");
        ThemeStoreServer server = new ThemeStoreServer(port, root);
        System.out.println("Theme store server at " + server.address());
    }
}
