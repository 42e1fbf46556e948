package com.starmicronics.starmgsio;

/**
 * Common part of the weighing data of every scale type: the raw bytes and the items parsed from
 * them. Each item starts INVALID until its parser sets it.
 */
abstract class BaseScaleData implements ScaleData {
    protected byte[] data = null;
    protected ScaleData.Status status = ScaleData.Status.INVALID;
    protected ScaleData.Unit unit = ScaleData.Unit.INVALID;
    protected ScaleData.DataType dataType = ScaleData.DataType.INVALID;
    protected ScaleData.ComparatorResult comparatorResult = ScaleData.ComparatorResult.INVALID;
    protected Measurement weightFormat = new Measurement.MeasurementBuilder().build();

    /**
     * @return true when the parsed items make a usable reading
     */
    abstract boolean isValid();

    void setData(byte[] data) {
        this.data = data;
    }

    void setStatus(ScaleData.Status status) {
        this.status = status;
    }

    void setUnit(ScaleData.Unit unit) {
        this.unit = unit;
    }

    void setDataType(ScaleData.DataType dataType) {
        this.dataType = dataType;
    }

    void setComparatorResult(ScaleData.ComparatorResult comparatorResult) {
        this.comparatorResult = comparatorResult;
    }

    void setWeightFormat(Measurement weightFormat) {
        if (weightFormat != null) {
            this.weightFormat = weightFormat;
        }
    }

    @Override
    public String getRawString() {
        if (data == null) {
            return "";
        }
        return new String(data);
    }

    @Override
    public ScaleData.Status getStatus() {
        return status;
    }

    @Override
    public double getWeight() {
        return weightFormat.getWeight();
    }

    /**
     * -1 when the reading carried no weight.
     */
    @Override
    public int getNumberOfDecimalPlaces() {
        return weightFormat.getPrecision();
    }

    @Override
    public ScaleData.Unit getUnit() {
        return unit;
    }

    @Override
    public ScaleData.ComparatorResult getComparatorResult() {
        return comparatorResult;
    }

    @Override
    public ScaleData.DataType getDataType() {
        return dataType;
    }
}
