/*
 * One pie chart slice with a label, a numeric value and a colour int, all fixed by the
 * constructor.
 */
package com.gm.gumi.model.entity;

/**
 * 饼图数据
 */
public class PieDataEntity extends BaseEntity {

    private String name;
    private double value;
    private int color;

    public PieDataEntity(String name, double value, int color) {
        this.name = name;
        this.value = value;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public double getValue() {
        return value;
    }

    public int getColor() {
        return color;
    }
}
