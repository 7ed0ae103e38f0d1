// Stand-in for the host configuration tool's API, which can't be had here: only the members that
// the plug-in calls.
package dreisoft.tresos.tresosdb.api.model.v2.commonstructure.globalconstraints;

/**
 * The physical constraints of a data instance, as the host hands them in.
 */
public interface IPhysConstrs {

    /**
     * @return the physical lower limit, as text
     */
    String getLowerLimit();

    /**
     * @return the physical upper limit, as text
     */
    String getUpperLimit();
}
