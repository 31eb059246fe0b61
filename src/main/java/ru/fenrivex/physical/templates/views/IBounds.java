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
}
