// Stand-in for the servers the app asks (not rebuilt): the IP-region lookup (IpLookupTask), the weather
// forecast (WeatherApiService) and the games image list (game ApiService). A small HTTP server on
// 127.0.0.1:8765 (JDK com.sun.net.httpserver), started by the start runner and the tests; the app's
// remote-config defaults "ip_api", "whether_api" and "game_api" (res/xml/remote_config_defaults.xml)
// point at it.
// - GET /json/ answers for the client's address from the address blocks below (country, country_code,
//   region, city): loopback, which the app and the tests use, is answered as India (Gujarat, Surat), and
//   an address in no block gets success false.
// - GET /weather/forecast.json?key&q=<city>&days=N&aqi=yes|no: the place named q (from the places below)
//   with current conditions and N days of hourly forecast computed from its coordinates and the dates:
//   a seasonal and daily temperature curve by latitude, sunrise and sunset from the sun's declination,
//   and day-to-day weather from a hash of place and date; 400 for an unknown place, 401 without a key.
// - GET /games/gimage/getimage.php: the image names of the game catalogue below, today's first.
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class IpRegionServer {
    public static final int PORT = 8765;

    /** Address blocks (IPv4 CIDR) and their place: country, country code, region, city. */
    private static final String[][] BLOCKS = {
            {"127.0.0.0/8", "India", "IN", "Gujarat", "Surat"},
            {"10.0.0.0/8", "Germany", "DE", "Bavaria", "Munich"},
            {"172.16.0.0/12", "Brazil", "BR", "Sao Paulo", "Campinas"},
            {"192.168.0.0/16", "Canada", "CA", "Ontario", "Toronto"},
    };

    /** Places the forecast knows: name, region, country, latitude, longitude, time zone. */
    private static final String[][] PLACES = {
            {"Surat", "Gujarat", "India", "21.17", "72.83", "Asia/Kolkata"},
            {"Munich", "Bavaria", "Germany", "48.14", "11.58", "Europe/Berlin"},
            {"Campinas", "Sao Paulo", "Brazil", "-22.91", "-47.06", "America/Sao_Paulo"},
            {"Toronto", "Ontario", "Canada", "43.65", "-79.38", "America/Toronto"},
            {"London", "City of London, Greater London", "United Kingdom", "51.52", "-0.11", "Europe/London"},
            {"Sydney", "New South Wales", "Australia", "-33.88", "151.22", "Australia/Sydney"},
    };

    /** The game catalogue (image names). */
    private static final String[] GAMES = {"bubble-shooter", "sudoku", "solitaire", "mahjong", "chess", "snake", "2048", "word-search"};

    private static HttpServer server;

    private IpRegionServer() {}

    /** Starts the server once per process; a port already bound is taken as this server already running. */
    public static synchronized void start() throws IOException {
        if (server != null) return;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        } catch (BindException e) {
            return;
        }
        server.createContext("/json/", IpRegionServer::answer);
        server.createContext("/weather/", IpRegionServer::weather);
        server.createContext("/games/", IpRegionServer::games);
        server.setExecutor(Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "ip-region-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String ip = exchange.getRemoteAddress().getAddress().getHostAddress();
        JSONObject body = new JSONObject();
        try {
            body.put("ip", ip);
            String[] place = lookup(exchange.getRemoteAddress().getAddress().getAddress());
            if (place == null) {
                body.put("success", false);
                body.put("message", "reserved range");
            } else {
                body.put("success", true);
                body.put("country", place[1]);
                body.put("country_code", place[2]);
                body.put("region", place[3]);
                body.put("city", place[4]);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        send(exchange, 200, body);
    }

    private static void send(HttpExchange exchange, int status, JSONObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return params;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    private static void weather(HttpExchange exchange) throws IOException {
        try {
            if (!exchange.getRequestURI().getPath().endsWith("/forecast.json")) {
                send(exchange, 404, error(1005, "API request url is invalid."));
                return;
            }
            Map<String, String> params = query(exchange);
            String key = params.get("key");
            if (key == null || key.isEmpty()) {
                send(exchange, 401, error(1002, "API key is invalid or not provided."));
                return;
            }
            String[] place = place(params.get("q"));
            if (place == null) {
                send(exchange, 400, error(1006, "No matching location found."));
                return;
            }
            int days = 1;
            try {
                days = Math.max(1, Math.min(14, Integer.parseInt(params.getOrDefault("days", "1"))));
            } catch (NumberFormatException ignored) {
            }
            String host = exchange.getRequestHeaders().getFirst("Host");
            send(exchange, 200, forecast(place, days, "yes".equals(params.get("aqi")), Instant.now(),
                    "//" + (host == null ? "127.0.0.1:" + PORT : host) + "/weather/icon/"));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static JSONObject error(int code, String message) {
        try {
            return new JSONObject().put("error", new JSONObject().put("code", code).put("message", message));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The place whose name is q (any case, surrounding spaces ignored), or null. */
    static String[] place(String q) {
        if (q == null) return null;
        for (String[] place : PLACES) {
            if (place[0].equalsIgnoreCase(q.trim())) return place;
        }
        return null;
    }

    /** A number in [0, 1) fixed by place and key (a date, or a date and hour). */
    private static double hash(String[] place, String key) {
        int h = (place[0] + "|" + key).hashCode() * 0x9E3779B1;
        h ^= h >>> 15;
        h *= 0x85EBCA77;
        h ^= h >>> 13;
        return (h >>> 8) / (double) (1 << 24);
    }

    /** Temperature in C at a local date and (fractional) hour: yearly mean by latitude, season, day curve, the day's weather. */
    private static double temperature(String[] place, LocalDate date, double hour) {
        double lat = Double.parseDouble(place[3]);
        double mean = 30 - 0.5 * Math.max(0, Math.abs(lat) - 15);
        double season = 0.3 * Math.abs(lat) * Math.cos(2 * Math.PI * (date.getDayOfYear() - 200) / 365.0) * Math.signum(lat);
        double day = 4 * Math.sin(2 * Math.PI * (hour - 9) / 24);
        double weather = 4 * hash(place, date.toString()) - 2 - 3 * rainChance(place, date) / 100.0;
        return round1(mean + season + day + weather);
    }

    private static int rainChance(String[] place, LocalDate date) {
        double h = hash(place, "rain" + date);
        return (int) Math.round(100 * h * h);
    }

    private static double round1(double v) {
        return Math.round(v * 10) / 10.0;
    }

    private static JSONObject condition(int chanceOfRain, boolean day, String iconBase) throws JSONException {
        int code;
        String text;
        int icon;
        if (chanceOfRain >= 70) {
            code = 1189; text = "Moderate rain"; icon = 302;
        } else if (chanceOfRain >= 40) {
            code = 1063; text = "Patchy rain possible"; icon = 176;
        } else if (chanceOfRain >= 20) {
            code = 1003; text = "Partly cloudy"; icon = 116;
        } else {
            code = 1000; text = day ? "Sunny" : "Clear"; icon = 113;
        }
        return new JSONObject().put("text", text).put("icon", iconBase + (day ? "day/" : "night/") + icon + ".png").put("code", code);
    }

    /** Sunrise and sunset as local hours (fractional), from the sun's declination on that day. */
    private static double[] sun(String[] place, LocalDate date) {
        double lat = Math.toRadians(Double.parseDouble(place[3]));
        double decl = Math.toRadians(-23.44 * Math.cos(2 * Math.PI * (date.getDayOfYear() + 10) / 365.0));
        double cos = Math.max(-1, Math.min(1, -Math.tan(lat) * Math.tan(decl)));
        double half = Math.toDegrees(Math.acos(cos)) / 15;
        // Solar noon by longitude against the zone's offset on that day.
        ZoneId zone = ZoneId.of(place[5]);
        double offset = zone.getRules().getOffset(date.atTime(12, 0)).getTotalSeconds() / 3600.0;
        double noon = 12 + offset - Double.parseDouble(place[4]) / 15;
        return new double[]{noon - half, noon + half};
    }

    private static String clock(double hour) {
        int minutes = (int) Math.round(hour * 60);
        return LocalDateTime.of(2000, 1, 1, 0, 0).plusMinutes(minutes).format(DateTimeFormatter.ofPattern("hh:mm a", Locale.US));
    }

    private static final String[] WIND_DIRS = {"N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE", "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW"};

    /** The answer for a place, days of forecast from today in its zone, at the given instant. */
    static JSONObject forecast(String[] place, int days, boolean airQuality, Instant now, String iconBase) throws JSONException {
        ZoneId zone = ZoneId.of(place[5]);
        ZonedDateTime local = now.atZone(zone);
        LocalDate today = local.toLocalDate();
        JSONObject location = new JSONObject().put("name", place[0]).put("region", place[1]).put("country", place[2])
                .put("lat", Double.parseDouble(place[3])).put("lon", Double.parseDouble(place[4])).put("tz_id", place[5])
                .put("localtime_epoch", now.getEpochSecond())
                .put("localtime", local.format(DateTimeFormatter.ofPattern("yyyy-MM-dd H:mm")));

        JSONArray forecastDays = new JSONArray();
        for (int d = 0; d < days; d++) {
            LocalDate date = today.plusDays(d);
            int rain = rainChance(place, date);
            double[] sun = sun(place, date);
            JSONArray hours = new JSONArray();
            double max = -100, min = 100, sum = 0;
            for (int h = 0; h < 24; h++) {
                double t = temperature(place, date, h);
                max = Math.max(max, t);
                min = Math.min(min, t);
                sum += t;
                int hourRain = (int) Math.max(0, Math.min(100, rain + Math.round(20 * hash(place, date + "T" + h)) - 10));
                hours.put(new JSONObject()
                        .put("time_epoch", date.atTime(h, 0).atZone(zone).toEpochSecond())
                        .put("time", date.atTime(h, 0).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")))
                        .put("temp_c", t).put("temp_f", round1(t * 9 / 5 + 32))
                        .put("condition", condition(hourRain, h >= sun[0] && h < sun[1], iconBase))
                        .put("chance_of_rain", hourRain));
            }
            double precip = round1(rain >= 40 ? rain / 8.0 : 0);
            JSONObject day = new JSONObject()
                    .put("maxtemp_c", max).put("maxtemp_f", round1(max * 9 / 5 + 32))
                    .put("mintemp_c", min).put("mintemp_f", round1(min * 9 / 5 + 32))
                    .put("avgtemp_c", round1(sum / 24)).put("avgtemp_f", round1(sum / 24 * 9 / 5 + 32))
                    .put("maxwind_kph", round1(8 + 30 * hash(place, "wind" + date)))
                    .put("maxwind_mph", round1((8 + 30 * hash(place, "wind" + date)) / 1.609))
                    .put("totalprecip_mm", precip).put("totalprecip_in", round1(precip / 25.4))
                    .put("totalsnow_cm", max < 1 && rain >= 40 ? precip : 0.0)
                    .put("avgvis_km", rain >= 70 ? 6.0 : 10.0).put("avgvis_miles", rain >= 70 ? 3.0 : 6.0)
                    .put("avghumidity", 40 + rain / 2)
                    .put("daily_will_it_rain", rain >= 50 ? 1 : 0).put("daily_chance_of_rain", rain)
                    .put("daily_will_it_snow", max < 1 && rain >= 50 ? 1 : 0).put("daily_chance_of_snow", max < 1 ? rain : 0)
                    .put("condition", condition(rain, true, iconBase))
                    .put("uv", round1(Math.max(1, 11 - Math.abs(Double.parseDouble(place[3])) / 7 - rain / 20.0)));
            if (airQuality) {
                double a = hash(place, "air" + date);
                day.put("air_quality", new JSONObject().put("co", round1(200 + 300 * a)).put("no2", round1(5 + 30 * a))
                        .put("o3", round1(40 + 40 * a)).put("so2", round1(2 + 10 * a)).put("pm2_5", round1(5 + 40 * a))
                        .put("pm10", round1(10 + 60 * a)).put("us-epa-index", 1 + (int) (a * 3)).put("gb-defra-index", 1 + (int) (a * 5)));
            }
            forecastDays.put(new JSONObject().put("date", date.toString())
                    .put("date_epoch", date.toEpochDay() * 86400)
                    .put("day", day)
                    .put("astro", new JSONObject().put("sunrise", clock(sun[0])).put("sunset", clock(sun[1])))
                    .put("hour", hours));
        }

        // Current conditions are those of the hour under way.
        int hourNow = local.getHour();
        int rainToday = rainChance(place, today);
        double temp = temperature(place, today, hourNow);
        int humidity = 40 + rainToday / 2;
        double wind = round1(5 + 25 * hash(place, "wind" + today + "T" + local.getHour()));
        double[] sunToday = sun(place, today);
        JSONObject current = new JSONObject()
                .put("temp_c", temp).put("temp_f", round1(temp * 9 / 5 + 32))
                .put("condition", condition(rainToday, hourNow >= sunToday[0] && hourNow < sunToday[1], iconBase))
                .put("wind_kph", wind).put("wind_mph", round1(wind / 1.609))
                .put("wind_dir", WIND_DIRS[(int) (16 * hash(place, "dir" + today))])
                .put("pressure_mb", (double) Math.round(1000 + 25 * hash(place, "p" + today)))
                .put("pressure_in", round1((1000 + 25 * hash(place, "p" + today)) / 33.864))
                .put("humidity", humidity)
                .put("feelslike_c", round1(temp + (temp > 26 ? (humidity - 40) / 10.0 : 0) - (temp < 10 ? wind / 10 : 0)))
                .put("feelslike_f", round1((temp + (temp > 26 ? (humidity - 40) / 10.0 : 0) - (temp < 10 ? wind / 10 : 0)) * 9 / 5 + 32));
        return new JSONObject().put("location", location).put("current", current)
                .put("forecast", new JSONObject().put("forecastday", forecastDays));
    }

    /** The catalogue's image names, starting with the game of the day (the server's date). */
    private static void games(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestURI().getPath().endsWith("/gimage/getimage.php")) {
            send(exchange, 404, error(404, "not found"));
            return;
        }
        int first = (int) (LocalDate.now().toEpochDay() % GAMES.length);
        JSONArray items = new JSONArray();
        for (int i = 0; i < GAMES.length; i++) items.put(GAMES[(first + i) % GAMES.length] + ".png");
        try {
            send(exchange, 200, new JSONObject().put("items", items));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** The block holding the IPv4 address, or null. */
    static String[] lookup(byte[] address) {
        if (address.length != 4) return null;
        long ip = ((address[0] & 0xffL) << 24) | ((address[1] & 0xffL) << 16) | ((address[2] & 0xffL) << 8) | (address[3] & 0xffL);
        for (String[] block : BLOCKS) {
            String[] cidr = block[0].split("/");
            String[] parts = cidr[0].split("\\.");
            long base = 0;
            for (String part : parts) base = (base << 8) | Long.parseLong(part);
            int bits = Integer.parseInt(cidr[1]);
            long mask = bits == 0 ? 0 : (0xffffffffL << (32 - bits)) & 0xffffffffL;
            if ((ip & mask) == (base & mask)) return block;
        }
        return null;
    }
}
