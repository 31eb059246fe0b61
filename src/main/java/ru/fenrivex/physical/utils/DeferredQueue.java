package ru.fenrivex.physical.utils;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Actions put off until a screen has what they need (its view, its data); {@link #process} runs
 * them in the order they were posted, once each.
 */
public class DeferredQueue {

    private final Queue<Runnable> actions = new ArrayDeque<>();

    public void post(Runnable action) {
        actions.add(action);
    }

    public boolean isEmpty() {
        return actions.isEmpty();
    }

    public void process() {
        Runnable action;
        while ((action = actions.poll()) != null) {
            action.run();
        }
    }
}
