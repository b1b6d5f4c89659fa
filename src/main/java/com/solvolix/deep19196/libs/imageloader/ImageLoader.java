/*
 * Loads bitmaps into ImageViews, either from the network or from a local file path. A memory LRU
 * cache keyed by path is checked first. Misses are decoded on a fixed-size thread pool, whose
 * queue order (FIFO or LIFO) is chosen when the singleton is created. Results are cached and
 * posted to the main thread. Each view is tagged with its latest requested path, so a late result
 * is dropped if the view has since been given another path.
 */
package com.solvolix.deep19196.libs.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 图片加载：内存缓存，线程池下载，回到主线程时若ImageView仍需要该地址才显示
 */
public class ImageLoader {

    /**
     * 任务调度方式：先进先出、后进先出
     */
    public enum Type {
        FIFO, LIFO
    }

    private static ImageLoader mInstance;

    private LruCache<String, Bitmap> mLruCache;
    private ThreadPoolExecutor mThreadPool;
    private Handler mUIHandler = new Handler(Looper.getMainLooper());

    private ImageLoader(int threadCount, final Type type) {
        // The cache may hold an eighth of the heap limit, counted in bytes. For example, a 256 MB
        // limit allows 32 MB of bitmaps.
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        mLruCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Row bytes times height is the bitmap's pixel memory. For example, a 100×100
                // ARGB_8888 bitmap counts 400 × 100 = 40,000 bytes.
                return value.getRowBytes() * value.getHeight();
            }
        };
        // LIFO时新任务放到队首
        BlockingQueue<Runnable> queue = new LinkedBlockingDeque<Runnable>() {
            @Override
            public boolean offer(Runnable runnable) {
                // Idle workers take from the head of the deque, so pushing to the front makes the
                // newest request run next under LIFO. FIFO appends to the tail.
                return type == Type.LIFO ? offerFirst(runnable) : offerLast(runnable);
            }
        };
        // Core and maximum sizes are equal and the queue is unbounded, so the pool never grows
        // past threadCount. Extra tasks always wait in the queue.
        mThreadPool = new ThreadPoolExecutor(threadCount, threadCount, 0L, TimeUnit.MILLISECONDS, queue);
    }

    /**
     * Only the first call's threadCount and type are used. Later calls get the same instance and
     * their arguments are ignored.
     */
    public static ImageLoader getInstance(int threadCount, Type type) {
        if (mInstance == null) {
            synchronized (ImageLoader.class) {
                if (mInstance == null) {
                    mInstance = new ImageLoader(threadCount, type);
                }
            }
        }
        return mInstance;
    }

    /**
     * 加载图片
     * @param path 网络地址或本地文件路径
     * @param imageView 显示的控件
     * @param isFromNet 是否从网络下载
     */
    public void loadImage(final String path, final ImageView imageView, final boolean isFromNet) {
        // The tag marks which path this view wants now. The main-thread check compares against it,
        // so a recycled view does not get a stale bitmap.
        imageView.setTag(path);
        Bitmap bitmap = path == null ? null : mLruCache.get(path);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            return;
        }
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bm = isFromNet ? download(path) : BitmapFactory.decodeFile(path);
                // A failed download or decode leaves the view as it is and caches nothing, so the
                // next request for the path tries again.
                if (bm == null) {
                    return;
                }
                mLruCache.put(path, bm);
                mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (path.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bm);
                        }
                    }
                });
            }
        });
    }

    /**
     * Any error returns null instead of throwing, which loadImage treats as no image. The
     * connection is released in both cases.
     */
    private Bitmap download(String path) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(path).openConnection();
            InputStream is = conn.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            return bitmap;
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
