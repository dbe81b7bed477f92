// Stand-in for the kiosk host's class ru.torteza.service.comission.Commission (the host program can't be had).
package ru.torteza.service.comission;

import java.util.List;
import java.util.TreeSet;

import ru.torteza.cash.Sum;

/**
 * A commission: a percent of the sum plus a fixed value, bounded by min and max (an empty sum means
 * no bound), optionally replaced by steps from given sums on. Units and nominals are the per-note
 * details the sum screens list. CommissionCalculator works the amount out.
 */
public class Commission {

    private int id;
    private String name;
    private CommissionType type = CommissionType.Direct;
    private double percentValue;
    private Sum fixedValue = new Sum(0);
    private Sum min = new Sum(0);
    private Sum max = new Sum(0);
    private TreeSet<CommissionStep> steps;
    private List<CommissionUnit> units;
    private List<CommissionNominal> nominals;

    public Commission() {
    }

    public Commission(int id, String name, CommissionType type, double percentValue, Sum fixedValue) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.percentValue = percentValue;
        this.fixedValue = fixedValue;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(CommissionType type) {
        this.type = type;
    }

    public double getPercentValue() {
        return percentValue;
    }

    public void setPercentValue(double percentValue) {
        this.percentValue = percentValue;
    }

    public Sum getFixedValue() {
        return fixedValue;
    }

    public void setFixedValue(Sum fixedValue) {
        this.fixedValue = fixedValue;
    }

    public Sum getMin() {
        return min;
    }

    public void setMin(Sum min) {
        this.min = min;
    }

    public Sum getMax() {
        return max;
    }

    public void setMax(Sum max) {
        this.max = max;
    }

    public TreeSet<CommissionStep> getSteps() {
        return steps;
    }

    public void setSteps(TreeSet<CommissionStep> steps) {
        this.steps = steps;
    }

    public List<CommissionUnit> getUnits() {
        return units;
    }

    public void setUnits(List<CommissionUnit> units) {
        this.units = units;
    }

    public List<CommissionNominal> getNominals() {
        return nominals;
    }

    public void setNominals(List<CommissionNominal> nominals) {
        this.nominals = nominals;
    }

    /** True when the percent, fixed value, min and max say it all: no steps, units or nominals. */
    public boolean isSimple() {
        return (steps == null || steps.isEmpty()) && (units == null || units.isEmpty())
                && (nominals == null || nominals.isEmpty());
    }

    @Override
    public String toString() {
        return "Commission[" + id + " " + name + " " + type + ": " + percentValue + "% + " + fixedValue
                + ", min " + min + ", max " + max + (isSimple() ? "" : ", with details") + "]";
    }
}
