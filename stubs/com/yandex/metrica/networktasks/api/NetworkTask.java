package com.yandex.metrica.networktasks.api;

/**
 * Stand-in for the analytics SDK's network task, which no registry serves: a task wraps the
 * work it sends ({@link #e}), and that work names itself by its description.
 */
public class NetworkTask {

    public final Work e;

    public NetworkTask(Work work) {
        this.e = work;
    }

    public interface Work {
        String description();
    }
}
