package com.caldalor.bpm.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the company's backend: the JSON API under /api/ that the app's Retrofit interfaces
 * (http/Api/*) call, the image-token call of service/STSGetter, the Alibaba OSS object storage
 * that service/OssService uploads to (path style, /{bucket}/{key}), and the app's update download
 * (/download/{file}). One in-memory store, filled at start from seed.json beside this file;
 * nothing is written to disk.
 *
 * In a test: {@code StandInServer server = new StandInServer(0).start();} then point the app's server
 * setting at {@code server.apiUrl()}. On its own: {@code java ... com.caldalor.bpm.standin.StandInServer PORT}.
 * It listens on 127.0.0.1 only. Verification codes, which the real backend sends by SMS or e-mail,
 * are written to the log (standard output and {@link #log()}).
 */
public final class StandInServer {

    static final String SEED = "seed.json";
    static final String SEED_FILE = "stubs/server/com/caldalor/bpm/standin/" + SEED;

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final List<String> log = new ArrayList<>();
    private final AtomicInteger busy = new AtomicInteger();
    private volatile long lastRequest;
    private final Store store;
    private final Api api;
    private final ImageStore images;
    private final VersionDomain versions;

    public StandInServer(int port) throws IOException {
        store = new Store(this, readSeed());
        api = new Api(this, store);
        images = new ImageStore(this, store);
        new UserDomain(store).register(api);
        new CompanyDomain(store).register(api);
        new FormDomain(store).register(api);
        images.register(api);
        Flows flows = new Flows(store);
        Ledger ledger = new Ledger(store);
        ExpenseDomain expenses = new ExpenseDomain(store, flows, images);
        expenses.register(api);
        new ReimburseDomain(store, flows, expenses, ledger).register(api);
        new TravelDomain(store, flows).register(api);
        new LoanDomain(store, flows).register(api);
        new PurchaseDomain(store, flows, expenses, ledger).register(api);
        new ApprovalDomain(store, flows, ledger).register(api);
        new BossDomain(store, flows, ledger).register(api);
        new ReportDomain(store, flows, ledger).register(api);
        versions = new VersionDomain(this, store);
        versions.register(api);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::dispatch);
        http.setExecutor(executor);
    }

    public StandInServer start() {
        http.start();
        log("listening on " + apiUrl());
        return this;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for the app's server setting: every API path is relative to it. */
    public String apiUrl() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    /** The log so far, one entry per line (verification codes among them). */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    void log(String line) {
        synchronized (log) {
            log.add(line);
        }
        System.out.println("[stand-in] " + line);
    }

    /** True while a request is being answered or one ended less than {@code quietMillis} ago. */
    public boolean isBusy(long quietMillis) {
        return busy.get() > 0 || System.currentTimeMillis() - lastRequest < quietMillis;
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        busy.incrementAndGet();
        try {
            String path = exchange.getRequestURI().getRawPath();
            if (path.startsWith("/api/")) {
                api.serve(exchange, path.substring("/api/".length()));
            } else if (path.startsWith(VersionDomain.DOWNLOADS)) {
                versions.serve(exchange, path.substring(VersionDomain.DOWNLOADS.length()));
            } else {
                images.serve(exchange, path);
            }
        } catch (RuntimeException e) {
            log("failed " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + ": " + e);
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
            lastRequest = System.currentTimeMillis();
            busy.decrementAndGet();
        }
    }

    /** The seed from the test class path (Maven copies it there), else from the source tree. */
    private static Reader readSeed() throws IOException {
        InputStream in = StandInServer.class.getResourceAsStream(SEED);
        if (in == null) {
            Path file = Paths.get(System.getProperty("standin.seed", SEED_FILE));
            in = Files.newInputStream(file);
        }
        return new InputStreamReader(in, StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        new StandInServer(port).start();
    }
}
