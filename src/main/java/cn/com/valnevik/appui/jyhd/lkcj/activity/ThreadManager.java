package cn.com.valnevik.appui.jyhd.lkcj.activity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The background threads of the check screens (saving and uploading a check).
 */
public class ThreadManager {

    private static ExecutorService pool;

    public static synchronized ExecutorService getTheadPool() {
        if (pool == null) {
            pool = Executors.newFixedThreadPool(3);
        }
        return pool;
    }
}
