/*
 * Holds one scale reading as a weight and its precision. The nested builder starts from weight 0.0
 * and precision -1 and sets fields on a single instance. build returns that same instance each
 * time.
 */
package com.starmicronics.starmgsio;

// resource for every measurement taken from a scale
class Measurement {

    /**
     * Stays -1 when the builder is used without withPrecision.
     */
    private int precision = -1;
    private double weight = 0.0;

    Measurement(double weight, int precision) {
        this.weight = weight;
        this.precision = precision;
    }

    int getPrecision() {
        return precision;
    }

    void setWeight(double weight) {
        this.weight = weight;
    }

    void setPrecision(int precision) {
        this.precision = precision;
    }

    double getWeight() {
        return weight;
    }

    static class MeasurementBuilder {

        private Measurement measurement = new Measurement(0.0, -1);

        MeasurementBuilder withWeight(double weight) {
            measurement.setWeight(weight);

            return this;
        }

        MeasurementBuilder withPrecision(int precision) {
            measurement.setPrecision(precision);

            return this;
        }

        public Measurement build() {
            // Repeated calls return the same object, so later with-calls also change measurements
            // already built.
            return measurement;
        }
    }
}
