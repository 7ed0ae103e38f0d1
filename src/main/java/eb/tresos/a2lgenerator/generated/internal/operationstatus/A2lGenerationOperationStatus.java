package eb.tresos.a2lgenerator.generated.internal.operationstatus;

/**
 * A warning or error reported during A2L generation. Its id tells its severity (WARN or ERROR),
 * its message names the AS path of the node at fault.
 */
public final class A2lGenerationOperationStatus {

    private final String id;
    private final String message;

    private A2lGenerationOperationStatus(final String id, final String message) {
        this.id = id;
        this.message = message;
    }

    /**
     * @param asPath the AS path of the physical constraints
     * @return the warning that neither CompuPhysToInternal nor CompuInternalToPhys is given
     */
    public static A2lGenerationOperationStatus A2L_GEN_WARN_NO_COMPUPHYSTOINTERNAL_COMPUINTERNALTOPHYS_PROVIDED(
            final String asPath) {
        return new A2lGenerationOperationStatus("A2L_GEN_WARN_NO_COMPUPHYSTOINTERNAL_COMPUINTERNALTOPHYS_PROVIDED",
                "Neither CompuPhysToInternal nor CompuInternalToPhys is given for " + asPath
                        + "; the limit is kept as it is.");
    }

    /**
     * @param asPath the AS path of the data instance
     * @return the error that a lower or upper limit is not a valid number
     */
    public static A2lGenerationOperationStatus A2L_GEN_ERROR_INVALID_UNICODEFORMAT_FORUPPERORLOWERLIMIT(
            final String asPath) {
        return new A2lGenerationOperationStatus("A2L_GEN_ERROR_INVALID_UNICODEFORMAT_FORUPPERORLOWERLIMIT",
                "The lower or upper limit of " + asPath + " is not a valid number.");
    }

    /**
     * @param asPath the AS path of the physical constraints
     * @return the error that no valid lower or upper limit can be calculated
     */
    public static A2lGenerationOperationStatus A2L_GEN_ERROR_VALID_UPPERORLOWERLIMITS_FROM_PHYCONSTR(
            final String asPath) {
        return new A2lGenerationOperationStatus("A2L_GEN_ERROR_VALID_UPPERORLOWERLIMITS_FROM_PHYCONSTR",
                "No valid lower or upper limit can be calculated from the physical constraints " + asPath + ".");
    }

    /**
     * @param asPath the AS path of the physical constraints
     * @return the error that no valid CompuPhysToInternal is given
     */
    public static A2lGenerationOperationStatus A2L_GEN_ERROR_INVALID_COMPUPHYSTOINTERNAL(final String asPath) {
        return new A2lGenerationOperationStatus("A2L_GEN_ERROR_INVALID_COMPUPHYSTOINTERNAL",
                "No valid CompuPhysToInternal is given for " + asPath + ".");
    }

    /**
     * @return the status as "id: message"
     */
    @Override
    public String toString() {
        return id + ": " + message;
    }
}
