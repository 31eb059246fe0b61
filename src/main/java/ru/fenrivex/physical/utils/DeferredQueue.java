package ru.fenrivex.physical.utils;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Actions put off until a screen has what they need (its view, its data); {@link #process} runs
 * them in the order they were posted, once each.
 */
public class DeferredQueue {

    /** One put-off action. */
    public interface Action {
        void run();
    }

    private final Queue<Action> actions = new ArrayDeque<>();

    public void post(Action action) {
        actions.add(action);
    }

    public boolean isEmpty() {
        return actions.isEmpty();
    }

    public void process() {
        Action action;
        while ((action = actions.poll()) != null) {
            action.run();
        }
    }
}
