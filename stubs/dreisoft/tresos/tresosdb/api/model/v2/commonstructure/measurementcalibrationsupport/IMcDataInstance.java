// Stand-in for the host configuration tool's API, which can't be had here: the plug-in calls no
// members of it.
package dreisoft.tresos.tresosdb.api.model.v2.commonstructure.measurementcalibrationsupport;

/**
 * A data instance of the host's measurement and calibration support, as the host hands it in.
 */
public interface IMcDataInstance {
}
