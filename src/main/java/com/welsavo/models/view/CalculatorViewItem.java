/*
 * Pairs a calculator's display name and description with a property price, as a plain mutable bean
 * with only the implicit no-argument constructor; an instance starts with null text and a price of
 * 0.0.
 */
package com.welsavo.models.view;

public class CalculatorViewItem {
    // View data
    private String calculatorName;
    private String calculatorDescription;

    // Model Data
    private double propertyPrice;

    public String getCalculatorDescription() {
        return calculatorDescription;
    }

    public String getCalculatorName() {
        return calculatorName;
    }

    public double getPropertyPrice() {
        return propertyPrice;
    }

    public void setCalculatorDescription(String calculatorDescription) {
        this.calculatorDescription = calculatorDescription;
    }

    public void setCalculatorName(String calculatorName) {
        this.calculatorName = calculatorName;
    }

    /**
     * Any double is stored as given, including negative values or NaN; no range is checked here.
     */
    public void setPropertyPrice(double propertyPrice) {
        this.propertyPrice = propertyPrice;
    }

    @Override
    public String toString() {
        return "CalculatorViewItem{" +
                "calculatorName='" + calculatorName + '\'' +
                "calculatorDescription='" + calculatorDescription + '\'' +
                ", propertyPrice=" + propertyPrice +
                '}';
    }
}
