package com.torlevio.library.base.manager;

/**
 * Posts app events; each event is an empty message broadcast through MessageManager, so screens
 * receive it in handleMessage like any other message.
 */
public class EventManager {

    private static EventManager instance = new EventManager();

    private EventManager() {
    }

    public static EventManager getInstance() {
        return instance;
    }

    public void post(int event) {
        MessageManager.getInstance().sendEmptyMessage(event);
    }
}
