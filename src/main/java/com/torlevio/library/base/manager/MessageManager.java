package com.torlevio.library.base.manager;

import android.os.Handler;
import android.os.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide message bus. Screens register a Handler while they live and mark it active while
 * they are resumed and not finishing; other code may register a Handler of its own. A sent message
 * goes to every registered Handler, screens behind included, so a screen behind gets what is sent
 * for it (a closed success page, a picked bank). A presenter's answer goes to the Handlers that are
 * no screen's and to the screens in front, or to every Handler while none is in front (the one in
 * front is leaving, or is not one of the app's screens), so a screen behind does not act again on
 * what the screen in front asked for. The request layer's shared codes go to the screen in front
 * alone (the first active, an activity, whose fragments come up after it). Each message is handled
 * on its Handler's own thread, so presenters may send from any thread.
 */
public class MessageManager {

    private static MessageManager instance = new MessageManager();

    private final List<Handler> handlers = new CopyOnWriteArrayList<Handler>();

    private final List<Handler> screens = new CopyOnWriteArrayList<Handler>();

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
        screens.remove(handler);
        activeHandlers.remove(handler);
    }

    public void setActive(Handler handler, boolean active) {
        if (!active) {
            activeHandlers.remove(handler);
        } else if (handlers.contains(handler) && !activeHandlers.contains(handler)) {
            activeHandlers.add(handler);
        }
        if (handlers.contains(handler) && !screens.contains(handler)) {
            screens.add(handler);
        }
    }

    public void sendMessage(int what, Object obj) {
        for (Handler handler : handlers) {
            handler.sendMessage(Message.obtain(handler, what, obj));
        }
    }

    /**
     * A presenter's answer. Whether a screen is in front is decided on its own thread when the
     * answer comes up, so an answer sent while the screen is still starting is not lost.
     */
    public void sendAnswer(int what, Object obj) {
        for (final Handler handler : handlers) {
            final Message message = Message.obtain(handler, what, obj);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!screens.contains(handler) || activeHandlers.contains(handler) || activeHandlers.isEmpty()) {
                        handler.dispatchMessage(message);
                    }
                }
            });
        }
    }

    /**
     * A shared code (network error, login expired, server error) for the screen in front; one
     * still waiting there is not posted again, so failed requests that end together show one
     * message.
     */
    public void sendToFront(int what) {
        for (Handler handler : activeHandlers) {
            if (!handler.hasMessages(what)) {
                handler.sendEmptyMessage(what);
            }
            return;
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
        screens.clear();
        activeHandlers.clear();
    }
}
