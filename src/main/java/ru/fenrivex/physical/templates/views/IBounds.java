package ru.fenrivex.physical.templates.views;

import java.math.BigDecimal;

/**
 * A numeric field with optional lower and upper bounds (null means unbounded).
 */
public interface IBounds {
    void setLowerBound(Double lowerBound);

    void setUpperBound(Double upperBound);

    BigDecimal getLowerBound();

    BigDecimal getUpperBound();

    /**
     * The value moved into the bounds: below the lower bound gives the lower bound, above the
     * upper bound the upper bound.
     */
    default BigDecimal correctToBounds(BigDecimal value) {
        BigDecimal lower = getLowerBound();
        BigDecimal upper = getUpperBound();
        if (lower != null && value.compareTo(lower) < 0) {
            return lower;
        }
        if (upper != null && value.compareTo(upper) > 0) {
            return upper;
        }
        return value;
    }
}
