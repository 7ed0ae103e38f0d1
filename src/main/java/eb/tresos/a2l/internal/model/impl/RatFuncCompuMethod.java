package eb.tresos.a2l.internal.model.impl;

import java.math.BigDecimal;

/**
 * A rational-function compu method, internal = (C + B*x + A*x^2) / (F + E*x + D*x^2) for the
 * physical value x.
 */
public class RatFuncCompuMethod {

    private final boolean physConstrsConfigured;
    private final BigDecimal coefficientA;
    private final BigDecimal coefficientB;
    private final BigDecimal coefficientC;
    private final BigDecimal coefficientD;
    private final BigDecimal coefficientE;
    private final BigDecimal coefficientF;

    /**
     * @param physConstrsConfigured whether a CompuPhysToInternal is given
     * @param coefficientA the numerator's factor of x^2
     * @param coefficientB the numerator's factor of x
     * @param coefficientC the numerator's constant term
     * @param coefficientD the denominator's factor of x^2
     * @param coefficientE the denominator's factor of x
     * @param coefficientF the denominator's constant term
     */
    public RatFuncCompuMethod(final boolean physConstrsConfigured, final BigDecimal coefficientA,
            final BigDecimal coefficientB, final BigDecimal coefficientC, final BigDecimal coefficientD,
            final BigDecimal coefficientE, final BigDecimal coefficientF) {
        this.physConstrsConfigured = physConstrsConfigured;
        this.coefficientA = coefficientA;
        this.coefficientB = coefficientB;
        this.coefficientC = coefficientC;
        this.coefficientD = coefficientD;
        this.coefficientE = coefficientE;
        this.coefficientF = coefficientF;
    }

    /**
     * @return whether a CompuPhysToInternal is given
     */
    public boolean isPhysConstrsConfigured() {
        return physConstrsConfigured;
    }

    /**
     * @return A, the numerator's factor of x^2
     */
    public BigDecimal getCoefficientA() {
        return coefficientA;
    }

    /**
     * @return B, the numerator's factor of x
     */
    public BigDecimal getCoefficientB() {
        return coefficientB;
    }

    /**
     * @return C, the numerator's constant term
     */
    public BigDecimal getCoefficientC() {
        return coefficientC;
    }

    /**
     * @return D, the denominator's factor of x^2
     */
    public BigDecimal getCoefficientD() {
        return coefficientD;
    }

    /**
     * @return E, the denominator's factor of x
     */
    public BigDecimal getCoefficientE() {
        return coefficientE;
    }

    /**
     * @return F, the denominator's constant term
     */
    public BigDecimal getCoefficientF() {
        return coefficientF;
    }
}
