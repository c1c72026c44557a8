package com.almelor.cassava.widget.chart;

/**
 * One point of the step chart: its label and value, plus the x/y the chart computed for it while
 * drawing.
 */
public class PointDataBean {

    private final String time;
    private final float value;
    private float x;
    private float y;

    public PointDataBean(String time, float value) {
        this.time = time;
        this.value = value;
    }

    public String getTime() {
        return time;
    }

    public float getValue() {
        return value;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}
