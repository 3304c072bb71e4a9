/*
 * Stand-in for the servers the app calls, in one program run by `java Serveur.java`:
 * - api.wunderground.com (weather API): .../q/Congo/<ville>.json serves donnees/meteo/<ville>.json;
 * - graph.facebook.com (Facebook Graph, over https and http): /<page>?fields=feed serves
 *   {"feed":{"data":[posts]}}, /<page>/feed serves {"data":[posts]}, /<id>/picture serves a picture,
 *   /me?access_token=<token> serves the signed-in user of donnees/me.json;
 * - preprod.api.pushbackend.example (push backend, over https): GET /devices.json lists the devices,
 *   GET /devices/<id>.json gives one, PUT /devices/<id>.json stores the fields of its JSON body.
 * It serves what donnees/ holds and keeps what is PUT in memory. On localhost, /serveur/<empreinte>
 * answers 200 when the server was started with that fingerprint, and /serveur/arret/<empreinte>
 * stops it unless it has that fingerprint. Arguments: data folder, PKCS12 key store of
 * graph.facebook.com and the push backend, its password, fingerprint, file to write the process id
 * to. `mvn test` starts it (pom.xml, execution "serveur"); `kill $(cat target/serveur/serveur.pid)`
 * stops it.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Serveur {

	/** A flat JSON object, and one "key": value pair of it (string, number, true, false, null). */
	private static final Pattern OBJET = Pattern.compile("\\{[^{}]*\\}");
	private static final Pattern CHAMP = Pattern.compile("\"(\\w+)\"\\s*:\\s*(\"(?:[^\"\\\\]|\\\\.)*\"|[-\\w.]+)");

	private static Path donnees;
	private static String empreinte;
	private static final List<Map<String, String>> appareils = new ArrayList<>();

	public static void main(String[] args) throws Exception {
		donnees = Path.of(args[0]);
		empreinte = args[3];
		Matcher objets = OBJET.matcher(lire("devices.json"));
		while (objets.find()) {
			appareils.add(champs(objets.group()));
		}
		InetAddress boucle = InetAddress.getLoopbackAddress();
		HttpServer http = HttpServer.create(new InetSocketAddress(boucle, 80), 0);
		HttpsServer https = HttpsServer.create(new InetSocketAddress(boucle, 443), 0);
		KeyStore cles = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(args[1])) {
			cles.load(in, args[2].toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(cles, args[2].toCharArray());
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		for (HttpServer serveur : new HttpServer[] { http, https }) {
			serveur.createContext("/", Serveur::repondre);
			serveur.start();
		}
		Files.writeString(Path.of(args[4]), String.valueOf(ProcessHandle.current().pid()));
	}

	private static void repondre(HttpExchange echange) throws IOException {
		String hote = String.valueOf(echange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
		String chemin = echange.getRequestURI().getPath();
		String requete = String.valueOf(echange.getRequestURI().getQuery());
		try {
			switch (hote) {
			case "api.wunderground.com":
				envoyer(echange, 200, lire("meteo/" + chemin.substring(chemin.lastIndexOf('/') + 1)));
				break;
			case "graph.facebook.com":
				graph(echange, chemin, requete);
				break;
			case "preprod.api.pushbackend.example":
				if (echange instanceof HttpsExchange) {
					push(echange, chemin);
				} else {
					envoyer(echange, 404, "{}");
				}
				break;
			case "localhost":
				if (chemin.startsWith("/serveur/arret/") && !chemin.equals("/serveur/arret/" + empreinte)) {
					envoyer(echange, 200, "arret");
					System.exit(0);
				}
				envoyer(echange, chemin.equals("/serveur/" + empreinte) ? 200 : 404, empreinte);
				break;
			default:
				envoyer(echange, 404, "{}");
			}
		} catch (IOException e) {
			envoyer(echange, 404, "{}");
		}
	}

	private static void graph(HttpExchange echange, String chemin, String requete) throws IOException {
		if (chemin.endsWith("/picture")) {
			envoyer(echange, 200, "image/png", Files.readAllBytes(donnees.resolve("photo.png")));
		} else if (chemin.endsWith("/feed")) {
			envoyer(echange, 200, "{\"data\":" + lire("posts.json") + "}");
		} else if (chemin.equals("/me") && requete.contains("access_token=")) {
			envoyer(echange, 200, lire("me.json"));
		} else if (requete.contains("fields=feed")) {
			envoyer(echange, 200, "{\"feed\":{\"data\":" + lire("posts.json") + "}}");
		} else {
			envoyer(echange, 404, "{}");
		}
	}

	private static synchronized void push(HttpExchange echange, String chemin) throws IOException {
		if (chemin.equals("/devices.json") && echange.getRequestMethod().equals("GET")) {
			List<String> liste = new ArrayList<>();
			for (Map<String, String> appareil : appareils) {
				liste.add(json(appareil));
			}
			envoyer(echange, 200, "[" + String.join(",", liste) + "]");
			return;
		}
		for (Map<String, String> appareil : appareils) {
			if (chemin.equals("/devices/" + appareil.get("id").replace("\"", "") + ".json")) {
				if (echange.getRequestMethod().equals("PUT")) {
					appareil.putAll(champs(new String(echange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
				}
				envoyer(echange, 200, json(appareil));
				return;
			}
		}
		envoyer(echange, 404, "{}");
	}

	private static Map<String, String> champs(String objet) {
		Map<String, String> champs = new LinkedHashMap<>();
		Matcher m = CHAMP.matcher(objet);
		while (m.find()) {
			champs.put(m.group(1), m.group(2));
		}
		return champs;
	}

	private static String json(Map<String, String> champs) {
		List<String> paires = new ArrayList<>();
		champs.forEach((cle, valeur) -> paires.add("\"" + cle + "\":" + valeur));
		return "{" + String.join(",", paires) + "}";
	}

	private static String lire(String fichier) throws IOException {
		return Files.readString(donnees.resolve(fichier));
	}

	private static void envoyer(HttpExchange echange, int code, String corps) throws IOException {
		envoyer(echange, code, "application/json; charset=utf-8", corps.getBytes(StandardCharsets.UTF_8));
	}

	private static void envoyer(HttpExchange echange, int code, String type, byte[] octets) throws IOException {
		echange.getResponseHeaders().set("Content-Type", type);
		echange.sendResponseHeaders(code, octets.length);
		try (OutputStream out = echange.getResponseBody()) {
			out.write(octets);
		}
	}
}
