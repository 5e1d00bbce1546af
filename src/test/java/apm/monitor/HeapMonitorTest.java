package apm.monitor;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import apm.dump.DumpOptions;
import apm.memory.MemoryConfig;
import org.junit.Test;

/** The heap alert: only after the configured number of checks in a row at or over the threshold. */
public class HeapMonitorTest {
    @Test
    public void firesAfterLimitChecksInARowOverTheThresholdThenCountsAgain() {
        MemoryConfig config = MemoryConfig.getInstance();
        HeapMonitor normalUse = new HeapMonitor(new DumpOptions(config.threshold(), config.limit(), 0L));
        for (int i = 0; i <= config.limit(); i++) {
            assertNull(normalUse.check());
        }
        HeapMonitor anyUse = new HeapMonitor(new DumpOptions(0f, config.limit(), 0L));
        for (int i = 1; i < config.limit(); i++) {
            assertNull(anyUse.check());
        }
        assertNotNull(anyUse.check());
        assertNull(anyUse.check());
    }
}
