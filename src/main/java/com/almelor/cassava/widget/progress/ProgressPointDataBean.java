package com.almelor.cassava.widget.progress;

/**
 * A marked point of ZzHorizontalProgressBar: the label shown at it and the progress value it sits at.
 */
public class ProgressPointDataBean {

    private final String label;
    private final int stepIndex;

    public ProgressPointDataBean(String label, int stepIndex) {
        this.label = label;
        this.stepIndex = stepIndex;
    }

    public String getLabel() {
        return label;
    }

    public int getStepIndex() {
        return stepIndex;
    }
}
