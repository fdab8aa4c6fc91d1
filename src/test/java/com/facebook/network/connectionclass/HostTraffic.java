package com.facebook.network.connectionclass;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.LongSupplier;

/** The host's traffic counters for the connection-class sampler. Its 1.0.1 reads this process's received bytes from the
 *  kernel's /proc/net/xt_qtaguid/stats (not TrafficStats), which the JVM has not: here that file holds, at every read, the
 *  bytes the backend stand-in has sent, and the library's own parser reads it. */
public class HostTraffic extends QTagParser {
    private final File stats;
    private final LongSupplier received;

    private HostTraffic(File stats, LongSupplier received) {
        super(stats.getPath());
        this.stats = stats;
        this.received = received;
    }

    public static void install(LongSupplier received) throws IOException {
        File f = File.createTempFile("xt_qtaguid", ".stats");
        f.deleteOnExit();
        sInstance = new HostTraffic(f, received);
    }

    @Override
    public long parseDataUsageForUidAndTag(int uid) {
        try {
            Files.write(stats.toPath(), ("idx iface acct_tag_hex uid_tag_int cnt_set rx_bytes\n2 eth0 0x0 " + uid + " 0 " + received.getAsLong() + "\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return super.parseDataUsageForUidAndTag(uid);
    }
}
