/*
 * A pending-operation calculator: operand holds the current value, and each binary operator is
 * stored with the operand at that moment until the next operator applies it. Percent, sign change
 * and clear act on the state immediately.
 */
package com.fendario.vetfacilbrasil.fendario;

import android.text.TextUtils;

public class BSMathCalculator {
    static private final String    TAG = "BSMathCalculator";

    public double operand = 0;
    private String waitingOperation = "";
    private double waitingOperand = 0;

    public BSMathCalculator() {}

    /**
     * With waiting "-", waitingOperand 10 and operand 4, the result is 6. An empty or unknown
     * operator leaves operand unchanged.
     */
    private void performWaitingOperation() {
        if (waitingOperation.equalsIgnoreCase("+")) {
            operand = waitingOperand + operand;
        } else if (waitingOperation.equalsIgnoreCase("*")) {
            operand = waitingOperand * operand;
        } else if (waitingOperation.equalsIgnoreCase("-")) {
            operand = waitingOperand - operand;
        } else if (waitingOperation.equalsIgnoreCase("/")) {
            // A divisor of zero gives 0 rather than a quotient.
            if (operand != 0) {
                operand = waitingOperand / operand;
            } else {
                operand = 0;
            }
        }
    }

    public double performOperation(String operation, String TAG) {
        if (operation.equalsIgnoreCase("%")) {
            // Takes a percentage of the waiting operand: operand 20 with waiting operand 50 gives
            // 10. If either value is zero or negative, operand stays as it is.
            if (waitingOperand > 0 && operand > 0) {
                operand = operand / 100.0 * waitingOperand;
            }
        } else if (operation.equalsIgnoreCase("+-")) {
            operand *= -1.0;
        } else if (operation.equalsIgnoreCase("C")) {
            operand = 0;
            waitingOperation = "";
            waitingOperand = 0;
        } else {// Simple Operations
            // The pending operator is applied first, so "3 + 4 *" leaves operand 7 before storing
            // "*". Any unmatched string, such as "=", is stored but changes nothing when later
            // applied.
            performWaitingOperation();

            // Portanto adicionamos a nova operação
            waitingOperation = operation;
            waitingOperand = operand;
        }

        return operand;
    }

    /**
     * Drops only the pending operator and keeps waitingOperand, so the next binary operation does
     * not apply the old one.
     */
    public void clearWatingOperation() {
        waitingOperation = "";
    }

    public Boolean validFloatPoint(String operationTag, String currentNumber) {
        // Returns false only when both strings are non-empty and currentNumber already contains
        // operationTag, as with "." in "3.1"; otherwise it returns true.
        return !TextUtils.isEmpty(operationTag) && !TextUtils.isEmpty(currentNumber) && currentNumber.contains(operationTag) ? false : true;
    }
}
