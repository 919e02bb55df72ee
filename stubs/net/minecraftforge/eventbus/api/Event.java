// Stand-in for the game host (Forge): only what the mod calls, written from its callers.
package net.minecraftforge.eventbus.api;

public class Event {
    private boolean canceled;
    public Event() { }
    public boolean isCancelable() { return getClass().isAnnotationPresent(Cancelable.class); }
    public boolean isCanceled() { return canceled; }
    public void setCanceled(boolean cancel) {
        if (!isCancelable()) throw new UnsupportedOperationException("Attempted to call Event#setCanceled() on a non-cancelable event of type: " + getClass().getName());
        canceled = cancel;
    }
}
