package eb.tresos.a2lgenerator.internal.utils;

import java.util.Locale;

import dreisoft.tresos.guidedconfig.api.pushservice.AbstractPushEvent;
import dreisoft.tresos.tresosdb.api.model.DataModelAccess;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.globalconstraints.IPhysConstrs;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.measurementcalibrationsupport.IMcDataInstance;

import eb.tresos.a2l.internal.model.impl.LinearCompuMethod;
import eb.tresos.a2l.internal.model.impl.RatFuncCompuMethod;
import eb.tresos.a2lgenerator.generated.internal.operationstatus.A2lGenerationOperationStatus;

/**
 * This class Calculate the internal lower,upper limits as per the scaling formula
 * for physical constraints on internal values
 */
public class CalculateInternalLimitsFromPhyConstr {

    /**
     * These must equal the text String.format produces for non-finite doubles, or unusable limits
     * go unreported.
     */
    private static final String NOT_A_NUMBER = "NaN";
    private static final String INFINITY = "Infinity";
    private static final String NEG_INFINITY = "-Infinity";

    /**
     * Only static helpers are offered, so no instances are made.
     */
    private CalculateInternalLimitsFromPhyConstr() {
        // Default constructor
    }

    /**
     *
     * This method calculates the internal lower limit ,upper limit values for the help of 
     * CompuPhysToInternal and CompuInternalToPhys for the Linear scaling formula
     *
     * @param limit Represents the lowerlimit, upperlimit value
     * @param physicalConstr Represents the Data file Physical Constraints
     * @param linearCompumethod Represents the Linear ComputeMethod
     * @param event Represents the push event
     * @param dataInstance Represents the Data model instance
     * @return limitValueOfLinear Represents the internal lower,upper limit
     */
    static String calculateLimitValueOfLinear(final String limit, final IPhysConstrs physicalConstr,
            final LinearCompuMethod linearCompumethod, final AbstractPushEvent event,
            final IMcDataInstance dataInstance) {
        double linearNumeratorCofficientNum0 = 0.0;
        double linearNumeratorCofficientNum1 = 0.0;
        double linearDenominatorCofficientNum = 0.0;

        String limitValueOfLinear = "";

        // With neither direction configured, the limit is returned unchanged and only a warning is
        // recorded.
        if (!linearCompumethod.isPhysConstrsConfigured() && !linearCompumethod.isInternalConstrsConfigured()) {

            event.addMessage(A2lGenerationOperationStatus
                .A2L_GEN_WARN_NO_COMPUPHYSTOINTERNAL_COMPUINTERNALTOPHYS_PROVIDED(DataModelAccess
                    .getASPath(physicalConstr)));
            return limit;

        } else {

            // Coefficients are read before parsing, so they are used only when at least one
            // direction is configured.
            linearNumeratorCofficientNum1 = linearCompumethod.getCoefficientA().doubleValue();
            linearNumeratorCofficientNum0 = linearCompumethod.getCoefficientB().doubleValue();
            linearDenominatorCofficientNum = linearCompumethod.getCoefficientDenominator().doubleValue();

            try {

                // Double.parseDouble also accepts "NaN" and "Infinity", so such input gets through
                // parsing and is then reported by the check below.
                final double limitValue = Double.parseDouble(limit);

                // If both directions are configured, the physical-to-internal formula wins.
                if (linearCompumethod.isPhysConstrsConfigured()) {

                    limitValueOfLinear = getCalculatedValueOfLinear(linearNumeratorCofficientNum0,
                            linearNumeratorCofficientNum1, linearDenominatorCofficientNum, limitValue);

                } else if (linearCompumethod.isInternalConstrsConfigured()) {

                    limitValueOfLinear = getCalculatedValueOfLinearFrmIntToPhys(linearNumeratorCofficientNum0,
                            linearNumeratorCofficientNum1, linearDenominatorCofficientNum, limitValue);

                }

            } catch (final NumberFormatException ex) {
                // A limit that does not parse leaves the result as an empty string, and that empty
                // string is returned.
                event.addMessage(A2lGenerationOperationStatus
                    .A2L_GEN_ERROR_INVALID_UNICODEFORMAT_FORUPPERORLOWERLIMIT(DataModelAccess.getASPath(dataInstance)));

            } catch (final ArithmeticException ex) {
                event.addMessage(A2lGenerationOperationStatus
                    .A2L_GEN_ERROR_VALID_UPPERORLOWERLIMITS_FROM_PHYCONSTR(DataModelAccess.getASPath(physicalConstr)));
            }

            // Division of doubles never throws, so a zero denominator shows up here as "NaN",
            // "Infinity" or "-Infinity" in the formatted text. This check reports that case. After
            // a parse failure the result is still empty and is not reported a second time.
            if (isInvalidLimitValue(limitValueOfLinear)) {
                event.addMessage(A2lGenerationOperationStatus
                    .A2L_GEN_ERROR_VALID_UPPERORLOWERLIMITS_FROM_PHYCONSTR(DataModelAccess.getASPath(physicalConstr)));

            }

        }

        return limitValueOfLinear;

    }

    /**
     * This Method calculates the internal lower limit or upper limit from physical limit
     * 
     * @param numeratorCofficientNum0 Represents the CompuPhysToInternal numeratorCofficientNum0
     * @param numeratorCofficientNum1 Represents the CompuPhysToInternal numeratorCofficientNum1
     * @param denominatorCofficientNum0 Represents the CompuPhysToInternal denominatorCofficientNum0
     * @param limitValue Represents the physical lower limit or upper limit
     * @return Represents the Computed internal lower or upper limit
     */
    private static String getCalculatedValueOfLinear(final double numeratorCofficientNum0,
            final double numeratorCofficientNum1, final double denominatorCofficientNum0, final double limitValue) {
        // internal = (B + A * phys) / D. For example, A=2, B=10, D=1 and phys=5 give (10 + 10) / 1
        // = "20.0".
        final double numerator = numeratorCofficientNum0 + (numeratorCofficientNum1 * limitValue);
        final double limitValueOfLinear = numerator / denominatorCofficientNum0;
        // Rounds to one decimal, always with a point as separator. Non-finite values format as
        // "NaN", "Infinity" or "-Infinity", which matches the constants checked later.
        return String.format(Locale.ROOT, "%.1f", Double.valueOf(limitValueOfLinear));
    }

    /**
     * This Method calculates the physical limit from internal lower limit or upper limit 
     *
     * @param numeratorCofficientNum0 Represents the CompuPhysToInternal numeratorCofficientNum0
     * @param numeratorCofficientNum1 Represents the CompuPhysToInternal numeratorCofficientNum1
     * @param denominatorCofficientNum0 Represents the CompuPhysToInternal denominatorCofficientNum0
     * @param limitValue Represents the internal lower limit or upper limit
     * @return Represents the Computed Physical limit
     */
    private static String getCalculatedValueOfLinearFrmIntToPhys(final double numeratorCofficientNum0,
            final double numeratorCofficientNum1, final double denominatorCofficientNum0, final double limitValue) {
        // This inverts the linear formula: phys = (D * internal - B) / A. For example, A=2, B=10,
        // D=1 and internal=20 give (20 - 10) / 2 = "5.0". A zero A coefficient yields a non-finite
        // result, not an exception.
        final double numerator = (denominatorCofficientNum0 * limitValue) - numeratorCofficientNum0;
        final double limitValueOfLinear = numerator / numeratorCofficientNum1;
        return String.format(Locale.ROOT, "%.1f", Double.valueOf(limitValueOfLinear));
    }

    /**
     * This method calculates the internal lower limit values for the help of 
     * CompuPhysToInternal and CompuInternalToPhys for the rational function scaling formula
     * 
     *
     * @param physicalConstr represents the Physical constraints
     * @param ratFuncCompuMethod represents the Compu methods
     * @param event represents the Push Events
     * @param dataInstance represents the instance of the DataInstance
     * @return lowerLimitValueOfRatFunc the lower limit value of the Rational function
     */
    public static String calculatingLowerLimitValueOfRatFunction(final IPhysConstrs physicalConstr,
            final RatFuncCompuMethod ratFuncCompuMethod, final AbstractPushEvent event,
            final IMcDataInstance dataInstance) {
        double numeratorCofficientNum0 = 0.0;
        double numeratorCofficientNum1 = 0.0;
        double numeratorCofficientNum2 = 0.0;
        double denominatorCofficientNum0 = 0.0;
        double denominatorCofficientNum1 = 0.0;
        double denominatorCofficientNum2 = 0.0;

        String lowerLimitValueOfRatFunc = "";

        if (ratFuncCompuMethod.isPhysConstrsConfigured()) {

            // A scales x^2, B scales x and C is the constant term. D, E and F play the same roles
            // in the denominator.
            numeratorCofficientNum2 = ratFuncCompuMethod.getCoefficientA().doubleValue();
            numeratorCofficientNum1 = ratFuncCompuMethod.getCoefficientB().doubleValue();
            numeratorCofficientNum0 = ratFuncCompuMethod.getCoefficientC().doubleValue();
            denominatorCofficientNum2 = ratFuncCompuMethod.getCoefficientD().doubleValue();
            denominatorCofficientNum1 = ratFuncCompuMethod.getCoefficientE().doubleValue();
            denominatorCofficientNum0 = ratFuncCompuMethod.getCoefficientF().doubleValue();

        } else {

            // Calculation still goes on with the 0.0 defaults, so the caller gets "NaN" rather
            // than an empty string unless the limit fails to parse.
            event.addMessage(A2lGenerationOperationStatus
                .A2L_GEN_ERROR_INVALID_COMPUPHYSTOINTERNAL(DataModelAccess.getASPath(physicalConstr)));
        }

        try {
            // The lower and upper variants differ only in which limit they read. A change to one
            // should be made to the other as well.
            final double limitValue = Double.parseDouble(physicalConstr.getLowerLimit());
            lowerLimitValueOfRatFunc = getCalculatedValueOfRatFunction(numeratorCofficientNum0, numeratorCofficientNum1,
                    numeratorCofficientNum2, denominatorCofficientNum0, denominatorCofficientNum1,
                    denominatorCofficientNum2, limitValue);

        } catch (final NumberFormatException ex) {
            event
                .addMessage(A2lGenerationOperationStatus
                    .A2L_GEN_ERROR_INVALID_UNICODEFORMAT_FORUPPERORLOWERLIMIT(DataModelAccess.getASPath(dataInstance)));

        } catch (final ArithmeticException ex) {
            event.addMessage(A2lGenerationOperationStatus
                .A2L_GEN_ERROR_VALID_UPPERORLOWERLIMITS_FROM_PHYCONSTR(DataModelAccess.getASPath(physicalConstr)));
        }

        // With no CompuPhysToInternal, all coefficients are still 0.0, so 0/0 gives "NaN". This
        // check then adds a second error after the one above.
        if (isInvalidLimitValue(lowerLimitValueOfRatFunc)) {
            event.addMessage(A2lGenerationOperationStatus
                .A2L_GEN_ERROR_VALID_UPPERORLOWERLIMITS_FROM_PHYCONSTR(DataModelAccess.getASPath(physicalConstr)));

        }
        return lowerLimitValueOfRatFunc;
    }

    /**
     * This method calculates the internal upper limit values for the help of 
     * CompuPhysToInternal and CompuInternalToPhys for the rational function scaling formula
     * 
     *
     * @param physicalConstr represents the Physical constraints
     * @param ratFuncCompuMethod represents the Compu methods
     * @param event represents the Push Events
     * @param dataInstance represents the instance of the DataInstance
     * @return upperLimitValueOfRatFunc the upper limit value of the Rational function
     */
    public static String calculatingUpperLimitValueOfRatFunction(final IPhysConstrs physicalConstr,
            final RatFuncCompuMethod ratFuncCompuMethod, final AbstractPushEvent event,
            final IMcDataInstance dataInstance) {
        double numeratorCofficientNum0 = 0.0;
        double numeratorCofficientNum1 = 0.0;
        double numeratorCofficientNum2 = 0.0;
        double denominatorCofficientNum0 = 0.0;
        double denominatorCofficientNum1 = 0.0;
        double denominatorCofficientNum2 = 0.0;

        String upperLimitValueOfRatFunc = "";

        if (ratFuncCompuMethod.isPhysConstrsConfigured()) {

            numeratorCofficientNum2 = ratFuncCompuMethod.getCoefficientA().doubleValue();
            numeratorCofficientNum1 = ratFuncCompuMethod.getCoefficientB().doubleValue();
            numeratorCofficientNum0 = ratFuncCompuMethod.getCoefficientC().doubleValue();
            denominatorCofficientNum2 = ratFuncCompuMethod.getCoefficientD().doubleValue();
            denominatorCofficientNum1 = ratFuncCompuMethod.getCoefficientE().doubleValue();
            denominatorCofficientNum0 = ratFuncCompuMethod.getCoefficientF().doubleValue();

        } else {

            event.addMessage(A2lGenerationOperationStatus
                .A2L_GEN_ERROR_INVALID_COMPUPHYSTOINTERNAL(DataModelAccess.getASPath(physicalConstr)));
        }

        try {
            final double limitValue = Double.parseDouble(physicalConstr.getUpperLimit());
            upperLimitValueOfRatFunc = getCalculatedValueOfRatFunction(numeratorCofficientNum0, numeratorCofficientNum1,
                    numeratorCofficientNum2, denominatorCofficientNum0, denominatorCofficientNum1,
                    denominatorCofficientNum2, limitValue);

        } catch (final NumberFormatException ex) {
            event
                .addMessage(A2lGenerationOperationStatus
                    .A2L_GEN_ERROR_INVALID_UNICODEFORMAT_FORUPPERORLOWERLIMIT(DataModelAccess.getASPath(dataInstance)));

        } catch (final ArithmeticException ex) {
            event.addMessage(A2lGenerationOperationStatus
                .A2L_GEN_ERROR_VALID_UPPERORLOWERLIMITS_FROM_PHYCONSTR(DataModelAccess.getASPath(physicalConstr)));
        }

        if (isInvalidLimitValue(upperLimitValueOfRatFunc)) {
            event.addMessage(A2lGenerationOperationStatus
                .A2L_GEN_ERROR_VALID_UPPERORLOWERLIMITS_FROM_PHYCONSTR(DataModelAccess.getASPath(physicalConstr)));

        }
        return upperLimitValueOfRatFunc;
    }

    /**
     *
     * This Method calculates the internal lower limit or upper limit from physical limit
     * @param numeratorCofficientNum0 represents the numerator Coefficient value
     * @param numeratorCofficientNum1 represents the numerator Coefficient value
     * @param numeratorCofficientNum2 represents the numerator Coefficient value
     * @param denominatorCofficientNum0 represents the denominator Coefficient value
     * @param denominatorCofficientNum1 represents the denominator Coefficient value
     * @param denominatorCofficientNum2 represents the denominator Coefficient value
     * @param limitValue Represents the physical lower limit or upper limit
     * @return the computed internal lower or upper limit of the Rational function
     */
    private static String getCalculatedValueOfRatFunction(final double numeratorCofficientNum0,
            final double numeratorCofficientNum1, final double numeratorCofficientNum2,
            final double denominatorCofficientNum0, final double denominatorCofficientNum1,
            final double denominatorCofficientNum2, final double limitValue) {

        final double squareOfLimitValue = Math.pow(limitValue, 2);
        // The result is (C + B*x + A*x^2) / (F + E*x + D*x^2), with A..C as the numerator and D..F
        // as the denominator. For example, B=2, C=1, F=1, all others 0 and x=3 give 7 / 1 =
        // "7.00".
        final double denominator = (denominatorCofficientNum0 + denominatorCofficientNum1 * limitValue)
                + denominatorCofficientNum2 * squareOfLimitValue;
        final double numerator = (numeratorCofficientNum0 + numeratorCofficientNum1 * limitValue)
                + numeratorCofficientNum2 * squareOfLimitValue;
        final double limitValueOfRatFunction = numerator / denominator;
        // Rounds to two decimals, unlike the one decimal used by the linear formulas.
        return String.format(Locale.ROOT, "%.2f", Double.valueOf(limitValueOfRatFunction));
    }

    // True when the formatted limit is NaN or infinite, i.e. the limit is not usable
    private static boolean isInvalidLimitValue(final String lowerOrUpperlimitValue) {
        return NOT_A_NUMBER.equals(lowerOrUpperlimitValue) || INFINITY.equals(lowerOrUpperlimitValue)
                || NEG_INFINITY.equals(lowerOrUpperlimitValue);
    }
}
