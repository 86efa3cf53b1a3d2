/*
 * Drives BSMathCalculator like a keypad: each press sets the operand and sends one key. A later
 * key, here "=", settles the pending operation with the stored value on the left, so 10, "-", 3,
 * "=" gives 7.
 */
package com.fendario.vetfacilbrasil.fendario;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The four-function calculator's rules, as MathCalculatorActivity drives them: operand set, then an operation key. */
public class BSMathCalculatorTest {
    /**
     * Sets the operand field before the key, because performOperation works on it; the second
     * argument is empty in every call here.
     */
    private static double press(BSMathCalculator calculator, double operand, String operation) {
        calculator.operand = operand;
        return calculator.performOperation(operation, "");
    }

    @Test
    public void settlesThePendingOperationWithTheStoredOperandOnTheLeft() {
        BSMathCalculator calculator = new BSMathCalculator();
        press(calculator, 10, "-");
        assertEquals(7, press(calculator, 3, "="), 0);
        press(calculator, 6, "/");
        assertEquals(3, press(calculator, 2, "="), 0);
    }

    @Test
    public void dividingByZeroGivesZeroAndPercentTakesThePendingOperand() {
        BSMathCalculator calculator = new BSMathCalculator();
        press(calculator, 8, "/");
        assertEquals(0, press(calculator, 0, "="), 0);
        press(calculator, 200, "+");
        assertEquals(20, press(calculator, 10, "%"), 0);
        assertEquals(-20, calculator.performOperation("+-", ""), 0);
    }
}
