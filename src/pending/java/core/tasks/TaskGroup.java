/*
 * Groups three task handles built from one TaskConfig. The constructor creates each handle,
 * registers it with the TaskRegistry and subscribes this group to it. onChanged then relays any
 * handle change to the group's own listeners in the order they were added.
 */
package core.tasks;

import registry.TaskRegistry;

import handles.TaskHandle;
import handles.TaskListener;

import config.TaskConfig;

import java.util.ArrayList;
import java.util.List;

public final class TaskGroup implements Startable, TaskListener {
    public final int limit;
    public final TaskHandle primaryTask;
    public final TaskHandle secondaryTask;
    public final TaskHandle tertiaryTask;
    /**
     * Listeners are kept in add order with no duplicate check, so a listener added twice is
     * notified twice for each change.
     */
    public final ArrayList listeners = new ArrayList();
    public final boolean isParallel;

    public TaskGroup(TaskRegistry registry, TaskConfig taskConfig) {
        this.isParallel = taskConfig.parallel;

        this.limit = taskConfig.limit;
        this.primaryTask = taskConfig.primary.createHandle();
        this.secondaryTask = taskConfig.secondary.createHandle();
        this.tertiaryTask = taskConfig.tertiary.createHandle();
        registry.register(this.primaryTask);
        registry.register(this.secondaryTask);
        registry.register(this.tertiaryTask);
        this.primaryTask.addListener(this);
        this.secondaryTask.addListener(this);
        this.tertiaryTask.addListener(this);
    }

    public final void addListener(TaskListener listener) {
        this.listeners.add(listener);
    }

    @Override
    public final void update(List first, List second) {
    }

    // Forwards a change of any of the three handles to every registered listener.
    @Override
    public final void onChanged() {
        for(int i = 0; i < this.listeners.size(); ++i) {
            ((TaskListener) this.listeners.get(i)).onChanged();
        }

    }
}
