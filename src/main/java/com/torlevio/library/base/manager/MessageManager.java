package com.torlevio.library.base.manager;

import android.os.Handler;
import android.os.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide message bus. Every message is delivered to every registered Handler, on that
 * Handler's own thread, so presenters may send from any thread. Screens register a Handler while
 * they live and read the messages by their what code.
 */
public class MessageManager {

    private static MessageManager instance = new MessageManager();

    private final List<Handler> handlers = new CopyOnWriteArrayList<Handler>();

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
    }

    public void sendMessage(int what, Object obj) {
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
        for (Handler handler : handlers) {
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
    }
}
