package com.torlevio.library.base.manager;

import android.os.Handler;
import android.os.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide message bus. Screens register a Handler while they live and mark it active while
 * they are in the foreground; a sent message goes to the active Handlers, a broadcast one to every
 * registered Handler, each on that Handler's own thread, so presenters may send from any thread.
 */
public class MessageManager {

    private static MessageManager instance = new MessageManager();

    private final List<Handler> handlers = new CopyOnWriteArrayList<Handler>();

    private final List<Handler> activeHandlers = new CopyOnWriteArrayList<Handler>();

    private MessageManager() {
    }

    public static MessageManager getInstance() {
        return instance;
    }

    public void registerHandler(Handler handler) {
        if (!handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public void unregisterHandler(Handler handler) {
        handlers.remove(handler);
        activeHandlers.remove(handler);
    }

    public void setActive(Handler handler, boolean active) {
        if (!active) {
            activeHandlers.remove(handler);
        } else if (handlers.contains(handler) && !activeHandlers.contains(handler)) {
            activeHandlers.add(handler);
        }
    }

    public void sendMessage(int what, Object obj) {
        for (final Handler handler : handlers) {
            final Message message = Message.obtain(handler, what, obj);
            // Whether the screen is in the foreground is decided on its own thread when the message
            // comes up, so an answer sent from a request thread while the screen is still starting
            // is not lost.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (activeHandlers.contains(handler)) {
                        handler.dispatchMessage(message);
                    }
                }
            });
        }
    }

    public void broadcast(int what, Object obj) {
        for (Handler handler : handlers) {
            handler.sendMessage(Message.obtain(handler, what, obj));
        }
    }

    public void sendMessage(int what) {
        sendMessage(what, null);
    }

    public void send(int what) {
        sendMessage(what, null);
    }

    public void sendEmptyMessage(int what) {
        sendMessage(what, null);
    }

    public void sendEmptyMessageDelayed(int what, long delayMillis) {
        for (Handler handler : activeHandlers) {
            handler.sendMessageDelayed(Message.obtain(handler, what), delayMillis);
        }
    }

    /**
     * Drops every pending message and every registered Handler (on app exit).
     */
    public void release() {
        for (Handler handler : handlers) {
            handler.removeCallbacksAndMessages(null);
        }
        handlers.clear();
        activeHandlers.clear();
    }
}
