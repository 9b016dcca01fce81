/*
 * Count callback that, on each count, clears every pending callback and message on the manager's
 * handler and posts a fresh EventManager$7$4 task, so only the latest schedule stays queued.
 */
package com.ironsource.adqualitysdk.sdk.internal;

final class EventManager$7 implements EventReporter.CountCallback {

    final EventManager eventManager;
    private boolean immediate;


    EventManager$7(EventManager eventManager, boolean immediate) {
        this.eventManager = eventManager;
        this.immediate = immediate;
    }

    @Override
    public final void onCount(int count) {
        EventManager.access$29600(eventManager).removeCallbacksAndMessages(null);
        // The delay is zero when the manager's count check passes or immediate is set; otherwise
        // the manager's stored delay is used.
        EventManager.access$29600(eventManager).postDelayed(new EventManager$7$4(this), (!EventManager.access$30000(eventManager, count) && !immediate) ? EventManager.access$29700(eventManager) : 0L);
    }
}
