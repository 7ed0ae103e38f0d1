package eb.tresos.a2l.internal.model.impl;

import java.math.BigDecimal;

/**
 * A linear compu method, internal = (B + A * phys) / D. The same coefficients serve the
 * CompuPhysToInternal and the CompuInternalToPhys direction; either, both or neither may be
 * configured.
 */
public class LinearCompuMethod {

    private final boolean physConstrsConfigured;
    private final boolean internalConstrsConfigured;
    private final BigDecimal coefficientA;
    private final BigDecimal coefficientB;
    private final BigDecimal coefficientDenominator;

    /**
     * @param physConstrsConfigured whether a CompuPhysToInternal is given
     * @param internalConstrsConfigured whether a CompuInternalToPhys is given
     * @param coefficientA the factor of the physical value
     * @param coefficientB the constant term of the numerator
     * @param coefficientDenominator the denominator
     */
    public LinearCompuMethod(final boolean physConstrsConfigured, final boolean internalConstrsConfigured,
            final BigDecimal coefficientA, final BigDecimal coefficientB, final BigDecimal coefficientDenominator) {
        this.physConstrsConfigured = physConstrsConfigured;
        this.internalConstrsConfigured = internalConstrsConfigured;
        this.coefficientA = coefficientA;
        this.coefficientB = coefficientB;
        this.coefficientDenominator = coefficientDenominator;
    }

    /**
     * @return whether a CompuPhysToInternal is given
     */
    public boolean isPhysConstrsConfigured() {
        return physConstrsConfigured;
    }

    /**
     * @return whether a CompuInternalToPhys is given
     */
    public boolean isInternalConstrsConfigured() {
        return internalConstrsConfigured;
    }

    /**
     * @return A, the factor of the physical value
     */
    public BigDecimal getCoefficientA() {
        return coefficientA;
    }

    /**
     * @return B, the constant term of the numerator
     */
    public BigDecimal getCoefficientB() {
        return coefficientB;
    }

    /**
     * @return D, the denominator
     */
    public BigDecimal getCoefficientDenominator() {
        return coefficientDenominator;
    }
}
