// Stand-in for the Bukkit API, not the real thing: only what the plug-in calls.
package org.bukkit.plugin;

import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

/** Runs the handlers of an event in priority order, cancelled or not; a handler that throws is logged. */
public class PluginManager {
	private record Handler(Listener listener, Method method, EventPriority priority, Plugin plugin) {}

	private final List<Handler> handlers = new ArrayList<Handler>();
	private final PrintStream out;

	public PluginManager(PrintStream out) { this.out = out; }

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method m : listener.getClass().getMethods())
			if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1)
				handlers.add(new Handler(listener, m, m.getAnnotation(EventHandler.class).priority(), plugin));
	}

	public void unregister(Plugin plugin) { handlers.removeIf(h -> h.plugin == plugin); }

	public void callEvent(Event event) {
		for (EventPriority priority : EventPriority.values())
			for (Handler h : new ArrayList<Handler>(handlers))
				if (h.priority == priority && h.method.getParameterTypes()[0].isInstance(event))
					try {
						h.method.invoke(h.listener, event);
					} catch (InvocationTargetException | IllegalAccessException e) {
						out.println("error: could not pass " + event.getClass().getSimpleName() + " to " + h.listener.getClass().getName());
						(e.getCause() == null ? e : e.getCause()).printStackTrace(out);
					}
	}
}
