// Stand-in for the JGN networking library (com.captiveimagination.jgn), written for this project from its callers.
package com.captiveimagination.jgn;

import com.captiveimagination.jgn.message.Message;

import java.io.ObjectInputFilter;
import java.net.InetAddress;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class JGN {
    private static final Set<Class<?>> REGISTERED = ConcurrentHashMap.newKeySet();

    private JGN() {}

    /** Only registered message classes (and what they hold) are read from the wire. */
    public static void register(Class<? extends Message> c) {
        REGISTERED.add(c);
    }

    /** A daemon thread that keeps updating the given server or client while it is alive. */
    public static Thread createThread(final Updatable updatable) {
        Thread t = new Thread(() -> {
            while (updatable.isAlive()) {
                updatable.update();
                try {
                    Thread.sleep(2L);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "JGN update");
        t.setDaemon(true);
        return t;
    }

    static ObjectInputFilter.Status check(ObjectInputFilter.FilterInfo info) {
        Class<?> c = info.serialClass();
        while (c != null && c.isArray()) c = c.getComponentType();
        if (c == null || c.isPrimitive() || c == String.class || InetAddress.class.isAssignableFrom(c)
                || c.getName().startsWith("com.captiveimagination.jgn.")) return ObjectInputFilter.Status.ALLOWED;
        for (Class<?> r : REGISTERED) {
            if (c.isAssignableFrom(r)) return ObjectInputFilter.Status.ALLOWED;
        }
        return ObjectInputFilter.Status.REJECTED;
    }
}
