/*
 * Takes a physical lower and upper limit from the command line and wraps them in physical
 * constraints. It builds a linear compu method, internal = (10 + 2 * phys) / 1, and a rational
 * function, (1 + 2x) / 1, then prints the internal limits that the linear calculation and the two
 * rational-function calculations return. All four calls share one push event, so statuses pile up
 * on it in call order and are printed last, after every result.
 */
package eb.tresos.a2lgenerator.internal.utils;

import java.math.BigDecimal;

import dreisoft.tresos.guidedconfig.api.pushservice.AbstractPushEvent;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.globalconstraints.IPhysConstrs;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.measurementcalibrationsupport.IMcDataInstance;

import eb.tresos.a2l.internal.model.impl.LinearCompuMethod;
import eb.tresos.a2l.internal.model.impl.RatFuncCompuMethod;

/**
 * Example: does the host's part, handing in physical constraints with the two limits given as
 * arguments, then runs the three calculations on them and prints the results and statuses.
 */
public final class CalculateInternalLimitsExample {

    private CalculateInternalLimitsExample() {
        // Only main
    }

    /**
     * @param args the physical lower limit and the physical upper limit
     */
    public static void main(final String[] args) {
        // The check runs before the anonymous constraints read args[0] and args[1], which would
        // fail with an index error on too few arguments; exit code 2 marks wrong usage.
        if (args.length != 2) {
            System.err.println("Usage: <physical lower limit> <physical upper limit>");
            System.exit(2);
        }
        // The getters hand back the arguments as raw text, so text that isn't a number reaches the
        // calculations as typed.
        final IPhysConstrs physicalConstr = new IPhysConstrs() {
            @Override
            public String getLowerLimit() {
                return args[0];
            }

            @Override
            public String getUpperLimit() {
                return args[1];
            }

            // DataModelAccess.getASPath returns a node's toString, so this string is the path that
            // statuses about these constraints name.
            @Override
            public String toString() {
                return "/Example/DataInstance/PhysConstrs";
            }
        };
        final IMcDataInstance dataInstance = new IMcDataInstance() {
            @Override
            public String toString() {
                return "/Example/DataInstance";
            }
        };
        // AbstractPushEvent is abstract, hence the empty subclass; it only collects statuses.
        final AbstractPushEvent event = new AbstractPushEvent() {
        };
        // CompuPhysToInternal: internal = (10 + 2 * phys) / 1
        final LinearCompuMethod linear = new LinearCompuMethod(true, false, new BigDecimal("2"),
                new BigDecimal("10"), BigDecimal.ONE);
        // internal = (1 + 2x) / 1
        final RatFuncCompuMethod ratFunc = new RatFuncCompuMethod(true, BigDecimal.ZERO, new BigDecimal("2"),
                BigDecimal.ONE, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ONE);

        // With these coefficients a limit of 5 yields (10 + 2 * 5) / 1 = 20, which the tests
        // expect as "20.0".
        System.out.println("Linear lower limit: " + CalculateInternalLimitsFromPhyConstr
            .calculateLimitValueOfLinear(physicalConstr.getLowerLimit(), physicalConstr, linear, event, dataInstance));
        System.out.println("Linear upper limit: " + CalculateInternalLimitsFromPhyConstr
            .calculateLimitValueOfLinear(physicalConstr.getUpperLimit(), physicalConstr, linear, event, dataInstance));
        // A lower limit of 3 gives (1 + 2 * 3) / 1 = 7, which the tests expect as "7.00".
        System.out.println("Rational function lower limit: " + CalculateInternalLimitsFromPhyConstr
            .calculatingLowerLimitValueOfRatFunction(physicalConstr, ratFunc, event, dataInstance));
        System.out.println("Rational function upper limit: " + CalculateInternalLimitsFromPhyConstr
            .calculatingUpperLimitValueOfRatFunction(physicalConstr, ratFunc, event, dataInstance));
        for (final Object status : event.getMessages()) {
            System.out.println(status);
        }
    }
}
