package com.almelor.cassava.utils;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * A queue of pending dialogs on the home screen; each nextTask shows the next one.
 */
public class DialogManager {

    private static final DialogManager INSTANCE = new DialogManager();

    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public static DialogManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addTask(Runnable showDialog) {
        tasks.offer(showDialog);
    }

    public void nextTask() {
        Runnable task;
        synchronized (this) {
            task = tasks.poll();
        }
        if (task != null) {
            task.run();
        }
    }
}
