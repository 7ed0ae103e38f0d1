// Stand-in for the host configuration tool's API, which can't be had here: only the members that
// the plug-in calls.
package dreisoft.tresos.tresosdb.api.model;

/**
 * Access to the host's data model.
 */
public final class DataModelAccess {

    private DataModelAccess() {
        // Only static helpers
    }

    /**
     * @param node a node of the data model
     * @return the node's AS path, which this stand-in takes from the node's toString()
     */
    public static String getASPath(final Object node) {
        return node.toString();
    }
}
