// Stand-in for the host configuration tool's API, which can't be had here: only the members that
// the plug-in calls, plus a reader for the recorded messages.
package dreisoft.tresos.guidedconfig.api.pushservice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A push event that collects the statuses reported while it is handled.
 */
public abstract class AbstractPushEvent {

    private final List<Object> messages = new ArrayList<>();

    /**
     * Records a status on this event, after those recorded before it.
     *
     * @param message the status to record
     */
    public void addMessage(final Object message) {
        messages.add(message);
    }

    /**
     * @return the recorded statuses, in the order they were added
     */
    public List<Object> getMessages() {
        return Collections.unmodifiableList(messages);
    }
}
