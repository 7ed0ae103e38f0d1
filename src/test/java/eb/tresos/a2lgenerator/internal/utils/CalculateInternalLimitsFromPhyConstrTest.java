/*
 * Pins down the text that the three limit calculations return and the statuses they leave on the
 * push event. It covers linear and rational-function results, the choice between the two linear
 * directions, a decimal point under a comma locale, and the statuses for text that isn't a number,
 * missing compu methods and zero divisors. JUnit makes a fresh instance for each test, so every
 * test starts with an empty event.
 */
package eb.tresos.a2lgenerator.internal.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import dreisoft.tresos.guidedconfig.api.pushservice.AbstractPushEvent;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.globalconstraints.IPhysConstrs;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.measurementcalibrationsupport.IMcDataInstance;

import eb.tresos.a2l.internal.model.impl.LinearCompuMethod;
import eb.tresos.a2l.internal.model.impl.RatFuncCompuMethod;
import eb.tresos.a2lgenerator.generated.internal.operationstatus.A2lGenerationOperationStatus;

class CalculateInternalLimitsFromPhyConstrTest {

    private static final String CONSTRS_PATH = "/Test/Instance/PhysConstrs";
    private static final String INSTANCE_PATH = "/Test/Instance";

    /**
     * Expected statuses come from the same factories and are compared as text; the invalid-number
     * error names the data instance path, the no-valid-limit error the constraints path.
     */
    private static final String INVALID_LIMIT = A2lGenerationOperationStatus
        .A2L_GEN_ERROR_INVALID_UNICODEFORMAT_FORUPPERORLOWERLIMIT(INSTANCE_PATH).toString();
    private static final String NO_VALID_LIMIT = A2lGenerationOperationStatus
        .A2L_GEN_ERROR_VALID_UPPERORLOWERLIMITS_FROM_PHYCONSTR(CONSTRS_PATH).toString();

    private final IMcDataInstance dataInstance = new IMcDataInstance() {
        @Override
        public String toString() {
            return INSTANCE_PATH;
        }
    };

    private final AbstractPushEvent event = new AbstractPushEvent() {
    };

    /**
     * Its toString is the constraints path that statuses about these constraints carry.
     */
    private static IPhysConstrs constrs(final String lowerLimit, final String upperLimit) {
        return new IPhysConstrs() {
            @Override
            public String getLowerLimit() {
                return lowerLimit;
            }

            @Override
            public String getUpperLimit() {
                return upperLimit;
            }

            @Override
            public String toString() {
                return CONSTRS_PATH;
            }
        };
    }

    private static LinearCompuMethod linear(final boolean physToInternal, final boolean internalToPhys,
            final String a, final String b, final String denominator) {
        return new LinearCompuMethod(physToInternal, internalToPhys, new BigDecimal(a), new BigDecimal(b),
                new BigDecimal(denominator));
    }

    // B=2, C=1, F=1, others 0: (1 + 2x) / 1
    private static RatFuncCompuMethod ratFunc(final boolean physToInternal) {
        return new RatFuncCompuMethod(physToInternal, BigDecimal.ZERO, new BigDecimal("2"), BigDecimal.ONE,
                BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ONE);
    }

    /**
     * The same text serves as the limit argument and as both physical limits, so the result
     * doesn't depend on which limit the calculation reads.
     */
    private String linearLimit(final String limit, final LinearCompuMethod compuMethod) {
        return CalculateInternalLimitsFromPhyConstr.calculateLimitValueOfLinear(limit, constrs(limit, limit),
                compuMethod, event, dataInstance);
    }

    /**
     * Statuses are compared by their "id: message" text, so freshly built expected statuses match
     * the recorded ones.
     */
    private List<String> messages() {
        return event.getMessages().stream().map(Object::toString).collect(Collectors.toList());
    }

    @Test
    void linearPhysToInternal() {
        // (10 + 2 * 5) / 1 = 20, expected with one decimal as "20.0", and no status at all.
        assertEquals("20.0", linearLimit("5", linear(true, false, "2", "10", "1")));
        assertEquals(List.of(), messages());
    }

    @Test
    void ratFunctionLowerLimit() {
        assertEquals("7.00", CalculateInternalLimitsFromPhyConstr
            .calculatingLowerLimitValueOfRatFunction(constrs("3", "100"), ratFunc(true), event, dataInstance));
        assertEquals(List.of(), messages());
    }

    @Test
    void ratFunctionUpperLimit() {
        // Lower is 100 and upper is 3 here, so "7.00" = (1 + 2 * 3) / 1 shows that the upper
        // calculation reads the upper limit.
        assertEquals("7.00", CalculateInternalLimitsFromPhyConstr
            .calculatingUpperLimitValueOfRatFunction(constrs("100", "3"), ratFunc(true), event, dataInstance));
        assertEquals(List.of(), messages());
    }

    @Test
    void limitsKeepADecimalPointInACommaLocale() {
        // The default locale is restored in finally so later tests don't run under the German one,
        // whose decimal separator is a comma; each result must still carry a point.
        final Locale defaultLocale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("20.0", linearLimit("5", linear(true, false, "2", "10", "1")));
            // Only CompuInternalToPhys, so (1 * 20 - 10) / 2 = 5, expected as "5.0".
            assertEquals("5.0", linearLimit("20", linear(false, true, "2", "10", "1")));
            assertEquals("7.00", CalculateInternalLimitsFromPhyConstr
                .calculatingLowerLimitValueOfRatFunction(constrs("3", "3"), ratFunc(true), event, dataInstance));
        } finally {
            Locale.setDefault(defaultLocale);
        }
    }

    @Test
    void linearDirections() {
        // Only CompuInternalToPhys: phys = (D * internal - B) / A
        assertEquals("5.0", linearLimit("20", linear(false, true, "2", "10", "1")));
        // Both configured: CompuPhysToInternal wins
        assertEquals("20.0", linearLimit("5", linear(true, true, "2", "10", "1")));
        assertEquals(List.of(), messages());
    }

    @Test
    void linearWithNeitherDirectionWarnsAndKeepsLimit() {
        // The text comes back unchanged and the one expected status is the warning, with no
        // invalid-number error even though "abc" isn't a number.
        assertEquals("abc", linearLimit("abc", linear(false, false, "2", "10", "1")));
        assertEquals(List.of(A2lGenerationOperationStatus
            .A2L_GEN_WARN_NO_COMPUPHYSTOINTERNAL_COMPUINTERNALTOPHYS_PROVIDED(CONSTRS_PATH).toString()), messages());
    }

    @Test
    void limitThatIsNotANumberNamesTheDataInstance() {
        // Each of the three calls is expected to return an empty string and record one error
        // naming the data instance.
        assertEquals("", linearLimit("abc", linear(true, false, "2", "10", "1")));
        assertEquals("", CalculateInternalLimitsFromPhyConstr
            .calculatingLowerLimitValueOfRatFunction(constrs("abc", "3"), ratFunc(true), event, dataInstance));
        assertEquals("", CalculateInternalLimitsFromPhyConstr
            .calculatingUpperLimitValueOfRatFunction(constrs("3", "abc"), ratFunc(true), event, dataInstance));
        assertEquals(List.of(INVALID_LIMIT, INVALID_LIMIT, INVALID_LIMIT), messages());
    }

    @Test
    void linearZeroDivisorGivesNonFiniteLimitAndError() {
        // (10 + 2 * 5) / 0
        assertEquals("Infinity", linearLimit("5", linear(true, false, "2", "10", "0")));
        // (1 * 0 - 10) / 0
        assertEquals("-Infinity", linearLimit("0", linear(false, true, "0", "10", "1")));
        // The non-finite results are still returned as text, each with one no-valid-limit error.
        assertEquals(List.of(NO_VALID_LIMIT, NO_VALID_LIMIT), messages());
    }

    @Test
    void ratFunctionWithoutPhysToInternalReportsBothErrors() {
        final String noCompu = A2lGenerationOperationStatus.A2L_GEN_ERROR_INVALID_COMPUPHYSTOINTERNAL(CONSTRS_PATH)
            .toString();
        // Each call is expected to give "NaN" and record two statuses in this order: the
        // missing-CompuPhysToInternal error, then the no-valid-limit error.
        assertEquals("NaN", CalculateInternalLimitsFromPhyConstr
            .calculatingLowerLimitValueOfRatFunction(constrs("3", "3"), ratFunc(false), event, dataInstance));
        assertEquals("NaN", CalculateInternalLimitsFromPhyConstr
            .calculatingUpperLimitValueOfRatFunction(constrs("3", "3"), ratFunc(false), event, dataInstance));
        assertEquals(List.of(noCompu, NO_VALID_LIMIT, noCompu, NO_VALID_LIMIT), messages());
    }
}
