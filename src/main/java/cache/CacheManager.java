package cache;

import com.bumptech.glide.Glide;
import com.syvazo.baduanjin.app.BDJApplication;

/**
 * The app's in-memory image cache (Glide's memory cache; its disk cache lives in the cache dirs).
 */
public class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    /** Empties the memory cache. Runs on the main thread. */
    public void clear() {
        Glide.get(BDJApplication.getAppContext()).clearMemory();
    }
}
